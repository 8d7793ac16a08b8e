/*
 * Binds an EmptyListener view through ContextRef and adds no members of its own.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.EmptyListener;

public class SimplePresenter extends ContextRef<EmptyListener> {
}

/*
 * Binds an EmptyStateMarker view through ContextRef, adding no behaviour.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.EmptyStateMarker;

public class PlainPresenter extends ContextRef<EmptyStateMarker> {
}

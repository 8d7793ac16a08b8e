/*
 * Binds a MarkerCallback view to ContextRef without adding any members.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.MarkerCallback;

public class StubFragmentPresenter extends ContextRef<MarkerCallback> {
}

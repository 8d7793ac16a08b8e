/*
 * Ties a MarkerView to ContextRef without adding any behaviour.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.MarkerView;

public class ReservedPresenter extends ContextRef<MarkerView> {
}

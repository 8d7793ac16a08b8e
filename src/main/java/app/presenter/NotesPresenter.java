/*
 * Ties a StateMarkerView to ContextRef without adding any behaviour.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.StateMarkerView;

public class NotesPresenter extends ContextRef<StateMarkerView> {
}

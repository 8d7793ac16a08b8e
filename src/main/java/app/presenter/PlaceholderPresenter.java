/*
 * Presenter typed to an EmptyMarkerView that adds nothing to ContextRef.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.EmptyMarkerView;

public class PlaceholderPresenter extends ContextRef<EmptyMarkerView> {
}

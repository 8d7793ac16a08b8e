/*
 * Presenter typed to a ClockSquareView that adds nothing to ContextRef.
 */
package app.presenter;

import app.base.ContextRef;
import app.view.ClockSquareView;

public class StubPresenter2 extends ContextRef<ClockSquareView> {
}

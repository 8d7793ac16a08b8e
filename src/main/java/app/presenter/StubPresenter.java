/*
 * Presenter typed to MarkerInterface with no members beyond BasePresenter's.
 */
package app.presenter;

import app.base.BasePresenter;
import app.view.MarkerInterface;

public class StubPresenter extends BasePresenter<MarkerInterface> {
}

/*
 * Binds a MarkerCallbackInterface view to BasePresenter, adding no behaviour.
 */
package app.presenter;

import app.base.BasePresenter;
import app.view.MarkerCallbackInterface;

public class SimplePresenter2 extends BasePresenter<MarkerCallbackInterface> {

}

/*
 * Presenter bound to a ListCallback view through BasePresenter, exposing a setEnabled entry point
 * that takes a checked flag.
 */
package app.presenter;

import app.base.BasePresenter;
import app.view.ListCallback;

public class SwitchPresenter extends BasePresenter<ListCallback> {

    public void setEnabled(boolean isChecked) {
    }
}

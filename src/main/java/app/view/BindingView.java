/*
 * Callbacks to toggle loading, render a BindingStateListBean and report an unbind.
 */
package app.view;

import com.zennoria.myStudyroom.bean.BindingStateListBean;

public interface BindingView {
    void showLoading();

    void hideLoading();

    void showBindingStates(BindingStateListBean states);

    void onUnbind();
}

/*
 * Drives a message screen: it pages through a message list, fetches one user's details into a
 * dialog, and sends delete and mark-read requests through a LikeApi. Requests that pass this
 * presenter as callback reach onSuccess, which picks the action by reply code: 1 hands the list to
 * the view and 8 calls onBack. The list, delete and mark-read requests first call hideLoading on
 * the view, and every reply handler, whether success, error or failure, calls showLoading. The
 * view is reached through ContextRef's ref and is checked for null before most uses.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import app.api.LikeApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.UserDetailDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.MainMessageView;

import java.util.List;

public class MessagePresenter extends ContextRef<MainMessageView> implements ResponseCallback {
    /**
     * Built once in the constructor and shared by every request this presenter sends.
     */
    public LikeApi messageModel;
    /**
     * Key given to the constructor and sent with each list request alongside SessionManager.phone.
     */
    public String userKey;
    public UserDetailDialog userDialog;
    /**
     * Paging state. loadMessages(true) restarts at page 1 and loadMessages(false) asks for the next
     * page; the same value is handed to showMainMessages with the result.
     */
    public int pageSize = 20;
    public int pageNumber = 1;

    public MessagePresenter(String saveKey) {
        this.userKey = saveKey;
        this.messageModel = new LikeApi();
    }

    @Override
    public void onSuccess(ResultWrapper wrapper, int code) {
        if (ref != null && ref.get() != null)
            ref.get().showLoading();
        switch (code) {
            case 1:
                // 留言列表
                if (wrapper != null) {
                    // A code-1 reply must carry a MainMessageListBean or this cast throws; a null
                    // wrapper or null result shows nothing.
                    MainMessageListBean listBean = (MainMessageListBean) wrapper.getResult();
                    if (listBean != null) {
                        List<MainMessageBean> messages = listBean.getFindForJdbc();
                        // pageNumber is read when the reply arrives, so if loadMessages ran again
                        // in between, the newer page number is reported with the older list.
                        if (ref != null && ref.get() != null)
                            ref.get().showMainMessages(messages, pageNumber);
                    }
                }
                break;
            // Code 8 reads no result and only ends the screen through onBack.
            case 8:
                if (ref != null && ref.get() != null)
                ref.get().onBack();
                break;
        }
    }

    @Override
    public void onError(ResultWrapper wrapper, int code) {
        if (ref != null && ref.get() != null)
            ref.get().showLoading();
    }

    @Override
    public void onFailure(int code) {
        // Rolls back the page that loadMessages(false) advanced when a code-1 request fails: from
        // page 2, asking for more sets 3 and a failure returns it to 2. A value of 1 is left as
        // is.
        if (code == 1 && pageNumber > 1)
            pageNumber--;
        if (ref != null && ref.get() != null)
            ref.get().showLoading();
    }

    /***
     * 加载留言内容
     */
    public void loadMessages(boolean isMore) {
        // ref.get() is dereferenced without a check here, so a view must be attached before
        // calling.
        ref.get().hideLoading();
        pageNumber = isMore ? 1 : pageNumber + 1;
        messageModel.getMainMessageList(SessionManager.phone, userKey, pageSize, pageNumber, this);
    }

    /***
     * 加载个人信息
     * @param messageId
     */
    public void loadUserDetails(String messageId) {
        // A separate callback keeps this reply out of the code switch in onSuccess.
        messageModel.getNewsDetails(SessionManager.phone, messageId, new ResponseCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(ResultWrapper<UserDetailsBean> wrapper, int code) {
                if (ref != null && ref.get() != null)
                    ref.get().showLoading();
                // The dialog opens only while a view is attached, because showUserDialog reads
                // getContactsView from it; a null result inside a non-null wrapper is still handed
                // to the dialog.
                if (wrapper != null && ref != null && ref.get() != null) {
                    showUserDialog(wrapper.getResult());
                }
            }

            @Override
            public void onError(ResultWrapper<UserDetailsBean> wrapper, int code) {
                if (ref != null && ref.get() != null)
                    ref.get().showLoading();
            }

            @Override
            public void onFailure(int code) {
                if (ref != null && ref.get() != null)
                    ref.get().showLoading();
            }
        });
    }

    /***
     * 显示用户信息
     *
     * @param bean
     */
    private void showUserDialog(UserDetailsBean bean) {
        // A new dialog replaces any earlier one in userDialog on each call; context comes from
        // ContextRef, and the dialog is shown against the view's getContactsView with the tag
        // messagePresenter.
        userDialog = new UserDetailDialog(context, false, true, false);
        userDialog.setUserDetails(bean);
        userDialog.show(ref.get().getContactsView(), "messagePresenter");
    }

    /***
     * 删除消息
     * @param messageId
     */
    public void deleteMessage(String messageId) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
        // Passes this presenter as callback, so the reply is handled by the code switch in
        // onSuccess.
        messageModel.getBannerLink(messageId, this);
    }

    /***
     * 已读消息
     *
     * @param messageId
     */
    public void markMessageRead(String messageId) {
        // Also dereferences ref.get() unchecked, so a view must be attached.
        ref.get().hideLoading();
        messageModel.clearAllLearnMessages(SessionManager.phone, messageId, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int code) {
                if (ref != null && ref.get() != null)
                    ref.get().showLoading();
                // Only a successful reply reports showRefreshDone; errors and failures just call
                // showLoading.
                if (ref != null && ref.get() != null)
                    ref.get().showRefreshDone();
            }

            @Override
            public void onError(ResultWrapper wrapper, int code) {
                if (ref != null && ref.get() != null)
                    ref.get().showLoading();
            }

            @Override
            public void onFailure(int code) {
                if (ref != null && ref.get() != null)
                    ref.get().showLoading();
            }
        });
    }
}

/*
 * Loads invitation text from the about endpoint and shows it in a share dialog, and submits an
 * invitation code for the signed-in phone. After a successful submission, the server message is
 * toasted if present and the attached ExitView is told to exit. A transport failure shows a retry
 * toast, while errors from either request are ignored.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.AboutBean;

import java.util.List;

import app.api.ArticleApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.InvitationCodeDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.ExitView;

public class InvitePresenter2 extends ContextRef<ExitView> {


    /**
     * Created on first use and then reused, so later calls still show the title and content it was
     * built with.
     */
    public InvitationCodeDialog shareDialog = null;
    public ArticleApi inviteRepo = new ArticleApi();

    public void loadInviteCode() {
        inviteRepo.getAboutMy("invitecode", new ResponseCallback<AboutBean>() {
            @Override
            public void onSuccess(ResultWrapper<AboutBean> wrapper, int tag) {
                if (wrapper != null) {
                    final AboutBean bean = wrapper.getResult();
                    if (bean != null) {
                        final List<AboutBean.FindForJdbcBean> list = bean.getFindForJdbc();
                        // Only the first entry's title and content are used; an empty or missing
                        // list shows nothing.
                        if (list != null && list.size() > 0) {
                            String content = list.get(0).getContent();
                            String title = list.get(0).getTitle();
                            showShareDialog(title, content);
                        }
                    }
                }
            }

            @Override
            public void onError(ResultWrapper<AboutBean> wrapper, int tag) {

            }

            @Override
            public void onFailure(int tag) {

            }

        });
    }

    public void showShareDialog(String title, String content) {
        if (shareDialog == null) {
            shareDialog = new InvitationCodeDialog(context, title, content);
        }
        shareDialog.show();
    }

    public void submitInviteCode(String inviteCode) {
        //提交邀请码
        inviteRepo.submitInviteCode(SessionManager.phone, inviteCode,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper wrapper, int tag) {
                        if (!TextUtils.isEmpty(wrapper.getMessage())) {
                            ToastUtil.showCenterMessage(context, wrapper.getMessage());
                        }
                        // onExit runs even when no message came back; ref is dereferenced without
                        // a check, so the view must still be attached when the response arrives.
                        ref.get().onExit();
                    }

                    @Override
                    public void onError(ResultWrapper wrapper, int tag) {

                    }

                    @Override
                    public void onFailure(int tag) {
                        // Only a transport failure shows this retry prompt; onError shows nothing.
                        ToastUtil.showCenterMessage(context, "提交失败，请再次提交");
                    }
                });
    }


}

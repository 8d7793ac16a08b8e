/*
 * Drives a settings screen. It shows confirm dialogs for contacting, clearing the cache, logging
 * out, joining a group and updating, and turns their confirmations into calls on UserApi, the
 * local cache and session helpers, or Android intents. Results go back to the DownloadView held in
 * ref; showDownloadError carries the cache size and showDownloadPath the about content. Four
 * dialogs are kept in fields and built on first use, and the rest are built on each call. All of
 * this work needs the context from ContextRef, and view calls are skipped when ref or its target
 * is null.
 */
package app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.SettingOtherActivity;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.downloadBean;

import java.util.List;

import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.AboutUsDialog;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.ResultListener;
import app.dialog.SetLoginPassDialog;
import app.live.SessionManager;
import app.model.LogoutEvent;
import app.net.retrofit.callback.ResponseCallback;
import app.util.AppUtil;
import app.util.CacheUtils2;
import app.util.CryptoUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.view.DownloadView;

public class SettingsPresenter extends ContextRef<DownloadView> {

    public UserApi settingsRepository;
    public AboutUsDialog aboutDialog;
    public ConfirmDialog clearCacheDialog;
    public ConfirmDialog exitLoginDialog;
    public ConfirmDialog contactDialog;

    public SettingsPresenter() {
        settingsRepository = new UserApi();
        aboutDialog = null;
        clearCacheDialog = null;
        exitLoginDialog = null;
        contactDialog = null;
    }

    /**
     * getCacheSize failures are printed and leave an empty string, which is still sent to the view
     * through showDownloadError.
     */
    public void refreshCacheSize() {
        String cacheStr = "";
        try {
            cacheStr = CacheUtils2.getCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ref != null && ref.get() != null) {
            ref.get().showDownloadError(cacheStr);
        }

    }

    /**
     * The dialog is built on the first call only, so the phone given then is the one shown and
     * dialed on every later call.
     */
    public void contactUs(final String phone) {
        if (contactDialog == null) {
            contactDialog = new ConfirmDialog(context, phone, "", "", context.getString(R.string.are_you_sure_to_contact_us), true);
            contactDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    contactDialog.dismiss();
                }
            });
            contactDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    contactDialog.dismiss();
                    dialPhone(phone);
                }
            });
        }
        contactDialog.show();
    }

    public boolean checkLoggedIn() {
        // TextUtils.isEmpty treats a null token and an empty one alike, so either opens
        // LoginActivity and returns false; callers should stop their action on false.
        if (TextUtils.isEmpty(SessionManager.token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public void showAboutDialog() {
        if (aboutDialog == null) {
            // Built once with the shared UserApi and the fixed type key aboutus, then reused.
            aboutDialog = new AboutUsDialog(context, settingsRepository, "aboutus");
        }
        aboutDialog.show();
    }

    public void showClearCacheDialog() {
        if (clearCacheDialog == null) {
            clearCacheDialog = new ConfirmDialog(context, "", "", "", context.getString(R.string.clear_cache_content), true);
            clearCacheDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    clearCacheDialog.dismiss();
                }
            });
            clearCacheDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    clearCacheDialog.dismiss();
                    CacheUtils2.clearCache(context);
                    // Re-read after clearing so the view shows the new size.
                    refreshCacheSize();
                }
            });
        }

        clearCacheDialog.show();
    }

    public void showExitLoginDialog() {
        if (exitLoginDialog == null) {
            exitLoginDialog = new ConfirmDialog(context, "", "", "", context.getString(R.string.exit_login_content), true);
            exitLoginDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    exitLoginDialog.dismiss();
                }
            });
            exitLoginDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The dialog stays open until finishLogout dismisses it, which happens on
                    // every outcome of the logout request.
                    logout("0");
                }
            });
        }

        exitLoginDialog.show();
    }

    public void showPasswordDialog() {
        // A new dialog is made on each call; the entered password goes raw to changePassword,
        // which encrypts it.
        final SetLoginPassDialog dialog = new SetLoginPassDialog(context);
        dialog.setResultCallback(new ResultListener<String>() {
            @Override
            public void onResult(String pass) {
                dialog.dismiss();
                changePassword(pass);
            }
        });
        dialog.show();
    }

    /**
     * Only the first list entry's content is used; a null wrapper, a null result, an empty list,
     * or any error or failure leaves the view untouched.
     */
    public void loadAbout(String type) {
        settingsRepository.getAboutMy(type, new ResponseCallback<AboutBean>() {
            @Override
            public void onSuccess(ResultWrapper<AboutBean> resultWrapper, int flag) {
                if (resultWrapper == null) return;
                AboutBean content = resultWrapper.getResult();
                if (null == content) return;
                List<AboutBean.FindForJdbcBean> list = content.getFindForJdbc();
                if (null == list || list.size() == 0) return;
                String aboutUrl = list.get(0).getContent();
                if (ref != null && ref.get() != null) {
                    ref.get().showDownloadPath(aboutUrl);
                }
            }

            @Override
            public void onError(ResultWrapper<AboutBean> resultWrapper, int resultCode) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * startActivity throws when no activity handles the intent; that is caught, a toast is shown
     * and false is returned.
     */
    public boolean openQqChat() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(""));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 加入开群失败提示
            ToastUtil.showCenterMessage(context, "未安装手Q或安装的版本不支持");
            return false;
        }
    }

    public void checkUpdate() {
        int version = AppUtil.getVersionCode(context);
        // A non-positive version code skips the request entirely.
        if (version <= 0) {
            return;
        }
        settingsRepository.downloadApk(version, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int flag) {
                downloadBean bean = (downloadBean) resultWrapper.getResult();
                if (bean == null) return;
                // isUpdate 1 offers the update; any other value shows a one-off notice dialog, and
                // errors or failures are silent.
                if (bean.getIsUpdate() == 1) {
                    confirmUpdate(bean);
                } else {
                    new ConfirmDialog(context, null, "", "", "已经是最新版本了", true).show();
                }
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int resultCode) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void changePassword(String pass) {
        if (ref != null && ref.get() != null) {
            ref.get().showLoading();
        }
        // The password goes through CryptoUtils.encrypt before it is sent with the session phone.
        settingsRepository.setPassword(SessionManager.phone, CryptoUtils.encrypt(pass), new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int flag) {
                if (ref != null && ref.get() != null) {
                    // showStart ends the loading state on every outcome; acceptStatute and the
                    // success toast run only while a view is attached, and the toast only for
                    // result code 200.
                    ref.get().showStart();
                    SessionManager.acceptStatute(context);
                    if (TextUtils.equals("200", resultWrapper.getCode())) {
                        if (context != null) {
                            ToastUtil.showCenterMessage(context, "设置密码成功");
                        }
                    }
                }
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int resultCode) {
                if (ref != null && ref.get() != null) {
                    ref.get().showStart();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (ref != null && ref.get() != null) {
                    ref.get().showStart();
                }
            }
        });
    }


    public void showQqGroupDialog(final String qqGroupNumber) {
        // The group number is formatted into the tip string resource.
        final ConfirmDialog dialog = new ConfirmDialog(context, "青松书房", "", "",
                String.format(context.getString(R.string.str_add_qq_group_tip), qqGroupNumber), true);
        dialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed whether or not openQqChat managed to start an activity.
                openQqChat();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void dialPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        context.startActivity(intent);
    }

    public void openOtherSettings() {
        Intent intent = new Intent(context, SettingOtherActivity.class);
        context.startActivity(intent);
    }

    public void confirmUpdate(final downloadBean bean) {
        // Confirming hands the bean to the view through showDownloadInfo; the presenter does not
        // download anything itself.
        ConfirmDialog updateDialog = new ConfirmDialog(context, null, "", "", "是否更新为最新版本", true);
        updateDialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (ref != null && ref.get() != null) {
                    ref.get().showDownloadInfo(bean);
                }
            }
        });
        updateDialog.show();
    }

    private void logout(String code) {
        // 退出登录
        settingsRepository.logout(SessionManager.phone, code, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int flag) {
                finishLogout();
                MobclickAgent.onProfileSignOff();
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int resultCode) {
                finishLogout();
            }

            @Override
            public void onFailure(int errorCode) {
                finishLogout();
            }
        });
    }

    private void clearImageCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        }).start();
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    private void finishLogout() {
        // Stored preferences and SessionManager state are cleared before anyone is notified, so
        // LogoutEvent subscribers already see a signed-out state.
        SpUtils.clearCommon(context);
        SessionManager.clearSession();
        // exitLoginDialog is non-null here because logout is only called from its confirm
        // listener.
        exitLoginDialog.dismiss();
        if (ref != null && ref.get() != null) {
            ref.get().showComplete();
        }
        // Posted on the default EventBus so screens outside this presenter can react to the
        // logout.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
    }
}

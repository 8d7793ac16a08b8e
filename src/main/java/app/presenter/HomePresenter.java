/*
 * Runs app-level startup chores for a GiftView: fetching the gift list, checking for an app
 * update, restoring the saved session and sending a once-per-day login log. writeDailyLog keys the
 * day's log by date and session phone and sends the request only when SpUtils has not marked that
 * key yet. A tag-2 success, or a tag-2 error carrying the server's already-written message, marks
 * the key, so later calls that day send nothing. The gift list and update check report to the view
 * only when one is attached.
 */
package app.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.GiftDialogBean;
import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.downloadBean;

import java.util.List;

import app.api.ReportApi2;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.SpUtils;
import app.util.TimeUtils;
import app.view.GiftView;

public class HomePresenter extends ContextRef<GiftView> implements ResponseCallback {

    public ReportApi2 homeModel;

    /**
     * Key of the last log attempt, the yyyy-MM-dd date followed by the phone; the tag-2 callbacks
     * mark this key, so it must be set before the request goes out.
     */
    public String lastLogKey = null;

    public HomePresenter() {
        homeModel = new ReportApi2();
    }

    /**
     * 获取礼物列表
     */
    public void loadGroupInfo() {
        if (!TextUtils.isEmpty(SessionManager.phone)){
            homeModel.getRewardManageList(SessionManager.phone, this);
        }

    }

    /**
     * 检查更新
     */
    public void loadUpdateInfo() {
        int versionCode = getAppVersionCode(context);
        // A code of 0 from getAppVersionCode, on failure or with no version name, skips the update
        // request.
        if (versionCode > 0) {
            homeModel.downloadApk(versionCode, this);
        }
    }

    /**
     * 读取APP配置信息
     */
    public void initConfig() {
        // 从本地读取设置信息
        SessionManager.restoreSession(context);
    }

    /**
     * 更新APP行为日志
     */
    public synchronized void writeDailyLog() {
        String dateStr = TimeUtils.formatCurrentTime("yyyy-MM-dd");
        // 需要手机号
        if (!TextUtils.isEmpty(SessionManager.phone)) {
            // 拼接上手机号
            // 存储格式：yyyy-MM-dd + 手机号
            lastLogKey = dateStr + SessionManager.phone;
            // 当天还没有写入过日志
            if (!SpUtils.getSaveLoginBoolean(context, lastLogKey)){
                // Runs before the request, so it takes effect whether or not the log call later
                // succeeds.
                SpUtils.clearSaveLogin(context);
                homeModel.saveLoginTime(SessionManager.phone, this);
            }
        }
    }

    @Override
    public void onError(ResultWrapper wrap, int whichTag) {

        if (whichTag == 2){
            // 服务端提示当天日志已写入时，同样记录到本地
            if (wrap != null && TextUtils.equals("当天日志已经写入，不可重复写入", wrap.getMessage())){
                if (!TextUtils.isEmpty(lastLogKey) && context != null){
                    SpUtils.putSaveLoginBoolean(context, lastLogKey, true);
                }
            }
        }
    }

    @Override
    public void onFailure(int status) {

    }

    @Override
    public void onSuccess(ResultWrapper wrap, int whichTag) {

        switch (whichTag) {
            case 1:
                // 版本更新信息
                downloadBean result = (downloadBean) wrap.getResult();
               // Only an isUpdate value of 1 shows the update prompt.
               if (null != result && result.getIsUpdate() == 1){
                   if (null != ref && null != ref.get()){
                       ref.get().showUpdate(result);
                   }
               }

                break;
            case 2:
                // 当天日志写入成功
                if (!TextUtils.isEmpty(lastLogKey) && context != null){
                    SpUtils.putSaveLoginBoolean(context, lastLogKey, true);
                }

                break;

            case 21:
                // 礼物列表
                if (wrap != null){
                    GiftDialogBean dialogBean2 = (GiftDialogBean) wrap.getResult();
                    if (dialogBean2 != null) {
                        List<GiftItemBean> findForJdbc2 = dialogBean2.getFindForJdbc();
                        if (null != ref && null != ref.get()){
                            ref.get().showGifts(findForJdbc2);
                        }

                    }
                }

                break;

        }
    }


    /**
     * 获取App的versionCode，同时保存versionName
     */
    public int getAppVersionCode(Context context) {
        // Stores versionName into SessionManager as a side effect, even when it is empty and 0 is
        // returned; an exception also yields 0.
        int versioncode = 0;
        String versionname = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionname = pi.versionName;
            SessionManager.versionName = versionname;
            versioncode = pi.versionCode;
            if (versionname == null || versionname.length() <= 0) {
                return 0;
            }
        } catch (Exception e) {
        }
        String aa = "------------------getAppVersionName: " + versionname;
        return versioncode;
    }


}

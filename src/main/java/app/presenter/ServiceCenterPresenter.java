/*
 * Fetches the service-center list through TaskApi and shows it in the ServiceCenterView held in
 * ref. openQqChat opens a chat through a URL scheme, or shows a toast when isQqInstalled finds no
 * matching package. loadServices shows the loading state first. Every callback outcome then calls
 * showEmpty, and a successful non-null result follows that with showServiceCenters, so the view
 * must let that call replace the empty state. The inherited context is used both for the package
 * lookup and for starting the activity.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.api.TaskApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ServiceCenterView;

import com.zennoria.myStudyroom.bean.ServiceCenterBean;
import com.zennoria.myStudyroom.bean.ServiceCenterListBean;

import java.util.List;

public class ServiceCenterPresenter extends ContextRef<ServiceCenterView> {

    public TaskApi serviceRequester;

    public ServiceCenterPresenter() {
        serviceRequester = new TaskApi();
    }

    public void loadServices(boolean showDialog) {
        // Unlike the callbacks below, this line dereferences ref directly, so the view must be
        // attached when loading starts.
        ref.get().showLoading();
        serviceRequester.getServiceCenterList(new ResponseCallback<ServiceCenterListBean>() {
            @Override
            public void onSuccess(ResultWrapper<ServiceCenterListBean> t, int method) {
                // showEmpty runs even on success, before the result is examined, so a null wrapper
                // or null result leaves the view in the empty state.
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
                if (t == null) {
                    return;
                }
                ServiceCenterListBean result = t.getResult();
                if (result == null) {
                    return;
                }
                List<ServiceCenterBean> beans = result.getFindForJdbc();
                if (ref != null && ref.get() != null) {
                    // The list is passed on as returned, and it may be null.
                    ref.get().showServiceCenters(beans, 1);
                }
            }

            @Override
            public void onError(ResultWrapper<ServiceCenterListBean> t, int method) {
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
            }

            @Override
            public void onFailure(int method) {
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
            }
        });
    }

    public void openQqChat() {
        boolean installed = isQqInstalled(context);
        if (installed) {
            String qqNum = "123456789"; //客服QQ号码
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
            // An ACTION_VIEW intent on the custom-scheme URL, which carries the fixed number,
            // hands the chat request to whichever installed app handles that scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请安装QQ客户端!", Toast.LENGTH_SHORT).show();
        }
    }

    //检查手机上是否安装了QQ
    public static boolean isQqInstalled(Context context) {
        // Lists installed packages with no extra flags and compares each package name exactly. It
        // returns true at the first match, and false when the list is null or nothing matches.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Starts payments through WxPayManager or AlipayManager. For WxPayManager, the outcome is reported
 * as short toasts on the application context.
 */
package app.wxpay;

import android.content.Context;
import android.widget.Toast;

import alipay.AlipayManager;
import wxpay.WxPayManager;

import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.bean.WxPayBean;

public class WxPayHelper {

    private void startWxPay(WxPayBean wxPayBean){
        // init runs before getInstance on every call, so the manager is set up with the
        // application context and APP_ID before pay is used.
        WxPayManager.init(MyApplication.getContext(),WxPayManager.APP_ID);
        WxPayManager.getInstance().pay(wxPayBean, new WxPayManager.WxPayCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(MyApplication.getContext(),"支付成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode) {
                // Error codes that match no case show no toast.
                switch (errorCode){
                    case WxPayManager.ERROR_FAILED:
                        Toast.makeText(MyApplication.getContext(),"支付失败",Toast.LENGTH_SHORT).show();
                        break;

                    case WxPayManager.ERROR_NOT_INSTALLED:
                        Toast.makeText(MyApplication.getContext(),"未安装微信或微信版本过低",Toast.LENGTH_SHORT).show();
                        break;

                    case 2:
                        Toast.makeText(MyApplication.getContext(),"参数错误",Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(MyApplication.getContext(),"支付取消",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void payWithAlipay(Context activity,String orderInfo){
        // The context, order string and callback go to the constructor, and nothing is sent until
        // pay() is called below.
        AlipayManager alipayManager = new AlipayManager(activity, orderInfo, new AlipayManager.PayCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onProcessing() {

            }

            @Override
            public void onCancel() {

            }
        });
        alipayManager.pay();
    }

    public static void main(String args[]){

    }

}

/*
 * Receives WeChat SDK callbacks for a payment. onCreate and onNewIntent hand the incoming intent
 * to the API held by WxPayManager, which then calls onReq or onResp on this activity. A pay
 * response is forwarded to WxPayManager.onPayResult as its raw error code, and the activity then
 * finishes. Without a WxPayManager instance, onCreate finishes immediately, while onNewIntent just
 * skips handling.
 */
package com.zennoria.myStudyroom.pay.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zennoria.myStudyroom.R;

import wxpay.WxPayManager;

public class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wxpay_call_back);
        if(WxPayManager.getInstance()!=null){
            WxPayManager.getInstance().getApi().handleIntent(getIntent(), this);
        }else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one instead of the
        // launch intent.
        setIntent(intent);
        if(WxPayManager.getInstance()!=null){
            WxPayManager.getInstance().getApi().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are reported; any other type neither reports nor finishes the
        // activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX&&WxPayManager.getInstance()!=null) {
            if (baseResp.errStr != null) {
                String errStr = "errstr=" + baseResp.errStr;
            }
            // errCode is passed on unchanged; mapping it to success, cancel or failure is left to
            // WxPayManager.
            WxPayManager.getInstance().onPayResult(baseResp.errCode);
            finish();
        }
    }

}

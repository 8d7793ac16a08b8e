/*
 * Wraps login, phone checks, verification codes, phone binding and user lookup. Each method builds
 * a request with the inherited load() and hands it to the shared NetManager singleton, together
 * with the caller's ResponseCallback and a fixed integer.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;
import app.live.SessionManager;

public class CourseApi extends MemberApi {
    public void shortLetterLogin(String phone, String verificationCode, String cid, String deviceId, String brand, String channelSource, ResponseCallback responseCallback){
        // The literal "yiqizixi" is appended after the caller's fields, and bindingPhone sends the
        // same literal as its last argument.
        NetManager.getInstance().enqueue(load().shortLetterLogin(phone, verificationCode, cid, deviceId,brand,channelSource,"yiqizixi"), responseCallback, 1);
    }

    public void checkPhone(String phone,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().checkPhone(phone),responseCallback,3);
    }

    public void getVerificationCode(String phone,ResponseCallback responseCallback){
        // SessionManager.deviceName is read at the moment of the call, so whatever it holds then
        // is sent with the phone.
        NetManager.getInstance().enqueue(load().getVerificationCode(phone,SessionManager.deviceName),responseCallback,2);
    }

    public void getActivityShow(String activityCode,ResponseCallback responseCallback){
        // Delegates to the three-argument getActivityShow inherited through MemberApi and fixes
        // the integer to 4.
        getActivityShow(activityCode,responseCallback,4);
    }

    public void bindingPhone(String verificationCode,String phone,String cid,String avatar,String openId,String openType,String dsNickname,String deviceId,String brand,String channelSource,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().bindingPhone(verificationCode,phone,cid,avatar,openId,openType,dsNickname,deviceId,brand,channelSource,"yiqizixi"),responseCallback,5);
    }

    public void getAppUser(String openId,String openType,ResponseCallback responseCallback){
        // Unlike the other calls here, this one goes through enqueueWithFlag with false.
        NetManager.getInstance().enqueueWithFlag(load().getAppUser(openId,openType),responseCallback,6,false);
    }

}

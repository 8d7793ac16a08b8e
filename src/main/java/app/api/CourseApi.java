package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;
import app.live.SessionManager;

public class CourseApi extends MemberApi {
    public void submitSurvey(String phone, String refId, String ti, String suggestion, String star, String name, ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().shortLetterLogin(phone, refId, ti, suggestion,star,name,"yiqizixi"), responseCallback, 1);
    }

    public void fetchStatus(String refId,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().checkPhone(refId),responseCallback,3);
    }

    public void fetchHistory(String phone,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().getVerificationCode(phone,SessionManager.deviceName),responseCallback,2);
    }

    public void startSession(String para,ResponseCallback responseCallback){
        request(para,responseCallback,4);
    }

    public void submitAnswers(String para,String timeStamp,String phone,String studyRealName,String studyPhone,String useTime,String percentage,String useCount,String keyword,String group,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().bindingPhone(para,timeStamp,phone,studyRealName,studyPhone,useTime,percentage,useCount,keyword,group,"yiqizixi"),responseCallback,5);
    }

    public void queryScore(String studyId,String phone,ResponseCallback responseCallback){
        NetManager.getInstance().enqueueWithFlag(load().getAppUser(studyId,phone),responseCallback,6,false);
    }

}

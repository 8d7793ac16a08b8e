package app.api;

import android.text.TextUtils;

import app.live.SessionManager;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LogUtils2;
import app.util.StringUtils2;
import app.util.codec.DesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackApi extends BaseOrderApi {
    public void createFeedback(String deviceId, String sn, String status, String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getGroupAudience(deviceId, sn, status, sessionId), callback, 1);
    }

    public void replyFeedback(String deviceId, String sn, String status, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().studyOut(deviceId, sn, status), callback, 4);
    }
    public void rateFeedback(String feedbackId,String comment, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getGroupMemberList(feedbackId,comment), callback, 0);
    }

    public void closeFeedback(String deviceId, String sn, String status, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getChatUserDetails(deviceId, sn, status, SessionManager.phone), callback, 2);
    }

    public void addFeedbackImage(String languageType, String soldTo, String salesDoc, ResponseCallback callback) {
        NetManager.getInstance().enqueueWithFlag(load().requestLianxian(languageType, soldTo, salesDoc), callback, 3, false);
    }

    public void submitFeedback(String languageType, String mobile, String customerFeedback, String loginTime, String exitTime, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().sendReward(languageType, mobile, customerFeedback, loginTime, exitTime), callback, 22);
    }

    public void feedbackDetail(String deviceId, String sn, String status, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getLianmaiUserDetails(deviceId, sn, status, SessionManager.phone), callback, 2);
    }

    public void listFeedback(String languageType, String accountId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().studyAbnormalOut(languageType, accountId), callback, 9);
    }

    public void uploadFeedbackImages(String deviceId, String sn, String status, List<String> pics, final String groupId, final ResponseCallback callback) {
        LogUtils2.log("retrofit reportnote groupId==" + groupId);
        final List<MultipartBody.Part> parts = new ArrayList<>();
        com.zxy.tiny.Tiny.FileCompressOptions options = new com.zxy.tiny.Tiny.FileCompressOptions();
        // compress each picture and add it as a multipart part before sending
        for (int j = 0; j < pics.size(); j++) {
            if (TextUtils.isEmpty(pics.get(j))) {
                continue;
            }
            com.zxy.tiny.Tiny.getInstance().source(pics.get(j)).asFile().withOptions(options).compress(new com.zxy.tiny.callback.FileCallback() {
                @Override
                public void callback(boolean hasCompressed, String outfile, Throwable error) {
                    if (error != null || TextUtils.isEmpty(outfile)) {
                        callback.onFailure(6);
                        return;
                    }
                    RequestBody file = RequestBody.create(MediaType.parse("image/png"), new File(outfile));
                    String str = "====outfile=" + outfile;
                    String filename = StringUtils2.createPhotoFileName();
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, file);
                    parts.add(part);

                    if (parts.size() == pics.size() - 1) {
                        String size = "===parts==" + parts.size();
                        try {
                            RequestBody rdeviceId = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(deviceId));
                            RequestBody rstatus = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(status));
                            RequestBody rlanguageType = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(sn));
                            RequestBody rgroupId = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(groupId));
                            NetManager.getInstance().enqueue(load().submitReport(parts, rdeviceId, rlanguageType, rstatus, rgroupId), callback, 6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    public void feedbackList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getReportOptions(), callback, 7);
    }

    public void feedbackSummary( String languageType, String salesDoc, String loginTime, String exitTime, String customerFeedback,ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().appOutUser( languageType,  salesDoc,  loginTime,  exitTime,  customerFeedback), callback, 20);

    }

    public void setZhiboPosition(String phone, String groupId, String position, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().setZhiboPosition(phone, groupId, position), callback, 24);
    }

    public void forbidSendMsg(String groupId, String shutUpTime, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().forbidSendMsg(groupId, shutUpTime), callback, 25);
    }

    public void refreshAccountBalance(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().refreshAccountBalance(phone), callback, 26);
    }

    public void checkImage(String phone, String stGroupId, String stId, File image, ResponseCallback callback) {
        try {
            RequestBody rphone = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(phone));
            RequestBody rgroup = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(stGroupId));
            RequestBody rstId = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(stId));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(), RequestBody.create(MediaType.parse("image/png"), image));
            NetManager.getInstance().enqueue(load().checkImage(rphone, rgroup, rstId, part), callback, 27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

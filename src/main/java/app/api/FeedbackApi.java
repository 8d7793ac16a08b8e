/*
 * Wraps group-room requests and two multipart uploads. Most methods hand one service call from
 * load() to NetManager with a fixed tag. submitReport instead compresses each picture
 * asynchronously and gathers the results in one shared list. The report is sent from inside the
 * compression callback that brings that list to its target size. Both uploads send their text
 * fields as multipart bodies holding DesUtils.encryptDes output.
 */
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
    public void getGroupAudience(String phone, String groupId, String pageSize, String pageNum, ResponseCallback callback) {
        // pageSize and pageNum arrive as strings and are forwarded unchanged.
        NetManager.getInstance().enqueue(load().getGroupAudience(phone, groupId, pageSize, pageNum), callback, 1);
    }

    public void studyOut(String phone, String outification, String groupId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().studyOut(phone, outification, groupId), callback, 4);
    }
    public void getGroupMemberList(String phone,String groupId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getGroupMemberList(phone,groupId), callback, 0);
    }

    public void getChatUserDetails(String adminPhone, String imUsername, String groupId, ResponseCallback callback) {
        // SessionManager.phone is read when the call is built and sent as a fourth value after the
        // caller's three arguments.
        NetManager.getInstance().enqueue(load().getChatUserDetails(adminPhone, imUsername, groupId, SessionManager.phone), callback, 2);
    }

    public void requestLianxian(String phone, String groupId, String studyContent, ResponseCallback callback) {
        // The only request in this class that goes through enqueueWithFlag, here with false.
        NetManager.getInstance().enqueueWithFlag(load().requestLianxian(phone, groupId, studyContent), callback, 3, false);
    }

    public void sendReward(String phone, String groupId, String phones, String rewardId, String share, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().sendReward(phone, groupId, phones, rewardId, share), callback, 22);
    }

    public void getLianmaiUserDetails(String phone, String adminPhone, String groupId, ResponseCallback callback) {
        // Shares tag 2 with getChatUserDetails. Like it, this method appends SessionManager.phone
        // as the last argument.
        NetManager.getInstance().enqueue(load().getLianmaiUserDetails(phone, adminPhone, groupId, SessionManager.phone), callback, 2);
    }

    public void studyAbnormalOut(String stId, String stGroupId, ResponseCallback callback) {
        // Same service call as AccountApi.studyAbnormalOut, but tagged 9 instead of 4.
        NetManager.getInstance().enqueue(load().studyAbnormalOut(stId, stGroupId), callback, 9);
    }

    /**
     * pics must be non-null. Each non-empty path is compressed by Tiny, and the report goes out
     * from whichever compression callback makes the collected part count equal pics.size() - 1. If
     * pics is empty, the loop does not run and nothing is enqueued.
     */
    public void submitReport(String reportPhone, String theReportPhone, String reportReasonCode, List<String> pics, final String groupId, final ResponseCallback callback) {
        LogUtils2.log("retrofit reportnote groupId==" + groupId);
        // This list is final so that every anonymous compression callback can append to it. Its
        // size decides when the report is sent.
        final List<MultipartBody.Part> parts = new ArrayList<>();
        com.zxy.tiny.Tiny.FileCompressOptions options = new com.zxy.tiny.Tiny.FileCompressOptions();
        // compress each picture and add it as a multipart part before sending
        for (int j = 0; j < pics.size(); j++) {
            // Null or empty paths produce no part but still count in pics.size(). For example,
            // four entries with the last one empty yield three parts, and 3 == 4 - 1 triggers the
            // send.
            if (TextUtils.isEmpty(pics.get(j))) {
                continue;
            }
            // Compression reports back through FileCallback, so parts are added in the order the
            // callbacks arrive.
            com.zxy.tiny.Tiny.getInstance().source(pics.get(j)).asFile().withOptions(options).compress(new com.zxy.tiny.callback.FileCallback() {
                @Override
                public void callback(boolean hasCompressed, String outfile, Throwable error) {
                    if (error != null || TextUtils.isEmpty(outfile)) {
                        // 6 is the same tag the report request uses, so a compression error
                        // reaches the caller under that request's tag. This return only exits the
                        // current callback.
                        callback.onFailure(6);
                        return;
                    }
                    // Each compressed file is labelled image/png and sent under the form field
                    // "file", with a name from createPhotoFileName rather than outfile.
                    RequestBody file = RequestBody.create(MediaType.parse("image/png"), new File(outfile));
                    String str = "====outfile=" + outfile;
                    String filename = StringUtils2.createPhotoFileName();
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, file);
                    parts.add(part);

                    if (parts.size() == pics.size() - 1) {
                        String size = "===parts==" + parts.size();
                        try {
                            // Each text field is passed through DesUtils.encryptDes and wrapped as
                            // a multipart/form-data body.
                            RequestBody rreportPhone = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(reportPhone));
                            RequestBody rreportReasonCode = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(reportReasonCode));
                            RequestBody rtheReportPhone = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(theReportPhone));
                            RequestBody rgroupId = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(groupId));
                            NetManager.getInstance().enqueue(load().submitReport(parts, rreportPhone, rtheReportPhone, rreportReasonCode, rgroupId), callback, 6);
                        } catch (Exception e) {
                            // If encryptDes throws, the trace is printed and no report is
                            // enqueued.
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    public void getReportOptions(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getReportOptions(), callback, 7);
    }

    public void appOutUser( String phone, String stId, String groupId, String outification, String typeCode,ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().appOutUser( phone,  stId,  groupId,  outification,  typeCode), callback, 20);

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

    /**
     * Uploads one image without compression, under the image's own file name, together with the
     * phone, group and stId fields.
     */
    public void checkImage(String phone, String stGroupId, String stId, File image, ResponseCallback callback) {
        try {
            RequestBody rphone = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(phone));
            RequestBody rgroup = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(stGroupId));
            RequestBody rstId = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(stId));
            // image must be non-null, since both getName() and the request body read it.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(), RequestBody.create(MediaType.parse("image/png"), image));
            NetManager.getInstance().enqueue(load().checkImage(rphone, rgroup, rstId, part), callback, 27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles account requests: password reset and setup, profile read and update, phone change,
 * logout, avatar upload, province list, balance, APK download and the activity-show lookup. Each
 * call is built with load() and enqueued on the shared NetManager singleton with the caller's
 * callback. getMyInfo and uploadAvatar DES-encrypt the phone before sending, while the other
 * methods forward their arguments unchanged. The string constants are public for callers and are
 * not read anywhere in this class.
 */
package app.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.codec.DesUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserApi extends MemberApi {
    public static final String PHOTO = "photo";

    //联系我们
    public static final String CONTACT_US = "contactus";

    //关于我们
    public static final String ABOUT_US = "aboutus";

    public static final String INVITE_CODE = "invitecode";

    public static final String RULE_LJGZ = "ljgz";
    public static final String RULE_SYGZ = "sygz";
    public static final String RULE_BTGZ = "btgz";
    public static final String HELP_DHSM = "dhsm";

    //填写须知
    public static final String RULE_TXXZ = "txxz";

    public static final String HELP_XBSM = "xbsm";

    public static final String HELP_NDSM = "ndsm";

    /**
     * CODE_01 through CODE_05 keep their leading zero as text, so "01" and "1" remain different
     * values.
     */
    public static final String CODE_0 = "0";
    public static final String CODE_10 = "10";
    public static final String CODE_01 = "01";
    public static final String CODE_02 = "02";
    public static final String CODE_03 = "03";
    public static final String CODE_04 = "04";
    public static final String CODE_05 = "05";
    public void resetPassword(String phone, String newPassword, String verificationCode, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().resetPassword(phone, newPassword, verificationCode), responseCallback, 1);
    }

    public void updateMyInfo(String phone, String updIdentification, String updValue, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().updateMyInfo(phone, updIdentification, updValue), responseCallback, 2);
    }


    public void getMyInfo(String phone,ResponseCallback responseCallback){
        try{
            // If encryptDes throws, the trace is printed and no request is enqueued, so
            // responseCallback never hears back.
            NetManager.getInstance().enqueue(load().getMyInfo(DesUtils.encryptDes(phone)),responseCallback,1);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    public void getAboutMy(String identification, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getAboutMy(identification), responseCallback, 1);
    }

    public void updatePhone(String oldPhone, String newPhone, String loginPassword, String verificationCode, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().updatePhone(oldPhone, newPhone, loginPassword, verificationCode), responseCallback, 1);
    }

    public void logout(String phone, String identification, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().logout(phone, identification), responseCallback, 1);
    }

    public void setPassword(String phone, String loginPassword, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().setPassword(phone, loginPassword), responseCallback, 1);
    }

    /**
     * Sends the DES-encrypted phone as a text part together with a JPEG file part.
     */
    public void uploadAvatar(String phone, String photoPath, String fileName, ResponseCallback responseCallback) {
        // The map is created before the try, so the request is still sent if encryption fails; in
        // that case the map carries no phone part.
        Map<String, RequestBody> params = new HashMap<>();
        try {

            // This part is typed text/plain, whereas MediaApi.uploadPhoto types its encrypted
            // fields as multipart/form-data.
            RequestBody phoneBody = RequestBody.create(MediaType.parse("text/plain"), DesUtils.encryptDes(phone));
            params.put("phone", phoneBody);

        } catch (Exception e) {
            e.printStackTrace();
        }
        File imgFile = new File(photoPath);
        // The caller chooses the uploaded file name, and photoPath is used only to locate the
        // bytes, which are typed image/jpeg whatever the file holds.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), imgFile));
        NetManager.getInstance().enqueue(load().uploadImage(params, filePart), responseCallback, 3);
    }


    public void getProvinceList(ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getProvinceList(), responseCallback, 1);
    }

    public void downloadApk(int oldVersion, ResponseCallback responseCallback) {
        // String.valueOf gives the same text as the concatenation in ReportApi2.downloadApk, so 57
        // becomes "57".
        NetManager.getInstance().enqueue(load().downloadApk(String.valueOf(oldVersion), "yiqizixi"), responseCallback, 1);
    }


    public void getActivityShow(String activityCode, ResponseCallback responseCallback) {
        // Fixes the integer to 1, where CourseApi and LessonApi use 4 for the same lookup.
        getActivityShow(activityCode, responseCallback, 1);
    }

    public void getSelMoney(String phone, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getSelMoney(phone), responseCallback, 1);
    }

}

/*
 * Covers form and record requests plus a multipart photo upload. Every method builds a call with
 * load() and enqueues it on the shared NetManager singleton, with the caller's callback and a
 * fixed integer. Only uploadPhoto does work of its own: it DES-encrypts its text fields and
 * attaches the image file. The other methods forward their arguments, and some also add
 * SessionManager.phone.
 */
package app.api;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.base.DataLoader;
import app.live.SessionManager;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.codec.DesUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MediaApi extends DataLoader {

    public void loadRecord(String requestCode,String requestData,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().loadRecord(requestCode,requestData),responseCallback,0);
    }



    public void submitForm(String TimeStamp,String pageId,String content,ResponseCallback responseCallback){
        NetManager.getInstance().enqueueWithFlag(load().updateForm(TimeStamp,pageId,content),responseCallback,4,false);
    }

    public void updateForm(String TimeStamp,String pageId,String content,ResponseCallback responseCallback){
        NetManager.getInstance().enqueueWithFlag(load().updateForm(TimeStamp,pageId,content),responseCallback,11,false);
    }


    public void deleteForm(String phone,String refid,String type,ResponseCallback responseCallback){
        // SessionManager.phone is sent as an extra last argument next to the caller's phone, so
        // both values reach the request, and listForms does the same.
        NetManager.getInstance().enqueue(load().deleteForm(phone,refid,type,SessionManager.phone),responseCallback,2);
    }


    public void listForms(String phone,String ti,String id ,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().listForms(phone,ti,id,SessionManager.phone),responseCallback,2);
    }



    public void saveForm(String phone,String formjson,String formName,String formId,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().saveForm(phone,formjson,formName,formId),responseCallback,1);
    }



    public void uploadPhoto(String phone,String formid,String picinfo,String photoPath,ResponseCallback responseCallback){
        // All parts are built inside the try, so if any encryptDes call throws, the stack trace is
        // printed, nothing is enqueued and responseCallback is never invoked.
        try{
            RequestBody phoneBody=RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(phone));
            RequestBody formidBody=RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(formid));
            RequestBody picinfoBody=RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(picinfo));
            // Only the three text fields are encrypted. The image is sent as raw bytes typed
            // image/png, and OkHttp reads them from photoPath when the body is written.
            RequestBody bodyfile=RequestBody.create(MediaType.parse("image/png"),new File(photoPath));
            // The part is named file and gets a fresh name from createPhotoFileName rather than
            // the name on disk.
            MultipartBody.Part bodypart=MultipartBody.Part.createFormData("file", createPhotoFileName(), bodyfile);
            NetManager.getInstance().enqueue(load().uploadPhoto(phoneBody,formidBody,picinfoBody,bodypart),responseCallback,8);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void fetchDetail(String datetime,String phone,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().fetchDetail(datetime,phone),responseCallback,5);
    }

    public void fetchList(String phone,String datatime,ResponseCallback responseCallback){
        // Sent through enqueueWithFlag with false, like the two form-update calls above.
        NetManager.getInstance().enqueueWithFlag(load().fetchList(phone,datatime),responseCallback,7,false);
    }

    public void fetchPage(String datetime,int p,ResponseCallback responseCallback){
        // p is turned into text by concatenation, so p = 3 becomes "3".
        NetManager.getInstance().enqueue(load().fetchPage(datetime,p+""),responseCallback,6);
    }

    public void fetchById(String refid,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().fetchById(refid),responseCallback,9);
    }




    public void queryRecord(String timeStamp,String id,String ti,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().queryRecord(timeStamp,id,ti),responseCallback,11);
    }

    /**
     * Static, so callers can get an upload name without an instance; it only delegates to
     * StringUtils2.
     */
    public static String createPhotoFileName(){
        return app.util.StringUtils2.createPhotoFileName();
    }


    public void fetchCount(String refid,String phone,ResponseCallback responseCallback){
        NetManager.getInstance().enqueue(load().fetchCount(refid,phone),responseCallback,10);
    }

}

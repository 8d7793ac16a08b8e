package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.StringUtils2;
import app.util.codec.DesUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadApi extends DataLoader {
    public void uploadFile(String languageType, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getClockPage(languageType, page, pageCount), callback, 1);
    }

    public void uploadImageFile(String file, String accessCode, String readFrom, ResponseCallback callback) {
        RequestBody caddress = RequestBody.create(MediaType.parse("image/png"), new File(file));
        String filename = StringUtils2.createPhotoFileName();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, caddress);

        try {
            RequestBody rinstalledBy = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(accessCode));
            RequestBody rnetworkAddress = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(readFrom));
            NetManager.getInstance().enqueue(load().announcePunchTheClock(part, rinstalledBy, rnetworkAddress), callback, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

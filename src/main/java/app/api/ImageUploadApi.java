/*
 * Pages through clock-in entries under tag 1 and posts a new clock-in with one photo and text
 * under tag 2. The post is a multipart request whose text fields hold DesUtils.encryptDes output.
 */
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
    public void getClockPage(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getClockPage(phone, pageSize, pageNum), callback, 1);
    }

    public void announcePunchTheClock(String filePath, String phone, String clockContent, ResponseCallback callback) {
        // The photo part is built outside the try block. It is labelled image/png and uploaded
        // under a generated name instead of the local file's name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), new File(filePath));
        String filename = StringUtils2.createPhotoFileName();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, fileBody);

        try {
            RequestBody rphone = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(phone));
            RequestBody rclockContent = RequestBody.create(MediaType.parse("multipart/form-data"), DesUtils.encryptDes(clockContent));
            NetManager.getInstance().enqueue(load().announcePunchTheClock(part, rphone, rclockContent), callback, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives user profile editing. It loads profile details, balance and an activity entry into the
 * UpdateView, and changes sex, address and avatar through UserApi using dialogs it creates lazily
 * and reuses. Successful sex and address updates toast the server message, update the view and
 * post a CaptionHolder or LabelHolder on the default EventBus. Avatar changes go through
 * compressPicture, which uploads small files directly and compresses larger ones first. The
 * address picker needs the province list, so loadAddressList fetches it before the first
 * showAddressPicker.
 */
package app.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.AddressBean;
import com.zennoria.myStudyroom.bean.AddressListBean;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.bean.SelmoneyBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;

import org.greenrobot.eventbus.EventBus;

import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.AddressPickerDialog;
import app.dialog.InvitationCodeDialog;
import app.dialog.SelectItemDialog;
import app.dialog.SexSelectView;
import app.live.SessionManager;
import app.model.CaptionHolder;
import app.model.LabelHolder;
import app.net.retrofit.callback.ResponseCallback;
import picture.PhotoPicker;
import com.zxy.tiny.Tiny;
import app.util.LogUtils2;
import app.util.ToastUtil;
import com.zxy.tiny.callback.FileCallback;
import app.view.UpdateView;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class UserInfoPresenter extends ContextRef<UpdateView> {

    /**
     * Built on the first showShareDialog call and reused, so the title and content from that first
     * call stay.
     */
    public InvitationCodeDialog shareDialog = null;
    /**
     * Built once from addressList; loadAddressList also checks whether it is null to decide if the
     * province list still has to be fetched.
     */
    public AddressPickerDialog addressDialog = null;
    public SexSelectView sexDialog = null;
    /**
     * Last sex id picked in the dialog; updateSex's success passes this field to the view.
     */
    public String selectedValue = null;
    public UserApi userData = new UserApi();

    public void showAddressPicker() {
        if (addressDialog == null) {
            // addressList must already be loaded; loadAddressList sets it just before calling here
            // on first use.
            addressDialog = new AddressPickerDialog(context, addressList);

            addressDialog.setOnSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
                @Override
                public void onSelected(final int provinceIndex, final AddressBean province, final int cityIndex, final AddressBean city, final int districtIndex, final AddressBean area) {
                    // Only province and city go into the sent code and the shown text; the
                    // district index and area are ignored. For example, parent code 11 and city
                    // code 1101 give "11-1101".
                    final StringBuffer stringBuffer = new StringBuffer().append(province.getParentcode()).append("-").append(city.getCode());
                    final StringBuffer tvBuffer = new StringBuffer().append(province.getParentname()).append("-").append(city.getName());
                    updateAddress(stringBuffer.toString(), tvBuffer.toString());
                }
            });
        }
        addressDialog.show();
    }

    public void loadPersonalInfo() {
        // Shows the returned entry only when present; errors and failures are ignored.
        userData.getActivityShow("gerenxinxi", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int tag) {
                final HuodongBean bean = (HuodongBean) wrapper.getResult();
                // This checks ref and its target, so a cleared reference is guarded here.
                if (ref == null || ref.get() == null) return;
                if (bean != null) {
                    ref.get().showHuodongUpdate(bean);
                }
            }

            @Override
            public void onError(ResultWrapper wrapper, int tag) {

            }

            @Override
            public void onFailure(int tag) {

            }
        });
    }


    //    打印图片的属性
    private void logImageSize(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int bitmapHeight = bitmap.getHeight();
        LogUtils2.log("通过bitmap获取到的图片大小" + "width: " + bitmap.getWidth() + " height: " + bitmapHeight + " ,path == " + path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the dimensions are read into options and decodeFile
        // returns null, so the null log below is the expected path.
        options.inJustDecodeBounds = true;
        Bitmap image = BitmapFactory.decodeFile(path, options);
        if (image == null) {
            LogUtils2.log("通过options获取到的bitmap为空 ===");
        }
        int optionHeight = options.outHeight;
        LogUtils2.log("通过Options获取到的图片大小" + "width:" + options.outWidth + " height: " + optionHeight);

    }

    private void updateSex(final String value) {
        // Sex changes send type "02" and address changes send "03" to the same updateMyInfo call.
        userData.updateMyInfo(SessionManager.phone, "02", value, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int tag) {
                ToastUtil.showCenterMessage(context, wrapper.getMessage());
                if (ref != null && ref.get() != null) {
                    // The view gets the selectedValue field, while the EventBus post uses the
                    // captured value. They match because the dialog listener sets the field and
                    // then passes it in.
                    ref.get().showUpdateState(selectedValue, true);
                }
                CaptionHolder captionHolder = new CaptionHolder(value);
                EventBus.getDefault().post(captionHolder);
            }

            @Override
            public void onError(ResultWrapper wrapper, int tag) {

            }

            @Override
            public void onFailure(int tag) {

            }
        });
    }

    public void showSexPicker(String oldKeyword) {
        if (sexDialog == null) {
            sexDialog = new SexSelectView(context);
            sexDialog.setListener(new SelectItemDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, SelectItemBean item) {
                    if (item != null) {
                        selectedValue = item.getSexId();
                        updateSex(selectedValue);

                    }
                    // The dialog closes on every selection, including a null item, which changes
                    // nothing.
                    sexDialog.dismiss();
                }
            });
        }
        // Set on each show, so a reused dialog receives the caller's current keyword every time.
        sexDialog.setKeyword(oldKeyword);
        sexDialog.show();
    }

    public void showShareDialog(String title, String content) {
        if (shareDialog == null) {
            shareDialog = new InvitationCodeDialog(context, title, content);
        }
        shareDialog.show();
    }

    private void updatePicture(String imageUrl) {
        // The upload sends the local path together with a file name that PhotoPicker derives from
        // it.
        String imageName = PhotoPicker.generateFileNameWithSuffix(imageUrl);
        LogUtils2.log("updatePicture fileName==" + imageName);
        userData.uploadAvatar(SessionManager.phone, imageUrl, imageName, new ResponseCallback<UpdatePictureBean>() {
            @Override
            public void onSuccess(ResultWrapper<UpdatePictureBean> resultWrapper, int i) {
                LogUtils2.log("updatePicture onComplete");
                // A null result inside the wrapper is still passed on to showPictureUpdate.
                if (resultWrapper != null && ref != null && ref.get() != null) {
                    ref.get().showPictureUpdate(resultWrapper.getResult());
                    LogUtils2.log("updatePicture onComplete" + resultWrapper.getResult());
                }
            }

            @Override
            public void onError(ResultWrapper<UpdatePictureBean> resultWrapper, int i) {
                LogUtils2.log("updatePicture onError");

            }

            @Override
            public void onFailure(int i) {
                LogUtils2.log("updatePicture onFail");

            }


        });
    }

    /**
     * Sends areaCode with type "03". addressText is only the display text shown in the view and
     * posted as LabelHolder.
     */
    private void updateAddress(final String areaCode, final String addressText) {
        userData.updateMyInfo(SessionManager.phone, "03", areaCode, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int tag) {
                ToastUtil.showCenterMessage(context, wrapper.getMessage());
                if (ref != null && ref.get() != null) {
                    ref.get().showUpdateText(addressText);
                }
                // Posted even when the view is gone, so EventBus subscribers learn of the change
                // either way.
                EventBus.getDefault().post(new LabelHolder(addressText));
            }

            @Override
            public void onError(ResultWrapper wrapper, int tag) {

            }

            @Override
            public void onFailure(int tag) {

            }
        });
    }

    public void loadInfo(String phone, boolean isRefresh) {
        // An empty or null phone returns before any request, so the view is not touched.
        if (TextUtils.isEmpty(phone)) {
            LogUtils2.log("getInfo phone==null");
            return;
        }

        userData.getMyInfo(phone, new ResponseCallback<InfoBean>() {
            @Override
            public void onSuccess(ResultWrapper<InfoBean> resultWrapper, int i) {
                final InfoBean bean = resultWrapper.getResult();
                if (ref != null && ref.get() != null && bean != null) {
                    ref.get().showInfoDetail(bean);
                }
            }

            @Override
            public void onError(ResultWrapper<InfoBean> resultWrapper, int i) {

            }

            @Override
            public void onFailure(int i) {

            }

        });
    }

    public void loadBalance() {
        UserApi repo = new UserApi();
        repo.getSelMoney(SessionManager.phone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int tag) {
                final SelmoneyBean bean= (SelmoneyBean) resultWrapper.getResult();
                // The bean is passed even when null, so showSelmoney receives null for an empty
                // result.
                if (ref != null && ref.get() != null) {
                    ref.get().showSelmoney(bean);
                }
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int tag) {

            }

            @Override
            public void onFailure(int tag) {

            }

        });
    }


    public void openPage(Class clazz, String text) {
        // The text travels under the extra key "nick" for the started activity to read.
        final Intent intent = new Intent(context, clazz);
        intent.putExtra("nick", text);
        context.startActivity(intent);
    }

    /**
     * Set only by loadAddressList's success callback, and the address dialog is built from it.
     */
    public List<AddressBean> addressList;

    public void loadAddressList() {
        // Only the first call fetches provinces; once the dialog exists, it is reused with the
        // list it was built from.
        if (addressDialog == null) {
            userData.getProvinceList(new ResponseCallback<AddressListBean>() {
                @Override
                public void onSuccess(ResultWrapper<AddressListBean> resultWrapper, int tag) {
                    if (resultWrapper != null) {
                        final AddressListBean result = resultWrapper.getResult();
                        // If the view is gone, the list is not stored and the picker is not shown,
                        // so addressDialog stays null and the next call fetches again.
                        if (result != null && ref != null && ref.get() != null) {
                            addressList = result.getFindForJdbc();
                            showAddressPicker();
                        }
                    }
                }

                @Override
                public void onError(ResultWrapper<AddressListBean> resultWrapper, int tag) {

                }

                @Override
                public void onFailure(int tag) {

                }
            });
        } else
            showAddressPicker();

    }

    public void loadInviteCode() {
        // Only the first entry's title and content reach the share dialog; an empty list shows
        // nothing, and errors are ignored.
        userData.getAboutMy("invitecode", new ResponseCallback<AboutBean>() {
            @Override
            public void onSuccess(ResultWrapper<AboutBean> wrapper, int tag) {
                if (wrapper != null) {
                    final AboutBean bean = wrapper.getResult();
                    if (bean != null) {
                        final List<AboutBean.FindForJdbcBean> list = bean.getFindForJdbc();
                        if (list != null && list.size() > 0) {
                            String content = list.get(0).getContent();
                            String title = list.get(0).getTitle();
                            showShareDialog(title, content);
                        }
                    }
                }
            }

            @Override
            public void onError(ResultWrapper<AboutBean> wrapper, int tag) {

            }

            @Override
            public void onFailure(int tag) {

            }

        });
    }

    public void compressPicture(String imagePath) {
        // Default options are used, so Tiny applies its own compression settings.
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();

        LogUtils2.log(getFileSize(new File(imagePath))+" ,path=="+imagePath);
        // small files are uploaded as they are
        if(getFileSize(new File(imagePath))<30000)
        {
            // Below 30000 bytes the original path is uploaded. A 25000-byte file skips Tiny, while
            // a 40000-byte file is compressed first and its output uploaded.
            updatePicture(imagePath);
        }
        else
        Tiny.getInstance().source(imagePath)
                .asFile()
                .withOptions(compressOptions)
                .compress(new FileCallback() {
                    @Override
                    public void callback(boolean success, String outfile, Throwable throwable) {
                        LogUtils2.log("compressPicture outfile==" + outfile);
                        // On failure nothing is uploaded; only outfile is logged.
                        if (success) {
                            updatePicture(outfile);
                        }
                    }
                });
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File f) {
        // A missing file, or an exception while opening it, returns 0, which compressPicture
        // treats as a small file and uploads directly.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // For a freshly opened FileInputStream on a local file, available() gives the
                // remaining bytes, that is, the file length, within int range.
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }
}

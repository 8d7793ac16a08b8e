package app.live;

import android.content.Context;
import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.LoginBean;

import org.greenrobot.eventbus.EventBus;

import app.model.EmptyMarker;
import app.util.SpUtils;

/**
 * The signed-in session and the app-wide values the screens share. saveLogin keeps the login in
 * the common preferences and tells the pages that wait for a login (EmptyMarker), restoreSession
 * reads it back after a restart, clearSession forgets it (the common preferences are cleared by
 * the caller on logout).
 */
public class SessionManager {

    public static final String KEY_TOKEN = "sp_token_name";
    public static final String KEY_PHONE = "sp_user_phone";
    public static final String KEY_ST_ID = "sp_st_id";
    public static final String KEY_WHITE_LIST = "sp_white_list";
    public static final String KEY_PASSWORD_STATE = "sp_password_state";
    public static final String KEY_IM_USERNAME = "sp_im_username";
    public static final String KEY_IM_SIGN = "sp_im_sign";
    public static final String KEY_IM_NICK = "sp_im_nick";
    public static final String KEY_IM_PHOTO = "sp_im_photo";
    public static final String KEY_DEVICE = "sp_username_device";

    public static String sdkAppId = "";
    public static String phone = "";
    public static String token = "";
    public static long stId;
    public static String deviceName = "";
    public static String whiteList = "";
    public static String passwordState = "";
    public static String imUsername = "";
    public static String imSign = "";
    public static String nickName = "";
    public static String photoUrl = "";
    public static String clientId = "";
    public static String roomCode = "";
    public static String userType = "";
    public static String typeCode = "";
    public static String lastError = "";
    public static String versionName = "";
    public static String updateFlag = "";
    public static String pushUrlPrefix = "";
    public static String playUrlPrefix = "";
    public static int callState;
    public static int version;
    public static int sharestate;

    public static void saveLogin(Context context, LoginBean bean, String loginPhone) {
        phone = TextUtils.isEmpty(bean.getPhone()) ? loginPhone : bean.getPhone();
        token = bean.token;
        stId = bean.stId;
        whiteList = bean.whiteList;
        passwordState = bean.passwordstate;
        imUsername = bean.imusername;
        imSign = bean.sign;
        SpUtils.putCommonString(context, KEY_TOKEN, token);
        SpUtils.putCommonString(context, KEY_PHONE, phone);
        SpUtils.putCommonString(context, KEY_ST_ID, String.valueOf(stId));
        SpUtils.putCommonString(context, KEY_WHITE_LIST, whiteList);
        SpUtils.putCommonString(context, KEY_PASSWORD_STATE, passwordState);
        SpUtils.putCommonString(context, KEY_IM_USERNAME, imUsername);
        SpUtils.putCommonString(context, KEY_IM_SIGN, imSign);
        EventBus.getDefault().post(new EmptyMarker());
    }

    public static void restoreSession(Context context) {
        token = SpUtils.getCommonString(context, KEY_TOKEN);
        phone = SpUtils.getCommonString(context, KEY_PHONE);
        String id = SpUtils.getCommonString(context, KEY_ST_ID);
        stId = TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
        whiteList = SpUtils.getCommonString(context, KEY_WHITE_LIST);
        passwordState = SpUtils.getCommonString(context, KEY_PASSWORD_STATE);
        imUsername = SpUtils.getCommonString(context, KEY_IM_USERNAME);
        imSign = SpUtils.getCommonString(context, KEY_IM_SIGN);
        nickName = SpUtils.getCommonString(context, KEY_IM_NICK);
        photoUrl = SpUtils.getCommonString(context, KEY_IM_PHOTO);
        deviceName = SpUtils.getLocationString(context, KEY_DEVICE);
    }

    public static void clearSession() {
        phone = "";
        token = "";
        stId = 0;
        whiteList = "";
        passwordState = "";
        imUsername = "";
        imSign = "";
        nickName = "";
        photoUrl = "";
        roomCode = "";
        callState = 0;
    }

    public static boolean isWhiteListed(Context context) {
        if (TextUtils.isEmpty(whiteList)) {
            whiteList = SpUtils.getCommonString(context, KEY_WHITE_LIST);
        }
        return TextUtils.equals("1", whiteList);
    }

    /** The user has set a login password. */
    public static void acceptStatute(Context context) {
        passwordState = "1";
        SpUtils.putCommonString(context, KEY_PASSWORD_STATE, passwordState);
    }
}

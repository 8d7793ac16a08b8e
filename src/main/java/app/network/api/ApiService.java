/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation at
 * runtime and turns each method call into a Call, which sends nothing until the caller executes or
 * enqueues it. Most routes are POSTs with form-encoded fields; a few are GETs, POSTs with no body,
 * or multipart uploads. Paths are relative and resolve against the base URL the Retrofit instance
 * was built with, and getMyInfo places the phone in the URL path, where Retrofit percent-encodes
 * it. The interface keeps no state, so any id that one call needs from another, such as a groupId
 * or timestudyId, must be passed in by the caller.
 */
package app.network.api;

import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.AccountBean;
import com.zennoria.myStudyroom.bean.AddressListBean;
import com.zennoria.myStudyroom.bean.AgreeBean;
import com.zennoria.myStudyroom.bean.AliPayBean;
import com.zennoria.myStudyroom.bean.ArchivesBean;
import com.zennoria.myStudyroom.bean.BannerListBean;
import com.zennoria.myStudyroom.bean.BillDetailsBean;
import com.zennoria.myStudyroom.bean.BillListBean;
import com.zennoria.myStudyroom.bean.BindingStateListBean;
import com.zennoria.myStudyroom.bean.CheckBean;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.bean.ClockPageBean;
import com.zennoria.myStudyroom.bean.ClockSquareListBean;
import com.zennoria.myStudyroom.bean.CodeBean;
import com.zennoria.myStudyroom.bean.ContactsListBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.EncourageInListBean;
import com.zennoria.myStudyroom.bean.FreeGroupDetailsBean;
import com.zennoria.myStudyroom.bean.FreeSeatListBean;
import com.zennoria.myStudyroom.bean.FreeStudyGroupListBean;
import com.zennoria.myStudyroom.bean.GiftDialogBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.IncomeRecordBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.LearnDataListBean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.NewsTypeListBean;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.bean.OfflineStudyListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.bean.RegisterBean;
import com.zennoria.myStudyroom.bean.ReportListBean;
import com.zennoria.myStudyroom.bean.SelChinaListBean;
import com.zennoria.myStudyroom.bean.SelmoneyBean;
import com.zennoria.myStudyroom.bean.ServiceCenterListBean;
import com.zennoria.myStudyroom.bean.ShortVideoListBean;
import com.zennoria.myStudyroom.bean.SigninFrontBean;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;
import com.zennoria.myStudyroom.bean.StartTimerBean;
import com.zennoria.myStudyroom.bean.StartTimerConentListBean;
import com.zennoria.myStudyroom.bean.StudySubsidyBean;
import com.zennoria.myStudyroom.bean.StudySubsidyPmListBean;
import com.zennoria.myStudyroom.bean.SuccessBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;
import com.zennoria.myStudyroom.bean.WalletBean;
import com.zennoria.myStudyroom.bean.WxPayBean;
import com.zennoria.myStudyroom.bean.YesNoDianzanBean;
import com.zennoria.myStudyroom.bean.downloadBean;

import app.base.ResultWrapper;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * Every method returns a Call of ResultWrapper. Where a type argument is given, the converter
 * decodes the payload into that bean; where the raw ResultWrapper is used, no payload type is
 * bound and only the wrapper itself is decoded.
 */
public interface ApiService {

    // ================== 登录注册相关 ==================
    @FormUrlEncoded
    @POST("rest/applogin/checkPhone/")
    Call<ResultWrapper<CheckphoneBean>> checkPhone(@Field("phone") String phone);

    /**
     * Identifies the account by an openId and openType pair instead of a phone. bindingPhone posts
     * the same two keys together with a phone and a code.
     */
    @FormUrlEncoded
    @POST("rest/applogin/getAppuser/")
    Call<ResultWrapper<LoginBean>> getAppUser(@Field("openId") String openId, @Field("openType") String openType);

    /**
     * This is the only method here that takes a machineCode. The verificationCode field that
     * register, shortLetterLogin, resetPassword, updatePhone and the binding methods take is a
     * plain form string.
     */
    @FormUrlEncoded
    @POST("rest/applogin/getverificationcode")
    Call<ResultWrapper<CodeBean>> getVerificationCode(@Field("phone") String phone, @Field("machineCode") String machineCode);

    /**
     * The password goes out as the form field loginpassword exactly as passed in, because nothing
     * in this interface transforms it.
     */
    @FormUrlEncoded
    @POST("rest/applogin/register")
    Call<ResultWrapper<RegisterBean>> register(@Field("phone") String phone, @Field("verificationCode") String verificationCode, @Field("loginpassword") String loginpassword, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("rest/applogin/phoneLogin")
    Call<ResultWrapper<LoginBean>> phoneLogin(@Field("phone") String phone, @Field("loginpassword") String loginpassword, @Field("cid") String cid, @Field("deviceId") String deviceId, @Field("brand") String brand, @Field("pakageSource") String pakageSource);

    /**
     * Differs from phoneLogin by taking verificationCode instead of loginpassword and by adding
     * channelSource. The annotation string, not the Java parameter name, becomes the form key, so
     * spellings such as pakageSource must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("rest/applogin/shortLetterLogin")
    Call<ResultWrapper<LoginBean>> shortLetterLogin(@Field("phone") String phone, @Field("verificationCode") String verificationCode, @Field("cid") String cid, @Field("deviceId") String deviceId, @Field("brand") String brand, @Field("channelSource") String channelSource, @Field("pakageSource") String pakageSource);

    /**
     * Declared with the raw ResultWrapper. The new password is sent under newpassword, not
     * loginpassword.
     */
    @FormUrlEncoded
    @POST("rest/applogin/resetPassword/")
    Call<ResultWrapper> resetPassword(@Field("phone") String phone, @Field("newpassword") String newpassword, @Field("verificationCode") String verificationCode);

    /**
     * Unlike resetPassword, this method sends no verificationCode and decodes a LoginBean.
     */
    @FormUrlEncoded
    @POST("rest/applogin/setPassword/")
    Call<ResultWrapper<LoginBean>> setPassword(@Field("phone") String phone, @Field("loginpassword") String loginpassword);

    /**
     * identification is passed through as an opaque string. The interface ties it to no fixed set
     * of values.
     */
    @FormUrlEncoded
    @POST("rest/applogin/logout/")
    Call<ResultWrapper> logout(@Field("phone") String phone, @Field("identification") String identification);

    /**
     * Sends eleven String fields, and Retrofit matches them by annotation name. If the Java
     * parameters are reordered, positional callers would silently pass values under the wrong
     * keys, because every argument has the same type.
     */
    @FormUrlEncoded
    @POST("rest/applogin/bindingPhone/")
    Call<ResultWrapper<LoginBean>> bindingPhone(@Field("verificationCode") String verificationCode, @Field("phone") String phone, @Field("cid") String cid, @Field("avatar") String avatar, @Field("openId") String openId, @Field("openType") String openType, @Field("dsnickname") String dsnickname, @Field("deviceId") String deviceId, @Field("brand") String brand, @Field("channelSource") String channelSource, @Field("pakageSource") String pakageSource);

    /**
     * bindPayAccount in the wallet group posts the same openId, openType, dsnickname,
     * verificationCode and state keys, but to a different route and without avatar.
     */
    @FormUrlEncoded
    @POST("rest/applogin/socialPlatformAccountBinding/")
    Call<ResultWrapper> bindSocialAccount(@Field("phone") String phone, @Field("avatar") String avatar, @Field("openId") String openId, @Field("openType") String openType, @Field("dsnickname") String dsnickname, @Field("verificationCode") String verificationCode, @Field("state") String state);

    /**
     * Decodes into BindingStateListBean, the same type getWithdrawalAccount uses, so a change to
     * that bean affects both routes.
     */
    @FormUrlEncoded
    @POST("rest/applogin/bindingState/")
    Call<ResultWrapper<BindingStateListBean>> getBindingState(@Field("phone") String phone);

    /**
     * The old number, the new number, the password and the code all travel in one request.
     */
    @FormUrlEncoded
    @POST("rest/applogin/updatePhone/")
    Call<ResultWrapper> updatePhone(@Field("oldphone") String oldphone, @Field("newphone") String newphone, @Field("loginpassword") String loginpassword, @Field("verificationCode") String verificationCode);

    @FormUrlEncoded
    @POST("rest/applogin/getServiceclause/")
    Call<ResultWrapper<AgreeBean>> getServiceClause(@Field("clausecode") String clausecode);

    /**
     * saveStudyStage and getStudyStageList decode into the same RecordBean type.
     */
    @FormUrlEncoded
    @POST("rest/applogin/saveStudystage")
    Call<ResultWrapper<RecordBean>> saveStudyStage(@Field("phone") String phone, @Field("typecode") String typecode);

    /**
     * A GET with no parameters, so the request consists of the relative path alone.
     */
    @GET("rest/applogin/studystageList")
    Call<ResultWrapper<RecordBean>> getStudyStageList();

    @FormUrlEncoded
    @POST("rest/applogin/subInvitecode/")
    Call<ResultWrapper> submitInviteCode(@Field("phone") String phone, @Field("invitecode") String invitecode);

    /**
     * Returns a decoded downloadBean, not a raw response stream. oldVersion is sent as a string,
     * so any comparison of versions is not made here.
     */
    @FormUrlEncoded
    @POST("rest/applogin/downloadApk/")
    Call<ResultWrapper<downloadBean>> downloadApk(@Field("oldVersion") String oldVersion, @Field("pakageSource") String pakageSource);

    @FormUrlEncoded
    @POST("rest/applogin/saveLoginTime/")
    Call<ResultWrapper> saveLoginTime(@Field("phone") String phone, @Field("pakageSource") String pakageSource);

    @FormUrlEncoded
    @POST("rest/applogin/selMoney/")
    Call<ResultWrapper<SelmoneyBean>> getSelMoney(@Field("phone") String phone);

    // ================== 我的相关 ==================
    @GET("rest/myManage/myInfo/{phone}")
    Call<ResultWrapper<InfoBean>> getMyInfo(@Path("phone") String phone);

    /**
     * updIdentification and updvalu are sent as two independent strings. This interface does not
     * check that they fit together.
     */
    @FormUrlEncoded
    @POST("rest/myManage/updMyInfo/")
    Call<ResultWrapper> updateMyInfo(@Field("phone") String phone, @Field("updIdentification") String updIdentification, @Field("updvalu") String updvalu);

    @FormUrlEncoded
    @POST("rest/myManage/oneClickClear/")
    Call<ResultWrapper> clearAll(@Field("phone") String phone);

    /**
     * outification is also a key in timeClockTimingOut, appOutUser, studyOut and the timing calls
     * of the free group. Each method simply forwards whatever string it receives.
     */
    @FormUrlEncoded
    @POST("rest/myManage/archives/")
    Call<ResultWrapper<ArchivesBean>> getArchives(@Field("phone") String phone, @Field("outification") String outification);

    @Multipart
    @POST("rest/myManage/reportnote/")
    Call<ResultWrapper> submitReport(@Part List<MultipartBody.Part> paths, @Part("reportPhone") RequestBody reportPhone, @Part("theReportPhone") RequestBody theReportPhone, @Part("reportReasonCode") RequestBody reportReasonCode, @Part("groupId") RequestBody groupId);

    @POST("rest/myManage/provinces/")
    Call<ResultWrapper<AddressListBean>> getProvinceList();

    /**
     * pageSize and pageNum are boxed Integer values, so a null one is dropped from the form. For
     * example, getBillList(phone, 20, null) sends only phone and pageSize=20.
     */
    @FormUrlEncoded
    @POST("rest/myManage/bill/")
    Call<ResultWrapper<BillListBean>> getBillList(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    /**
     * The form key is bill_num, with an underscore, unlike the camel-case keys used elsewhere.
     */
    @FormUrlEncoded
    @POST("rest/myManage/billDetails/")
    Call<ResultWrapper<BillDetailsBean>> getBillDetails(@Field("bill_num") String bill_num);

    @FormUrlEncoded
    @POST("rest/myManage/aboutMy/")
    Call<ResultWrapper<AboutBean>> getAboutMy(@Field("identification") String identification);

    @FormUrlEncoded
    @POST("rest/myManage/myWallet/")
    Call<ResultWrapper<WalletBean>> getMyWallet(@Field("phone") String phone);

    /**
     * Paged like getBillList, but decodes into ContactsListBean.
     */
    @FormUrlEncoded
    @POST("rest/myManage/myLearn/")
    Call<ResultWrapper<ContactsListBean>> getMyLearnList(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    @FormUrlEncoded
    @POST("rest/myManage/studydata/")
    Call<ResultWrapper<LearnDataListBean>> getStudyData(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    /**
     * Another POST with an empty body; no form annotation is allowed here because the method has
     * no fields.
     */
    @POST("rest/myManage/customerinquiryList/")
    Call<ResultWrapper<ServiceCenterListBean>> getServiceCenterList();

    @POST("rest/myManage/reportnoteOption/")
    Call<ResultWrapper<ReportListBean>> getReportOptions();

    @Multipart
    @POST("rest/myManage/uploadImage/")
    Call<ResultWrapper<UpdatePictureBean>> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    // ================== 主页面 ==================
    @POST("rest/homePage/quickAddition/")
    Call<ResultWrapper<QuickBean>> getQuickAddition();

    /**
     * The only home-page call that takes an argument, a single groupId.
     */
    @FormUrlEncoded
    @POST("rest/homePage/selAddition/")
    Call<ResultWrapper<QuickBean>> getSelAddition(@Field("groupId") String groupId);

    /**
     * Here pageSize and pageNum are Strings, not the Integer paging used elsewhere. The caller
     * must format them, for example posting pageSize=10 and pageNum=2 for the second page of ten.
     */
    @FormUrlEncoded
    @POST("rest/homePage/homePageList")
    Call<ResultWrapper<HomeBean>> getHomePageList(@Field("pageSize") String pageSize, @Field("pageNum") String pageNum, @Field("selcondition") String selcondition);

    @FormUrlEncoded
    @POST("rest/homePage/createMyThemeFail/")
    Call<ResultWrapper> createThemeFail(@Field("groupId") String groupId);

    /**
     * The room password is sent as a plain form field next to groupId.
     */
    @FormUrlEncoded
    @POST("rest/homePage/checkPassword/")
    Call<ResultWrapper> checkPassword(@Field("groupId") String groupId, @Field("password") String password);

    /**
     * totalnum is a String, so the caller formats the count. password is sent only when it is
     * non-null, because Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("rest/homePage/createMyTheme/")
    Call<ResultWrapper<CreatRoomBean>> createTheme(@Field("studygroupTheme") String studygroupTheme, @Field("learnphone") String learnphone, @Field("studycontent") String studycontent, @Field("totalnum") String totalnum, @Field("opentype") String opentype, @Field("password") String password);

    // ================== 我的钱包相关 ==================
    @FormUrlEncoded
    @POST("rest/myWallet/findStarcoinBalance/")
    Call<ResultWrapper<StarcoinBalanceBean>> getStarcoinBalance(@Field("phone") String phone);

    /**
     * withdrawalMoney is a String, so the amount goes out in whatever format the caller builds,
     * such as "12.50". No numeric check happens here.
     */
    @FormUrlEncoded
    @POST("rest/myWallet/withdrawal/")
    Call<ResultWrapper> withdrawal(@Field("phone") String phone, @Field("withdrawalMoney") String withdrawalMoney, @Field("tixiantype") String tixiantype);

    @FormUrlEncoded
    @POST("rest/myWallet/payAccountBinding/")
    Call<ResultWrapper> bindPayAccount(@Field("phone") String phone, @Field("openId") String openId, @Field("openType") String openType, @Field("dsnickname") String dsnickname, @Field("verificationCode") String verificationCode, @Field("state") String state);

    /**
     * Decodes into the same BindingStateListBean as getBindingState.
     */
    @FormUrlEncoded
    @POST("rest/myWallet/withdrawalAccount/")
    Call<ResultWrapper<BindingStateListBean>> getWithdrawalAccount(@Field("phone") String phone);

    /**
     * getIncomeRecordList, getWithdrawalRecordList and getExchangeRecordList all decode into
     * IncomeRecordBean, with the same phone and Integer paging keys.
     */
    @FormUrlEncoded
    @POST("rest/myWallet/incomeRecordList/")
    Call<ResultWrapper<IncomeRecordBean>> getIncomeRecordList(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    /**
     * The route spells withdrawalecordList as written; it must match the server path character for
     * character.
     */
    @FormUrlEncoded
    @POST("rest/myWallet/withdrawalecordList/")
    Call<ResultWrapper<IncomeRecordBean>> getWithdrawalRecordList(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    @FormUrlEncoded
    @POST("rest/myWallet/exchangeRecordList/")
    Call<ResultWrapper<IncomeRecordBean>> getExchangeRecordList(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    /**
     * niudunnum is sent as a String, so the quantity is formatted by the caller.
     */
    @FormUrlEncoded
    @POST("rest/myWallet/exchangeNiudun/")
    Call<ResultWrapper> exchangeNiudun(@Field("phone") String phone, @Field("niudunnum") String niudunnum);

    /**
     * Decodes into BillListBean, the same type getBillList uses under the myManage routes.
     */
    @FormUrlEncoded
    @POST("rest/myWallet/moneyBillList/")
    Call<ResultWrapper<BillListBean>> getMoneyBillList(@Field("phone") String phone, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    // ================== 打卡签到相关 ==================
    @FormUrlEncoded
    @POST("rest/timeClock/signinFront/")
    Call<ResultWrapper<SigninFrontBean>> getSigninFront(@Field("phone") String phone);

    /**
     * signIn and shareSignIn post the same single phone field to different routes, and both decode
     * into SuccessBean.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/signin/")
    Call<ResultWrapper<SuccessBean>> signIn(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("rest/timeClock/signinShare/")
    Call<ResultWrapper<SuccessBean>> shareSignIn(@Field("phone") String phone);

    /**
     * Decodes into StartTimerBean, the type chooseSeat also returns when timing starts from a
     * seat.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/startTiming/")
    Call<ResultWrapper<StartTimerBean>> startTiming(@Field("phone") String phone, @Field("studycontent") String studycontent);

    /**
     * studytime and xiuxitime are Strings. oneTimingOut posts exactly these five keys to another
     * route, while gratisTimingOut and heartbeat add a taskId.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/timingOut/")
    Call<ResultWrapper> timeClockTimingOut(@Field("phone") String phone, @Field("timestudyId") String timestudyId, @Field("studytime") String studytime, @Field("xiuxitime") String xiuxitime, @Field("outification") String outification);

    /**
     * The same route name, onTimeEndRest, also exists under gratisStudygroup, where
     * endFreeRestOnTime calls it. The two are separate server paths.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/onTimeEndRest/")
    Call<ResultWrapper> endTimeClockRest(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("rest/timeClock/studySubsidyList/")
    Call<ResultWrapper<StudySubsidyBean>> getStudySubsidyList(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("rest/timeClock/studySubsidyReceive/")
    Call<ResultWrapper<SuccessBean>> receiveStudySubsidy(@Field("phone") String phone);

    /**
     * Paging here uses primitive int, so both keys are always sent. Passing 0 sends pageNum=0
     * rather than leaving the key out.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/punchTheClockSquare/")
    Call<ResultWrapper<ClockSquareListBean>> getClockSquareList(@Field("phone") String phone, @Field("bdjphone") String bdjphone, @Field("type") String type, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    @FormUrlEncoded
    @POST("rest/timeClock/punchTheClockPage/")
    Call<ResultWrapper<ClockPageBean>> getClockPage(@Field("phone") String phone, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Three ids travel in one form: the record, the phone doing the action and the phone receiving
     * it.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/punchTheClockDianzan/")
    Call<ResultWrapper> punchClockLike(@Field("punchtheclockId") String punchtheclockId, @Field("dianzanphone") String dianzanphone, @Field("bdianzanphone") String bdianzanphone);

    /**
     * intent and state are both opaque strings forwarded unchanged.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/pausePush/")
    Call<ResultWrapper> pausePush(@Field("phone") String phone, @Field("intent") String intent, @Field("state") String state);

    @FormUrlEncoded
    @POST("rest/timeClock/closeOpenRemindState/")
    Call<ResultWrapper> closeOpenRemind(@Field("phone") String phone, @Field("remindState") String remindState);

    @FormUrlEncoded
    @POST("rest/timeClock/punchTheClockDel/")
    Call<ResultWrapper> deletePunchClock(@Field("phone") String phone, @Field("punchtheclockId") String punchtheclockId);

    /**
     * file is a single unnamed part and must carry its own form-data name. phone and clockcontent
     * are RequestBody parts whose media type is set by whoever builds them.
     */
    @Multipart
    @POST("rest/timeClock/announcePunchTheClock/")
    Call<ResultWrapper> announcePunchTheClock(@Part MultipartBody.Part file, @Part("phone") RequestBody phone, @Part("clockcontent") RequestBody clockcontent);

    /**
     * The second key here is bdjrphone, while getClockSquareList uses bdjphone. Each key must
     * match its own route.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/userDetails/")
    Call<ResultWrapper<UserDetailsBean>> getTimeClockUserDetails(@Field("phone") String phone, @Field("bdjrphone") String bdjrphone);

    /**
     * Uses int paging like getClockSquareList, so zero values are sent, not omitted.
     */
    @FormUrlEncoded
    @POST("rest/timeClock/studySubsidyPm/")
    Call<ResultWrapper<StudySubsidyPmListBean>> getStudySubsidyPmList(@Field("phone") String phone, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    // ================== 连麦相关 ==================
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/groupMember/")
    Call<ResultWrapper<GroupMemberBean>> getGroupMemberList(@Field("phone") String phone, @Field("groupId") String groupId);

    /**
     * Four phone-related keys go out together. adminphone and myphone are also used by
     * praiseAndReward and getChatUserDetails.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/userDetails/")
    Call<ResultWrapper<UserDetailBean>> getLianmaiUserDetails(@Field("phone") String phone, @Field("adminphone") String adminphone, @Field("groupId") String groupId, @Field("myphone") String myphone);

    /**
     * phones is a single String field, so any set of numbers must be encoded into one value by the
     * caller.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/reward/")
    Call<ResultWrapper> sendReward(@Field("phone") String phone, @Field("groupId") String groupId, @Field("phones") String phones, @Field("rewardId") String rewardId, @Field("share") String share);

    @FormUrlEncoded
    @POST("rest/lianmaiStudy/praiseAndReward/")
    Call<ResultWrapper> praiseAndReward(@Field("adminphone") String adminphone, @Field("myphone") String myphone);

    /**
     * pageNum comes before pageSize in this signature, the reverse of most paged methods here.
     * Positional callers must pass the arguments in this order.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/receivedEncourage/")
    Call<ResultWrapper<EncourageInListBean>> getReceivedEncourageList(@Field("phone") String phone, @Field("groupId") String groupId, @Field("pageNum") Integer pageNum, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("rest/lianmaiStudy/rewardManageList/")
    Call<ResultWrapper<GiftDialogBean>> getRewardManageList(@Field("phone") String phone);

    /**
     * A write call that still decodes a UserDetailBean payload, the type that the user-detail
     * lookups return.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/zhiboPosition/")
    Call<ResultWrapper<UserDetailBean>> setZhiboPosition(@Field("phone") String phone, @Field("groupId") String groupId, @Field("position") String position);

    /**
     * Decodes into DeputyBean, the same type refuseInvitation returns.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/iwantLianxian/")
    Call<ResultWrapper<DeputyBean>> requestLianxian(@Field("phone") String phone, @Field("groupId") String groupId, @Field("studycontent") String studycontent);

    /**
     * Paging values are Strings here, as in getHomePageList.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/groupAudience/")
    Call<ResultWrapper<GroupMemberBean>> getGroupAudience(@Field("phone") String phone, @Field("groupId") String groupId, @Field("pageSize") String pageSize, @Field("pageNum") String pageNum);

    /**
     * The form key is ShutUpTime, with a capital S, while the Java parameter is shutUpTime. Only
     * the annotation string reaches the server.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/forbidSendMsg/")
    Call<ResultWrapper> forbidSendMsg(@Field("groupId") String groupId, @Field("ShutUpTime") String shutUpTime);

    /**
     * Identifies the user by imusername instead of a phone, while the other keys match
     * getLianmaiUserDetails.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/chatListUserDetails/")
    Call<ResultWrapper<UserDetailBean>> getChatUserDetails(@Field("adminphone") String adminphone, @Field("imusername") String imusername, @Field("groupId") String groupId, @Field("myphone") String myphone);

    /**
     * stId and stGroupId are the same keys that checkImage sends as multipart parts.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/studyAbnormalOut/")
    Call<ResultWrapper> studyAbnormalOut(@Field("stId") String stId, @Field("stGroupId") String stGroupId);

    /**
     * Carries both an stId and a groupId along with outification and typecode.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/appOutUser/")
    Call<ResultWrapper> appOutUser(@Field("phone") String phone, @Field("stId") String stId, @Field("groupId") String groupId, @Field("outification") String outification, @Field("typecode") String typecode);

    /**
     * Sends three of the keys appOutUser takes, leaving out stId and typecode.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/studyOut/")
    Call<ResultWrapper> studyOut(@Field("phone") String phone, @Field("outification") String outification, @Field("groupId") String groupId);

    /**
     * loginphone and phone name two different users in one request.
     */
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/plusLearningpartner/")
    Call<ResultWrapper> plusLearningPartner(@Field("loginphone") String loginphone, @Field("phone") String phone);

    // ================== 自由组队相关 ==================
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/randomEntry/")
    Call<ResultWrapper<FreeSeatListBean>> randomEntryFreeSeat(@Field("studygroupId") String studygroupId, @Field("roomId") String roomId);

    /**
     * Posts the same five fields as timeClockTimingOut, but under the gratisStudygroup prefix.
     */
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/oneTimingOut/")
    Call<ResultWrapper> oneTimingOut(@Field("phone") String phone, @Field("timestudyId") String timestudyId, @Field("studytime") String studytime, @Field("xiuxitime") String xiuxitime, @Field("outification") String outification);

    /**
     * Same keys as heartbeat; only the route differs.
     */
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/timingOut/")
    Call<ResultWrapper> gratisTimingOut(@Field("phone") String phone, @Field("taskId") String taskId, @Field("timestudyId") String timestudyId, @Field("studytime") String studytime, @Field("xiuxitime") String xiuxitime, @Field("outification") String outification);

    /**
     * A Retrofit Call can be executed only once. A periodic sender must therefore call this method
     * again, or clone the previous Call, for every beat.
     */
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/heartbeatTesting/")
    Call<ResultWrapper> heartbeat(@Field("phone") String phone, @Field("taskId") String taskId, @Field("timestudyId") String timestudyId, @Field("studytime") String studytime, @Field("xiuxitime") String xiuxitime, @Field("outification") String outification);

    /**
     * The second user is keyed as bckphone, and the room as roomId.
     */
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/classmateDetails/")
    Call<ResultWrapper<UserDetailBean>> getClassmateDetails(@Field("phone") String phone, @Field("bckphone") String bckphone, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("rest/gratisStudygroup/changeSeatState/")
    Call<ResultWrapper> changeSeatState(@Field("phone") String phone, @Field("seatId") String seatId);

    /**
     * The free-group counterpart of endTimeClockRest, posting only phone.
     */
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/onTimeEndRest/")
    Call<ResultWrapper> endFreeRestOnTime(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("rest/gratisStudygroup/learningPlan/")
    Call<ResultWrapper<StartTimerConentListBean>> getLearningPlan(@Field("phone") String phone);

    /**
     * Six fields, including taskId, studygroupId, roomId and seatId, all supplied by the caller.
     */
    @FormUrlEncoded
    @POST("rest/gratisStudygroup/choiceSeat/")
    Call<ResultWrapper<StartTimerBean>> chooseSeat(@Field("taskId") String taskId, @Field("studygroupId") String studygroupId, @Field("roomId") String roomId, @Field("seatId") String seatId, @Field("phone") String phone, @Field("studycontent") String studycontent);

    /**
     * Empty-body POST like getProvinceList.
     */
    @POST("rest/gratisStudygroup/gratisStudygroupList/")
    Call<ResultWrapper<FreeStudyGroupListBean>> getFreeStudyGroupList();

    @FormUrlEncoded
    @POST("rest/gratisStudygroup/gratisStudygroupDetail/")
    Call<ResultWrapper<FreeGroupDetailsBean>> getFreeGroupDetail(@Field("studygroupId") String studygroupId);

    // ================== 学习伙伴 ==================
    @FormUrlEncoded
    @POST("rest/learningpartner/newstypeList/")
    Call<ResultWrapper<NewsTypeListBean>> getNewsTypeList(@Field("phone") String phone);

    /**
     * Integer paging: a null pageNum or pageSize is dropped from the form.
     */
    @FormUrlEncoded
    @POST("rest/learningpartner/newsrecord/")
    Call<ResultWrapper<MainMessageListBean>> getMainMessageList(@Field("phone") String phone, @Field("newsdtype") String newsdtype, @Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    /**
     * Decodes into UserDetailsBean, the same type as getTimeClockUserDetails.
     */
    @FormUrlEncoded
    @POST("rest/learningpartner/newsrecordDetails/")
    Call<ResultWrapper<UserDetailsBean>> getNewsDetails(@Field("phone") String phone, @Field("id") String id);

    /**
     * saveLearn keys the partner by id, while deleteLearn keys it by learnphone.
     */
    @FormUrlEncoded
    @POST("rest/learningpartner/saveLearn/")
    Call<ResultWrapper> saveLearn(@Field("phone") String phone, @Field("id") String id);

    @FormUrlEncoded
    @POST("rest/learningpartner/delLearn/")
    Call<ResultWrapper> deleteLearn(@Field("phone") String phone, @Field("learnphone") String learnphone);

    /**
     * The key banner_linkaddress is forwarded unchanged, and the response is decoded only as a raw
     * ResultWrapper.
     */
    @FormUrlEncoded
    @POST("rest/learningpartner/bannerLinkaddress/")
    Call<ResultWrapper> getBannerLink(@Field("banner_linkaddress") String banner_linkaddress);

    /**
     * Takes an identification string in addition to phone, unlike clearAll under myManage.
     */
    @FormUrlEncoded
    @POST("rest/learningpartner/oneClickClear/")
    Call<ResultWrapper> clearAllLearnMessages(@Field("phone") String phone, @Field("identification") String identification);

    @FormUrlEncoded
    @POST("rest/learningpartner/oneClickRead/")
    Call<ResultWrapper> readAll(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("rest/learningpartner/throughValidation/")
    Call<ResultWrapper> passValidation(@Field("phone") String phone, @Field("id") String id);

    /**
     * Carries id and identification and decodes a DeputyBean.
     */
    @FormUrlEncoded
    @POST("rest/learningpartner/refuseAnInvitation/")
    Call<ResultWrapper<DeputyBean>> refuseInvitation(@Field("phone") String phone, @Field("id") String id, @Field("identification") String identification);

    // ================== 线下自习室 ==================
    @FormUrlEncoded
    @POST("rest/offlineStudyRoom/offlineStudyRoomList/")
    Call<ResultWrapper<OfflineStudyListBean>> getOfflineStudyList(@Field("level") String level, @Field("levelCode") String levelCode, @Field("studyRoomTitle") String studyRoomTitle, @Field("pageNum") Integer pageNum, @Field("pageSize") Integer pageSize);

    /**
     * A parameterless GET, so only the path is requested.
     */
    @GET("rest/offlineStudyRoom/selChina/")
    Call<ResultWrapper<SelChinaListBean>> getSelChinaList();

    /**
     * Looks up a single room by id.
     */
    @FormUrlEncoded
    @POST("rest/offlineStudyRoom/offlineStudyRoomDetails/")
    Call<ResultWrapper<OfflineRoomDeatilBean>> getOfflineRoomDetail(@Field("id") String id);

    // ================== 活动相关 ==================
    @POST("rest/activity/bannerList/")
    Call<ResultWrapper<BannerListBean>> getBannerList();

    /**
     * Integer paging, with pageSize passed first.
     */
    @FormUrlEncoded
    @POST("rest/activity/shortVideoList/")
    Call<ResultWrapper<ShortVideoListBean>> getShortVideoList(@Field("pageSize") Integer pageSize, @Field("pageNum") Integer pageNum);

    @FormUrlEncoded
    @POST("rest/activity/yesNoDianzan/")
    Call<ResultWrapper<YesNoDianzanBean>> getYesNoLike(@Field("phone") String phone, @Field("videoId") String videoId);

    /**
     * identification is passed alongside videoId as an opaque string.
     */
    @FormUrlEncoded
    @POST("rest/activity/recordBrowseDianzan/")
    Call<ResultWrapper> recordBrowseLike(@Field("phone") String phone, @Field("videoId") String videoId, @Field("identification") String identification);

    @FormUrlEncoded
    @POST("rest/activity/activityShow/")
    Call<ResultWrapper<HuodongBean>> getActivityShow(@Field("activitycode") String activitycode);

    /**
     * opentype is a form key here, spelled in lower case as in createTheme.
     */
    @FormUrlEncoded
    @POST("rest/activity/bigwheelStatistics/")
    Call<ResultWrapper> recordBigWheelStats(@Field("phone") String phone, @Field("opentype") String opentype);

    // ================== 支付相关 ==================
    @FormUrlEncoded
    @POST("rest/payment/rechargeList/")
    Call<ResultWrapper<RechargeBean>> getRechargeList(@Field("phone") String phone);

    /**
     * savePayment and payWithWx post the same four keys and differ only in route and response
     * type. A null couponId is left out of the form.
     */
    @FormUrlEncoded
    @POST("rest/payment/paymentSave/")
    Call<ResultWrapper<AliPayBean>> savePayment(@Field("phone") String phone, @Field("identification") String identification, @Field("id") String id, @Field("couponId") String couponId);

    @FormUrlEncoded
    @POST("rest/payment/wxPay/")
    Call<ResultWrapper<WxPayBean>> payWithWx(@Field("phone") String phone, @Field("identification") String identification, @Field("id") String id, @Field("couponId") String couponId);

    /**
     * Posts only phone and decodes an AccountBean.
     */
    @FormUrlEncoded
    @POST("rest/payment/refreshAccountbalance/")
    Call<ResultWrapper<AccountBean>> refreshAccountBalance(@Field("phone") String phone);

    // ================== 内容检测相关 ==================
    @Multipart
    @POST("rest/tupucheck/imageCheck/")
    Call<ResultWrapper<CheckBean>> checkImage(@Part("phone") RequestBody phone, @Part("stGroupId") RequestBody stGroupId, @Part("stId") RequestBody stId, @Part MultipartBody.Part image);

    /**
     * Form-encoded, unlike the multipart checkImage, so Retrofit URL-encodes content as a form
     * value.
     */
    @FormUrlEncoded
    @POST("rest/tupucheck/textCheck/")
    Call<ResultWrapper> checkText(@Field("phone") String phone, @Field("content") String content);
}

/*
 * Holds, as string constants, the base server addresses and the relative request paths for the
 * app's REST calls. The paths are grouped by server module: login, home page, study room, personal
 * management, learning partners, wallet, offline rooms, activities, check-in and timing, free
 * study rooms, payment and content checks. Each path is meant to be joined to a base address. Most
 * paths end with a slash so that a further segment can follow. myInfo instead carries a {phone}
 * placeholder in the path itself.
 */
package app.live;

/**
 * Fields in an interface are implicitly public static final. Because these are compile-time string
 * constants, the compiler inlines them into each class that reads them, so any class using a value
 * must be recompiled after that value changes.
 */
public interface ApiEndpoints {
    /**
     * A base address ending in a slash, while every relative path below starts without one.
     * Joining the two therefore gives exactly one separator. Retrofit also requires a base URL to
     * end in a slash if it is used as one.
     */
    String SERVER = "http://api.app-server.example/";

    /**
     * LIVING and LIVING_SERVER below hold the same string, so both name the same service root;
     * changing one without the other makes them point to different places.
     */
    String LIVING = "http://203.0.113.10:8088/selfsturoom/";
    /**
     * The same root as LIVING without the trailing slash. Pick the form that matches the piece
     * being appended: a part that starts with a slash goes after this one, and a relative path
     * goes after LIVING. Any other combination doubles or drops the separator.
     */
    String LIVING_PATH = "http://203.0.113.10:8088/selfsturoom";
    /*拉流URL*/
    String pullUrl = "";
    /*录放URL*/
    String playBackUrl = "";
    /*直播服务地址*/
    String LIVING_SERVER = "http://203.0.113.10:8088/selfsturoom/";


    /*----------------------------1 应用登录接口 applogin---------------------------*/
    /*注册*/
    String register = "rest/applogin/register";
    /*获取验证码*/
    String getverificationcode = "rest/applogin/getverificationcode";
    /*验证码登录*/
    String shortLetterLogin = "rest/applogin/shortLetterLogin";
    /*密码登录*/
    String phoneLogin = "rest/applogin/phoneLogin";
    /*设置登录时间*/
    String saveLoginTime = "rest/applogin/saveLoginTime/";
    /*忘记密码*/
    String resetPassword = "rest/applogin/resetPassword/";
    /*修改绑定手机号*/
    String updatePhone = "rest/applogin/updatePhone/";
    /*退出*/
    String logout = "rest/applogin/logout/";
    /*学习阶段列表*/
    String studystageList = "rest/applogin/studystageList";
    /*检查手机号*/
    String checkPhone = "rest/applogin/checkPhone/";
    /*下载apk*/
    String downloadApk = "rest/applogin/downloadApk/";

    /*----------------------------1 应用登录接口 applogin---------------------------*/


    /*----------------------------首页 homePage---------------------------*/
    //首页数据请求
    String homePageList = "rest/homePage/homePageList";
    //全部自习室加时
    String selAddition = "rest/homePage/selAddition/";
    //自习室验证密码
    String checkPassword = "rest/homePage/checkPassword/";
    //一键加入
    String quickAddition = "rest/homePage/quickAddition/";
    /*创建自习室*/
    String createMyTheme = "rest/homePage/createMyTheme/";
    /*创建自习室失败*/
    String createMyThemeFail = "rest/homePage/createMyThemeFail/";

    /*----------------------------2自习室连麦学习接口 - lianmaiStudy ---------------------------*/

    /*班级、群成员*/
    String groupMember = "rest/lianmaiStudy/groupMember/";
    /*观众列表*/
    String groupAudience = "rest/lianmaiStudy/groupAudience/";
    /*个人信息*/
    String userDetails = "rest/lianmaiStudy/userDetails/";
    /*我要连线*/
    String iwantLianxian = "rest/lianmaiStudy/iwantLianxian/";
    /*学习操作*/
    String studyOut = "rest/lianmaiStudy/studyOut/";
    /*加入禁言*/
    String forbidSendMsg = "rest/lianmaiStudy/forbidSendMsg/";
    /*自习室添加群友*/
    String plusLearningpartner = "rest/lianmaiStudy/plusLearningpartner/";
    /*心跳 计时的*/
    String zhiboPosition = "rest/lianmaiStudy/zhiboPosition/";
    /*app用户直播间操作（退出、拉黑、申请上麦、取消上麦）*/
    String appOutUser = "rest/lianmaiStudy/appOutUser/";
    /*聊吧列表里面的往左滑动的用户*/
    String chatListUserDetails = "rest/lianmaiStudy/chatListUserDetails/";
    /*奖励管理*/
    String rewardManageList = "rest/lianmaiStudy/rewardManageList/";
    /*奖励操作*/
    String reward = "rest/lianmaiStudy/reward/";
    /*收到励志*/
    String receivedEncourage = "rest/lianmaiStudy/receivedEncourage/";
    /*自习室赞+奖励*/
    String praiseAndReward = "rest/lianmaiStudy/praiseAndReward/";
    /*学习异常下麦*/
    String studyAbnormalOut = "rest/lianmaiStudy/studyAbnormalOut/";

    /*----------------------------3 我-个人信息 - myManage---------------------------*/

    /*客户咨询列表*/
    String customerinquiryList = "rest/myManage/customerinquiryList/";
    /*我的自习室*/
    String myLearn = "rest/myManage/myLearn/";
    /*关于我们*/
    String aboutMy = "rest/myManage/aboutMy/";
    /*---------------------------------/我的信息---------------------------------*/
    /*我的信息*/
    String myInfo = "rest/myManage/myInfo/{phone}";
    /*保存我的信息*/
    String updMyInfo = "rest/myManage/updMyInfo/";
    /*一键清理*/
    String oneClickClear = "rest/myManage/oneClickClear/";
    /*---------------------------------我的资料---------------------------------*/
    /*学习数据*/
    String studydata = "rest/myManage/studydata/";
    /*学习档案*/
    String archives = "rest/myManage/archives/";
    /*查询个人余额*/
    String myWallet = "rest/myManage/myWallet/";
    /*uploadImage*/
    String uploadImage = "rest/myManage/uploadImage/";
    /*查询账单列表和收益记录列表*/
    String bill = "rest/myManage/bill/";
    /**
     * Like most paths here it ends in a slash. The exceptions are register, getverificationcode,
     * shortLetterLogin, phoneLogin, studystageList, homePageList, saveStudystage and userLogin,
     * which end at their last name, and myInfo, which ends in its {phone} placeholder. userLogin
     * is also the only path that does not start under "rest/".
     */
    String billDetails = "rest/myManage/billDetails/";
    /**
     * 举报举报内容选项
     */
    String reportnoteOption = "rest/myManage/reportnoteOption/";
    /**
     * 举报
     */
    String reportnote = "rest/myManage/reportnote/";

    /**
     * Several later paths reuse a final segment from another module: oneClickClear, userDetails,
     * timingOut and onTimeEndRest. An interface cannot declare two fields with the same name, so
     * the later copies carry a "2" suffix, and each points to its own module's path.
     */
    String provinces = "rest/myManage/provinces/";
    /*4 学习伙伴接口---learningpartner*/
    /**
     * 学习伙伴    聊天记录和动态记录列表展示
     */
    String newsrecord = "rest/learningpartner/newsrecord/";

    //申请直播按钮
    String throughValidation = "rest/learningpartner/throughValidation/";

    //点击学习伙伴接口
    String bannerLinkaddress = "rest/learningpartner/bannerLinkaddress/";
    //保存动态
    String saveLearn = "rest/learningpartner/saveLearn/";
    /**
     * 删除聊天、动态
     */
    String delLearn = "rest/learningpartner/delLearn/";
    /*学习伙伴   动态类型列表*/
    String newstypeList = "rest/learningpartner/newstypeList/";
   //全部已读
    String oneClickRead =  "rest/learningpartner/oneClickRead/";
    //学习伙伴一键清理
    String oneClickClear2 = "rest/learningpartner/oneClickClear/";
    /*学习伙伴   聊天列表*/
    String newsrecordDetails = "rest/learningpartner/newsrecordDetails/";
    /*拒绝邀请*/
    String refuseAnInvitation = "rest/learningpartner/refuseAnInvitation/";
    /*5 提现接口---mywallet*/
    /*绑定支付宝*/
    String payAccountBinding = "rest/myWallet/payAccountBinding/";

    /*我的钱包*/
    /*查询提现信息列表*/
    String withdrawalAccount = "rest/myWallet/withdrawalAccount/";
    /*提现*/
    String withdrawal = "rest/myWallet/withdrawal/";
    /*提现记录*/
    String withdrawalecordList = "rest/myWallet/withdrawalecordList/";
    /*收益记录明细页面列表*/
    String moneyBillList = "rest/myWallet/moneyBillList/";
    /*星币兑换钞票（牛盾）*/
    String exchangeNiudun = "rest/myWallet/exchangeNiudun/";
    /*查询兑换列表*/
    String exchangeRecordList = "rest/myWallet/exchangeRecordList/";
    /*根据用户phone查询星币余额（牛盾）*/
    String findStarcoinBalance = "rest/myWallet/findStarcoinBalance/";
    /*根据用户phone查询收益记录*/
    String incomeRecordList = "rest/myWallet/incomeRecordList/";
    /*6 offlineStudyRoom*/
    /**
     * 城市选择
     */
    String offlineStudyRoomList = "rest/offlineStudyRoom/offlineStudyRoomList/";
    /**
     * 所有城市选择
     */
    String selChina = "rest/offlineStudyRoom/selChina/";
    /**
     * 线下自习室详情
     */
    String offlineStudyRoomDetails = "rest/offlineStudyRoom/offlineStudyRoomDetails/";
    /*7 活动接口*/
    /**
     * 活动展示
     */
    String ActivityShow = "rest/activity/activityShow/";
    /**
     * 查询大转盘统计信息
     */
    String bigwheelStatistics = "rest/activity/bigwheelStatistics/";
    /**
     * 添加邀请码
     */
    String subInvitecode = "rest/applogin/subInvitecode/";
    /**
     * 添加学习阶段、进度
     */
    String saveStudystage = "rest/applogin/saveStudystage";
    /**
     * 获取支付邀请码和视频邀请码
     */
    String selMoney = "rest/applogin/selMoney/";
    /**
     * 根据状态查看自习室轮播图
     */
    String bannerList = "rest/activity/bannerList/";
    /**
     * 绑定手机号/手机号唯一
     */
    String bindingPhone = "rest/applogin/bindingPhone/";
    /**
     * 根据phone查询用户信息
     */
    String getAppuser = "rest/applogin/getAppuser/";
    /**
     * 设置/修改密码
     */
    String setPassword = "rest/applogin/setPassword/";
    /**
     * 检测微信绑定状态/上面是三方的绑定
     */
    String bindingState = "rest/applogin/bindingState/";
    /**
     * 社交平台账号绑定
     */
    String socialPlatformAccountBinding = "rest/applogin/socialPlatformAccountBinding/";
    /**
     * 惊喜广场
     */
    String punchTheClockSquare = "rest/timeClock/punchTheClockSquare/";
    /**
     * 打卡页面
     */
    String punchTheClockPage = "rest/timeClock/punchTheClockPage/";
    /**
     * 发布打卡
     */
    String announcePunchTheClock = "rest/timeClock/announcePunchTheClock/";
    /**
     * 点赞打卡接口
     */
    String punchTheClockDianzan = "rest/timeClock/punchTheClockDianzan/";
    /**
     * 删除打卡
     */
    String punchTheClockDel = "rest/timeClock/punchTheClockDel/";
    /**
     * 每日签到
     */
    String signinFront = "rest/timeClock/signinFront/";
    /**
     * 关闭已开提醒
     */
    String closeOpenRemindState = "rest/timeClock/closeOpenRemindState/";
    /**
     * 签到分享
     */
    String signinShare = "rest/timeClock/signinShare/";
    /**
     * 签到 点N下按钮接口
     */
    String signin = "rest/timeClock/signin/";
    /**
     * 学习补助接收
     */
    String studySubsidyReceive = "rest/timeClock/studySubsidyReceive/";
    /**
     * 我的页面右侧学习补助点击排名图
     */
    String studySubsidyPm = "rest/timeClock/studySubsidyPm/";
    /**
     * 学习补助主页
     */
    String studySubsidyList = "rest/timeClock/studySubsidyList/";
    /**
     * 定时开始？
     */
    String startTiming = "rest/timeClock/startTiming/";
    /**
     * 定时时间到结束退出接口？
     */
    String timingOut = "rest/timeClock/timingOut/";
    /**
     * 倒计时休息
     */
    String onTimeEndRest = "rest/timeClock/onTimeEndRest/";
    /**
     * 暂停推送
     */
    String pausePush = "rest/timeClock/pausePush/";
    /**
     * 用户信息获取
     */
    String userDetails2 = "rest/timeClock/userDetails/";
    /**
     * 随机进入主页
     */
    String randomEntry = "rest/gratisStudygroup/randomEntry/";
    /**
     * 选座列表
     */
    String learningPlan = "rest/gratisStudygroup/learningPlan/";
    /**
     * 选择座位
     */
    String choiceSeat = "rest/gratisStudygroup/choiceSeat/";
    /**
     * 正常定时退出
     */
    String timingOut2 = "rest/gratisStudygroup/timingOut/";
    /**
     * 一对一定时退出
     */
    String oneTimingOut = "rest/gratisStudygroup/oneTimingOut/";
    /**
     * 同学列表  （同学心跳，密聊）
     */
    String classmateDetails = "rest/gratisStudygroup/classmateDetails/";
    /**
     * 自习室心跳判定
     */
    String heartbeatTesting = "rest/gratisStudygroup/heartbeatTesting/";
    /**
     * 免费自习室倒计时休息
     */
    String onTimeEndRest2 = "rest/gratisStudygroup/onTimeEndRest/";
    /**
     * 座位状态改为离开
     */
    String changeSeatState = "rest/gratisStudygroup/changeSeatState/";
    /**
     * 授权登录
     */
    String userLogin = "v1.0/api/userInfo/userLogin";
    /**
     * 详情,规则,退出推荐、
     */
    String findForJdbc = "rest/applogin/getServiceclause/";
    /**
     * 获取充值列表
     */
    String rechargeList = "rest/payment/rechargeList/";
    /**
     * 支付宝或者微信支付成功存储相关信息
     */
    String paymentSave = "rest/payment/paymentSave/";
    /**
     * 二维码支付
     */
    String wxPay = "rest/payment/wxPay/";
    /**
     * 刷新余额
     */
    String refreshAccountbalance = "rest/payment/refreshAccountbalance/";
    /**
     * 文本检测
     */
    String textCheck = "rest/tupucheck/textCheck/";
    /**
     * 图片检测
     */
    String imageCheck = "rest/tupucheck/imageCheck/";


    /**
     * 短视频列表
     */
    String shortVideoList = "rest/activity/shortVideoList/";
    /**
     * 短视频 浏览记录
     */
    String recordBrowseDianzan = "rest/activity/recordBrowseDianzan/";
    /**
     * 点赞接口
     */
    String yesNoDianzan = "rest/activity/yesNoDianzan/";

    /*----------------------------免费自习室---------------------------*/
    //免费自习室列表
    String gratisStudygroupList = "rest/gratisStudygroup/gratisStudygroupList/";
    //免费对应的自习室信息
    String gratisStudygroupDetail = "rest/gratisStudygroup/gratisStudygroupDetail/";
}

/*
 * Builds and sends the app's user-side server requests. The single shared instance is created by
 * init(Context) and fetched with getInstance(), which throws a RuntimeException if init has not
 * run yet. Each request method fills a task-specific BodyJO, or passes a caller-built object, from
 * its arguments and often from AppHelper state such as the global team id or the current user id.
 * It then wraps that body, the async flag and the callback in a task and hands it to
 * OkHttpManager. No request method returns a value, so results reach the caller only through the
 * callback. A few private helpers (getIdentifyingCode, loginOrRegister, getUserInfo) hold
 * body-building that several public entry points share.
 */
package com.alretia.jidao.iov.app.webserver;

import android.content.Context;

import com.alretia.jidao.iov.app.sensor.entity.OutUpData;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.team.tree.TradeTree;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.MessageListDto;
import com.alretia.jidao.iov.app.webserver.request.ReqPayData;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.CommentDispatch;
import com.alretia.jidao.iov.app.webserver.result.one.DptTree;
import com.alretia.jidao.iov.app.webserver.result.one.DriverInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.HomeMsg;
import com.alretia.jidao.iov.app.webserver.result.one.LoginResult;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceBuyEntity;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.one.WorkTable;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.IndexEntity;
import com.alretia.jidao.iov.app.webserver.result.user.MessageSwitch;
import com.alretia.jidao.iov.app.webserver.result.user.MsgSwitch;
import com.alretia.jidao.iov.app.webserver.result.user.UserCash;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserTripState;
import com.alretia.jidao.iov.app.webserver.task.AddLoginLogTask;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptDptTask;
import com.alretia.jidao.iov.app.webserver.task.AliAuthJsonTask;
import com.alretia.jidao.iov.app.webserver.task.AppUseTask;
import com.alretia.jidao.iov.app.webserver.task.CashBindTask;
import com.alretia.jidao.iov.app.webserver.task.CashOutTask;
import com.alretia.jidao.iov.app.webserver.task.CheckVersionTask;
import com.alretia.jidao.iov.app.webserver.task.ClearMsgTask;
import com.alretia.jidao.iov.app.webserver.task.CommentDispatchInfoTask;
import com.alretia.jidao.iov.app.webserver.task.CommentTask;
import com.alretia.jidao.iov.app.webserver.task.CreateTeamTask;
import com.alretia.jidao.iov.app.webserver.task.DelAccountTask;
import com.alretia.jidao.iov.app.webserver.task.DelDptTask;
import com.alretia.jidao.iov.app.webserver.task.DelDriverLicenseTask;
import com.alretia.jidao.iov.app.webserver.task.DelTeamTask;
import com.alretia.jidao.iov.app.webserver.task.DptListTask;
import com.alretia.jidao.iov.app.webserver.task.DptViewTask;
import com.alretia.jidao.iov.app.webserver.task.DriverBoardTask;
import com.alretia.jidao.iov.app.webserver.task.DriverHistoryTask;
import com.alretia.jidao.iov.app.webserver.task.DriverInfoTask;
import com.alretia.jidao.iov.app.webserver.task.DriverLicenseRecTask;
import com.alretia.jidao.iov.app.webserver.task.DriverLicenseTask;
import com.alretia.jidao.iov.app.webserver.task.FeeRedDotTask;
import com.alretia.jidao.iov.app.webserver.task.GetAddressTask;
import com.alretia.jidao.iov.app.webserver.task.GetCashDetailListTask;
import com.alretia.jidao.iov.app.webserver.task.GetControlWorkTableTask;
import com.alretia.jidao.iov.app.webserver.task.GetDptTreeTask;
import com.alretia.jidao.iov.app.webserver.task.GetFeeDetailListTask;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.jidao.iov.app.webserver.task.GetIndexDataTask;
import com.alretia.jidao.iov.app.webserver.task.GetMsgSwitchTask;
import com.alretia.jidao.iov.app.webserver.task.GetPartnerTask;
import com.alretia.jidao.iov.app.webserver.task.GetPushMessageTask;
import com.alretia.jidao.iov.app.webserver.task.GetTeamForCodeTask;
import com.alretia.jidao.iov.app.webserver.task.GetTripStateTask;
import com.alretia.jidao.iov.app.webserver.task.GetUserInfoTask;
import com.alretia.jidao.iov.app.webserver.task.GetWorkTableTask;
import com.alretia.jidao.iov.app.webserver.task.HomeMessageRedTask;
import com.alretia.jidao.iov.app.webserver.task.HomeMessageTask;
import com.alretia.jidao.iov.app.webserver.task.InviteTeamTask;
import com.alretia.jidao.iov.app.webserver.task.JoinTeamTask;
import com.alretia.jidao.iov.app.webserver.task.MessageListTask;
import com.alretia.jidao.iov.app.webserver.task.MessageRedTask;
import com.alretia.jidao.iov.app.webserver.task.ModifyDispatchTask;
import com.alretia.jidao.iov.app.webserver.task.OpenDriverLicenseTask;
import com.alretia.jidao.iov.app.webserver.task.QrCodeLoginTask;
import com.alretia.jidao.iov.app.webserver.task.QueryMessageSwitchTask;
import com.alretia.jidao.iov.app.webserver.task.QueryTradeTask;
import com.alretia.jidao.iov.app.webserver.task.RenewPushTask;
import com.alretia.jidao.iov.app.webserver.task.ReqPayTask;
import com.alretia.jidao.iov.app.webserver.task.ServiceBuyListTask;
import com.alretia.jidao.iov.app.webserver.task.ServiceInfoTask;
import com.alretia.jidao.iov.app.webserver.task.ServiceListTask;
import com.alretia.jidao.iov.app.webserver.task.ServiceUpListTask;
import com.alretia.jidao.iov.app.webserver.task.SetMainTeamTask;
import com.alretia.jidao.iov.app.webserver.task.SetMessageSwitchTask;
import com.alretia.jidao.iov.app.webserver.task.SetMsgSwitchTask;
import com.alretia.jidao.iov.app.webserver.task.TeamInfoTask;
import com.alretia.jidao.iov.app.webserver.task.TeamListTask;
import com.alretia.jidao.iov.app.webserver.task.UpTripJsonTask;
import com.alretia.jidao.iov.app.webserver.task.UptManagerTask;
import com.alretia.jidao.iov.app.webserver.task.UptMobileTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddAddressTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.alretia.jidao.iov.app.webserver.task.UptPswTask;
import com.alretia.jidao.iov.app.webserver.task.UptTeamInfoTask;
import com.alretia.jidao.iov.app.webserver.task.UserCashTask;
import com.alretia.jidao.iov.app.webserver.task.UserDeleteTask;
import com.alretia.jidao.iov.app.webserver.task.UserLoginTask;
import com.alretia.jidao.iov.app.webserver.task.UserLogoutTask;
import com.alretia.jidao.iov.app.webserver.task.ValidCodeTask;
import com.alretia.jidao.iov.app.webserver.task.ValidMobileRegTask;
import com.alretia.jidao.iov.app.webserver.task.ValidatePayTask;
import com.alretia.jidao.iov.app.webserver.task.VehicleLicenseRecTask;
import com.alretia.jidao.iov.app.webserver.task.YGListTask;
import com.alretia.jidao.iov.app.webserver.task.YinsiInfoTask;
import com.alretia.jidao.iov.app.webserver.task.YinsiSettingTask;
import com.cc680.http.callback.BaseCallback;

import java.util.ArrayList;

/**
 * Description：用户请求网络
 */
public final class UserWebService extends WebService {
    /**
     * Holds the one shared instance. It is written only by init and read only by getInstance, so
     * it stays null until init runs, and each later init call replaces it with a new instance.
     */
    private static UserWebService sInstance;

    /**
     * The body carries only the global team id, which is read from AppHelper when this call is
     * made. A team switched after the request is built does not change this request.
     */
    public void appUse(boolean isAsync, MyAppServerCallBack<AppUseTask.ResJO> callBack) {
        AppUseTask.BodyJO reqJO = new AppUseTask.BodyJO();
        reqJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        AppUseTask task = new AppUseTask(isAsync, reqJO, callBack);
        // Each request in this class ends like this, directly or through a private helper: the
        // task goes to the OkHttpManager singleton and the method returns at once with nothing.
        // The server result arrives later through the callback passed in.
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 消息列表
     */
    public void messageList(boolean isAsync, MessageListDto bodyJO, MyAppServerCallBack<MessageListTask.ResJO> callBack) {
        // The caller builds the whole MessageListDto, and nothing is added here. Unlike appUse, no
        // team id is filled in by this method.
        MessageListTask task = new MessageListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 我收到的消息开关设置查询
     */
    public void getMsgSwitch(boolean isAsync, MyAppServerCallBack<MsgSwitch> callBack) {
        // This task is built without a body object, from just the async flag and the callback.
        GetMsgSwitchTask task = new GetMsgSwitchTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 我收到的消息开关设置
     */
    public void setMsgSwitch(boolean isAsync, MsgSwitch bodyJO, MyAppServerCallBack<SetMsgSwitchTask.ResJO> callBack) {
        // The caller's MsgSwitch is sent as the body as it stands. It is the same type that
        // getMsgSwitch delivers to its callback.
        SetMsgSwitchTask task = new SetMsgSwitchTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 获取消息设置的时间开关
     */
    public void messageSwitch(boolean isAsync, MyAppServerCallBack<ArrayList<MessageSwitch>> callBack) {
        // This overload takes no switch values and queries. The four-argument messageSwitch
        // overload below sets a switch. Java tells them apart only by their parameter lists.
        QueryMessageSwitchTask task = new QueryMessageSwitchTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 设置消息开关
     */
    public void messageSwitch(boolean async, int msgType, int msgSwitch, MyAppServerCallBack<SetMessageSwitchTask.ResJO> callBack) {
        // msgType and msgSwitch are copied unchanged with no range check here, so any int the
        // caller passes reaches the request body.
        SetMessageSwitchTask.BodyJO bodyJO = new SetMessageSwitchTask.BodyJO();
        bodyJO.msgSwitch = msgSwitch;
        bodyJO.msgType = msgType;
        SetMessageSwitchTask task = new SetMessageSwitchTask(async, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 零钱明细
     *
     * @param async    是否是异步
     * @param pageTime
     */
    public void cashDetail(boolean async, String pageTime, MyAppServerCallBack<GetCashDetailListTask.ResJO> callBack) {
        // pageTime is passed through as a String without parsing or validation. An empty or null
        // value goes into the body as given.
        GetCashDetailListTask.BodyJO bodyJO = new GetCashDetailListTask.BodyJO();
        bodyJO.pageTime = pageTime;
        GetCashDetailListTask task = new GetCashDetailListTask(async, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }


    /**
     * 认证授权接口，获取authStr参数
     */
    public void aliAuthStr(boolean async, MyAppServerCallBack<AliAuthJsonTask.ResJO> callBack) {
        // No body is built: the task is created from the async flag and the callback alone.
        AliAuthJsonTask task = new AliAuthJsonTask(async, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 零钱信息
     *
     * @param async 是不是异步
     */
    public void userCash(boolean async, MyAppServerCallBack<UserCash> callBack) {
        // No body is built for the cash-info query; only the flag and the callback go to the task.
        UserCashTask task = new UserCashTask(async, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 零钱提现
     *
     * @param async 是不是异步
     */
    public void cashOut(boolean async, String money, int payType, MyAppServerCallBack<CashOutTask.ResJO> callBack) {
        // money stays a String and is not converted or rounded here, so the exact text the caller
        // supplies is what the body carries. payType is copied as an int.
        CashOutTask.BodyJO bodyJO = new CashOutTask.BodyJO();
        bodyJO.money = money;
        bodyJO.payType = payType;
        CashOutTask task = new CashOutTask(async, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 零钱绑定账户
     *
     * @param async 是不是异步
     */
    public void cashBind(boolean async,
                         String authCode,
                         int payType,
                         int bindStatus,
                         MyAppServerCallBack<CashBindTask.ResJO> callBack) {
        // authCode, payType and bindStatus are copied straight into the body; this method checks
        // none of them.
        CashBindTask.BodyJO bodyJO = new CashBindTask.BodyJO();
        bodyJO.authCode = authCode;
        bodyJO.payType = payType;
        bodyJO.bindStatus = bindStatus;
        CashBindTask task = new CashBindTask(async, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 获取首页轮播及快捷入口
     *
     * @param async 是不是异步
     * @param userId
     */
    public void getIndexData(final boolean async, String userId, String cid, MyAppServerCallBack<IndexEntity> callBack) {
        // The cid argument is stored in the body's carId field, and userId goes into userId.
        // Neither is checked, so null values pass through unchanged.
        GetIndexDataTask.BodyJO bodyJO = new GetIndexDataTask.BodyJO();
        bodyJO.userId = userId;
        bodyJO.carId = cid;
        GetIndexDataTask getIndexDataTask = new GetIndexDataTask(async, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getIndexDataTask);
    }

    /**
     * Uses MessageRedTask with no body. This differs from getMessageRed further down, which uses
     * HomeMessageRedTask and sends the global team id.
     */
    public void getIndexMessageRed(final boolean async, MyAppServerCallBack<MessageRedTask.ResJO> callBack) {
        MessageRedTask task = new MessageRedTask(async, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The messageId argument is the only field set in the request body.
     */
    public void getPushMessage(final boolean async, String messageId, MyAppServerCallBack<MessageListEntity> callBack) {
        GetPushMessageTask.BodyJO reqJO = new GetPushMessageTask.BodyJO();
        reqJO.messageId = messageId;
        GetPushMessageTask getPushMessageTask = new GetPushMessageTask(async, reqJO, callBack);
        OkHttpManager.getInstance().execute(getPushMessageTask);
    }

    public void uptMobile(
            boolean async,
            String mMobile,
            String verify, MyAppServerCallBack<UptMobileTask.ResJO> callback) {
        // The verify argument goes into the body's code field and mMobile into userMobile; both
        // are sent unchanged.
        UptMobileTask.BodyJO bodyJO = new UptMobileTask.BodyJO();
        bodyJO.code = verify;
        bodyJO.userMobile = mMobile;
        UptMobileTask task = new UptMobileTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The only method in this class whose callback parameter is a BaseCallback rather than a
     * MyAppServerCallBack. It copies token and pushType into the body unchanged.
     */
    public void renewPush(
            boolean async,
            String token, int pushType, BaseCallback<RenewPushTask.ResJO> callBack) {
        RenewPushTask.BodyJO bodyJO = new RenewPushTask.BodyJO();
        bodyJO.token = token;
        bodyJO.pushType = pushType;
        RenewPushTask task = new RenewPushTask(async, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The trip-state query sends no body; the task is built from the flag and the callback.
     */
    public void getTripState(boolean async, MyAppServerCallBack<UserTripState> callback) {
        GetTripStateTask task = new GetTripStateTask(async, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void upTripJson(boolean async, OutUpData outUpData,
                           MyAppServerCallBack<UpTripJsonTask.ResJO> callback) {
        // The body's list field holds a list, so the single OutUpData is wrapped in a new
        // one-element ArrayList. Each call therefore uploads exactly one entry.
        ArrayList<OutUpData> alist = new ArrayList<>();
        alist.add(outUpData);

        UpTripJsonTask.BodyJO bodyJO = new UpTripJsonTask.BodyJO();
        bodyJO.list = alist;

        UpTripJsonTask task = new UpTripJsonTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The data string is sent as given; this method neither inspects it nor changes it.
     */
    public void validatePay(boolean async, String data, MyAppServerCallBack<ValidatePayTask.ResJO> callback) {
        ValidatePayTask.BodyJO bodyJO = new ValidatePayTask.BodyJO();
        bodyJO.data = data;
        ValidatePayTask task = new ValidatePayTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * The field is read once into a local, so the null check and the returned value use the same
     * reference.
     */
    public static UserWebService getInstance() {
        UserWebService appServlet = UserWebService.sInstance;
        if (appServlet == null) {
            // Reached when init has not yet been called, since sInstance is still null.
            throw new RuntimeException("必须先调用init方法");
        }
        return appServlet;
    }

    /**
     * Only the application context goes to the constructor, so the singleton does not keep
     * whatever shorter-lived context the caller passed.
     */
    public static void init(Context context) {
        sInstance = new UserWebService(context.getApplicationContext());
    }

    /**
     * Private, so init is the only way an instance is created.
     */
    private UserWebService(Context context) {
        super(context);
    }

    /**
     * 验证码验证手机号是否注册
     */
    public void validCode(
            boolean async,
            String mMobile,
            String verify,
            int codeType,
            boolean isOneTime,
            MyAppServerCallBack<ValidCodeTask.ResJO> callback) {
        // The codeType argument goes into reqType, and userType is derived from isOneTime: true
        // gives 2 and false gives 1. For example, validCode(..., 3, true, cb) sends reqType 3 and
        // userType 2.
        ValidCodeTask.BodyJO bodyJO = new ValidCodeTask.BodyJO();
        bodyJO.code = verify;
        bodyJO.userMobile = mMobile;
        bodyJO.reqType = codeType;
        bodyJO.userType = isOneTime ? 2 : 1;
        ValidCodeTask task = new ValidCodeTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 获取语音验证码
     *
     * @param async    是否是异步
     * @param mobileNo 登录名
     * @param reqType  请求验证码类型
     */
    public void getVoiceIdentifyingCode(boolean async, String mobileNo, int reqType,
                                        MyAppServerCallBack<GetIdentifyingCodeTask.ResJO> callback) {
        // The voice variant calls the private helper with codeType 1.
        getIdentifyingCode(async, mobileNo, reqType, 1, callback);
    }

    /**
     * 获取登录手机短信验证码
     *
     * @param async    是否是异步
     * @param mobileNo 登录名
     * @param reqType  请求验证码类型
     */
    public void getIdentifyingCode(boolean async, String mobileNo, int reqType,
                                   MyAppServerCallBack<GetIdentifyingCodeTask.ResJO> callback) {
        // The SMS variant calls the private helper with codeType 0. The only difference between
        // the two public methods is this constant.
        getIdentifyingCode(async, mobileNo, reqType, 0, callback);
    }

    /**
     * Shared body for both code requests. reqType and userMobile come from the caller, and
     * codeType is fixed by whichever public overload was used.
     */
    private void getIdentifyingCode(boolean async, String mobileNo, int reqType, int codeType,
                                    MyAppServerCallBack<GetIdentifyingCodeTask.ResJO> callback) {
        GetIdentifyingCodeTask.BodyJO bodyJO = new GetIdentifyingCodeTask.BodyJO();
        bodyJO.reqType = reqType;
        bodyJO.userMobile = mobileNo;
        bodyJO.codeType = codeType;
        GetIdentifyingCodeTask task = new GetIdentifyingCodeTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Passes an empty password, so loginOrRegister leaves the password field unset and sends only
     * the code.
     */
    public void loginByCode(boolean async, String userMobile, String verify,
                            MyAppServerCallBack<LoginResult> callback) {
        loginOrRegister(async, verify, "", userMobile, callback);
    }

    /**
     * Passes an empty verify string, so the body's code field is sent as "" next to the
     * transformed password.
     */
    public void loginByPassword(boolean async, String userMobile, String password,
                                MyAppServerCallBack<LoginResult> callback) {
        loginOrRegister(async, "", password, userMobile, callback);
    }

    /**
     * Builds the same body as loginByCode: the verify code, an empty password and the mobile. Only
     * the order of the public parameters differs, with the code before the mobile here.
     */
    public void register(boolean async, String mVerify, String mMobile,
                         MyAppServerCallBack<LoginResult> callback) {
        loginOrRegister(async, mVerify, "", mMobile, callback);
    }

    /**
     * Shared by the code login, the password login and register. Which kind of request results
     * depends only on whether psw or verify is non-empty.
     */
    private void loginOrRegister(
            boolean async,
            String verify,
            String psw,
            String mMobile,
            MyAppServerCallBack<LoginResult> callback) {
        UserLoginTask.BodyJO bodyJO = new UserLoginTask.BodyJO();
        // The push token is read from SharedPreferences on each call through getAppHelper() of the
        // superclass, so the value stored at that moment is sent.
        bodyJO.pushToken = SharedPreferencesUtils.getAppToken(getAppHelper().getContext());
        bodyJO.userMobile = mMobile;
        // The password is set only when psw is non-empty, and it is passed through
        // MyRegExUtils.shaEncrypt first. For example, loginByCode passes "", so the password field
        // keeps its default and the raw password never reaches the body.
        if (MyTextUtils.isNotEmpty(psw)) {
            psw = MyRegExUtils.shaEncrypt(psw);
            bodyJO.password = psw;
        }
        // code is assigned on every call, so a password login sends code as the empty string
        // rather than leaving it unset.
        bodyJO.code = verify;

        UserLoginTask task = new UserLoginTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void validMobile(
            boolean async,
            String mMobile,
            MyAppServerCallBack<ValidMobileRegTask.ResJO> callback) {
        // Only the mobile number goes in the body of the registration check.
        ValidMobileRegTask.BodyJO bodyJO = new ValidMobileRegTask.BodyJO();
        bodyJO.userMobile = mMobile;
        ValidMobileRegTask task = new ValidMobileRegTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void joinTeam(boolean async, String psw, String teamCode, String shareDptId, String userNickName,
                         MyAppServerCallBack<JoinTeamTask.ResJO> callback) {
        JoinTeamTask.BodyJO bodyJO = new JoinTeamTask.BodyJO();
        // Unlike loginOrRegister, there is no emptiness check here: psw always goes through
        // shaEncrypt, even when it is empty.
        bodyJO.password = MyRegExUtils.shaEncrypt(psw);
        bodyJO.teamCode = teamCode;
        // shareDptId is assigned only when non-empty, so an empty or missing value leaves the body
        // field at its default.
        if (MyTextUtils.isNotEmpty(shareDptId)) {
            bodyJO.shareDptId = shareDptId;
        }
        bodyJO.userNickName = userNickName;
        JoinTeamTask task = new JoinTeamTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void createTeam(boolean async, String psw, String userNickName, Team team,
                           MyAppServerCallBack<CreateTeamTask.ResJO> callback) {
        // team must be non-null, because its getters are called unguarded. Only the name, area,
        // district and carsRange fields are copied from it. The password goes through shaEncrypt
        // like joinTeam's.
        CreateTeamTask.BodyJO bodyJO = new CreateTeamTask.BodyJO();
        bodyJO.password = MyRegExUtils.shaEncrypt(psw);
        bodyJO.teamName = team.getTeamName();
        bodyJO.userNickName = userNickName;
        bodyJO.teamAreaId = team.getTeamAreaId();
        bodyJO.teamAreaName = team.getTeamAreaName();
        bodyJO.districId = team.getDistricId();
        bodyJO.districName = team.getDistricName();
        bodyJO.carsRange = team.getCarsRange();
        CreateTeamTask task = new CreateTeamTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void teamList(boolean async,
                         MyAppServerCallBack<TeamListTask.ResJO> callback) {
        // The team list request has no body; only the flag and the callback are passed.
        TeamListTask task = new TeamListTask(async, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void teamInfo(boolean async, String teamId,
                         MyAppServerCallBack<Team> callback) {
        // Uses the teamId the caller passes rather than the global team id.
        TeamInfoTask.BodyJO reqJO = new TeamInfoTask.BodyJO();
        reqJO.teamId = teamId;
        TeamInfoTask task = new TeamInfoTask(async, reqJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void uptTeamInfo(boolean async, Team team, MyAppServerCallBack<Team> callback) {
        // The whole Team object is handed to the task as the body, without any field being copied
        // or filled here.
        UptTeamInfoTask task = new UptTeamInfoTask(async, team, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void logout(boolean async, MyAppServerCallBack<UserLogoutTask.ResJO> callback) {
        // Logout sends no body; the task gets only the flag and the callback.
        UserLogoutTask task = new UserLogoutTask(async, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void uptPsw(boolean async, String mobile,
                       String code, String password,
                       MyAppServerCallBack<UptPswTask.ResJO> callback) {
        UptPswTask.BodyJO bodyJO = new UptPswTask.BodyJO();
        bodyJO.code = code;
        bodyJO.userMobile = mobile;
        // The new password goes through shaEncrypt before it is stored, while the mobile and code
        // are sent as given.
        bodyJO.password = MyRegExUtils.shaEncrypt(password);
        UptPswTask task = new UptPswTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void uptOrAddUsr(boolean async, UserInfoEntity userInfo,
                            MyAppServerCallBack<UptOrAddUsrTask.ResJO> callback) {
        // The caller's UserInfoEntity is passed whole as the body.
        UptOrAddUsrTask task = new UptOrAddUsrTask(async, userInfo, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getOwnInfo(boolean async, MyAppServerCallBack<UserInfoEntity> callback) {
        // Asks for the own profile by passing a null userId with isOwn set to true. getUserInfo
        // adds the global team id.
        getUserInfo(async, null, true, callback);
    }

    public void getPeopleInfo(boolean async, String userId,
                              MyAppServerCallBack<UserInfoEntity> callback) {
        // isOwn is true when userId is empty or equals the current user id. With current id "u1":
        // userId "u1" gives true, "u2" gives false, and "" gives true.
        String currentUserId = AppHelper.getInstance().getUserId();
        getUserInfo(async, userId,
                (MyTextUtils.isNotEmpty(currentUserId) && currentUserId.equals(userId)) || MyTextUtils.isEmpty(userId),
                callback);
    }

    /**
     * Differs from getPeopleInfo in two ways: the teamId comes from the caller, and an empty
     * userId yields isOwn false because only an exact match with the current id counts.
     */
    public void getPeopleInfoWithTeam(boolean async, String userId, String teamId,
                                      MyAppServerCallBack<UserInfoEntity> callback) {
        GetUserInfoTask.BodyJO bodyJO = new GetUserInfoTask.BodyJO();
        bodyJO.teamId = teamId;
        bodyJO.userId = userId;
        String currentUserId = AppHelper.getInstance().getUserId();
        // currentUserId.equals(userId) is only reached after currentUserId is checked non-empty, so
        // a null current-user id cannot throw here.
        GetUserInfoTask task = new GetUserInfoTask(async, bodyJO,
                MyTextUtils.isNotEmpty(currentUserId) && currentUserId.equals(userId),
                callback);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * Each call made through here uses the global team id, so the profile is requested in the
     * context of the currently selected team.
     */
    private void getUserInfo(boolean async, String userId, boolean isOwn,
                             MyAppServerCallBack<UserInfoEntity> callback) {

        GetUserInfoTask.BodyJO bodyJO = new GetUserInfoTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.userId = userId;
        GetUserInfoTask task = new GetUserInfoTask(async, bodyJO, isOwn, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getHomeMessage(boolean async, MyAppServerCallBack<HomeMsg> callback) {
        // The home-message body carries just the global team id read at call time.
        HomeMessageTask.BodyJO bodyJO = new HomeMessageTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        HomeMessageTask task = new HomeMessageTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getMessageRed(boolean async, MyAppServerCallBack<HomeMessageRedTask.ResJO> callback) {
        // The team id comes from AppHelper, not from the caller; compare getIndexMessageRed, which
        // sends no body.
        HomeMessageRedTask.BodyJO bodyJO = new HomeMessageRedTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        HomeMessageRedTask task = new HomeMessageRedTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void setMainTeam(boolean async, String teamId,
                            MyAppServerCallBack<SetMainTeamTask.ResJO> callback) {
        // The caller's teamId is sent, not the global one.
        SetMainTeamTask.BodyJO bodyJO = new SetMainTeamTask.BodyJO();
        bodyJO.teamId = teamId;
        SetMainTeamTask task = new SetMainTeamTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void workTable(boolean async, MyAppServerCallBack<ArrayList<WorkTable>> callback) {
        // Uses the global team id, while controlWorkTable below takes the team id as an argument.
        GetWorkTableTask.BodyJO bodyJO = new GetWorkTableTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        GetWorkTableTask task = new GetWorkTableTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void controlWorkTable(boolean async, String teamId, MyAppServerCallBack<ArrayList<WorkTable>> callback) {
        // The team id is the caller's, so a work table for a team other than the global one can be
        // requested.
        GetControlWorkTableTask.BodyJO bodyJO = new GetControlWorkTableTask.BodyJO();
        bodyJO.teamId = teamId;
        GetControlWorkTableTask task = new GetControlWorkTableTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void feeRedDot(boolean async, MyAppServerCallBack<FeeRedDotTask.ResJO> callback) {
        // The body carries only the global team id.
        FeeRedDotTask.BodyJO bodyJO = new FeeRedDotTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        FeeRedDotTask task = new FeeRedDotTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void dptList(boolean async,
                        String dptId,
                        String dptName,
                        MyAppServerCallBack<DptListTask.ResJO> callback) {
        // The global team id is added, and dptId and dptName are copied unchanged; either may be
        // null or empty.
        DptListTask.BodyJO bodyJO = new DptListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptId = dptId;
        bodyJO.dptName = dptName;
        DptListTask task = new DptListTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void dptView(boolean async,
                        String teamId,
                        MyAppServerCallBack<DptViewTask.ResJO> callback) {
        DptViewTask.BodyJO reqJO = new DptViewTask.BodyJO();
        // The teamId argument is stored in the body's dptId field; no other field is set.
        reqJO.dptId = teamId;
        DptViewTask task = new DptViewTask(async, reqJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void delTeam(boolean async, String pwd, String teamId,
                        MyAppServerCallBack<DelTeamTask.ResJO> callback) {
        DelTeamTask.BodyJO bodyJO = new DelTeamTask.BodyJO();
        // pwd is stored in the body's code field as given, with no shaEncrypt applied, unlike the
        // passwords in joinTeam and createTeam.
        bodyJO.code = pwd;
        bodyJO.teamId = teamId;
        DelTeamTask task = new DelTeamTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void addOrUptDpt(boolean async, String dptId, String dptName, String ppDptId,
                            MyAppServerCallBack<AddOrUptDptTask.ResJO> callback) {
        // The global team id is added here, and dptId, dptName and ppDptId are copied as passed,
        // so one body type serves both the add and the update.
        AddOrUptDptTask.BodyJO bodyJO = new AddOrUptDptTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptId = dptId;
        bodyJO.dptName = dptName;

        bodyJO.ppDptId = ppDptId;

        AddOrUptDptTask task = new AddOrUptDptTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void dptDel(boolean async, String dptId, int status,
                       MyAppServerCallBack<DelDptTask.ResJO> callback) {
        // status is copied as an int without a range check, next to the global team id and dptId.
        DelDptTask.BodyJO bodyJO = new DelDptTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptId = dptId;
        bodyJO.status = status;
        DelDptTask task = new DelDptTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void uptManager(boolean async, UptManagerTask.BodyJO bodyJO,
                           MyAppServerCallBack<UptManagerTask.ResJO> callback) {
        // Overwrites teamId on the caller's own BodyJO with the global team id, so any team id the
        // caller set is lost and the caller's object is changed.
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        UptManagerTask task = new UptManagerTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void ygList(boolean async, String dptId, String serch,
                       MyAppServerCallBack<YGListTask.ResJO> callback) {
        // The serch argument is stored in the body's userTeamName field, and dptId is copied next
        // to the global team id.
        YGListTask.BodyJO bodyJO = new YGListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptId = dptId;
        bodyJO.userTeamName = serch;
        YGListTask task = new YGListTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void dptTree(boolean async,
                        MyAppServerCallBack<DptTree> callback) {
        // The tree request body holds only the global team id.
        GetDptTreeTask.BodyJO bodyJO = new GetDptTreeTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        GetDptTreeTask task = new GetDptTreeTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void inviteTeam(boolean async, UserInfoEntity userInfoEntity,
                           MyAppServerCallBack<InviteTeamTask.ResJO> callback) {
        // The caller's UserInfoEntity is handed to the task as the body without changes.
        InviteTeamTask task = new InviteTeamTask(async, userInfoEntity, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void deleteUser(boolean async, String userId,
                           MyAppServerCallBack<UserDeleteTask.ResJO> callback) {
        // The teamId comes from AppHelper and the userId from the caller.
        UserDeleteTask.BodyJO bodyJO = new UserDeleteTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.userId = userId;
        UserDeleteTask task = new UserDeleteTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getTeamInfo(boolean async, String teamCode,
                            MyAppServerCallBack<Team> callback) {
        // Looks a team up by teamCode, whereas teamInfo looks one up by teamId.
        GetTeamForCodeTask.BodyJO bodyJO = new GetTeamForCodeTask.BodyJO();
        bodyJO.teamCode = teamCode;
        GetTeamForCodeTask task = new GetTeamForCodeTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void pcLogin(boolean async, String qrCode,
                        MyAppServerCallBack<QrCodeLoginTask.ResJO> callback) {
        // The scanned qrCode string is the only body field.
        QrCodeLoginTask.BodyJO bodyJO = new QrCodeLoginTask.BodyJO();
        bodyJO.qrCode = qrCode;
        QrCodeLoginTask task = new QrCodeLoginTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void reqPay(boolean async, ReqPayData reqPayData,
                       MyAppServerCallBack<ReqPayTask.ResJO> callback) {
        // The caller-built ReqPayData is passed whole as the body.
        ReqPayTask task = new ReqPayTask(async, reqPayData, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getDriverBoard(boolean async,
                               MyAppServerCallBack<DriverBoardTask.ResJO> callback) {
        // Sends only the global team id.
        DriverBoardTask.BodyJO bodyJO = new DriverBoardTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        DriverBoardTask task = new DriverBoardTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getDriverBoardInfo(boolean async, String dispatchId,
                                   MyAppServerCallBack<DriverInfoEntity> callback) {
        // The dispatchId argument is the only body field.
        DriverInfoTask.BodyJO bodyJO = new DriverInfoTask.BodyJO();
        bodyJO.dispatchId = dispatchId;
        DriverInfoTask task = new DriverInfoTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCommentDispatchInfo(boolean async, String dispatchId,
                                       MyAppServerCallBack<CommentDispatch> callback) {
        // The dispatchId is copied into the body unchanged.
        CommentDispatchInfoTask.BodyJO bodyJO = new CommentDispatchInfoTask.BodyJO();
        bodyJO.dispatchId = dispatchId;
        CommentDispatchInfoTask task = new CommentDispatchInfoTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void comment(boolean async, String dispatchId, int driverScore, int carScore,
                        MyAppServerCallBack<CommentTask.ResJO> callback) {
        // driverScore and carScore are copied as ints; no range is enforced here.
        CommentTask.BodyJO bodyJO = new CommentTask.BodyJO();

        bodyJO.dispatchId = dispatchId;
        bodyJO.driverScore = driverScore;
        bodyJO.carScore = carScore;

        CommentTask task = new CommentTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void modifyDispatch(boolean async, String dispatchId, int status,
                               MyAppServerCallBack<ModifyDispatchTask.ResJO> callback) {
        // The status argument goes into dispatchStatus, next to the global team id and the
        // dispatchId.
        ModifyDispatchTask.BodyJO bodyJO = new ModifyDispatchTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dispatchId = dispatchId;
        bodyJO.dispatchStatus = status;

        ModifyDispatchTask task = new ModifyDispatchTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void driverHistory(boolean async, String pageTime,
                              MyAppServerCallBack<DriverHistoryTask.ResJO> callback) {
        // pageTime is passed through unchanged, together with the global team id.
        DriverHistoryTask.BodyJO bodyJO = new DriverHistoryTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.pageTime = pageTime;
        DriverHistoryTask task = new DriverHistoryTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void serviceList(boolean async, String pageTime, Integer bindStauts, String teamId,
                            MyAppServerCallBack<ServiceListTask.ResJO> callback) {
        // teamId comes from the caller, not from AppHelper. bindStauts is an Integer, so null is
        // allowed and is copied as null.
        ServiceListTask.BodyJO bodyJO = new ServiceListTask.BodyJO();
        bodyJO.teamId = teamId;
        bodyJO.pageTime = pageTime;
        bodyJO.bindStauts = bindStauts;
        ServiceListTask task = new ServiceListTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void serviceUpList(boolean async,
                              MyAppServerCallBack<ServiceEntity> callback) {
        // The body holds just the global team id.
        ServiceUpListTask.BodyJO bodyJO = new ServiceUpListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        ServiceUpListTask task = new ServiceUpListTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void serviceBuyList(boolean async,
                               MyAppServerCallBack<ArrayList<ServiceBuyEntity>> callback) {
        // The body is created but no field is set on it.
        ServiceBuyListTask.BodyJO bodyJO = new ServiceBuyListTask.BodyJO();
        ServiceBuyListTask task = new ServiceBuyListTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void serviceInfo(boolean async, String serviceId,
                            MyAppServerCallBack<ServiceEntity> callback) {
        // The serviceId argument is the only body field.
        ServiceInfoTask.BodyJO reqJO = new ServiceInfoTask.BodyJO();
        reqJO.serviceId = serviceId;
        ServiceInfoTask task = new ServiceInfoTask(async, reqJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void uptOrAddAddress(boolean async, UserAddress userAddress,
                                MyAppServerCallBack<UptOrAddAddressTask.ResJO> callback) {
        // Overwrites userId on the caller's UserAddress with the current user id, so the address
        // is always sent for the logged-in user and the caller's object is changed.
        userAddress.userId = AppHelper.getInstance().getUserId();
        UptOrAddAddressTask task = new UptOrAddAddressTask(async, userAddress, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getAddress(boolean async, MyAppServerCallBack<UserAddress> callback) {
        // The current user id from AppHelper fills the body; the caller supplies none.
        GetAddressTask.BodyJO bodyJO = new GetAddressTask.BodyJO();
        bodyJO.userId = AppHelper.getInstance().getUserId();
        GetAddressTask task = new GetAddressTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getPartner(boolean async, String recCode,
                           MyAppServerCallBack<GetPartnerTask.ResJO> callback) {
        // The recCode argument is the only body field.
        GetPartnerTask.BodyJO bodyJO = new GetPartnerTask.BodyJO();
        bodyJO.recCode = recCode;
        GetPartnerTask task = new GetPartnerTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void getFeeDetail(boolean async, String outTradeNo,
                             MyAppServerCallBack<GetFeeDetailListTask.ResJO> callback) {
        // The outTradeNo argument is copied unchanged into the body.
        GetFeeDetailListTask.BodyJO bodyJO = new GetFeeDetailListTask.BodyJO();
        bodyJO.outTradeNo = outTradeNo;
        GetFeeDetailListTask task = new GetFeeDetailListTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void addLoginLog(MyAppServerCallBack<AddLoginLogTask.ResJO> callback) {
        // There is no async parameter, so the task is always created with true.
        AddLoginLogTask task = new AddLoginLogTask(true, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void yinSiInfo(MyAppServerCallBack<YinsiInfoTask.ResJO> callback) {
        // As with addLoginLog, true is passed as the async flag on every call.
        YinsiInfoTask task = new YinsiInfoTask(true, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void yinSiInfoSetting(YinsiSettingTask.BodyJO info,
                                 MyAppServerCallBack<YinsiSettingTask.ResJO> callback) {
        // The caller's BodyJO is sent as given, with the async flag fixed at true.
        YinsiSettingTask task = new YinsiSettingTask(true, info, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void driverLicense(boolean async,
                              DriverLicense.LicenseInfo info,
                              boolean isAdd, MyAppServerCallBack<DriverLicenseTask.ResJO> callback) {
        // info and isAdd are both passed to the task constructor; this method does nothing with
        // isAdd itself.
        DriverLicenseTask task = new DriverLicenseTask(async, info, isAdd, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void delDriverLicense(boolean async,
                                 MyAppServerCallBack<DelDriverLicenseTask.ResJO> callback) {
        // No body is built for the delete.
        DelDriverLicenseTask task = new DelDriverLicenseTask(async, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void shareDriverLicense(boolean async, boolean isShare,
                                   MyAppServerCallBack<OpenDriverLicenseTask.ResJO> callback) {
        OpenDriverLicenseTask.BodyJO bodyJO = new OpenDriverLicenseTask.BodyJO();
        // 0不共享  1 共享
        bodyJO.isShare = isShare ? 1 : 0;
        OpenDriverLicenseTask task = new OpenDriverLicenseTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void recDriverLicense(boolean async, int face, String url,
                                 MyAppServerCallBack<DriverLicense.LicenseInfo> callback) {
        // face and url are copied unchanged. The result type, DriverLicense.LicenseInfo, is the
        // same type driverLicense takes as its info argument.
        DriverLicenseRecTask.BodyJO bodyJO = new DriverLicenseRecTask.BodyJO();
        bodyJO.face = face;
        bodyJO.url = url;

        DriverLicenseRecTask task = new DriverLicenseRecTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void recVehicleLicense(boolean async, int face, String url,
                                  MyAppServerCallBack<CarInfoEntity> callback) {
        // Same body shape as recDriverLicense, but the result comes back as a CarInfoEntity.
        VehicleLicenseRecTask.BodyJO bodyJO = new VehicleLicenseRecTask.BodyJO();
        bodyJO.face = face;
        bodyJO.url = url;

        VehicleLicenseRecTask task = new VehicleLicenseRecTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void checkVersion(boolean async,
                             MyAppServerCallBack<CheckVersionTask.ResJO> callback) {
        // The version check sends no body.
        CheckVersionTask task = new CheckVersionTask(async, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void accountDel(boolean async, String verify, String mobile,
                           MyAppServerCallBack<DelAccountTask.ResJO> callback) {
        // The verify argument goes into the code field and mobile into mobile, both unchanged.
        DelAccountTask.BodyJO bodyJO = new DelAccountTask.BodyJO();
        bodyJO.code = verify;
        bodyJO.mobile = mobile;

        DelAccountTask task = new DelAccountTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void queryTrade(boolean async, MyAppServerCallBack<ArrayList<TradeTree>> callback) {
        // No body is sent; the callback receives a list of TradeTree entries.
        QueryTradeTask task = new QueryTradeTask(async, callback);
        OkHttpManager.getInstance().execute(task);
    }

    public void clearMsg(boolean async,
                         MyAppServerCallBack<ClearMsgTask.ResJO> callback) {
        // The clear request is scoped to the global team id read at call time.
        ClearMsgTask.BodyJO bodyJO = new ClearMsgTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();

        ClearMsgTask task = new ClearMsgTask(async, bodyJO, callback);
        OkHttpManager.getInstance().execute(task);
    }
}

/*
 * Opens the app's user, team, device and settings screens on behalf of any caller. Most public
 * methods build an explicit Intent for one target activity, attach that screen's inputs through
 * IntentExtra helpers, and start it. When a method takes a requestCode it uses
 * startActivityForResult, so the answer comes back to the calling Activity's onActivityResult.
 * Several public methods are thin wrappers that fill in defaults before delegating to a private
 * builder. The payment and service pages are handed to ActivityNav.common() as web views instead
 * of being started here. The single instance is created eagerly and reached through getInstance;
 * it holds no other state, so the methods can be called in any order.
 */
package com.alretia.jidao.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.EnvConfigActivity;
import com.alretia.jidao.iov.app.IntroduceActivity;
import com.alretia.jidao.iov.app.LoginByCodeActivity;
import com.alretia.jidao.iov.app.LoginByPasActivity;
import com.alretia.jidao.iov.app.UserRegisterActivity;
import com.alretia.jidao.iov.app.activity.AMapNavActivity;
import com.alretia.jidao.iov.app.activity.AddOrSetDptActivity;
import com.alretia.jidao.iov.app.activity.AddressActivity;
import com.alretia.jidao.iov.app.activity.CarBindServiceActivity;
import com.alretia.jidao.iov.app.activity.CarDeviceYunWifiActivity;
import com.alretia.jidao.iov.app.activity.CarSearchActivity;
import com.alretia.jidao.iov.app.activity.CashOutManagerActivity;
import com.alretia.jidao.iov.app.activity.CgqSensitivityActivity;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.activity.CloudEyeSettingActivity;
import com.alretia.jidao.iov.app.activity.CreateTeamActivity;
import com.alretia.jidao.iov.app.activity.DptChooseActivity;
import com.alretia.jidao.iov.app.activity.DptControlActivity;
import com.alretia.jidao.iov.app.activity.DriverBoardActivity;
import com.alretia.jidao.iov.app.activity.DriverHistoryActivity;
import com.alretia.jidao.iov.app.activity.DriverTodoActivity;
import com.alretia.jidao.iov.app.activity.ExchangeRedBagActivity;
import com.alretia.jidao.iov.app.activity.InvitePeopleActivity;
import com.alretia.jidao.iov.app.activity.JoinOrCreateTeamActivity;
import com.alretia.jidao.iov.app.activity.JoinYouTeamActivity;
import com.alretia.jidao.iov.app.activity.MoreUserInfoActivity;
import com.alretia.jidao.iov.app.activity.MyMoneyActivity;
import com.alretia.jidao.iov.app.activity.NoBindToBuyActivity;
import com.alretia.jidao.iov.app.activity.PcLoginActivity;
import com.alretia.jidao.iov.app.activity.PhoneCarChooseCarActivity;
import com.alretia.jidao.iov.app.activity.PhoneCarTipActivity;
import com.alretia.jidao.iov.app.activity.PhoneInviteActivity;
import com.alretia.jidao.iov.app.activity.ProtectActivity;
import com.alretia.jidao.iov.app.activity.ProtectTypeActivity;
import com.alretia.jidao.iov.app.activity.RenewFeeActivity;
import com.alretia.jidao.iov.app.activity.RenewFeeRecordActivity;
import com.alretia.jidao.iov.app.activity.RenewFeeRecordDetailActivity;
import com.alretia.jidao.iov.app.activity.SaveDurationActivity;
import com.alretia.jidao.iov.app.activity.SdcardActivity;
import com.alretia.jidao.iov.app.activity.ServiceCarInfoActivity;
import com.alretia.jidao.iov.app.activity.ServiceDeviceChooseActivity;
import com.alretia.jidao.iov.app.activity.ServiceListActivity;
import com.alretia.jidao.iov.app.activity.TeamCodeJoinActivity;
import com.alretia.jidao.iov.app.activity.TeamInfoActivity;
import com.alretia.jidao.iov.app.activity.UserClockActivity;
import com.alretia.jidao.iov.app.activity.UserIconActivity;
import com.alretia.jidao.iov.app.activity.UserInfoActivity;
import com.alretia.jidao.iov.app.activity.UserPhoneActivity;
import com.alretia.jidao.iov.app.activity.VideoQualityActivity;
import com.alretia.jidao.iov.app.activity.WhereTeamCodeActivity;
import com.alretia.jidao.iov.app.activity.WifiControlActivity;
import com.alretia.jidao.iov.app.activity.WifiPswActivity;
import com.alretia.jidao.iov.app.activity.YgCarControlActivity;
import com.alretia.jidao.iov.app.activity.YgControlActivity;
import com.alretia.jidao.iov.app.activity.adapter.TitleBar;
import com.alretia.jidao.iov.app.activity.map.LocationSearchActivity;
import com.alretia.jidao.iov.app.activity.map.MapLocationChooseActivity;
import com.alretia.jidao.iov.app.activity.map.NoWantPlaceActivity;
import com.alretia.jidao.iov.app.offlinemap.OfflineMapActivity;
import com.alretia.jidao.iov.app.setting.AccountDeleteActivity;
import com.alretia.jidao.iov.app.setting.AccountSecurityActivity;
import com.alretia.jidao.iov.app.setting.MessageControlActivity;
import com.alretia.jidao.iov.app.setting.SetNameAndPswActivity;
import com.alretia.jidao.iov.app.setting.SetOrUptLoginPswActivity;
import com.alretia.jidao.iov.app.setting.SettingActivity;
import com.alretia.jidao.iov.app.setting.YinSiActivity;
import com.alretia.jidao.iov.app.setting.gesture.GestureEditActivity;
import com.alretia.jidao.iov.app.setting.gesture.GestureSettingActivity;
import com.alretia.jidao.iov.app.setting.gesture.GestureVerifyActivity;
import com.alretia.jidao.iov.app.setting.gesture.TranceProtectActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.user.AddDriverLicenseActivity;
import com.alretia.jidao.iov.app.user.CommonItemUserEditActivity;
import com.alretia.jidao.iov.app.user.CommonStringListEditActivity;
import com.alretia.jidao.iov.app.user.DriverLicenseActivity;
import com.alretia.jidao.iov.app.user.LicenseInfoActivity;
import com.alretia.jidao.iov.app.user.SignActivity;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.webserver.result.one.DeviceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

import java.util.ArrayList;

/**
 * 页面导航类
 */
public class ActivityNavUser {
    /**
     * Created once when the class is loaded. Because the constructor is private, this is the only
     * instance, and getInstance hands the same object to every caller.
     */
    private static ActivityNavUser ourInstance = new ActivityNavUser();

    /**
     * 环境配置界面
     * @param context
     */
    public void startEnvConfig(Context context, PageInfo mPageInfo) {
        // This is the pattern most methods below follow: an explicit Intent naming the target
        // class, extras written through IntentExtra, then a plain start that returns no result to
        // the caller.
        Intent intent = new Intent(context, EnvConfigActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    /**
     * 账户设置
     * @param context
     */
    public void startAccountSecurityActivity(Context context) {
        // No extras are attached, so this screen receives nothing from the caller.
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    /**
     * 销毁账户
     * @param context
     */
    public void startAccountDeleteActivity(Context context) {
        context.startActivity(new Intent(context, AccountDeleteActivity.class));
    }

    /**
     * 隐私
     * @param context
     */
    public void startYinSiActivity(Context context) {
        context.startActivity(new Intent(context, YinSiActivity.class));
    }


    /**
     * 跳转到缴费列表页
     * @param context
     */
    public void startRenewFeeActivity(Context context) {
        context.startActivity(new Intent(context, RenewFeeActivity.class));
    }

    /**
     * 跳转到web网页
     * @param context
     */
    public void startBuyMoneyActivity(Activity context, int requestCode) {
        // Buy and renew share one builder and differ only in the URL suffix and the fee list.
        // Buying passes null, which the builder turns into an empty id string.
        startBuyOrRenewMoneyActivity(context, null, WebViewUrl.CHARGE_SERVICE + "buy", requestCode);
    }

    /**
     * 跳转到web网页
     * @param context
     * @param feeList
     */
    public void startRenewMoneyActivity(Activity context, ArrayList<ServiceEntity> feeList, int requestCode) {
        // The selected services' keyIds become a comma-joined value for the web page, and the URL
        // ends in "renew" instead of "buy".
        startBuyOrRenewMoneyActivity(context, feeList, WebViewUrl.CHARGE_SERVICE + "renew", requestCode);
    }

    /**
     * 跳转到web网页
     * @param context
     * @param feeList
     */
    private void startBuyOrRenewMoneyActivity(Activity context, ArrayList<ServiceEntity> feeList, String url, int requestCode) {
        // The buffer collects each keyId followed by a comma; s stays the empty string when there
        // is nothing to join.
        StringBuffer buffer = new StringBuffer();
        String s = "";
        /**
         * 如果是购买，由于没有id，传空进来，内部自己转成"",
         * 如果是续费，将选中的id拆分组成字符串，提供网页使用
         */
        if (feeList!=null && !feeList.isEmpty()) {
            for (ServiceEntity entity : feeList) {
                buffer.append(entity.keyId);
                buffer.append(",");
            }

             // Drops the single trailing comma. For keyIds 7 and 9 the buffer holds "7,9," (length
             // 4), and substring(0, 3) gives "7,9"; a lone id 7 gives "7".
             s = buffer.substring(0, buffer.length()-1);
        }

        // The joined ids go to the shared web view under the key "xu_fei_key_id", and requestCode
        // is forwarded to that call unchanged.
        ActivityNav.common().startCommonWebView(context, url, "xu_fei_key_id", s, requestCode);
    }

    /**
     * Opens the record list with no extras; a single record is opened through
     * starRenewFeeRecordDetailActivity instead.
     */
    public void startRenewFeeRecordActivity(Context context) {
        context.startActivity(new Intent(context, RenewFeeRecordActivity.class));
    }


    /**
     * outTradeNo is stored in the generic content extra, the same slot other methods here use for
     * a phone number, a QR code or a licence string.
     */
    public void starRenewFeeRecordDetailActivity(Context context, String outTradeNo) {
        Intent intent = new Intent(context, RenewFeeRecordDetailActivity.class);
        IntentExtra.setContent(intent, outTradeNo);
        context.startActivity(intent);
    }

    /**
     * 选择地点
     * @param activity
     * @param requestCode
     */
    public void startMapLocationChooseActivity(Activity activity, int requestCode) {
        // Started for result, so whatever the map screen sets as its result comes back to this
        // Activity's onActivityResult tagged with requestCode.
        Intent intent = new Intent(activity, MapLocationChooseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 搜索地点
     * @param activity
     */
    public void startLocationSearchActivity(Activity activity, int requestCode) {
        // Uses the same request-for-result pattern as the map chooser, with no extras attached.
        Intent intent = new Intent(activity, LocationSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the two location screens above, this one starts without a request code, so nothing
     * returns to the caller.
     */
    public void startNoWantPlaceActivity(Activity activity) {
        Intent intent = new Intent(activity, NoWantPlaceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 车辆检索界面
     * @param activity
     */
    public void startCarSearchActivity(Activity activity, ArrayList<CarLocationInfo> mapCars, int requestCode) {
        // The caller's list of map cars is attached as an extra before the search screen is
        // started for result.
        Intent intent = new Intent(activity, CarSearchActivity.class);
        IntentExtra.setCarLocationInfo(intent, mapCars);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * partId is written with setDptId, so the invite screen receives it in the department-id
     * extra, just as startInvitePeopleActivity does with dptId.
     */
    public void startPhoneInviteActivity(Context context, String partId) {
        Intent intent = new Intent(context, PhoneInviteActivity.class);
        IntentExtra.setDptId(intent, partId);
        context.startActivity(intent);
    }

    public void startUserClockActivity(Context context) {
        context.startActivity(new Intent(context, UserClockActivity.class));
    }

    /**
     * Plain start of the settings screen. See starSettingClearTop for the variant that collapses
     * the back stack onto settings.
     */
    public void startSetting(Context context, PageInfo mPageInfo) {
        Intent intent = new Intent(context, SettingActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    public void startProtectActivity(Context context, PageInfo mPageInfo) {
        Intent intent = new Intent(context, ProtectActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }


    public void startProtectTypeActivity(Context context, PageInfo mPageInfo) {
        Intent intent = new Intent(context, ProtectTypeActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    public void starSettingClearTop(Context context, PageInfo mPageInfo) {
        Intent intent = new Intent(context, SettingActivity.class);
        // If SettingActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every activity
        // above it, so Back from settings does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Writes into the caller's own PageInfo before attaching it. The caller's object is
        // therefore changed too, any title it carried is overwritten, and mPageInfo must not be
        // null.
        mPageInfo.setTitle("设置");
        mPageInfo.setStaticTitle(1);
        IntentExtra.setPageInfo(intent, mPageInfo);

        context.startActivity(intent);
    }

    /**
     * 跳转公共的输入页面 返回
     * @param activity
     * @param requestCode
     * @param parameContent 提供需要修改的内容
     * @param isNeedSync
     */
    public void starCommonUserItemEditActivity(Activity activity, int requestCode, String parameContent, boolean isNeedSync, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CommonItemUserEditActivity.class);
        // The requestCode is both the result tag and an extra, so the opened edit screen receives
        // the same code it will be answered under.
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setContent(intent, parameContent);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, mPageInfo);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as starCommonUserItemEditActivity, except that no PageInfo is attached.
     */
    public void starCommonItemEditUserActivity(Activity activity, int requestCode, String parameContent, boolean isNeedSync) {
        Intent intent = new Intent(activity, CommonItemUserEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setContent(intent, parameContent);
        IntentExtra.setIsNeedSync(intent, isNeedSync);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转公共的下拉选择 返回
     * @param activity
     * @param requestCode
     * @param data 传入设置的数据源
     * @param currentString
     */
    public void starCommonStringListEditActivity(Activity activity, int requestCode, String[] data, String currentString, boolean isNeedSync, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CommonStringListEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        // The options array goes in as data and the current value as content, so the list screen
        // gets both the choices and the value selected now.
        IntentExtra.setSetDatas(intent, data);
        IntentExtra.setContent(intent, currentString);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转公共的下拉选择 返回
     * @param activity
     * @param requestCode
     * @param data 传入设置的数据源
     * @param currentString
     */
    public void starCommonStringListEditActivity(
            Activity activity, int requestCode,
            String[] data,
            String currentString,
            boolean isNeedSync,
            String cid,
            PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CommonStringListEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setSetDatas(intent, data);
        IntentExtra.setContent(intent, currentString);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        // The only difference from the overload above is the car id cid, written with setCarId.
        IntentExtra.setCarId(intent, cid);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startAddDriverLicenseActivityForResult(Activity activity, UserInfoEntity userInfoEntity, String viewType, int requestCode) {
        Intent intent = new Intent(activity, AddDriverLicenseActivity.class);
        IntentExtra.setUserInfoEntity(intent, userInfoEntity);
        // viewType rides in the content extra next to the user entity, and any result comes back
        // under requestCode.
        IntentExtra.setContent(intent, viewType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转行驶证信息界面
     */
    public void startCarLicenseInfoActivity(Context activity, String userId, int type) {
        // Takes a plain Context, so this screen cannot be started for result; both userId and the
        // int type are attached.
        Intent intent = new Intent(activity, LicenseInfoActivity.class);
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setType(intent, type);
        activity.startActivity(intent);
    }

    /**
     * 跳转驾驶证信息界面(也包含录入)
     */
    public void startDriverLicenseActivity(Context context, PageInfo mPageInfo) {
        // Plain-start twin of startDriverLicenseForResult; both open the same screen with a
        // PageInfo.
        Intent intent = new Intent(context, DriverLicenseActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转驾驶证信息界面(也包含录入)
     */
    public void startDriverLicenseForResult(Activity activity, int requestCode, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, DriverLicenseActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        // Needs an Activity, because only an Activity can receive the result tagged with
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转离线地图
     */
    public void startOfflineMapActivity(Context activity, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, OfflineMapActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * 跳转行程保护
     */
    public void startTranceProtectActivity(Context activity, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, TranceProtectActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * 验证手势界面
     * @param activity
     */
    public void startGestureVerifyActivity(Context activity, int type, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, GestureVerifyActivity.class);
        // type is stored as the open type. Unlike the for-result variant below, no car id is
        // attached.
        IntentExtra.setOpenType(intent, type);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * 验证手势界面
     * @param activity
     */
    public void startGestureVerifyActivityForResult(Activity activity, String carId, int requestCode, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, GestureVerifyActivity.class);
        // Attaches the car id instead of an open type, and waits for a result under requestCode.
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转绘制手势界面
     * @param activity
     */
    public void startGestureEditActivity(Context activity, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, GestureEditActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * 跳转手势设置界面
     * @param activity
     */
    public void startGestureSettingActivity(Context activity, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, GestureSettingActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * 跳转行驶证（1）和驾驶证（2）拍照界面
     * @param activity
     * @param server_type 类型
     */
    public void startSignActivity(Activity activity, int server_type, int requestCode) {
        Intent intent = new Intent(activity, SignActivity.class);
        // server_type is stored through setServerType before the capture screen is started for
        // result.
        IntentExtra.setServerType(intent, server_type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the eagerly created instance. No locking is needed, because Java class
     * initialisation makes the field ready before any caller can read it.
     */
    public static ActivityNavUser getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to reach the navigator.
     */
    private ActivityNavUser() {
    }


    /**
     * 如果是家属添加用户手机时使用，则该字段值为0，后台显示家属
     * 如果是手机换绑时使用，则该字段值为1，后台显示换绑
     * 如果是解绑车辆时使用，则该字段值为2，后台显示换绑
     *
     * @param type
     */

    public void startUserPhoneActivityForResult(Activity activity, String mobile, int type, int requestCode) {
        Intent intent = new Intent(activity, UserPhoneActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setMobile(intent, mobile);

        // Both the mode number and the phone number are attached, and the result comes back under
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转自己的个人信息界面
     * @param context
     */
    public void startUserInfoActivity(Context context) {
        // No user id is set; that is the only difference from startPeopleUserInfoActivity, which
        // opens the same screen.
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转他人的个人信息界面
     * @param context
     * @param userId 跳转的界面用户的id
     */
    public void startPeopleUserInfoActivity(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        // Whether a userId extra is present is the only thing separating this Intent from
        // startUserInfoActivity's.
        IntentExtra.setUserId(intent, userId);
        context.startActivity(intent);
    }

    /**
     * 跳转更多用户信息界面
     * @param context
     * @param userId
     * @param userInfoEntity
     */
    public void startMoreUserInfoActivity(Context context, String userId, UserInfoEntity userInfoEntity) {
        Intent intent = new Intent(context, MoreUserInfoActivity.class);
        // Sends the user id and the full user entity together in one Intent.
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setUserInfoEntity(intent, userInfoEntity);
        context.startActivity(intent);
    }

    public void startUserIconActivity(Context context, UserInfoEntity userInfoEntity) {
        Intent intent = new Intent(context, UserIconActivity.class);
        IntentExtra.setUserInfoEntity(intent, userInfoEntity);
        context.startActivity(intent);
    }

    public void startIconActivity(Activity context, String imgPath, int requestCode) {
        // Opens the same icon screen as startUserIconActivity, but passes an image path instead of
        // a user entity and starts for result.
        Intent intent = new Intent(context, UserIconActivity.class);
        IntentExtra.setImagePath(intent, imgPath);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转团队界面
     * @param context
     * @param userId 如果不传用户id，或者传""空字符串，代表时本人查看
     */
    public void startTeamInfoActivity(Context context, String userId, Team team) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        // Both the viewed user's id and the Team object are attached.
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setTeamInfo(intent, team);
        context.startActivity(intent);
    }

    /**
     * 跳转奖励金
     * @param context
     */
    public void startMyMoneyActivity(Context context) {
        Intent intent = new Intent(context, MyMoneyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转我的现金提现
     * @param context
     */
    public void startExchangeRedBagActivity(Context context) {
        Intent intent = new Intent(context, ExchangeRedBagActivity.class);
        context.startActivity(intent);
    }

    /**
     * 提现管理
     * @param context
     */
    public void startCashOutManagerActivity(Context context) {
        Intent intent = new Intent(context, CashOutManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 消息管家设置
     * @param context
     */
    public void startMessageControlActivity(Context context) {
        context.startActivity(new Intent(context, MessageControlActivity.class));
    }


    /**
     * 跳转登录界面
     * @param context
     */
    public void startLogin(Context context) {
        Intent intent = new Intent(context, LoginByPasActivity.class);
        // Plain start: the login screen is pushed on top of whatever is open, so Back can still
        // return there.
        context.startActivity(intent);
    }

    /**
     * 登陆后跳转，关闭所有的activity
     * @param context
     */
    public void startLoginClearTask(Context context) {
        Intent intent = new Intent(context, LoginByPasActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the target task and makes
        // the login screen its root, so Back cannot reach earlier screens. NEW_TASK also lets a
        // non-Activity Context make this call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转引导登录界面
     * @param context
     */
    public void startIntroduceLogin(Context context, PageInfo mPageInfo) {
        Intent intent = new Intent(context, IntroduceActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转登录界面
     * @param context
     */
    public void startLoginByCode(Context context, String phone, PageInfo mPageInfo) {
        Intent intent = new Intent(context, LoginByCodeActivity.class);
        // phone is stored in the content extra alongside the PageInfo.
        IntentExtra.setContent(intent, phone);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转注册页面
     * @param context
     */
    public void startRegister(Context context) {
        Intent intent = new Intent(context, UserRegisterActivity.class);
        context.startActivity(intent);
    }

    public void startCreateTeamActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        // The for-result overload writes isToHome false and answers the caller, while the Context
        // overload below writes true and starts plainly. This flag is the only extra either one
        // sets.
        IntentExtra.setIsToHome(intent, false);
        context.startActivityForResult(intent, requestCode);
    }

    public void startCreateTeamActivity(Context context) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        // Writes true, paired with the plain start; the for-result overload above writes false.
        IntentExtra.setIsToHome(intent, true);
        context.startActivity(intent);
    }

    public void startTeamCodeJoinActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, TeamCodeJoinActivity.class);
        // Follows the same pairing as startCreateTeamActivity: false with a request code, true
        // without one.
        IntentExtra.setIsToHome(intent, false);
        context.startActivityForResult(intent, requestCode);
    }

    public void startTeamCodeJoinActivity(Context context) {
        Intent intent = new Intent(context, TeamCodeJoinActivity.class);
        IntentExtra.setIsToHome(intent, true);
        context.startActivity(intent);
    }


    public void startWhereTeamCodeActivity(Context context) {
        Intent intent = new Intent(context, WhereTeamCodeActivity.class);
        context.startActivity(intent);
    }

    public void startJoinYouTeamActivity(Context context, String phone, ArrayList<Team> teams) {
        Intent intent = new Intent(context, JoinYouTeamActivity.class);
        // The phone number and the list of teams go in as separate extras.
        IntentExtra.setMobile(intent, phone);
        IntentExtra.setTeam(intent, teams);
        context.startActivity(intent);
    }


    public void startJoinOrCreateTeamActivity(Context context) {
        context.startActivity(new Intent(context, JoinOrCreateTeamActivity.class));
    }


    public void startSetNameAndPswActivity(Activity context) {
        // Fills in empty code, department id and company name with isToHome true, then delegates
        // to the private builder, so the screen starts with nothing prefilled.
        startSetNameAndPswActivity(context, "", "", "", true);
    }

    public void startJoinSetNameAndPswActivity(Activity context, String code, String shareDptId, String companyName, boolean isToHome) {
        // Public pass-through to the private builder below, taking the invitation data exactly as
        // given.
        startSetNameAndPswActivity(context, code, shareDptId, companyName, isToHome);
    }


    public void startCreateSetNameAndPswActivity(Activity context, Team team, boolean isToHome) {
        Intent intent = new Intent(context, SetNameAndPswActivity.class);
        // Reads team.teamName first, so team must not be null. The name is sent as the company
        // name along with the whole Team.
        IntentExtra.setCompanyName(intent, team.teamName);
        IntentExtra.setTeamInfo(intent, team);
        IntentExtra.setIsToHome(intent, isToHome);

        // Uses the fixed REQUEST_CODE_TEAM_PSW rather than a caller-chosen code, so callers must
        // check for that constant in onActivityResult.
        context.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_TEAM_PSW);
    }

    private void startSetNameAndPswActivity(Activity context, String code, String shareDptId, String companyName, boolean isToHome) {
        Intent intent = new Intent(context, SetNameAndPswActivity.class);
        // Shared by the two wrappers above. The code goes in through setTDCode and shareDptId goes
        // into the department-id extra; the result also comes back under REQUEST_CODE_TEAM_PSW.
        IntentExtra.setTDCode(intent, code);
        IntentExtra.setDptId(intent, shareDptId);
        IntentExtra.setCompanyName(intent, companyName);
        IntentExtra.setIsToHome(intent, isToHome);

        context.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_TEAM_PSW);
    }



    /**
     * 设置登录密码
     * @param context
     */
    public void startSetLoginPswActivity(Context context, String mobile) {
        Intent intent = new Intent(context, SetOrUptLoginPswActivity.class);
        // type 1 together with isToHome true separates this start from
        // startSetNewPswActivityForResult, which writes type 2 and a verify code instead.
        IntentExtra.setType(intent, 1);
        IntentExtra.setIsToHome(intent, true);
        IntentExtra.setMobile(intent, mobile);

        context.startActivity(intent);
    }

    /**
     * 设置登录密码
     * @param activity
     */
    public void startSetNewPswActivityForResult(Activity activity, String code, String mobile, int requestCode) {
        Intent intent = new Intent(activity, SetOrUptLoginPswActivity.class);
        // Writes type 2 plus the verification code and mobile; isToHome is not written here.
        IntentExtra.setType(intent, 2);
        IntentExtra.setVerifyCode(intent, code);
        IntentExtra.setMobile(intent, mobile);

        activity.startActivityForResult(intent, requestCode);
    }

    public void startInvitePeopleActivity(Context context, String dptId) {
        Intent intent = new Intent(context, InvitePeopleActivity.class);
        IntentExtra.setDptId(intent, dptId);
        context.startActivity(intent);
    }

    /**
     * 员工管理列表
     * @param activity
     * @param bar 用于自定义的title，可以是空的list
     * @param requestCode
     */
    public void startYgControlActivityForResult(Activity activity, ArrayList<TitleBar> bar, int requestCode) {
        Intent intent = new Intent(activity, YgControlActivity.class);
        // A null bar is replaced by an empty list, so both branches put a list extra on the Intent
        // even when the caller has no custom titles.
        if (bar==null) {
            IntentExtra.setTitleBarList(intent, new ArrayList<TitleBar>());
        } else {
            IntentExtra.setTitleBarList(intent, bar);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 员工车辆管理列表
     * @param activity
     * @param type 不同的类型返回不同的可选车辆列表
     * @param bar 用于自定义的title，可以是空的list
     * @param requestCode
     */
    public void startYgCarControlActivityForResult(Activity activity, int type, ArrayList<TitleBar> bar, int requestCode) {
        Intent intent = new Intent(activity, YgCarControlActivity.class);
        IntentExtra.setType(intent, type);
        // Same null-to-empty guard as the staff list, with type attached alongside it.
        if (bar==null) {
            IntentExtra.setTitleBarList(intent, new ArrayList<TitleBar>());
        } else {
            IntentExtra.setTitleBarList(intent, bar);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public void startSetDptActivity(Activity activity, int type, String upDptId, String upDptName, String dptId, String dptName, int requestCode) {
        // Edit path: the current department id and name are passed through unchanged.
        startAddOrSetDptActivity(activity, type, upDptId, upDptName, dptId, dptName, requestCode);
    }

    public void startAddDptActivity(Activity activity, int type, String upDptId, String upDptName, int requestCode) {
        // Add path: there is no current department yet, so empty strings fill its id and name.
        startAddOrSetDptActivity(activity, type, upDptId, upDptName, "", "", requestCode);
    }

    private void startAddOrSetDptActivity(Activity activity, int type, String upDptId, String upDptName, String currentDptId, String currentDptName, int requestCode) {
        Intent intent = new Intent(activity, AddOrSetDptActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setUpDptId(intent, upDptId);
        IntentExtra.setUpDptName(intent, upDptName);
        // The current department goes into the same dpt id and name extras other methods use,
        // while the parent's id and name sit in their own up-dpt extras.
        IntentExtra.setDptId(intent, currentDptId);
        IntentExtra.setDptName(intent, currentDptName);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 部门列表
     * @param activity
     * @param bar
     * @param requestCode
     */
    public void startDptControlActivity(Activity activity, ArrayList<TitleBar> bar, int requestCode) {
        Intent intent = new Intent(activity, DptControlActivity.class);
        // The same null-to-empty TitleBar guard again, for the department list.
        if (bar==null) {
            IntentExtra.setTitleBarList(intent, new ArrayList<TitleBar>());
        } else {
            IntentExtra.setTitleBarList(intent, bar);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public void startDptChooseActivity(Activity activity, String dptId, int requestCode) {
        Intent intent = new Intent(activity, DptChooseActivity.class);
        // dptId is attached and the chooser is started for result.
        IntentExtra.setDptId(intent, dptId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转扫码动画界面
     * @param activity
     * @param qrCode
     */
    public void startPcLoginActivity(Activity activity, String qrCode) {
        Intent intent = new Intent(activity, PcLoginActivity.class);
        IntentExtra.setContent(intent, qrCode);
        activity.startActivity(intent);
        // Must directly follow startActivity to apply to this transition. The new screen slides in
        // from the bottom, and 0 means the current screen plays no exit animation.
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    public void startNoBindToBuyActivity(Activity activity, int requestCode) {
        // Started for result with no extras attached.
        Intent intent = new Intent(activity, NoBindToBuyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 驾驶助手界面
     * @param activity
     */
    public void startDriverBoardActivity(Activity activity) {
        Intent intent = new Intent(activity, DriverBoardActivity.class);
        activity.startActivity(intent);
    }

    public void startDriverHistoryActivity(Activity activity) {
        Intent intent = new Intent(activity, DriverHistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转驾驶提醒界面
     * @param activity
     * @param driver
     */
    public void startDriverTodoActivity(Activity activity, DriverOutCar driver) {
        Intent intent = new Intent(activity, DriverTodoActivity.class);
        // The single DriverOutCar entry is the only extra attached.
        IntentExtra.setDriverOutCar(intent, driver);
        activity.startActivity(intent);
    }


    public void startAMapNavActivity(Activity activity) {
        Intent intent = new Intent(activity, AMapNavActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 跳转车辆绑定服务界面
     * @param activity
     * @param carEntity
     * @param requestCode
     */
    public void startCarBindServiceActivity(Activity activity, CarInfoEntity carEntity, int requestCode) {
        Intent intent = new Intent(activity, CarBindServiceActivity.class);
        // The car entity is the only extra, and any result returns under requestCode.
        IntentExtra.setCarInfoEntity(intent, carEntity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转服务列表界面
     * @param activity
     * @param teamId
     * @param requestCode
     */
    public void startServiceListActivity(Activity activity, String teamId, boolean isTipNoDevice, int requestCode) {
        Intent intent = new Intent(activity, ServiceListActivity.class);
        IntentExtra.setTeamId(intent, teamId);
        // isTipNoDevice travels as its own boolean extra next to the team id.
        IntentExtra.setIsTipNoDevice(intent, isTipNoDevice);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startServiceAllActivity(Context activity) {
        // Opens the same BUY_SERVICE page as startServiceBuyActivity, but through the Context
        // overload with a null third argument instead of a request code.
        ActivityNav.common().startCommonWebView(activity, WebViewUrl.BUY_SERVICE, null);
    }

    public void startServiceBuyActivity(Activity activity, int requestCode) {
        // Activity overload that forwards requestCode to the web view helper.
        ActivityNav.common().startCommonWebView(activity, WebViewUrl.BUY_SERVICE, requestCode);
    }

    /**
     * 跳转地址界面
     * @param activity
     * @param userAddress
     * @param requestCode
     */
    public void startAddressActivity(Activity activity, UserAddress userAddress, int requestCode) {
        Intent intent = new Intent(activity, AddressActivity.class);
        // userAddress is attached before the screen is started for result.
        IntentExtra.setUserAddress(intent, userAddress);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转车辆信息界面
     */
    public void startServiceCarInfoActivity(Activity activity, CarInfoEntity carInfoEntity, int requestCode) {
        Intent intent = new Intent(activity, ServiceCarInfoActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startServiceDeviceChooseActivity(Activity activity,
                                                 CarInfoEntity carInfoEntity,
                                                 ArrayList<DeviceEntity> devices,
                                                 int requestCode) {
        Intent intent = new Intent(activity, ServiceDeviceChooseActivity.class);
        // The car entity and the device list are both attached to one Intent.
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setDeviceEntitys(intent, devices);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 车小板界面
     * @param context
     * @param carInfoEntity
     * @param requestCode
     */
    public void startCarDeviceYunWifiActivity(Activity context,
                                                CarInfoEntity carInfoEntity,
                                                int requestCode) {
        Intent intent = new Intent(context, CarDeviceYunWifiActivity.class);
        // The car entity is the only extra, and any result returns under requestCode.
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        context.startActivityForResult(intent, requestCode);
    }



    /**
     * 设置界存留时长
     * @param context
     */
    public void  startSaveDurationActivity(Activity context, String choose, boolean isWifi, String din, int requestCode) {
        Intent intent = new Intent(context, SaveDurationActivity.class);
        // din is stored with setDid, then the current choice and the Wi-Fi flag go in through the
        // two setContent overloads.
        IntentExtra.setDid(intent, din);
        IntentExtra.setContent(intent, choose);
        IntentExtra.setContent(intent, isWifi);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置界SDCard
     * @param context
     */
    public void startSdcardActivity(Activity context, String surplus, String din, boolean isWifi) {
        Intent intent = new Intent(context, SdcardActivity.class);
        // Uses the same extras as the save-duration screen, but surplus takes the place of the
        // choice and no result is requested.
        IntentExtra.setDid(intent, din);
        IntentExtra.setContent(intent, surplus);
        IntentExtra.setContent(intent, isWifi);
        context.startActivity(intent);
    }

    /**
     * 设置界视频质量
     * @param context
     */
    public void startVideoQualityActivity(Context context, String choose, String din, boolean isWifi) {
        Intent intent = new Intent(context, VideoQualityActivity.class);
        // Uses the same three extras as the save-duration screen, started without a result.
        IntentExtra.setDid(intent, din);
        IntentExtra.setContent(intent, choose);
        IntentExtra.setContent(intent, isWifi);
        context.startActivity(intent);
    }

    /**
     * 设置界传感器灵敏度
     * @param context
     */
    public void startCgqSensitivityActivity(Context context, String choose, String din, boolean isWifi) {
        Intent intent = new Intent(context, CgqSensitivityActivity.class);
        // Same three extras again: device id, current choice and Wi-Fi flag.
        IntentExtra.setDid(intent, din);
        IntentExtra.setContent(intent, choose);
        IntentExtra.setContent(intent, isWifi);
        context.startActivity(intent);
    }


    /**
     * 设置界WIFI
     * @param context
     */
    public void startWifiControlActivity(Activity context, String name, String psw, int requestCode) {
        Intent intent = new Intent(context, WifiControlActivity.class);
        // Name and password are joined with a comma into one content string; for example "car" and
        // "1234" become "car,1234". A null part becomes the text "null" through string
        // concatenation.
        IntentExtra.setContent(intent, name + "," + psw);
        context.startActivityForResult(intent, requestCode);
    }



    /**
     * 设置界WIFIPSW
     * @param context
     */
    public void startWifiPswActivity(Activity context, String name, String psw, int requestCode) {
        Intent intent = new Intent(context, WifiPswActivity.class);
        // Uses the same comma-joined content as startWifiControlActivity, for the password screen.
        IntentExtra.setContent(intent, name + "," + psw);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到小板设置页面
     * @param context
     * @param din
     */
    public void startCloudEyeSettingActivity(Activity context, String din) {
        Intent intent = new Intent(context, CloudEyeSettingActivity.class);
        // The device id is the only extra attached.
        IntentExtra.setDid(intent, din);
        context.startActivity(intent);
    }

    /**
     * 没有云之眼-推荐开通页
     * @param context
     */
    public void startPhoneCarTipActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, PhoneCarTipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推荐处选择车辆
     * @param context
     */
    public void startPhoneCarChooseCarActivity(Activity context) {
        // Takes an Activity but starts without a request code, so nothing returns to it.
        Intent intent = new Intent(context, PhoneCarChooseCarActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到云之眼页面
     * @param activity
     * @param chooseTab 默认选中哪一个tab，0监控 1录像
     */
    public void startCloudAllActivity(Activity activity, int chooseTab, String carId, String din, String license, int videoType, boolean hasVoice, boolean hasZhiLing, Long serviceEndTime) {
        Intent intent = new Intent(activity, CloudEyeAllActivity.class);
        // chooseTab is stored with setType, so the tab choice shares the type extra that other
        // screens here use for their own modes.
        IntentExtra.setType(intent, chooseTab);
        IntentExtra.setVideoType(intent, videoType);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, din);
        IntentExtra.setContent(intent, license);
        // The two flags and the end time use string keys given right here rather than dedicated
        // helpers, so the receiving screen needs these same keys.
        IntentExtra.setBoolean(intent, "voice", hasVoice);
        IntentExtra.setBoolean(intent, "zhiLing", hasZhiLing);
        IntentExtra.setLong(intent, "service_end_time", serviceEndTime);

        // Plain start: the cloud eye screen returns nothing to the caller.
        activity.startActivity(intent);
    }



}

/*
 * Routes a url string to a native screen or a web view. openUrl tries the steps in this order:
 * gozoom urls go to processZoomUrl, http/https urls open in the common web view, and anything else
 * is prefixed with the H5 host and retried. A url that no step resolves is handed to
 * jumpWebViewWithParam, unless the jump mode is JUMP_MODE_OUTTER_OPEN. processZoomUrl splits a
 * gozoom url into a type (the authority), a decoded query that it stores in the static keyValue,
 * and a JSON fragment. jumpNative then maps the type to an ActivityNav call.
 */
package com.alretia.jidao.iov.app.webview.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.BaseCompatActivity;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

import java.net.URLDecoder;

public class GoZoomDataUtils {
	/**
	 * Compared case-sensitively with Uri.getScheme() in isGoZoomUrl, so only urls whose scheme is
	 * exactly "gozoom" take the native path.
	 */
	public static final String GO_ZOOM_SCHEME = "gozoom";

	/**
	 * Private, unlike the other type names, so only jumpNative in this class can refer to it.
	 */
	private static final String TYPE_TRACK_DETAIL = "trackDetail";
	// 车辆动态
	public static final String TYPE_CAR_DYNAMIC = "carStatus";
	// 车辆编辑
	public static final String TYPE_CAR_EDIT = "carEdit";
	// 车牌编辑
	public static final String TYPE_CAR_LICENSE_EDIT = "carLicenseEdit";
	// 车辆绑定设备
	public static final String TYPE_CAR_BIND_DEVICE = "bindDevice";
	// 个人信息编辑
	public static final String TYPE_PERSON_EDIT = "personEdit";
	// 驾驶证编辑
	public static final String TYPE_DRIVE_LICENSE_EDIT = "driveLicenseEdit";
	// 改装信息编辑
	public static final String TYPE_CAR_MODIFY_CAR_INFO = "modifyCarInfo";
	// 工作台nfc签到webview
	public static final String TYPE_JD_WORK_NOTE_ALERT = "jdWorkNoteAlert";
	// h5 url jump
	public static final String TYPE_OPEN_H5 = "h5";
	// 维保记录页面
	public static final String TYPE_CAR_COMPLETE_MILE = "completeMile";
	// 昨日行程
	public static final String TYPE_CAR_TRACE_LIST = "traceList";
    // 打卡
    public static final String TYPE_CLOCK_IN = "clockin";
    // 工作台互联网管车
    public static final String TYPE_PHONE_CAR = "jdGuanche";
    //添加车辆
    public static final String TYPE_STAR_ADD_CAR = "starAddCar";
    // 私车管理
    public static final String TYPE_JD_SI_CHE_GUAN_LI = "jdSicheguanli";
    // gong che guan li
    public static final String TYPE_JD_GONG_CHE_GUAN_LI = "jdGongcheguanli";
    // yuangong guanli
    public static final String TYPE_JD_YUAN_GONG_GUAN_LI = "jdYuangongguanli";
    // zu zhi jia gou
    public static final String TYPE_JD_ZU_ZHI_JIA_GOU = "jdZuzhijiagou";




    /**
     * openUrl and processZoomUrl compare jumpMode only against this value. Any other string,
     * JUMP_MODE_NORMAL included, leads to the jumpWebViewWithParam fallback.
     */
    public static final String JUMP_MODE_OUTTER_OPEN = "jump_mode_outter_open";

	public static final String JUMP_MODE_NORMAL = "jump_mode_normal";

	public static final String TAG = "GoZoomDataUtils";

	// 跳转url成功后回调传值给webview来刷新
	public static String keyValue;

	/**
	 * Any exception thrown while parsing is swallowed and reported as false, so callers never see
	 * it.
	 */
	public static boolean isGoZoomUrl(String url) {
		try {
			Uri uri = Uri.parse(url);
			if (GO_ZOOM_SCHEME.equals(uri.getScheme())) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 打开一个 http?、 gozoom？ 或者 自定义的路径的url
	 * 
	 * @param mContext
	 * @param url
	 * @param jumpMode 跳转模式  有两种 ： jump_mode_outter_open  解析不了此url时直接返回  jump_mode_normal 解析不了时交给H5处理
	 */
	public static void openUrl(Context mContext, String url, String jumpMode) {
		// Outside the release environment the raw url is shown in a toast and logged before it is
		// parsed.
		if (EnvConfig.getEnvType() != EnvConfig.RELEASE) {
			ToastUtils.showToast(mContext, "debug版本才会弹框！！！" + "====== url : " + url, true);
			Log.d(TAG, "url : " + url);
		}

		// ret tracks whether the url can still be resolved; a null or empty url skips steps 1 to 3
		// and goes straight to step 4.
		boolean ret = true;

		if (url == null || url.equals("")) {
			ret = false;
		}

		// step1:解析gozoom这种url
		if (ret && isGoZoomUrl(url)) {
			// gozoom urls stop here whatever processZoomUrl decides, so openUrl's own step 4 never
			// runs for them.
			processZoomUrl(mContext, jumpMode, url);
			return;
		}

		// step2:解析http这种跳转的
		if (ret) {
			try {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				// Only the lowercase schemes "http" and "https" open directly; a relative path
				// with no scheme, or any other scheme, falls through to step 3.
				if ("http".equals(scheme) || "https".equals(scheme)) {
					jumpWebViewWithUrl(mContext, url);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ret = false;
			}
		}

		// step3:拼接url解析
		if (ret) {
			// /xxxx跳链的拼接方法 例如“/carowner/recharge”
			try {
				// Example: "/carowner/recharge" loses its leading slash to become
				// "carowner/recharge", then gets the H5 host put in front of it.
				if (url.startsWith("/")) {
					url = url.substring(1);
				}
				// Any url reaching here is prefixed, even one with another scheme; whether it then
				// opens depends on the scheme that WebViewUrl.getH5Host() supplies.
				url = WebViewUrl.getH5Host() + url;
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				if ("http".equals(scheme) || "https".equals(scheme)) {
					jumpWebViewWithUrl(mContext, url);
					return;
				} else {
					ret = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ret = false;
			}
		}

		// step4:无法解析时交给H5处理
		if (ret == false) {
			// If step 3 ran, url now carries the host prefix; a null or empty url arrives
			// unchanged.
			if (jumpMode.equals(JUMP_MODE_OUTTER_OPEN)) {
				return;
			}
			jumpWebViewWithParam(mContext, url);
		}
	}

	public static void processZoomUrl(Context mContext, String jumpMode, String url) {
		// step1:解析物理路径
		boolean ret = false;
		try {
			Uri uri = Uri.parse(url);
			String type = uri.getAuthority();
			String jsonPathParam = uri.getFragment();
			String keyQuery = uri.getEncodedQuery();
			// Reset on every call so it never keeps an earlier url's query; it is one static
			// shared by all callers, so the last gozoom url processed wins.
			keyValue = "";
			if (MyTextUtils.isNotEmpty(keyQuery)) {
				// getEncodedQuery returns the raw percent-encoded text, and the whole string is
				// decoded at once rather than split into pairs; "a%3D1" becomes "a=1".
				keyValue = URLDecoder.decode(keyQuery);
			}
			// An opaque url such as "gozoom:carStatus" has no authority, so it skips jumpNative
			// and reaches the fallback.
			if (MyTextUtils.isNotEmpty(type)) {
				jumpNative(mContext, jumpMode, url, type, jsonPathParam, keyValue);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}

		// step2:解析不出物理路径时，交给H5处理
		if (ret == false) {
			if (jumpMode.equals(JUMP_MODE_OUTTER_OPEN)) {
				return;
			}

			jumpWebViewWithParam(mContext, url);
		}
	}

	private static void jumpWebViewWithUrl(Context mContext, String url) {
		ActivityNav.common().startCommonWebView(mContext, url, null);
	}

	/**
	 * A normal return counts as handled, so processZoomUrl skips its fallback; only a thrown
	 * exception, such as the one from the default branch, reaches it. Cases that need an Activity
	 * simply do nothing when mContext is not one.
	 */
	private static void jumpNative(Context mContext, String jumpMode, String url, String type, String jsonPathParam, String keyValue) throws Exception {
		PageInfo pageInfo = new PageInfo();

		if (mContext instanceof BaseActivity) {
			pageInfo = ((BaseActivity) mContext).getPageInfo();
		} else if (mContext instanceof BaseCompatActivity) {
			pageInfo = ((BaseCompatActivity) mContext).getPageInfo();
		}

		// type is never null or empty here, because processZoomUrl passes only a non-empty
		// authority.
		switch (type) {
		case GoZoomDataUtils.TYPE_CAR_DYNAMIC:
			if (mContext instanceof Activity) {
				CarIdData carIdData = MyJsonUtils.jsonToBean(jsonPathParam, CarIdData.class);
				// The fragment must be JSON with a carId field, for example {"carId":"7"}; the
				// other two arguments are fixed at "" and 1.
				ActivityNav.car().startFollowOnLineActivity((Activity)mContext, carIdData.carId, "", 1);
			}
			break;
		case GoZoomDataUtils.TYPE_CAR_EDIT:
			if (mContext instanceof Activity) {

			}
			break;
		case GoZoomDataUtils.TYPE_CAR_LICENSE_EDIT:
			break;
		case GoZoomDataUtils.TYPE_CAR_BIND_DEVICE:
			break;
		case GoZoomDataUtils.TYPE_PERSON_EDIT:
			ActivityNav.user().startUserInfoActivity(mContext);
			break;
        /* 打卡界面 */
        case GoZoomDataUtils.TYPE_CLOCK_IN:
            ActivityNav.user().startUserClockActivity(mContext);
            break;
        case GoZoomDataUtils.TYPE_JD_GONG_CHE_GUAN_LI:

		    // Company and private vehicle management open the same activity with the same request
		    // code and differ only in the second argument, 0 here and 1 below, so the result
		    // returns to mContext's onActivityResult under that code.
		    if (mContext instanceof Activity) {
                ActivityNav.user()
                        .startYgCarControlActivityForResult((Activity)mContext, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
            }

            break;
		case GoZoomDataUtils.TYPE_JD_YUAN_GONG_GUAN_LI:

			if (mContext instanceof Activity) {
                ActivityNav.user()
                        .startYgControlActivityForResult((Activity)mContext, null, ActivityRequestCode.REQUEST_CODE_Y_G_CONTROL);
			}

			break;
		case GoZoomDataUtils.TYPE_JD_ZU_ZHI_JIA_GOU:
		    // 部门管理
            if (mContext instanceof Activity) {
                ActivityNav.user().startDptControlActivity((Activity)mContext, null, ActivityRequestCode.REQUEST_CODE_DPT_CONTROL);
            }
			break;
		case GoZoomDataUtils.TYPE_JD_SI_CHE_GUAN_LI:

            if (mContext instanceof Activity) {
                ActivityNav.user()
                        .startYgCarControlActivityForResult((Activity) mContext, 1, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
            }

			break;
		case GoZoomDataUtils.TYPE_CAR_MODIFY_CAR_INFO:
			break;
		case GoZoomDataUtils.TYPE_JD_WORK_NOTE_ALERT:
			break;
		case GoZoomDataUtils.TYPE_STAR_ADD_CAR:
			break;
		case GoZoomDataUtils.TYPE_TRACK_DETAIL:
			break;
		case GoZoomDataUtils.TYPE_CAR_COMPLETE_MILE:
			break;
		case GoZoomDataUtils.TYPE_CAR_TRACE_LIST:
			break;
		// 添加驾驶证
        case GoZoomDataUtils.TYPE_DRIVE_LICENSE_EDIT:

            // If the user data reports a driver licence, the existing licence screen opens;
            // otherwise recognition starts for the current user id.
            if (AppHelper.getInstance().getUserData().hasDriverLicense()) {
                ActivityNav.user().startCarLicenseInfoActivity(mContext, null, 1);
            } else {
                ActivityNav.car().startCarRecognizeActivityForUser((Activity)mContext, 0, AppHelper.getInstance()
                                .getUserId(), 1, "refresh_type", null);
            }

        break;
		case GoZoomDataUtils.TYPE_OPEN_H5:
			// The fragment maps onto OpenHttpUrlData and is passed whole; fields absent from the
			// JSON keep their defaults, such as flag -1.
			OpenHttpUrlData data = MyJsonUtils.jsonToBean(jsonPathParam, OpenHttpUrlData.class);
			ActivityNav.common().startCommonWebView(mContext, data, null);
			break;
		case GoZoomDataUtils.TYPE_PHONE_CAR:
            ActivityNav.user().startPhoneCarTipActivity(mContext);
            break;

		case "":
		default:
			// Unknown types throw, and processZoomUrl turns that into the fallback unless the mode
			// is JUMP_MODE_OUTTER_OPEN.
			throw new Exception("不支持的类型");
		}
	}

	private static void jumpWebViewWithParam(Context mContext, String url) {
	}
}

/*
 * Base activity for screens that share header handling, page metadata, back navigation and runtime
 * permission requests. onCreate fills mActivity, mResources and a new mPageInfo, and the other
 * methods rely on them, so none of them should run before it. Header setters work through
 * mHeaderView once bindHeaderView has run. Without it, setHeaderTitle, setLeftTitle and
 * setRightTitle look up the header TextViews directly, and the other setters do nothing. onStart
 * colours the header from the PageInfo in this activity's intent. onResume reports the activity to
 * AppHelper and clears unread notifications when the screen is unlocked.
 */
package com.alretia.jidao.iov.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.push.NotifyManager;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseCompatActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, not of this base class, so log lines from subclasses
     * carry their own name.
     */
    public String tag = getClass().getSimpleName();
    protected Resources mResources;
    protected Activity mActivity;

    protected BlockDialog mBlockDialog;

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    /**
     * Describes this page (title and static-title flag); created fresh in each onCreate and read
     * back through getPageInfo.
     */
    protected PageInfo mPageInfo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mResources = getResources();
        mPageInfo = new PageInfo();
    }

    public void setPageInfoTitle(String str){
        mPageInfo.setTitle(str);
    }

    /**
     * Sets the static-title flag to 1; setLeftTitle treats a non-zero flag in the intent's
     * PageInfo as a request to show that title instead of the back text.
     */
    public void setPageInfoStatic(){
        mPageInfo.setStaticTitle(1);
    }

    public PageInfo getPageInfo(){
        return mPageInfo;
    }

    protected CommonHeaderView mHeaderView;

    /**
     * 初始化头部
     */
    public final void bindHeaderView() {
        // Requires the content layout to contain R.id.header_layout; the header's current title is
        // recorded in mPageInfo, with an empty title stored as null.
        mHeaderView = (CommonHeaderView) findViewById(R.id.header_layout);
        String title = TextUtils.isEmpty(mHeaderView.getHeaderTitle()) ? null : mHeaderView.getHeaderTitle();
        setPageInfoTitle(title);
        // The left header title acts as the back button.
        mHeaderView.findViewById(R.id.header_left_title).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public final void setHeaderTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderTitle(title);
        } else {
            TextView headerTv = (TextView) findViewById(R.id.header_center_title);
            if (headerTv != null) {
                headerTv.setText(title);
            }
        }

        // An empty title is stored as null, so an empty title and no title look the same in
        // mPageInfo.
        String newTitle = TextUtils.isEmpty(title) ? null : title;

        setPageInfoTitle(newTitle);
    }

    public final void setLeftTitle() {
        // Chooses the left text in this order: no PageInfo in the intent, a static-title flag of
        // 0, or an empty title each give the back string; otherwise the title is used.
        PageInfo pageInfo = IntentExtra.getPageInfo(getIntent());
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(pageInfo);
        } else {
            TextView leftTv = (TextView) findViewById(R.id.header_left_title);
            leftTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackBtnClick();
                }
            });

            ViewUtils.visible(leftTv);

            if (pageInfo == null) {
                leftTv.setText(R.string.back);
            } else {
                int staticTitle = pageInfo.getStaticTitle();
                if (staticTitle == 0) {
                    // 这里默认为返回
                    leftTv.setText(R.string.back);
                } else {
                    if (TextUtils.isEmpty(pageInfo.getTitle())) {
                        // 这里默认为返回
                        leftTv.setText(R.string.back);
                    } else {
                        String text = pageInfo.getTitle();
                        // Titles longer than five characters are cut to five plus an ellipsis,
                        // e.g. "Settings" (8 chars) becomes "Setti..."; a title of exactly five
                        // characters is kept whole.
                        text = text.length() > 5 ? text.substring(0, 5) + "..." : text;
                        leftTv.setText(text);
                    }
                }
            }
        }
    }

    /**
     * 设置左标题并隐藏icon
     *
     * @param title
     */
    public final void setLeftTitleHideIcon(String title) {
        // This and the following header setters without a fallback branch do nothing until
        // bindHeaderView has set mHeaderView.
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(title, false);
        }
    }

    public final void setLeftTitleShowIcon(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(title, true);
        }
    }

    public final void setLeftSubTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftSubTitle(title);
        }
    }

    public final void setLeftIcon(int res) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftIcon(res);
        }
    }

    /**
     * 设置右标题
     *
     * @param title
     */
    public final void setRightTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTitle(title);
        } else {
            // Without a bound header, the right title view is looked up directly and made visible;
            // a layout lacking it is silently skipped.
            TextView rightTv = (TextView) findViewById(R.id.header_right_title);
            if (rightTv != null) {
                rightTv.setText(title);
                ViewUtils.visible(rightTv);
            }
        }
    }

    public final void hiddenRightTitle() {
        if (mHeaderView != null) {
            mHeaderView.hiddenHeaderRightTitle();
        }
    }

    public final void setRightIcon(int rightIcon) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightIcon(rightIcon);
        }
    }

    public final void hiddenRightIcon() {
        if (mHeaderView != null) {
            mHeaderView.hiddenHeaderRightIcon();
        }
    }

    public final void setRightSubIcon(int rightIcon) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightSubIcon(rightIcon);
        }
    }

    public final void setRightTextAndIcon(String title, int icon_id) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTextAndIcon(title, icon_id);
        }
    }

    /**
     * 设置扩展状态栏背景颜色
     *
     * @param id
     */
    protected void setHeaderBackground(int id) {
        // id is a color resource id resolved through Resources, unlike setHeaderBackgroundForHex,
        // which applies a packed ARGB color value as is.
        ViewGroup layout = (ViewGroup) findViewById(R.id.common_head_layout);
        if (layout != null) {
            layout.setBackgroundColor(getResources().getColor(id));
        }
    }

    /**
     * 设置扩展状态栏背景颜色
     *
     * @param id
     */
    public final void setHeaderBackgroundForHex(int id) {
        ViewGroup layout = (ViewGroup) findViewById(R.id.common_head_layout);
        if (layout != null) {
            layout.setBackgroundColor(id);
        }
    }

    /**
     * 设置标题
     *
     * @param resId
     */
    protected void setHeaderTitle(int resId) {
        setHeaderTitle(getString(resId));
    }

    /**
     * 返回按钮点击
     */
    protected void onBackBtnClick() {
        // Finish first, then hide the soft keyboard, then overridePendingTransition so the closing
        // activity slides out to the right while the previous one slides in from the left.
        finish();
        ViewUtils.hideSoftInput(mActivity);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void onInitError(boolean isFinish) {
        // Shows a generic error toast; isFinish decides whether the activity also closes.
        ToastUtils.show(this, "发生错误，请重试");
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the header colour follows the intent's PageInfo status each time
        // the activity becomes visible; with no PageInfo the NONE status colour is used, and both
        // values go through setHeaderBackground as color resource ids.
        PageInfo pageInfo = IntentExtra.getPageInfo(getIntent());
        if (pageInfo != null) {
            setHeaderBackground(pageInfo.getStatus().getColor());
        } else {
            setHeaderBackground(PageInfo.ColorStatus.NONE.getColor());
        }
    }

    private boolean mResumed = false;

    protected void onResume() {
        super.onResume();
        // mResumed is true only between onResume and onPause; onPause clears it before calling
        // super.
        mResumed = true;
        onBaseActivityResumeEvent(this);
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean mDestroyed;

    protected void onDestroy() {
        // Set before super.onDestroy so isDestroyedCompat already answers true during teardown.
        mDestroyed = true;
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so the block
        // dialog is dismissed here.
        if (mBlockDialog != null && mBlockDialog.isShowing()) {
            mBlockDialog.dismiss();
        }
    }

    /**
     * Returns true once onDestroy has begun on this instance.
     */
    public boolean isDestroyedCompat() {
        return mDestroyed;
    }

    private void onBaseActivityResumeEvent(Activity activity) {
        AppHelper appHelper = AppHelper.getInstance();
        // Each resume records this activity as the top one in the network manager, so the most
        // recently resumed activity wins.
        appHelper.getNetworkManager().setTopActivity(activity);

        // The unread badge and notifications are cleared only while the screen is not locked.
        if (!AppHelper.getInstance().isLockScreen()) {
            // 解锁了清空未读消息数字
            NotifyManager.clearUnreadMsgNumber();
            // 清空所有通知栏消息
            appHelper.getNotificationController().cancelAllNotifications();
        }

        // Marks the whole app, not just this screen, as being in the foreground.
        if (!ZoomApplication.isAppOnForeground) {
            //应用切换到前台
            ZoomApplication.isAppOnForeground = true;
        }
    }

    /**
     * Request code for every checkPermissions call; results come back through
     * onRequestPermissionsResult with this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    protected String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public String[] cameraPermissions = {
            Manifest.permission.CAMERA,
    };

    public String[] readPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public void checkPermissions(String... permissions) {
        // Only permissions that findDeniedPermissions flags are requested; when the list is empty
        // no system dialog appears.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when the rationale check returns
            // true for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否说有的权限都已经授权
     *
     * @param grantResults
     * @return
     */
    protected boolean verifyPermissions(int[] grantResults) {
        // Returns false at the first result that is not PERMISSION_GRANTED; an empty array yields
        // true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    protected void showMissingPermissionToast() {
        ToastUtils.show(mActivity, getResources().getString(R.string.notifyPermissionMsg));
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings; the "package:" scheme plus the package
        // name identifies the app.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

}

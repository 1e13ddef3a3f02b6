/*
 * Shared base Activity for the app's screens, handling lifecycle chores, header helpers,
 * permission checks and bus events. onCreate builds the loading dialog and page info, takes the
 * background-music instance, applies the status bar style, and registers with the global event bus
 * and an exit broadcast receiver; onDestroy undoes both registrations. onStart, onResume,
 * onWindowFocusChanged, onPause and onStop play or pause music based on isMusic and whether the
 * app is in the background. Header setters go through mHeaderView once bindHeaderView has run, and
 * some fall back to looking up the header views directly. Bus events arrive in the
 * onEventMainThread overloads and are routed to the protect dialog, the onPermInvalid hook or
 * LaunchActivity.
 */
package com.alretia.jidao.iov.app;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.badge.BadgeManager;
import com.alretia.jidao.iov.app.event.PermEvent;
import com.alretia.jidao.iov.app.event.ProtectCodeErrorEvent;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.push.NotifyManager;
import com.alretia.jidao.iov.app.push.jpush.TagAliasOperatorHelper;
import com.alretia.jidao.iov.app.service.BackgroundMusic;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.PermissionsChecker;
import com.alretia.jidao.iov.app.util.ProtectDialog;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.nestia.biometriclib.BiometricPromptManager;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    /**
     * Set to this in onCreate, so it is null if read before super.onCreate has run.
     */
    protected Activity mActivity;
    protected String mMode = "01";// 切换得mode
    protected String mCurrentFragmentName;

    /**
     * Returns the dialog built in onCreate; before that it is null.
     */
    public BlockDialog getBlockDialog() {
        return mBlockDialog;
    }

    /**
     * Only updates the flag; music actually starts or pauses at the next onStart, onResume or
     * focus gain.
     */
    public void setMusic(boolean music) {
        isMusic = music;
    }

    protected BlockDialog mBlockDialog;// 异步正在加载
    /**
     * getClass() returns the runtime subclass, so each screen gets its own simple class name as
     * its tag.
     */
    public String tag = getClass().getSimpleName();
    protected Resources mResources;

    protected PageInfo mPageInfo;
    protected CommonHeaderView mHeaderView;
    private BackgroundMusic mBackgroundMusic;
    private BiometricPromptManager mManager;

    /**
     * Defaults to true, so onStart resumes background music unless a subclass calls
     * setMusic(false) first.
     */
    protected boolean isMusic = true;

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mResources = getResources();

        mPageInfo = new PageInfo();

        mBackgroundMusic = BackgroundMusic.getInstance(mActivity);
        mBlockDialog = new BlockDialog(mActivity);

        // Registers here and unregisters in onDestroy; the onEventMainThread overloads below
        // receive events posted to this global bus.
        EventBusManager.global().register(this);
        // getTranslate() is a hook that returns false by default, so the status bar normally gets
        // the white colour resource with dark status bar icons.
        setStatusColor(mActivity, getTranslate(), true, R.color.white);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // Each instance registers its own receiver, so one broadcast of the exit action finishes
        // every live activity that registered one; unregistered in onDestroy.
        registerReceiver(exitReceiver, intentFilter);

        // The alias is set only when the concrete screen is HomeActivity.
        if (mActivity instanceof HomeActivity) {
            TagAliasOperatorHelper.getInstance().setAlias(mActivity);
        }
    }

    /**
     * Does nothing below API 23. uiOptions replaces the decor view's visibility flags rather than
     * adding to them. darkText asks for dark status bar icons, and translate lets the layout draw
     * under the status bar, which is then made transparent.
     */
    public void setStatusColor(Activity activity, boolean translate, boolean darkText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int uiOptions = 0;
            if (darkText) {
                uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (translate) {
                uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            decorView.setSystemUiVisibility(uiOptions);

            // A zero colour returns early, so the visibility flags above still apply but the bar
            // colour is left as it is.
            if (color == 0) return;
            try {
                // The colour is first treated as a resource id, as with R.color.white from
                // onCreate; a raw ARGB value such as 0xFF000000 is not a valid id, throws
                // NotFoundException, and is then used directly below.
                window.setStatusBarColor(translate ? Color.TRANSPARENT : ContextCompat.getColor(activity, color));
            } catch (Resources.NotFoundException ignored) {
                // color 不是资源 id 时按颜色值处理
                try {
                    window.setStatusBarColor(translate ? Color.TRANSPARENT : color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * app点亮屏幕：如果之前应该亮不起来的也亮吧
     */
    protected void setWindowLight() {
        // Keeps the screen on while this window is visible, and turns it on when the window is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);//可以点亮屏幕
    }

    /**
     * 设置title
     */
    public void setPageInfoTitle(String title) {
        mPageInfo.setTitle(title);
    }

    /**
     * 设置为静态标题
     */
    public void setPageInfoStatic() {
        mPageInfo.setStaticTitle(1);
    }

    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * Must run after the content view contains header_layout, because findViewById would return
     * null and getHeaderTitle would throw. An empty header title is stored in PageInfo as null,
     * the left title becomes a four-space tappable area, and both it and the optional star back
     * arrow call onBackBtnClick.
     */
    public final void bindHeaderView() {
        mHeaderView = findViewById(R.id.header_layout);
        String title = mHeaderView.getHeaderTitle();
        setPageInfoTitle(TextUtils.isEmpty(title) ? null : mHeaderView.getHeaderTitle());

        TextView mLeftTitleView = mHeaderView.findViewById(R.id.header_left_title);
        mLeftTitleView.setText("    ");
        mHeaderView.findViewById(R.id.header_left_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });
//      返回箭头
        View mStarBack = mHeaderView.findViewById(R.id.header_star_back);
        if (mStarBack != null) {
            mStarBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackBtnClick();
                }
            });
        }
    }

    /**
     * Without a bound header it writes header_center_title directly if that view exists. PageInfo
     * gets the title either way, so it still changes when no view is found.
     */
    public final void setHeaderTitle(String title) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderTitle(title);
        } else {
            TextView textView = findViewById(R.id.header_center_title);
            if (textView != null) {
                textView.setText(title);
            }
        }

        setPageInfoTitle(title == null ? null : title);
    }

    /**
     * Same fallback as the single-argument version, also applying the text colour to the fallback
     * view.
     */
    public final void setHeaderTitle(String title, int color) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderTitle(title, color);
        } else {
            TextView textView = findViewById(R.id.header_center_title);
            if (textView != null) {
                textView.setText(title);
                textView.setTextColor(color);
            }
        }
        setPageInfoTitle(title == null ? null : title);
    }

    /**
     * Unlike most header setters this does no null check, so the layout must contain
     * header_left_title.
     */
    public final void setLeftTitle(String title) {
        TextView mLeftTitleView = findViewById(R.id.header_left_title);
        mLeftTitleView.setText(title);
        mLeftTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });
    }

    /**
     * Four spaces keep a tappable back area without visible text.
     */
    public final void setLeftTitle() {
        TextView mLeftTitleView = findViewById(R.id.header_left_title);
        mLeftTitleView.setText("    ");
        mLeftTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });
    }

    /**
     * This and the other header setters that check only mHeaderView do nothing until
     * bindHeaderView has been called.
     */
    public final void setLeftTitleHideIcon(String cityName) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(cityName, false);
        }
    }

    public final void setLeftTitleShowIcon(String cityName) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftTitle(cityName, true);
        }
    }

    public final void setLeftSubTitle(String cityName) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftSubTitle(cityName);
        }
    }

    public final void setLeftIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderLeftIcon(resId);
        }
    }

    /**
     * The fallback also makes the right title visible, since it may be hidden in the layout.
     */
    public final void setRightTitle(String rightTxt) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTitle(rightTxt);
        } else {
            TextView textView = findViewById(R.id.header_right_title);
            if (textView != null) {
                textView.setText(rightTxt);
                ViewUtils.visible(textView);
            }
        }
    }

    public final void setRightTitle(String rightTxt, int color) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTitle(rightTxt, color);
        } else {
            TextView textView = findViewById(R.id.header_right_title);
            if (textView != null) {
                textView.setText(rightTxt);
                ViewUtils.visible(textView);
                textView.setTextColor(color);
            }
        }
    }

    public final void hiddenRightTitle() {
        if (mHeaderView != null) {
            mHeaderView.hiddenHeaderRightTitle();
        }
    }

    public final void setRightIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightIcon(resId);
        }
    }

    public final void hiddenRightIcon() {
        if (mHeaderView != null) {
            mHeaderView.hiddenHeaderRightIcon();
        }
    }

    public final void setRightSubIcon(int resId) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightSubIcon(resId);
        }
    }

    public final void setRightTextAndIcon(String text, int res) {
        if (mHeaderView != null) {
            mHeaderView.setHeaderRightTextAndIcon(text, res);
        }
    }


    /**
     * Takes a colour resource id and resolves it; setHeaderBackgroundForHex below takes a colour
     * value directly.
     */
    protected void setHeaderBackground(int resId) {
        ViewGroup view = findViewById(R.id.common_head_layout);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(resId));
        }
    }

    public final void setHeaderBackgroundForHex(int color) {
        ViewGroup view = findViewById(R.id.common_head_layout);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Resolves the string resource and goes through setHeaderTitle(String), so PageInfo is updated
     * too.
     */
    protected void setHeaderTitle(int resId) {
        setHeaderTitle(getString(resId));
    }

    protected void hideHeaderLine() {
        if (mHeaderView != null)
            mHeaderView.displayHeaderLine(false);
    }

    /**
     * Both header back controls end here, so subclasses override this to change back behaviour.
     * The keyboard is hidden and a left-to-right slide transition replaces the default exit
     * animation.
     */
    protected void onBackBtnClick() {
        finish();
        ViewUtils.hideSoftInput(mActivity);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Shows a generic retry toast; needFinish decides whether the screen also closes.
     */
    protected void onInitError(boolean needFinish) {
        ToastUtils.show(this, "发生错误，请重试");
        if (needFinish) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        //  如果打开了音乐则需要去打开
        if (isMusic) {
            if (!mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.resumeBackgroundMusic();
            }
        } else {
            if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.pauseBackgroundMusic();
            }
        }

        IntentExtra.getPageInfo(getIntent());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus resumes music only if it is wanted. Losing focus pauses it only when the
        // whole app is in the background, so a dialog taking focus leaves music playing.
        if (hasFocus) {
            if (!mBackgroundMusic.isBackgroundMusicPlaying() && isMusic) {
                mBackgroundMusic.resumeBackgroundMusic();
            }
        } else {
            if (AppHelper.getInstance().isAppInBackground()) {
                if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                    mBackgroundMusic.pauseBackgroundMusic();
                }
            }
        }
    }

    /**
     * True between onResume and onPause.
     */
    private boolean mResumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Records this activity as top and clears notifications before music is resumed.
        onBaseActivityResumeEvent(this);
        if (!mBackgroundMusic.isBackgroundMusicPlaying() && isMusic) {
            mBackgroundMusic.resumeBackgroundMusic();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the flag already reads false during the platform's pause
        // handling.
        mResumed = false;

        super.onPause();
        if (AppHelper.getInstance().isAppInBackground()) {
            if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.pauseBackgroundMusic();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when the whole app has gone to the background is music paused and the launcher
        // badge reset to zero; moving between screens keeps both.
        if (AppHelper.getInstance().isAppInBackground()) {
            if (mBackgroundMusic.isBackgroundMusicPlaying()) {
                mBackgroundMusic.pauseBackgroundMusic();
            }
            //清空角标数
            BadgeManager.setBadgeCount(this, null, 0);
        }

        if (AppHelper.getInstance().isAppInBackground()) {
            // Marks the app as not in the foreground; onBaseActivityResumeEvent sets it back on
            // the next resume.
            ZoomApplication.isAppOnForeground = false;
            // A stored GPS intent makes a one-off tip sound play as the app leaves the foreground;
            // the player releases itself when playback completes.
            if (AppHelper.getInstance().getGpsIntent() != null) {
                Log.e("dev", "播放管车提醒");
                MediaPlayer mp = MediaPlayer.create(mActivity, R.raw.phone_car_tip); // 重新设置要播放的音频
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
            }
        }
    }

    private boolean mDestroyed;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so isDestroyedCompat already returns true while teardown
        // runs.
        mDestroyed = true;

        super.onDestroy();
        // Dismissing a showing dialog here avoids leaking its window once the activity is gone.
        if (mBlockDialog != null && mBlockDialog.isShowing()) {
            mBlockDialog.dismiss();
        }
        EventBusManager.global().unregister(this);
        unregisterReceiver(exitReceiver);
    }

    /**
     * Lets callers such as async callbacks check whether this screen has been torn down before
     * touching its UI.
     */
    public boolean isDestroyedCompat() {
        return mDestroyed;
    }


    /**
     * Stores the resumed activity as top in the network manager. When the device is not on the
     * lock screen it also clears the unread count and cancels all notifications, then marks the
     * app as in the foreground.
     */
    private void onBaseActivityResumeEvent(Activity act) {
        AppHelper appHelper = AppHelper.getInstance();
        // 将当前顶部的activity保存起来
        appHelper.getNetworkManager().setTopActivity(act);
        if (!AppHelper.getInstance().isLockScreen()) {
            NotifyManager.clearUnreadMsgNumber();
            appHelper.getNotificationController().cancelAllNotifications();
        }

        if (!ZoomApplication.isAppOnForeground) {
            ZoomApplication.isAppOnForeground = true;
        }
    }


    /**
     * Besides the two location permissions this set also includes CALL_PHONE.
     */
    protected String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE
    };

    /**
     * Request code passed to requestPermissions in checkPermissions; subclasses match it in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数

    public String[] callPermissions = {
            Manifest.permission.CALL_PHONE
    };
    protected final PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
    public String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    public String[] readPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    protected boolean getTranslate() {
        return false;
    }

    /**
     * Only permissions that findDeniedPermissions returns are requested; if the list is empty no
     * dialog appears and no result callback follows.
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (needRequestPermissonList != null && needRequestPermissonList.size() > 0) {
            // 第二个参数是需要申请的权限
            ActivityCompat.requestPermissions(BaseActivity.this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    PERMISSION_REQUEST_CODE); // requestCode是可以调用多次此方法的情况，这里是请求码
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        //筛选哪些权限没有申请，存入集合中
        for (String perm : permissions) {
            // 挨个判断权限是否通过
            // ContextCompat.checkSelfPermission() 方法指定了对应的权限  返回是否有权限
            if (ContextCompat.checkSelfPermission(this, perm)
                    != PackageManager.PERMISSION_GRANTED ||
                    // ActivityCompat.shouldShowRequestPermissionRationale 指示应用是否应该显示为什么需要权限的理由对于请求权限
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否说所有的权限都已经授权
     */
    protected boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    protected void showMissingPermissionToast() {
        ToastUtils.show(mActivity, getResources().getString(R.string.notifyPermissionMsg));
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Broadcast action the exit receiver registered in onCreate listens for.
     */
    private static final String ACTION = "action.exit";

    /**
     * Inner class, so finish() closes the enclosing activity that registered it.
     */
    class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


    private ExitReceiver exitReceiver = new ExitReceiver();

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUiMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Both the activity-result handler and the ProtectCodeErrorEvent handler act only when this is
     * non-null.
     */
    private ProtectDialog protectDialog;

    /**
     * Empty hook that subclasses override; it runs when a PermEvent arrives on the bus.
     */
    protected void onPermInvalid() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2203 dismisses the protect dialog; other results
        // leave it showing.
        if (resultCode == Activity.RESULT_OK && requestCode == 2203) {
            if (protectDialog != null) {
                protectDialog.dismiss();
            }
        }
    }


    /**
     * Delivered through the global bus registered in onCreate; shows the wrong-code state on the
     * protect dialog when one exists.
     */
    public void onEventMainThread(ProtectCodeErrorEvent event) {
        if (event != null && protectDialog != null) {
            protectDialog.pswError();
        }
    }

    public void onEventMainThread(PermEvent event) {
        if (event != null)
            onPermInvalid();
    }

    /**
     * Update information is passed on only when this instance is LaunchActivity; other screens
     * ignore it.
     */
    public void onEventMainThread(UpdateEntity event) {
        if (event != null && mActivity instanceof LaunchActivity) {
            ((LaunchActivity) mActivity).doNext(event);
        }
    }
}

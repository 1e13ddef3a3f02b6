/*
 * Reacts to three server notices (invalid checksum, invalid permissions and a deleted team) by
 * showing a one-button dialog on the current top activity, then logging out, refreshing the user's
 * auth or returning home. Each notice takes the same path. A synchronized public entry checks that
 * the app is in the foreground, that a user is logged in and that the top activity is not the
 * launch screen. It then sets that notice's own handling flag and posts the dialog work to the
 * main looper. The flag drops repeat notices until the dialog is acknowledged or a step aborts.
 * The entries read the stored top activity directly, so setTopActivity has to have been called
 * first.
 */
package com.alretia.jidao.iov.app.sys;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.alretia.jidao.iov.app.event.PermEvent;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.NetworkUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ui.dialog.BaseStringDialog;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.AuthInfo;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.lang.ref.WeakReference;

public final class NetworkManager {
    private static final String ChecksumInvalidTAG = "ChecksumInvalid";
    private static final String PermInvalidTAG = "PermInvalid";
    private static final String TeamDeleteTAG = "TeamDelete";

    private final Context mContext;
    /**
     * Held weakly so this process-wide singleton does not keep a destroyed activity alive. It is
     * volatile so notice handlers on other threads see the latest activity set from the UI.
     */
    private volatile WeakReference<Activity> mTopActivityRef;

    /**
     * A null argument is ignored, so the last non-null activity stays stored.
     */
    public synchronized void setTopActivity(Activity topActivity) {
        if (topActivity != null) {
            mTopActivityRef = new WeakReference<>(topActivity);
        }
    }

    /**
     * Receives the application context from getInstance; it is later used to start the login and
     * home screens without holding any activity.
     */
    private NetworkManager(Context context) {
        mContext = context;
    }

    /**
     * Each flag is true from the moment its notice is accepted until the dialog is handled or the
     * flow aborts; while it is true, further notices of that kind are dropped.
     */
    private volatile boolean mIsChecksumInvalidHandling = false;
    private volatile boolean mIsPermInvalidHandling = false;

    private synchronized boolean isChecksumInvalidHandling() {
        return mIsChecksumInvalidHandling;
    }

    private synchronized void setChecksumInvalidHandling(boolean isChecksumInvalidHandling) {
        mIsChecksumInvalidHandling = isChecksumInvalidHandling;
    }

    /**
     * Returns without doing anything, and leaves the flag untouched, when the app is in the
     * background, no user is logged in, the launch screen is on top or a checksum notice is
     * already being handled.
     */
    public synchronized void onChecksumInvalid(String notice) {
        AppHelper appHelper = AppHelper.getInstance();
        if (!appHelper.isAppOnTop()) {
            Log.i(NetworkManager.ChecksumInvalidTAG, "onChecksumInvalid App不在前台，不做处理");
            return;
        }

        if (!appHelper.existLoginUser()) {
            Log.i(NetworkManager.ChecksumInvalidTAG, "no existLoginUser，不做处理");
            return;
        }

        Activity activity = mTopActivityRef.get();
        if (activity instanceof LaunchActivity) {
            Log.i(NetworkManager.ChecksumInvalidTAG, "on launch activity，不做处理");
            return;
        }

        if (isChecksumInvalidHandling()) {
            Log.i(NetworkManager.ChecksumInvalidTAG, "on Handling，不做处理");
            return;
        }
        // The flag is set before posting, so a second notice that arrives while the dialog is
        // still queued returns at the check above.
        setChecksumInvalidHandling(true);
        onGetOfflineNoticeResult(notice);
    }

    private void onGetOfflineNoticeResult(final String notice) {
        // The foreground state is checked again; on this early exit the flag is cleared so a later
        // notice can still be handled.
        if (!AppHelper.getInstance().isAppOnTop()) {
            setChecksumInvalidHandling(false);
            Log.i(NetworkManager.ChecksumInvalidTAG, "onGetOfflineNoticeResult App不在前台，不做处理");
            return;
        }
        try {
            // Dialog work is moved to the main thread because notices can arrive on any thread. If
            // posting throws, the flag is reset so the flow is not stuck.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doKickOut(notice);
                }
            });
        } catch (Throwable ex) {
            Log.i(NetworkManager.ChecksumInvalidTAG, "onGetOfflineNoticeResult error:" + ex);
            ex.printStackTrace();
            setChecksumInvalidHandling(false);
        }

    }

    /**
     * A blank notice logs out straight away with no dialog. Any other text is shown in a dialog,
     * and logout happens when its button is pressed.
     */
    private void doKickOut(final String notice) {
        if (MyTextUtils.isBlank(notice)) {
            kickOut(true);
        } else {
            try {
                showKickOutDialog(notice);
            } catch (Exception e) {
                Log.i(NetworkManager.ChecksumInvalidTAG, "显示踢下线提示框出错" + e.getMessage());
                setChecksumInvalidHandling(false);
            }
        }
    }

    private void showKickOutDialog(final String notice) {
        Log.i(NetworkManager.ChecksumInvalidTAG, "showKickOutDialog notice:" + notice);
        // If the activity has been collected there is nothing to host the dialog, so the notice is
        // dropped and the flag cleared.
        if (mTopActivityRef == null || mTopActivityRef.get() == null) {
            setChecksumInvalidHandling(false);
            return ;
        }
        Log.i(NetworkManager.ChecksumInvalidTAG, "showKickOutDialog");
        final Activity activity = mTopActivityRef.get();
        DialogUtils.showOneBtn(activity, "温馨提示", notice, "我知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // If logout fails, the dialog stays open and a toast asks the user to retry.
                // kickOut's finally block has already cleared the flag at that point.
                if (!kickOut(false)) {
                    ToastUtils.showFailure(activity, "发生错误，请重试");
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
    }

    /**
     * Returns true only when logout reports success and the login screen is started. Any
     * throwable, including the one raised here when logout returns false, gives false. The finally
     * block clears the flag on both outcomes.
     */
    private boolean kickOut(boolean isSilent) {
        Log.i(NetworkManager.ChecksumInvalidTAG, "kickOut");
        AppHelper appHelper = AppHelper.getInstance();
        try {
            if (!appHelper.logout()) {
                throw new RuntimeException("登出失败");
            }
            ActivityNav.user().startLoginClearTask(mContext);
            return true;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        } finally {
            setChecksumInvalidHandling(false);
        }
    }

    /**
     * Any network type other than 0 counts as connected, and isWifi below compares the type with
     * 1; both ask NetworkUtils afresh on each call.
     */
    public boolean isNetworkConnected() {
        return NetworkUtils.getInstance().getNetworkType() != 0;
    }

    public boolean isWifi() {
        return NetworkUtils.getInstance().getNetworkType() == 1;
    }

    private synchronized boolean isPermInvalidHandling() {
        return mIsPermInvalidHandling;
    }

    private synchronized void setPermInvalidHandling(boolean isPermInvalidHandling) {
        mIsPermInvalidHandling = isPermInvalidHandling;
    }

    /**
     * Uses the same gates as onChecksumInvalid but its own flag, so a permission notice can be
     * handled while a checksum notice is pending.
     */
    public synchronized void onPermInvalid(String notice) {
        AppHelper appHelper = AppHelper.getInstance();
        if (!appHelper.isAppOnTop()) {
            Log.i(NetworkManager.PermInvalidTAG, "onChecksumInvalid App不在前台，不做处理");
            return;
        }

        if (!appHelper.existLoginUser()) {
            Log.i(NetworkManager.PermInvalidTAG, "no existLoginUser，不做处理");
            return;
        }

        Activity activity = mTopActivityRef.get();
        if (activity instanceof LaunchActivity) {
            Log.i(NetworkManager.PermInvalidTAG, "on launch activity，不做处理");
            return;
        }

        if (isPermInvalidHandling()) {
            Log.i(NetworkManager.PermInvalidTAG, "on Handling，不做处理");
            return;
        }
        setPermInvalidHandling(true);
        onPermInvalidDeal(notice);
    }

    /**
     * Mirrors onGetOfflineNoticeResult: it re-checks the foreground, posts to the main looper and
     * clears the flag if posting fails.
     */
    private void onPermInvalidDeal(final String notice) {
        if (!AppHelper.getInstance().isAppOnTop()) {
            setPermInvalidHandling(false);
            Log.i(NetworkManager.PermInvalidTAG, "onGetOfflineNoticeResult App不在前台，不做处理");
            return;
        }
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showPermDialog(notice);
                }
            });
        } catch (Throwable ex) {
            Log.i(NetworkManager.PermInvalidTAG, "onGetOfflineNoticeResult error:" + ex);
            ex.printStackTrace();
            setPermInvalidHandling(false);
        }

    }

    private void showPermDialog(final String notice) {
        Log.i(NetworkManager.PermInvalidTAG, "showPermDialog notice:" + notice);
        // With no live activity the flag is cleared and the notice dropped, the same as in
        // showKickOutDialog.
        if (mTopActivityRef == null || mTopActivityRef.get() == null) {
            setPermInvalidHandling(false);
            return ;
        }
        Log.i(NetworkManager.PermInvalidTAG, "showPermDialog");
        final Activity activity = mTopActivityRef.get();
        DialogUtils.showOneBtn(activity, "温馨提示", notice, "我知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The flag is cleared on acknowledgement, before the auth refresh starts, so a
                // slow or failed refresh does not block later permission notices.
                setPermInvalidHandling(false);
                dialogInterface.dismiss();
                getUserAuthInfo();
            }
        });
    }

    /**
     * Fetches the user's own info. On success with non-null data it stores the returned auth and
     * posts a PermEvent on the global bus so subscribers can react to the changed permissions.
     * Errors and failures are ignored, so the stored auth stays as it was.
     */
    private void getUserAuthInfo() {
        UserWebService.getInstance().getOwnInfo(true, new MyAppServerCallBack<UserInfoEntity>() {
            @Override
            public void onSucceed(UserInfoEntity data) {
                if (data != null) {
                    AppHelper.getInstance().saveAuth(data.auth);
                    EventBusManager.global().post(new PermEvent());
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    private volatile boolean mIsTeamDeleteHandling = false;
    private synchronized boolean isTeamDeleteHandling() {
        return mIsTeamDeleteHandling;
    }

    private synchronized void setTeamDeleteHandling(boolean teamDeleteHandling) {
        mIsTeamDeleteHandling = teamDeleteHandling;
    }

    private BaseStringDialog mBaseStringDialog;
    /**
     * Uses the same gates and duplicate check as the other two entries, tracked by the team-delete
     * flag.
     */
    public synchronized void onTeamDelete(String notice) {
        AppHelper appHelper = AppHelper.getInstance();
        if (!appHelper.isAppOnTop()) {
            Log.i(NetworkManager.TeamDeleteTAG, "onChecksumInvalid App不在前台，不做处理");
            return;
        }

        if (!appHelper.existLoginUser()) {
            Log.i(NetworkManager.TeamDeleteTAG, "no existLoginUser，不做处理");
            return;
        }

        Activity activity = mTopActivityRef.get();
        if (activity instanceof LaunchActivity) {
            Log.i(NetworkManager.TeamDeleteTAG, "on launch activity，不做处理");
            return;
        }

        if (isTeamDeleteHandling()) {
            Log.i(NetworkManager.TeamDeleteTAG, "on Handling，不做处理");
            return;
        }
        setTeamDeleteHandling(true);
        onTeamDeleteDeal(notice);
    }

    /**
     * Mirrors onGetOfflineNoticeResult for the team-delete flow, resetting its flag on early exit
     * or when posting fails.
     */
    private void onTeamDeleteDeal(final String notice) {
        if (!AppHelper.getInstance().isAppOnTop()) {
            setTeamDeleteHandling(false);
            Log.i(NetworkManager.TeamDeleteTAG, "onGetOfflineNoticeResult App不在前台，不做处理");
            return;
        }
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showTeamDeleteDialog(notice);
                }
            });
        } catch (Throwable ex) {
            Log.i(NetworkManager.TeamDeleteTAG, "onGetOfflineNoticeResult error:" + ex);
            ex.printStackTrace();
            setTeamDeleteHandling(false);
        }

    }

    private void showTeamDeleteDialog(final String notice) {
        Log.i(NetworkManager.TeamDeleteTAG, "showTeamDeleteDialog notice:" + notice);
        if (mTopActivityRef == null || mTopActivityRef.get() == null) {
            setTeamDeleteHandling(false);
            return ;
        }
        Log.i(NetworkManager.TeamDeleteTAG, "showTeamDeleteDialog");

        final Activity activity = mTopActivityRef.get();

        // The team id is removed and the auth replaced with an empty AuthInfo before the dialog
        // appears, so local state is reset even if the button is never pressed.
        AppHelper.getInstance().removeGlobalTeamId();
        AppHelper.getInstance().saveAuth(new AuthInfo());

        DialogUtils.showOneBtn(activity, "温馨提示", notice, "我知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The flag is cleared before navigating; the home screen is then started with the
                // application context held by this manager.
                setTeamDeleteHandling(false);
                dialogInterface.dismiss();
                ActivityNav.home().startHomeActivity(mContext);
            }
        });
    }

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static volatile NetworkManager sInstance = null;

    /**
     * The instance is built once from the application context, so a passed activity is not
     * retained. The context argument is ignored on every later call.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkManager(context.getApplicationContext());
        }
        return sInstance;
    }
}

/*
 * Hosts five switchable content fragments under a row of CloudTitleView tabs for one vehicle,
 * whose car id, din, license, video type and feature flags arrive in the launching Intent.
 * onCreate reads those extras and hides the voice and zhi_ling tabs when their flags are false. It
 * then starts a flow query that updates hasFlow, and initFragment builds all five fragments and
 * shows the one named by the Intent's type extra. Each tab click checks only its own view, stops
 * video when leaving the yun_yan tab, and goes through changeFragment, which hides the current
 * fragment and adds or shows the target. Lifecycle, back-key and full-screen handling are
 * forwarded to the CloudEyeFragment.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.fragment.CloudEyeFragment;
import com.alretia.jidao.iov.app.activity.fragment.TFFileFragment;
import com.alretia.jidao.iov.app.activity.fragment.VoiceFragment;
import com.alretia.jidao.iov.app.activity.fragment.YunFileFragment;
import com.alretia.jidao.iov.app.activity.fragment.ZhiLingFragment;
import com.alretia.jidao.iov.app.event.ChooseDate;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.QueryDinFlowsTask;
import com.alretia.jidao.iov.app.widget.CloudTitleView;

import java.util.ArrayList;

public class CloudEyeAllActivity extends BaseActivity {
    public static final int VIDEO_TYPE_NORMAL = 1;
    public static final int VIDEO_TYPE_TWO_CAMERA = 2;
    public static final int VIDEO_TYPE_ADAS = 3;
    public static final int CHANNEL_QIAN_1 = 1;
    public static final int CHANNEL_HOU_2 = 2;
    /**
     * Matched against the Intent's type extra in initFragment to pick the opening tab: 1 yun_yan,
     * 2 tf, 3 jd_yun, 4 zhi_ling, 5 voice.
     */
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    public static final int TAB_5 = 5;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Fragment currently in R.id.content. initFragment sets it, changeFragment replaces it, and
     * onResume compares it with mCloudEyeFragment.
     */
    private Fragment nowFragment;

    private TFFileFragment mTFFileFragment;
    private CloudEyeFragment mCloudEyeFragment;
    private YunFileFragment mYunFileFragment;

    private ZhiLingFragment mZhiLingFragment;

    private VoiceFragment mVoiceFragment;

    private String mCid;
    private String mDin;

    private String mLicense;
    private int mVideoType;

    private boolean hasVoice;
    private boolean hasZhiLing;
    private long serviceEndTime;
    private boolean isServiceEnd;

    /**
     * True whenever the service_end_time extra is non-zero, as computed in onCreate. For example,
     * an extra of 0 gives false and any other value gives true.
     */
    public boolean isServiceEnd() {
        return isServiceEnd;
    }

    public long getServiceEndTime() {
        return serviceEndTime;
    }

    public String getLicense() {
        return mLicense;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public String getDin() {
        return mDin;
    }

    public String getCid() {
        return mCid;
    }

    @BindView(R.id.title_layout)
    View mTitleLayout;
    @BindView(R.id.yun_yan)
    CloudTitleView mYunYanView;
    @BindView(R.id.tf)
    CloudTitleView mTfView;
    @BindView(R.id.jd_yun)
    CloudTitleView mJDView;
    @BindView(R.id.zhi_ling_shape)
    View mZhiLingShapeView;
    @BindView(R.id.zhi_ling)
    CloudTitleView mZhiLingView;
    @BindView(R.id.voice_shape)
    View mVoiceShapeView;
    @BindView(R.id.voice)
    CloudTitleView mVoiceView;

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }

    @OnClick(R.id.yun_yan)
    void yun_yan() {
        // Clicking the tab that is already checked does nothing, so the fragment is never hidden
        // and re-shown on itself.
        if (!mYunYanView.isCheck()) {
            mYunYanView.check(true);
            mTfView.check(false);
            mJDView.check(false);
            mZhiLingView.check(false);
            mVoiceView.check(false);
            changeFragment(nowFragment, mCloudEyeFragment);
        }
    }

    @OnClick(R.id.tf)
    void tf() {
        if (!mTfView.isCheck()) {
            // Leaving the yun_yan tab stops its video before that fragment is hidden, so playback
            // does not keep running behind another tab.
            if (mYunYanView.isCheck()) {
                mCloudEyeFragment.videoStop();
            }
            mTfView.check(true);
            mYunYanView.check(false);
            mJDView.check(false);
            mZhiLingView.check(false);
            mVoiceView.check(false);
            changeFragment(nowFragment, mTFFileFragment);
        }
    }

    @OnClick(R.id.jd_yun)
    void jd_yun() {
        // Same pattern as tf: stop yun_yan video if needed, check only this tab, then switch
        // fragments.
        if (!mJDView.isCheck()) {
            if (mYunYanView.isCheck()) {
                mCloudEyeFragment.videoStop();
            }
            mJDView.check(true);
            mYunYanView.check(false);
            mTfView.check(false);
            mZhiLingView.check(false);
            mVoiceView.check(false);
            changeFragment(nowFragment, mYunFileFragment);
        }
    }

    @OnClick(R.id.zhi_ling)
    void zhi_ling() {
        if (!mZhiLingView.isCheck()) {
            if (mYunYanView.isCheck()) {
                mCloudEyeFragment.videoStop();
            }
            mZhiLingView.check(true);
            mYunYanView.check(false);
            mTfView.check(false);
            mJDView.check(false);
            mVoiceView.check(false);
            changeFragment(nowFragment, mZhiLingFragment);
        }
    }

    @OnClick(R.id.voice)
    void voice() {
        if (!mVoiceView.isCheck()) {
            if (mYunYanView.isCheck()) {
                mCloudEyeFragment.videoStop();
            }
            mVoiceView.check(true);
            mYunYanView.check(false);
            mTfView.check(false);
            mJDView.check(false);
            mZhiLingView.check(false);
            changeFragment(nowFragment, mVoiceFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_eye_all);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mCid = IntentExtra.getCarId(intent);
        mDin = IntentExtra.getDid(intent);
        mLicense = IntentExtra.getContent(intent);
        mVideoType = IntentExtra.getVideoType(intent);
        // These two flags only decide whether the voice and zhi_ling tabs and their shape views
        // are VISIBLE or GONE.
        hasVoice = IntentExtra.getBoolean(intent, "voice");
        hasZhiLing = IntentExtra.getBoolean(intent, "zhiLing");
        serviceEndTime = IntentExtra.getLong(intent, "service_end_time");
        // For example, service_end_time 0 leaves isServiceEnd false, and any other value makes it
        // true.
        isServiceEnd = serviceEndTime != 0;
        if (hasVoice) {
            mVoiceView.setVisibility(View.VISIBLE);
            mVoiceShapeView.setVisibility(View.VISIBLE);
        } else {
            mVoiceView.setVisibility(View.GONE);
            mVoiceShapeView.setVisibility(View.GONE);
        }
        if (hasZhiLing) {
            mZhiLingView.setVisibility(View.VISIBLE);
            mZhiLingShapeView.setVisibility(View.VISIBLE);
        } else {
            mZhiLingView.setVisibility(View.GONE);
            mZhiLingShapeView.setVisibility(View.GONE);
        }
        setStatusColor(mActivity, getTranslate(), false, R.color.blue_3642FF);

        // Only a non-null, non-empty reply changes hasFlow, using the first entry: flowFlag 1
        // gives true and any other value, such as 0, gives false. The error and failure callbacks
        // leave hasFlow at its current value, which starts as true.
        CarWebService.getInstance().queryDinFlows(true, mDin, new MyAppServerCallBack<ArrayList<QueryDinFlowsTask.ResJO>>() {
            @Override
            public void onSucceed(ArrayList<QueryDinFlowsTask.ResJO> data) {
                if (data != null && !data.isEmpty()) {
                    hasFlow = data.get(0).flowFlag == 1;
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
        // Fragments are built right after the query is issued, so until onSucceed runs, hasFlow()
        // reports its initial true.
        initFragment();
    }

    private boolean isWifiConnect = false;
    private boolean hasFlow = true;

    public boolean hasFlow() {
        return hasFlow;
    }

    public boolean isWifiConnect() {
        return isWifiConnect;
    }

    /**
     * Stores the new Wi-Fi state. Within this class it is only read back through isWifiConnect().
     */
    public void setWifiConnect(boolean wifiConnect) {
        if (isWifiConnect != wifiConnect) {
            isWifiConnect = wifiConnect;
        }
    }

    private void initFragment() {
        // Only the CloudEyeFragment and the TFFileFragment receive the video type from the Intent.
        mCloudEyeFragment = CloudEyeFragment.newInstance(mVideoType);
        mTFFileFragment = TFFileFragment.newInstance(mVideoType);
        mYunFileFragment = YunFileFragment.newInstance();
        mZhiLingFragment = ZhiLingFragment.newInstance();
        mVoiceFragment = VoiceFragment.newInstance();

        fragmentList.add(mCloudEyeFragment);
        fragmentList.add(mTFFileFragment);
        fragmentList.add(mYunFileFragment);
        fragmentList.add(mZhiLingFragment);
        fragmentList.add(mVoiceFragment);

        // The type extra picks the opening tab: that tab's CloudTitleView is checked, the other
        // four are unchecked, and nowFragment is set to match.
        int tab = IntentExtra.getType(getIntent());

        switch (tab) {
            case TAB_1:
                mYunYanView.check(true);
                mTfView.check(false);
                mJDView.check(false);
                mZhiLingView.check(false);
                mVoiceView.check(false);
                nowFragment = mCloudEyeFragment;//TAB_1
                break;
            case TAB_2:
                mTfView.check(true);
                mYunYanView.check(false);
                mJDView.check(false);
                mZhiLingView.check(false);
                mVoiceView.check(false);
                nowFragment = mTFFileFragment;
                break;
            case TAB_3:
                mJDView.check(true);
                mYunYanView.check(false);
                mTfView.check(false);
                mZhiLingView.check(false);
                mVoiceView.check(false);
                nowFragment = mYunFileFragment;
                break;
            case TAB_4:
                mZhiLingView.check(true);
                mYunYanView.check(false);
                mTfView.check(false);
                mJDView.check(false);
                mVoiceView.check(false);
                nowFragment = mZhiLingFragment;
                break;
            case TAB_5:
                mVoiceView.check(true);
                mYunYanView.check(false);
                mTfView.check(false);
                mZhiLingView.check(false);
                mJDView.check(false);
                nowFragment = mVoiceFragment;
                break;
        }
        // The opening fragment goes in with replace. Later switches use changeFragment's
        // hide/add/show, so each fragment, once added, stays attached while hidden.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content, nowFragment);
        transaction.commit();
    }

    /**
     * Hides fromFragment, then adds toFragment on first use or shows it again. Callers pass
     * nowFragment, which is evaluated before it is overwritten here. Example: the first click on
     * tf adds mTFFileFragment, and a later return to tf only shows it.
     */
    private void changeFragment(Fragment fromFragment, Fragment toFragment) {
        if (nowFragment != toFragment) {
            nowFragment = toFragment;
        }
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        if (!toFragment.isAdded()) {
            transaction.hide(fromFragment).
                    add(R.id.content, toFragment).commit();
        } else {
            transaction.hide(fromFragment).show(toFragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the camera fragment only when it is the visible one, whereas onPause and
        // onDestroy forward to it whatever tab is showing.
        if (nowFragment == mCloudEyeFragment) {
            mCloudEyeFragment.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCloudEyeFragment.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCloudEyeFragment.onActivityDestroy();
    }

    /**
     * Passes the ChooseDate event's choice to the YunFileFragment. A null event is ignored.
     */
    public void onEventMainThread(ChooseDate event) {
        if (event != null) {
            mYunFileFragment.chooseDate(event.isChoose());
        }
    }

    /**
     * Shows or hides the whole title bar, including every tab and the back button.
     */
    public void titleLayout(boolean isShow) {
        mTitleLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setNoNet() {
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key asks CloudEyeFragment to leave full screen instead of closing
        // the activity. Only in other orientations does it fall through to the default back
        // handling.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mCloudEyeFragment.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

}

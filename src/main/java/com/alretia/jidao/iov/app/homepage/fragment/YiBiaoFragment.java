/*
 * Shows a vehicle dashboard screen. After the view is bound it starts with the empty-state layout,
 * a zeroed radar chart and a four-page card pager, then polls CarWebService for a YiBiaoEntity and
 * copies its fields into the text views and the radar. Polling runs on mHandler: startGetData
 * posts mYiBiaoRunnable, each success or failure reposts it after timeInterval while
 * mIsDataStopped is false, and stopGetData sets the flag and removes pending posts. onVisible,
 * onHiddenChanged and onStop start and stop that loop. Scrolling mScrollView shrinks the title
 * text from its own size toward small_title's size.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.IntroduceActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.radar.RadarData;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.OffsetScrollView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The screen has three layers of state: no_car versus has_car, and inside has_car four paired
 * empty and data panels. showNoCar, showEmpty and showData switch these layers together.
 */
public class YiBiaoFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    OffsetScrollView mScrollView;

    @BindView(R.id.car_acc)
    TextView carAcc;
    @BindView(R.id.device_tip)
    TextView deviceTip;
    @BindView(R.id.dian_ya)
    TextView dianYa;
    @BindView(R.id.driver_mile)
    TextView driverMile;
    @BindView(R.id.yi_biao_mile)
    TextView yiBiaoMile;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.driver_money)
    TextView driverMoney;
    @BindView(R.id.ping_jun_you_hao)
    TextView pingJunYouHao;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.value)
    TextView fenValue;

    @BindView(R.id.radarView)
    RadarView mRadarView;

    /**
     * pingJun and leiJi are alternative panels; to_ping_jun and to_lei_ji each show one and hide
     * the other.
     */
    @BindView(R.id.ping_jun)
    View pingJun;
    @BindView(R.id.lei_ji)
    View leiJi;
    /**
     * Each data view has a matching empty view. showData and showEmpty flip all four pairs at
     * once, so a pair never shows both.
     */
    @BindView(R.id.ping_jun_data)
    View pingJunData;
    @BindView(R.id.lei_ji_data)
    View leiJiDataa;
    @BindView(R.id.ping_jun_empty)
    View pingJunEmpty;
    @BindView(R.id.lei_ji_empty)
    View leiJiEmpty;
    @BindView(R.id.acc_empty)
    View accEmpty;
    @BindView(R.id.acc_data)
    View accData;
    @BindView(R.id.radar_empty)
    View radarEmpty;
    @BindView(R.id.radar_data)
    View radarData;

    /**
     * no_car and has_car are exclusive top-level states, and both showEmpty and showData select
     * has_car.
     */
    @BindView(R.id.no_car)
    View no_car;
    @BindView(R.id.has_car)
    View has_car;

    /**
     * onPageSelected shows this view on the pager's last page and hides it on every other page.
     */
    @BindView(R.id.use_yi_biao)
    View useYiBiao;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.small_title)
    TextView small_title;
    /**
     * Holds the last entity passed to onSucceed, which can be null. The error paths use it to
     * choose between showData and showEmpty, so earlier data stays on screen after a failed
     * refresh.
     */
    YiBiaoEntity mYiBiaoEntity;
    /**
     * Read only in getData. While it is null, getData shows the no-car layout and returns without
     * requesting data or scheduling another poll.
     */
    private CarInfoEntity mCarInfoEntity;
    private LinearLayout mIndicator;
    /**
     * Index of the page last reported by onPageSelected.
     */
    private int currentItem = 0;
    private ViewPager mViewPager;
    /**
     * Adapter taken from IntroduceActivity; its page count decides how many indicator dots
     * addTopIndicator builds.
     */
    private IntroduceActivity.LauncherPagerAdapter pagerAdapter;

    /**
     * Lists the four card layouts in page order 0 to 3. Index 3, the last one, is the page that
     * reveals useYiBiao.
     */
    public ArrayList<Integer> getIntroduceResIds() {
        ArrayList<Integer> resIds = new ArrayList<>();
        resIds.add(0, R.layout.yibiao_card_1);
        resIds.add(1, R.layout.yibiao_card_2);
        resIds.add(2, R.layout.yibiao_card_3);
        resIds.add(3, R.layout.yibiao_card_4);
        return resIds;
    }

    /**
     * Filled when the fragment is constructed, before any view exists, so initViewPager can pass
     * it straight to the adapter.
     */
    ArrayList<Integer> IMAGE_RES_IDS = getIntroduceResIds();

    public static YiBiaoFragment newInstance() {
        return new YiBiaoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it. ButterKnife.bind then fills every @BindView
        // field and click handler, so no bound field may be used before it runs.
        View view = inflater.inflate(R.layout.fragment_yibiao, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * textSize and smallTestSize are captured once in onViewCreated, in pixels, and are the two
     * ends that zoom interpolates between. maxY is the scroll offset in pixels at which the shrink
     * is complete.
     */
    float textSize;
    float smallTestSize;
    float maxY = 300;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty layout and radar setup run first, so the screen is consistent before
        // startGetData posts the first request. That post runs on a later pass of the looper,
        // after the text sizes below have been captured.
        showEmpty();
        initRadar();
        initViewPager();
        startGetData();
        textSize = title.getTextSize();
        smallTestSize = small_title.getTextSize();
        mScrollView.setOnScrollListener(new OffsetScrollView.OnScrollListener() {
            @Override
            public void onScrollDown(int offset) {
                // Only offsets below maxY rescale the title. At larger offsets the size from the
                // last smaller offset is kept.
                if (offset < maxY) {
                    // maxY is a float, so this is a fractional ratio: an offset of 150 gives 0.5.
                    float rate = offset / maxY;
                    zoom(rate);
                }
            }

            @Override
            public void onScrollUp(int offset) {
                if (offset < maxY) {
                    float rate = offset / maxY;
                    zoom(rate);
                }
            }
        });
        // Draws all six axes at zero until the first response replaces them.
        setRadarValue(0f, 0f, 0f, 0f, 0f, 0f);
    }

    /**
     * 按滚动比例在大标题与小标题字号之间缩放标题
     */
    private void zoom(float rate) {
        // This is linear interpolation. With textSize 60 px and smallTestSize 40 px, a rate of 0.5
        // gives 60 - 20 * 0.5 = 50 px, and a rate of 0 keeps the full size. The unit is pixels, to
        // match getTextSize.
        float t = textSize - (textSize - smallTestSize) * rate;
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, t);
    }

    private void initViewPager() {
        // The pager and its indicator are looked up in the host activity's layout, not in this
        // fragment's view.
        mViewPager = mActivity.findViewById(R.id.view_pager);
        pagerAdapter = new IntroduceActivity.LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, true);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.getCount();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reaching the last page reveals useYiBiao; every other page hides it.
                currentItem = position;
                if (currentItem == IMAGE_RES_IDS.size() - 1) {
                    ViewUtils.visible(useYiBiao);
                } else {
                    ViewUtils.gone(useYiBiao);
                }
                // Sets every dot to the inactive image, then marks the dot at position, so dot
                // indexes must match page indexes.
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.cur_icon_yuan_shebei);
                    }
                    ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.cur_icon_yuan_a);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // mIndicator is assigned only after the listener above has been attached. addTopIndicator
        // then builds the dots.
        mIndicator = mActivity.findViewById(R.id.viewpager_indicator);
        addTopIndicator();

    }

    private void addTopIndicator() {
        // Old dots are cleared first so repeated calls don't pile up. One dot is built per adapter
        // page, each 5 dp from its left neighbour, and dot 0 starts active to match the pager's
        // first page.
        mIndicator.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ImageView img = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ViewUtils.dip2px(mActivity, 5);
            if (i == 0) {
                img.setImageResource(R.drawable.cur_icon_yuan_a);
            } else {
                img.setImageResource(R.drawable.cur_icon_yuan_shebei);
            }
            mIndicator.addView(img, params);
        }
    }


    /**
     * 设置雷达图六项数值
     */
    private void setRadarValue(Float v1, Float v2, Float v3, Float v4, Float v5, Float v6) {
        // Values keep their argument order, which lines up with the six vertex labels set in
        // initRadar. Existing data is cleared before the add, so the view holds only this one data
        // set.
        ArrayList<Float> values = new ArrayList<>();
        Collections.addAll(values, v1, v2, v3, v4, v5, v6);
        RadarData radarDataEntity = new RadarData(values, 0x41b24e);
        mRadarView.clearRadarData();
        mRadarView.addData(radarDataEntity);
    }

    /**
     * Handler on the creating thread's looper. Every poll post and removal goes through it.
     */
    private final Handler mHandler = new Handler();
    /**
     * True means no poll loop should be running. It starts true so that the first startGetData is
     * allowed to begin one.
     */
    private volatile boolean mIsDataStopped = true;

    private Runnable mYiBiaoRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    /**
     * Delay between polls, 60 * 1000 = 60000 ms, used after both success and failure.
     */
    private long timeInterval = 60 * 1000;

    private void getData() {
        if (mCarInfoEntity == null) {
            showNoCar();
            return;
        }
        CarWebService.getInstance().getMyCar(true, new MyAppServerCallBack<YiBiaoEntity>() {
            @Override
            public void onSucceed(YiBiaoEntity yiBiaoEntity) {

                // Stored before the null check, so a null response also clears the cached entity,
                // and later errors then show the empty layout.
                mYiBiaoEntity = yiBiaoEntity;
                if (yiBiaoEntity != null) {
                    showData();
                    if (yiBiaoEntity.acc != null) {
                        // Codes 0, 1, 2, 4 and 5 each set a status label and a tip containing the
                        // elapsed duration. Any other code, 3 included, leaves both texts
                        // unchanged. time is divided by 1000, so 90000 becomes 90 seconds for
                        // TimeUtils.getDuration.
                        switch (yiBiaoEntity.acc) {
                            case 0:
                                carAcc.setText("熄火");
                                deviceTip.setText(String.format("已停车%s", TimeUtils.getDuration((int) (yiBiaoEntity.time / 1000))));
                                break;
                            case 1:
                                carAcc.setText("行驶中");
                                deviceTip.setText(String.format("已行驶%s", TimeUtils.getDuration((int) (yiBiaoEntity.time / 1000))));
                                break;
                            case 2:
                                carAcc.setText("车辆已离线");
                                deviceTip.setText(String.format("已离线%s", TimeUtils.getDuration((int) (yiBiaoEntity.time / 1000))));
                                break;
                            case 4:
                                carAcc.setText("设备被拔出");
                                deviceTip.setText(String.format("设备已拔出%s", TimeUtils.getDuration((int) (yiBiaoEntity.time / 1000))));
                                break;
                            case 5:
                                carAcc.setText("车辆设备被删除");
                                deviceTip.setText(String.format("设备已删除%s", TimeUtils.getDuration((int) (yiBiaoEntity.time / 1000))));
                                break;
                        }

                    }
                    // Each text below is written only when its value is non-empty, so a blank
                    // value keeps the text from the previous response.
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.batteryVoltage)) {
                        dianYa.setText(String.format("电压%sV", yiBiaoEntity.batteryVoltage));
                    }
                    try {
                        // A reading under 12, such as 11.8, adds a caution icon to the right of
                        // the voltage text. A value of 12 or more removes the icon. So does an
                        // unparsable string, or a null that makes Double.valueOf throw.
                        double dY = Double.valueOf(yiBiaoEntity.batteryVoltage);
                        if (dY < 12) {
                            dianYa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yibiao_icon_caution, 0);
                        } else {
                            dianYa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    } catch (Exception e) {
                        dianYa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.distance)) {
                        driverMile.setText(yiBiaoEntity.distance);
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.totalMile)) {
                        yiBiaoMile.setText(String.format("%s公里", yiBiaoEntity.totalMile));
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.duration)) {
                        time.setText(String.format("%s分钟", yiBiaoEntity.duration));
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.oilPrice)) {
                        money.setText(String.format("%s元", yiBiaoEntity.oilPrice));
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.avgTotalFee)) {
                        driverMoney.setText(yiBiaoEntity.avgTotalFee);
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.avgTotalOil)) {
                        pingJunYouHao.setText(String.format("%s升/百公里", yiBiaoEntity.avgTotalOil));
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.avgSpeed)) {
                        speed.setText(String.format("%s公里/小时", yiBiaoEntity.avgSpeed));
                    }
                    if (MyTextUtils.isNotEmpty(yiBiaoEntity.score)) {
                        fenValue.setText(yiBiaoEntity.score);
                    }
                    // Passes the six scores in the vertex order used by initRadar.
                    setRadarValue(yiBiaoEntity.phjsScore, yiBiaoEntity.pljsScore, yiBiaoEntity.dlfxzsScore,
                            yiBiaoEntity.xsskScore, yiBiaoEntity.xssdScore, yiBiaoEntity.zylzyScore);
                } else {
                    showEmpty();
                }
                // Reposting here, and in requestFail for failures, is what keeps the loop alive.
                // The check ends the loop once stopGetData has run while a request was in flight.
                if (!mIsDataStopped) {
                    mHandler.postDelayed(mYiBiaoRunnable, timeInterval);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // requestFail reposts the poll, and the toast shows the server's message. If an
                // earlier success left an entity, the data layout stays visible instead of falling
                // back to empty.
                requestFail();
                ToastUtils.showFailure(mActivity, errorMsg);
                if (mYiBiaoEntity == null) {
                    showEmpty();
                } else {
                    showData();
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                // Recovers the same way as onError, but shows a generic error toast because there
                // is no server message.
                requestFail();
                ToastUtils.showError(mActivity);
                if (mYiBiaoEntity == null) {
                    showEmpty();
                } else {
                    showData();
                }
            }
        });
    }

    /**
     * 有车 显示数据
     */
    private void showData() {
        // Also forces has_car visible, so it overrides an earlier showNoCar.
        ViewUtils.gone(no_car);
        ViewUtils.visible(has_car);

        ViewUtils.gone(leiJiEmpty, pingJunEmpty, accEmpty, radarEmpty);
        ViewUtils.visible(leiJiDataa, pingJunData, accData, radarData);
    }

    /**
     * 有车 没返回数据
     */
    private void showEmpty() {
        // Used at start, for a null response, and on failure when no entity is cached.
        ViewUtils.gone(no_car);
        ViewUtils.visible(has_car);

        ViewUtils.visible(leiJiEmpty, pingJunEmpty, accEmpty, radarEmpty);
        ViewUtils.gone(leiJiDataa, pingJunData, accData, radarData);
    }

    /**
     * 没有车
     */
    private void showNoCar() {
        ViewUtils.visible(no_car);
        ViewUtils.gone(has_car);
    }

    private void initRadar() {
        // Clears the view's empty hint, then sets the layer colours and six labels and icons. The
        // labels and icons are index-aligned with the six values from setRadarValue.
        mRadarView.setEmptyHint("");
        ArrayList<Integer> layerColors = new ArrayList<>();

        Collections.addAll(layerColors,
                0x33f5f5f5,
                0x33f5f5f5,
                0x33f5f5f5,
                0x33f5f5f5,
                0x33f5f5f5
        );
        mRadarView.setLayerColor(layerColors);
        ArrayList<String> vertexText = new ArrayList<>();
        // Label order fixes which score sits on each axis. The spaces are part of the strings and
        // pad the labels.
        Collections.addAll(vertexText,
                "           平滑驾驶",
                "          疲劳驾驶",
                "道路风险指数",
                "驾驶时刻          ",
                "行驶速度            ",
                "注意力转移"
        );
        mRadarView.setVertexText(vertexText);
        ArrayList<Integer> vertexIconResId = new ArrayList<>();
        Collections.addAll(vertexIconResId,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
        );
        mRadarView.setVertexIconResid(vertexIconResId);
    }

    @OnClick(R.id.car_control)
    void carControl() {
        ActivityNav.car().startCarControlActivity(mActivity);
    }

    @OnClick(R.id.to_lei_ji)
    void to_lei_ji() {
        ViewUtils.visible(leiJi);
        ViewUtils.gone(pingJun);
    }

    @OnClick(R.id.to_ping_jun)
    void to_ping_jun() {
        ViewUtils.gone(leiJi);
        ViewUtils.visible(pingJun);
    }

    @OnClick(R.id.use_yi_biao)
    void useYiBiao() {
        // Opens a web view on WebViewUrl.USE_YI_BIAO, passing mPageInfo from BaseFragment.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USE_YI_BIAO, mPageInfo);
    }

    public void onVisible() {
        Log.e("LIU", "YiBiaoFragment");
        // startGetData ignores this call if a loop is already running.
        startGetData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending polls. A request already sent still completes, but its callbacks don't
        // repost because mIsDataStopped is now true.
        stopGetData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming shown starts polling; becoming hidden stops it.
        if (!hidden) {
            Log.e("LIU", "YiBiaoFragment  onHiddenChanged");
            startGetData();
        } else {
            stopGetData();
        }
    }

    public void startGetData() {
        // The guard means repeated calls from onViewCreated, onVisible and onHiddenChanged start
        // the loop only when it is stopped. stopGetData first removes any leftover post, then the
        // first request is posted with no delay.
        if (mIsDataStopped) {
            stopGetData();
            mIsDataStopped = false;
            mHandler.post(mYiBiaoRunnable);
        }
    }

    public void stopGetData() {
        // The flag is set first, so a response that arrives after this call won't repost.
        mIsDataStopped = true;
        mHandler.removeCallbacks(mYiBiaoRunnable);
    }

    private void requestFail() {
        // Reposts only while polling is active. mYiBiaoRunnable is a field initialised when the
        // fragment is constructed.
        if (!mIsDataStopped) {
            if (mYiBiaoRunnable != null) {
                mHandler.postDelayed(mYiBiaoRunnable, timeInterval);
            }
        }
    }

}

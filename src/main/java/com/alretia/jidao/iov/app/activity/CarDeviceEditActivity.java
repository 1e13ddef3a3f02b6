/*
 * Screen that attaches a device ID and SN pair to a car, or adds the car without one, while an
 * image carousel loops above the form. onCreate reads the car entity from the intent. If the car
 * has an ID, save sends a bind request; otherwise the pair is copied into the entity and the car
 * is created through the add-or-update call. A bind error opens an error dialog whose click runs
 * the phoneCarEnd request and then retries the bind. A single-thread scheduler advances the
 * carousel index every four seconds and posts to a main-thread handler that moves the pager;
 * touches and lifecycle events stop and restart it.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.LoopVPAdapter;
import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.ErrorCode;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.BindCarTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarEndTask;
import com.alretia.jidao.iov.app.widget.viewpager.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 设备绑定
 */
public class CarDeviceEditActivity extends BaseActivity {
    /**
     * Device ID entry. Together with the SN field it gates the save button through mTextWatcher,
     * and both are filled from scan results in onActivityResult.
     */
    @BindView(R.id.car_device_id)
    EditText mCarDeviceIdTv;
    @BindView(R.id.car_device_sn)
    EditText mCarDeviceSnTv;
    @BindView(R.id.save)
    Button mSavebtn;
    @BindView(R.id.no_bind)
    View noBind;

    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    private LauncherPagerAdapter pagerAdapter;

    /**
     * Replaced on every startPlay call; stopPlay acts on whichever instance is current.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Filled while the instance is constructed, before onCreate. Its size of 3 sets the
     * wrap-around point used by SlideShowTask.
     */
    ArrayList<Integer> IMAGE_RES_IDS = getIntroduceResIds();

    // 当前轮播页
    private int currentItem = 0;

    /**
     * Created during construction, so it uses the main thread's looper. The pager is therefore
     * only moved on the UI thread, even though the index is advanced on the scheduler thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mViewPager.setCurrentItem(currentItem);
        }
    };

    private String mCarId;
    private CarInfoEntity mCarInfoEntity;

    /**
     * The three carousel images in display order; SlideShowTask cycles through indices 0 to 2.
     */
    public ArrayList<Integer> getIntroduceResIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0, R.drawable.work_add_equip1);
        list.add(1, R.drawable.work_add_equip12);
        list.add(2, R.drawable.work_add_equip13);
        return list;
    }

    /**
     * The first tick runs immediately and then repeats every 4 seconds on one background thread.
     * Each tick only bumps the index and posts a message.
     */
    private void startPlay() {
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 0, 4,
                TimeUnit.SECONDS);
    }

    /**
     * shutdown stops further periodic ticks, but a tick already running still finishes and may
     * post one last page change.
     */
    private void stopPlay() {
        scheduledExecutorService.shutdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_device_edit);

        bindHeaderView();
        // Must follow setContentView, because the views are looked up in the content just set. The
        // text watchers added below need these fields.
        ButterKnife.bind(this);

        mBlockDialog = new BlockDialog(mActivity);
        initViewPager();
        mCarDeviceIdTv.addTextChangedListener(mTextWatcher);
        mCarDeviceSnTv.addTextChangedListener(mTextWatcher);

        // An empty car ID in this entity sends save down the add path instead of the bind path.
        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        mCarId = mCarInfoEntity.getCarId();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopPlay in onPause, so the carousel advances only while the screen is in
        // the foreground.
        startPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.view_pager);
        // 设置ViewPager的滑动时长
        try {
            FixedSpeedScroller scroller = null;
            Field scrollerField;
            // Swaps ViewPager's private mScroller through reflection so page changes animate over
            // 500 ms with an accelerating curve. If the field cannot be reached, the exception is
            // printed and the default scroller stays.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            scrollerField.set(mViewPager, scroller);
            scroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The indicator dots built below are counted from this adapter's getCount.
        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, mViewPager);

        pagerAdapter.getCount();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same lock as SlideShowTask, so a swipe and a timer tick don't
                // interleave their index updates. The next tick continues from the page the user
                // landed on: after a swipe to page 2, the tick sets (2+1)%3 = 0.
                synchronized (mViewPager) {
                    currentItem = position;
                }
                // Only indicator children 1 to 3 are touched. All of them are reset to
                // cur_icon_yuan_shebei, then the one matching the position gets circle_blue_dot.
                // Any other position leaves every dot unselected.
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        if (i == 1 || i == 2 || i == 3) {
                            ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.cur_icon_yuan_shebei);
                        }
                    }
                    if (position == 1 || position == 2 || position == 3) {
                        ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.circle_blue_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        mIndicator = findViewById(R.id.viewpager_indicator);
        addTopIndicator();
    }

    /**
     * Builds one ImageView per adapter count, each 5 dp from its left neighbour. Child 1 starts
     * with the blue dot, children 2 and 3 start with the unselected icon, and child 0 gets no
     * image.
     */
    private void addTopIndicator() {
        mIndicator.removeAllViews();
        for (int i = 0; i < (pagerAdapter.getCount()); i++) {
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lin.leftMargin = ViewUtils.dip2px(mActivity, 5);
            if (i == 1) {
                imageView.setImageResource(R.drawable.circle_blue_dot);
            } else if (i == 2) {
                imageView.setImageResource(R.drawable.cur_icon_yuan_shebei);
            } else if (i == 3) {
                imageView.setImageResource(R.drawable.cur_icon_yuan_shebei);
            }
            mIndicator.addView(imageView, lin);
        }
    }

    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            synchronized (mViewPager) {
                // Wraps by the image count: with 3 images the index runs 0, 1, 2, 0 and so on.
                // This runs on the scheduler thread, so it only posts a message and leaves the
                // pager change to the handler.
                currentItem = (currentItem + 1) % (IMAGE_RES_IDS.size());
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity; it builds page views with the mContext it
     * inherits.
     */
    private final static class LauncherPagerAdapter extends LoopVPAdapter<Integer> {
        private ViewGroup.LayoutParams layoutParams;

        public LauncherPagerAdapter(Context context, ArrayList<Integer> idList, ViewPager viewPager) {
            super(context, idList, viewPager);
        }

        @Override
        protected View getItemView(Integer resId) {
            // A single MATCH_PARENT params object is created lazily and shared by every page
            // image.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ImageView img = new ImageView(mContext);
            img.setLayoutParams(layoutParams);
            // CENTER shows each drawable at its own size, centred and not scaled.
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageResource(resId);
            return img;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses the carousel while a finger is down, so a tick doesn't move the page during a
        // swipe, and restarts it on release. The event itself is passed on unchanged.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
                startPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlay();
    }

    @OnClick(R.id.scan)
    void scan() {
        // Opens the scanner for a result; onActivityResult fills both fields from what it returns.
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1, "", "", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
    }

    @OnClick(R.id.buy)
    void buy() {
        ActivityNav.home().startHomeActivityClearTopToSquare(mActivity);
    }

    @OnClick(R.id.save)
    void save() {
        bindSure();
    }

    // 不绑定设备
    @OnClick(R.id.no_bind)
    void no_bind() {
        // Skips device input: the car is sent with whatever device values the entity already
        // holds.
        addCar(false);
    }

    /**
     * A non-empty car ID sends only a bind request for the typed pair. Otherwise the pair is
     * validated and saved together with the new car.
     */
    private void bindSure() {
        // 只绑定设备
        if (MyTextUtils.isNotEmpty(mCarId)) {
            bind();
        } else {
            addCar(true);
        }
    }

    private void addCar(boolean bind) {
        if (bind) {
            // Both values are trimmed, so input made only of spaces counts as empty and stops here
            // with a toast before any request is sent.
            String id = mCarDeviceIdTv.getText().toString().trim();
            String sn = mCarDeviceSnTv.getText().toString().trim();
            if (MyTextUtils.isEmpty(id)) {
                ToastUtils.show(mActivity, "请输入设备ID");
                return;
            }
            if (MyTextUtils.isEmpty(sn)) {
                ToastUtils.show(mActivity, "请输入设备SN");
                return;
            }
            mCarInfoEntity.setSn(sn);
            mCarInfoEntity.setDin(id);
            // 将设备信息带入新增接口，一并同步到服务器
            add();
        } else {
            add();
        }
    }

    private void add() {
        // The blocking dialog stays up until one of the three callbacks dismisses it.
        mBlockDialog.show();
        // Success returns RESULT_OK with no data and closes the screen. Server errors and
        // transport failures keep the screen open and show a toast.
        CarWebService.getInstance().addOrUptCar(true, mCarInfoEntity,
                new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
                    @Override
                    public void onSucceed(AddOrUptCarTask.ResJO resJO) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    private void bind() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        // Reads the trimmed ID and SN from the fields at call time rather than from the entity,
        // since this path never copies them into it.
        CarWebService.getInstance().bindServiceAndDevice(true, mCarId,
                mCarInfoEntity.getServiceId(), mCarInfoEntity.getDeviceType(),
                mCarDeviceSnTv.getText().toString().trim(),
                mCarDeviceIdTv.getText().toString().trim(),
                new MyAppServerCallBack<BindCarTask.ResJO>() {
                    @Override
                    public void onSucceed(BindCarTask.ResJO resJO) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备绑定成功");
                        // The same trimmed ID and SN go back to the caller in the result intent.
                        Intent intent = new Intent();
                        IntentExtra.setDeviceId(intent, mCarDeviceIdTv.getText().toString().trim());
                        IntentExtra.setDeviceSn(intent, mCarDeviceSnTv.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        // The dialog's click listener runs endPhoneCar, which calls bind again
                        // once the phoneCarEnd request succeeds.
                        ErrorCode.errorDialog(mActivity, errorCode, errorMsg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                endPhoneCar();
                            }
                        });
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /******************************** 还车逻辑 ********************************/
    private void endPhoneCar() {
        // With no location, latitude and longitude stay at 0 and 0, and the request is still sent.
        Location location = getBestLocation();
        double lat = 0;
        double lon = 0;
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
        mBlockDialog.show();
        CarWebService.getInstance().phoneCarEnd(true, mCarId, lat, lon,
                new MyAppServerCallBack<PhoneCarEndTask.ResJO>() {
                    @Override
                    public void onSucceed(PhoneCarEndTask.ResJO resJO) {
                        // The block dialog is left showing here, because bind shows it again and
                        // its own callbacks dismiss it.
                        AppHelper.getInstance().stopPhoneCarService(mActivity);
                        bind();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    private Location getBestLocation() {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 设置低耗电
        criteria.setAltitudeRequired(true); // 设置需要海拔
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM); // 设置中等方向精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 设置高精度

        // The criteria only state preferences; choosing a provider from them is left to
        // LocationUtils.
        return LocationUtils.getBestLocation(mActivity, criteria);
    }

    /**
     * Any edit to either field re-checks both. Save is enabled only when both trimmed values are
     * non-empty: ID "A1" with an SN of only spaces keeps it disabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String carDeviceId = mCarDeviceIdTv.getText().toString().trim();
            String carDeviceSn = mCarDeviceSnTv.getText().toString().trim();
            if (MyTextUtils.isNotEmpty(carDeviceId) && MyTextUtils.isNotEmpty(carDeviceSn)) {
                mSavebtn.setEnabled(true);
            } else {
                mSavebtn.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan result is used, and the cursor is moved to the end of each filled
        // field. setText also fires mTextWatcher, so save turns on when both values are non-empty.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE) {
            String deviceId = IntentExtra.getDeviceId(data);
            String deviceSn = IntentExtra.getDeviceSn(data);
            mCarDeviceIdTv.setText(deviceId);
            mCarDeviceIdTv.setSelection(deviceId.length());
            mCarDeviceSnTv.setText(deviceSn);
            mCarDeviceSnTv.setSelection(deviceSn.length());
        }
    }
}

/*
 * Shows one trip or one alarm on a map, with a summary panel below it, and picks its layout from a
 * type extra in the launching intent: a plain trip, an alarm, a dispatched trip, or a
 * finished-dispatch message that also lets the user rate the trip. Each mode fetches data from the
 * web services, gathers raw GPS points into a shared track list and alarm events into a shared
 * action list, then hands the points to handleTrackDrawLine. That method simplifies the points,
 * splits them into keyed segments and sends them one after another to the map manager's trace
 * correction. The last callback draws either the corrected line or the raw one through a
 * main-thread handler, while alarm icons are loaded on a worker thread and posted back as markers.
 * A block dialog stays up across this chain and is closed by whichever step ends it; alarm screens
 * may also run an image carousel driven by a scheduled executor.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceListener;
import com.alretia.jidao.R;
import com.alretia.jidao.com.makeramen.rounded.RoundedImageView;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.LoopVPAdapter;
import com.alretia.jidao.iov.app.activity.utils.WarnShowUtils;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.data.CarData;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceShowDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.one.CommentDispatch;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;
import com.alretia.jidao.iov.app.webserver.result.one.TraceDetailShow;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.task.CommentTask;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.alretia.jidao.iov.app.widget.viewpager.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import per.wsj.library.AndRatingBar;

public class TraceDetailActivity extends BaseActivity {
    /**
     * Id handed to TrackDetailUtils.handleActionData when mHandler builds each alarm marker.
     */
    public static final String PREVIEW_ACTION_ID = "previewActionId";
    /**
     * Message codes for mHandlePointHandler: the cut-position code draws the corrected line
     * collected in mDrawPointList, and the position code draws the raw LatLng list carried in the
     * message itself.
     */
    private static final int HAND_PART_OF_CUT_POSITION_MESSAGE = 0x12fa;
    private static final int HAND_FRAME_POINT_MESSAGE = 0x12fb;
    private static final int HAND_PART_OF_POSITION_MESSAGE = 0x12ff;
    /**
     * Screen modes read from the intent in onCreate; each one decides which panels are visible and
     * which requests run.
     */
    public static final int TYPE_WARN = 0x01;
    public static final int TYPE_TRAVEL = 0x02;
    public static final int TYPE_DISPATCH_TRAVEL = 0x03;
    public static final int TYPE_MESSAGE_WORK_END = 0x04;

    /**
     * One of the TYPE_ constants; after drawing it is checked again, so only TYPE_TRAVEL screens
     * call TrackDetailUtils.coordinate.
     */
    private int type;
    /**
     * Whether alarm markers are currently shown; starts true and clickDriveAction flips it.
     */
    private boolean mIsShowDriveAction = true;
    @BindView(R.id.header_center_title)
    TextView mHeaderTitle;

    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * Created in initMap and set to null in onDestroy, so the handlers and framing code check it
     * for null before use.
     */
    private ZoomMapManager mMapManager;

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.drive_action_btn)
    ImageView mEventIcon;
    @BindView(R.id.risk_layout)
    View riskLayout;
    @BindView(R.id.risk)
    TextView risk;
    @BindView(R.id.driver)
    TextView driver;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.playback)
    View playback;

    @BindView(R.id.phone)
    ImageView phone;

    @BindView(R.id.trace_start_end_address)
    View traceStartEndAddress;
    @BindView(R.id.begin_place_tv)
    TextView mBeginPlaceTv;
    @BindView(R.id.end_place_tv)
    TextView mEndPlaceTv;

    @BindView(R.id.trace_detail_layout)
    View traceDetailLayout;
    @BindView(R.id.track_mile_tv)
    TextView mTrackMileTv;
    @BindView(R.id.date_layout)
    View dateLayout;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.fee_tip)
    TextView mFeeTip;
    @BindView(R.id.yes_fee)
    TextView mYesFee;

    @BindView(R.id.date_bold_layout)
    View dateBoldLayout;
    @BindView(R.id.date_tv_bold)
    TextView mDateTvBold;
    @BindView(R.id.time_tv_bold)
    TextView mTimeTvBold;
    @BindView(R.id.track_time_tv)
    TextView mTrackTimeTv;
    @BindView(R.id.average_speed_tv)
    TextView mAveSpeed;
    @BindView(R.id.track_oil_tv)
    TextView mTrackOilTv;

    @BindView(R.id.street_time_layout)
    View streetTimeLayout;
    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.license)
    TextView license;
    @BindView(R.id.guo_qi)
    View guoQi;

    @BindView(R.id.user_layout)
    View userLayout;
    @BindView(R.id.use_icon)
    HeaderImgView useIcon;
    @BindView(R.id.use_name)
    TextView useName;

    @BindView(R.id.comment)
    View comment;
    @BindView(R.id.comment_ed)
    View commented;

    /**
     * Comment dialog last opened by comment(); getCommentDispatch(true) refreshes it in place, but
     * only while it is still showing.
     */
    private AlertDialog mAlertDialog;

    @BindView(R.id.viewpager_b)
    LinearLayout mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.comment_layout)
    View commentLayout;
    //顶部的图片
    @BindView(R.id.img_list)
    View imgList;
    /**
     * The MapView gets onCreate with the saved state before initMap creates the map manager.
     * initMap runs before the switch because every mode later draws with the start and end markers
     * it builds. mShowData is taken from the intent in every mode, and the dispatch modes also
     * read their own extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_detail);

        bindHeaderView();
        ButterKnife.bind(this);

        mMapView.onCreate(savedInstanceState);

        Intent intent = getIntent();
        playback.setVisibility(IntentExtra.isPlayBack(intent) ? View.VISIBLE : View.GONE);
        type = IntentExtra.getType(intent);
        mShowData = IntentExtra.getTraceDetailShow(getIntent());

        initMap();
        switch (type) {
            case TYPE_TRAVEL:
                // Trip mode: the intent already carries the trip's points and summary, so the
                // track list is seeded from them. The event request then adds alarm markers and
                // any points it returns, and displayBottom fills the panel from mShowData at once
                // without waiting for the request.
                ViewUtils.gone(riskLayout, dateLayout, content, streetTimeLayout, userLayout, guoQi, commentLayout, imgList);
                ViewUtils.visible(dateBoldLayout, traceStartEndAddress, traceDetailLayout, mEventIcon);
                setHeaderTitle("行程详情");
                mTrackPointList.addAll(mShowData.gpsList);
                //获取轨迹上的驾驶事件
                getGpsListByDin(mShowData.carId, mShowData.did, mShowData.accOnTime, mShowData.accOffTime);
                //绘制底部
                displayBottom();
                break;
            case TYPE_WARN:
                // Alarm mode: the header and main title show the alarm description, and the risk
                // level and tip text come from WarnShowUtils, which gets a WarnEntity copy of the
                // intent data.
                setHeaderTitle(mShowData.alarmDes);
                WarnShowUtils.riskShow(mActivity, mShowData.level, risk);
              //设置内容
                WarnEntity warnEntity = WarnEntity.copy(mShowData);
                WarnShowUtils.tipShow(mActivity, warnEntity, mHeaderTitle, content, img, true);
                driver.setText(String.format("驾驶员：%s", mShowData.getDriverName()));
                time.setText(TimeUtils.getDate(mShowData.sysTime, "yyyy/MM/dd HH:mm"));
                //添加报警地方
                GpsLatLng gpsLatLng = new GpsLatLng(mShowData.latitude, mShowData.longitude);
                GpsLatLng gaoDeLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);
                CarTraceAlarmEntity action = new CarTraceAlarmEntity();
                action.setAlarmId(mShowData.alarmId);
                action.setLatitude(gaoDeLatLng.latitude);
                action.setLongitude(gaoDeLatLng.longitude);
                // Street and full address fill in later; on a null result or a failed lookup both
                // views keep the text they already had.
                ZoomMapSearch.regeocodeAdd(false, gaoDeLatLng.latitude, gaoDeLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress address) {
                        if (address != null) {
                            String street1 = address.getStreet();
                            street.setText(street1);
                            TraceDetailActivity.this.address.setText(address.getAddress());
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
                // Added while the geocode lookup is still pending, so the list holds this one
                // alarm whether or not an address ever arrives.
                mTrackDriveActionList.add(action);
                ViewUtils.gone(commentLayout, userLayout, guoQi, mEventIcon);
                mainTitle.setText(mShowData.alarmDes);
                // Alarm ids pick which panels appear, and ids not listed keep the layout's
                // visibility minus the views hidden above. Id 2 shows the trip-style panels, and
                // drawDriveAction also draws no icon for it.
                switch (mShowData.alarmId) {
                    case 2:
                        ViewUtils.gone(riskLayout, dateLayout, streetTimeLayout, content, imgList);
                        ViewUtils.visible(dateBoldLayout, traceStartEndAddress, traceDetailLayout);
                        break;
                    case 263:
                    case 264:
                        ViewUtils.visible(riskLayout, streetTimeLayout, img, content);
                        ViewUtils.gone(dateLayout, dateBoldLayout, traceDetailLayout, imgList);
                        break;
                    case 39315:
                        ViewUtils.visible(riskLayout, img, traceDetailLayout);
                        ViewUtils.gone(content, dateBoldLayout, dateLayout, streetTimeLayout, imgList);
                        break;
                    case 273:
                    case 274:
                    case 275:
                        ViewUtils.visible(riskLayout, streetTimeLayout, img, content);
                        ViewUtils.gone(dateLayout, dateBoldLayout, traceDetailLayout, imgList);
                        break;
                    case 34816:
                    case 34817:
                    case 34818:
                    case 34819:
                    case 34820:
                    case 34821:
                    case 34822:
                    case 34823:
                        // This group shows the risk level again and shows the image carousel
                        // panel, which displayBottom(WarnEntity) fills only when the detail
                        // response carries images.
                        WarnShowUtils.riskShow(mActivity, mShowData.level, risk);
                        ViewUtils.visible(riskLayout, imgList, streetTimeLayout);
                        ViewUtils.gone(driver, dateBoldLayout, dateLayout, img, content, traceDetailLayout);
                        break;
                    default:
                        break;
                }
                // The detail request replaces mShowData and supplies the track points and the
                // panel values.
                getWarmDetail();
                break;
            case TYPE_DISPATCH_TRAVEL:
                // Dispatched-trip mode: everything comes from a DriverHistoryEntity extra. The
                // scheduled start and end times fill the panel text and also set the time range of
                // the track request.
                ViewUtils.gone(riskLayout, dateLayout, content, streetTimeLayout, dateBoldLayout, guoQi, commentLayout, imgList, mEventIcon);
                ViewUtils.visible(traceDetailLayout, userLayout, traceStartEndAddress, phone);
                setHeaderTitle("详情");
                DriverHistoryEntity driverHistoryEntity = IntentExtra.getDriverHistoryEntity(intent);
                mDispatchId = driverHistoryEntity.dispatchId;
                license.setText(driverHistoryEntity.lisence);
                // The phone icon, which opens a notice that the data came from the phone, shows
                // only when the entity reports that it is not bound.
                phone.setVisibility(!driverHistoryEntity.isBind() ? View.VISIBLE : View.GONE);
                useName.setText(driverHistoryEntity.usUserName);
                useIcon.setContent(driverHistoryEntity.usUserHeadImg, driverHistoryEntity.usUserName, 2);
                // Dispatch status 3 shows the guoQi view; any other status hides it.
                if (driverHistoryEntity.dispatchStatus == 3) {
                    ViewUtils.visible(guoQi);
                } else {
                    ViewUtils.gone(guoQi);
                }
                // Each address line starts with the scheduled time formatted as MM/dd HH:mm,
                // followed by the entity's address.
                mBeginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(driverHistoryEntity.appStartTime, "MM/dd HH:mm"), driverHistoryEntity.starteAddress));
                mEndPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(driverHistoryEntity.appEndTime, "MM/dd HH:mm"), driverHistoryEntity.endAddress));
                CarTraceDetailDto traceDetailDto = new CarTraceDetailDto(driverHistoryEntity.carId, driverHistoryEntity.appStartTime, driverHistoryEntity.appEndTime);
                getTrackPoints(traceDetailDto);
                break;
            // Finished-dispatch mode has only the dispatch id at this point.
            // getCommentDispatch(false) fetches the user, the addresses and the time window, then
            // starts the track request itself. Both comment buttons stay hidden until that
            // response says whether the trip has been rated.
            case TYPE_MESSAGE_WORK_END:
                ViewUtils.gone(riskLayout, dateLayout, content, streetTimeLayout, dateBoldLayout, comment, commented, imgList, mEventIcon);
                ViewUtils.visible(traceDetailLayout, traceStartEndAddress, userLayout, commentLayout);
                setHeaderTitle("详情");
                mDispatchId = IntentExtra.getDispatchId(getIntent());
                getCommentDispatch(false);
                break;
                default:
                    break;
        }
    }

    /**
     * 要滚动的图片
     */
    ArrayList<String> IMAGE_RES_IDS = new ArrayList<>();
    /**
     * Created while the activity is being constructed, so it handles messages on the main thread.
     * SlideShowTask posts an empty message here after moving currentItem forward, and the page
     * switch reads the index under the same mViewPager lock.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            synchronized (mViewPager) {
                mViewPager.setCurrentItem(currentItem);
            }
        }
    };
    /**
     * Carousel index shared by the executor thread and the main thread; every read and write of it
     * happens inside synchronized(mViewPager).
     */
    private int currentItem = 0;
    private LauncherPagerAdapter pagerAdapter;
    /**
     * Each startPlay creates a new one, and stopPlay shuts the previous one down first, so only
     * one 5-second schedule runs at a time.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Carousel adapter that builds one rounded image view per image string. The looping pages come
     * from LoopVPAdapter, which also receives the ViewPager.
     */
    private static final class LauncherPagerAdapter extends LoopVPAdapter<String> {

        /**
         * A single MATCH_PARENT params object, created on first use and shared by every page view.
         */
        private ViewGroup.LayoutParams layoutParams;
        /**
         * Optional; while it is null, taps on a page do nothing.
         */
        private ImageClickListener mImageClickListener;

        public interface ImageClickListener {
            void imageClick(String data);
        }

        public LauncherPagerAdapter(Context context, ArrayList<String> res, ViewPager viewPager) {
            super(context, res, viewPager);
        }

        public void setImageClickListener(ImageClickListener imageClickListener) {
            this.mImageClickListener = imageClickListener;
        }

        /**
         * Each call builds a new view with 3 dp rounded corners converted to pixels, the image
         * stretched to the page with FIT_XY, and the picture loaded by ImageLoaderHelper from the
         * string.
         */
        @Override
        protected View getItemView(final String data) {
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            RoundedImageView v = new RoundedImageView(mContext);
            v.setCornerRadius(Float.valueOf(ViewUtils.dip2px(mContext, 3)));
            v.setLayoutParams(layoutParams);
            v.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderHelper.displayIcon(data, v);
            // The listener captures this page's own string, so the callback reports which image
            // was tapped.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mImageClickListener != null) {
                        mImageClickListener.imageClick(data);
                    }
                }
            });
            return v;
        }

    }

    /**
     * 滚播图片发生变化时候
     *
     * @param imgList
     */
    private void initViewPager(ArrayList<String> imgList) {
        // Replaces the image list and swaps the ViewPager's private scroller, by reflection, for a
        // FixedSpeedScroller, so each page change animates over 500 ms on an accelerating curve.
        // It then builds the adapter, the indicator dots and the autoplay. If the field lookup or
        // set throws, the exception is only printed and the default scroller stays.
        this.IMAGE_RES_IDS = imgList;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            field.set(mViewPager, scroller);
            scroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is recorded under the shared lock, so the next SlideShowTask tick moves
                // on from the page the user swiped to rather than from an old index.
                synchronized (mViewPager) {
                    currentItem = position;
                }
                // addTopIndicator never gives the first and last indicator children an image, so
                // they are skipped here too. All inner dots reset to white, then the selected one
                // turns blue if it is an inner position. With 5 children, selecting 0 or 4 leaves
                // every dot white.
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        if (i != 0 && i != mIndicator.getChildCount() - 1) {
                            ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.dot_white_5dp);
                        }
                    }
                    if (position != 0 && position != mIndicator.getChildCount() - 1) {
                        ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.dot_blue_5dp);
                    }
                }
            }
        });
        addTopIndicator();
        startPlay();
    }

    /**
     * Adds one 5 dp square ImageView per adapter position, each with a 5 dp left gap.
     */
    private void addTopIndicator() {
        // Cleared first, so a second image list does not add to the old dots.
        mIndicator.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 5), ViewUtils.dip2px(mActivity, 5));
            layoutParams.leftMargin = ViewUtils.dip2px(mActivity, 5);
            // Position 1 starts blue and the other inner positions start white, while the two end
            // positions get no drawable. With a count of 5, the visible dots are at 1, 2 and 3.
            if (i == 1) {
                imageView.setImageResource(R.drawable.dot_blue_5dp);
            } else {
                if (i != 0 && i != pagerAdapter.getCount() - 1) {
                    imageView.setImageResource(R.drawable.dot_white_5dp);
                }
            }
            mIndicator.addView(imageView, layoutParams);
        }
    }


    /**
     * Called from initViewPager and from every onResume. The first tick fires at once, then one
     * tick every 5 seconds.
     */
    private void startPlay() {
        stopPlay();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 0, 5, TimeUnit.SECONDS);
    }

    /**
     * shutdown stops further periodic runs but lets a tick that is already running finish. The
     * field keeps the old executor until startPlay replaces it.
     */
    private void stopPlay() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Runs on the executor thread, so it only works out the next index and hands the page change
     * to the main-thread handler. The index wraps with the list size: with 4 images, item 3
     * becomes (3 + 1) % 4 = 0.
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            synchronized (mViewPager) {
                currentItem = (currentItem + 1) % IMAGE_RES_IDS.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Set in onCreate for the two dispatch modes. getTrackPoints copies it into each track
     * request, and the comment dialog submits the rating under it.
     */
    private String mDispatchId;
    /**
     * Last comment-info response; comment() opens the dialog only once this is set.
     */
    private CommentDispatch mCommentDispatch;

    /**
     * Fetches the dispatch's rating info. With isScore false it is the first load for
     * TYPE_MESSAGE_WORK_END and fills the user row, the addresses and the time window before
     * requesting the track. With isScore true it follows a submitted rating and only refreshes an
     * open dialog and the comment buttons. A null response just closes the block dialog.
     */
    private void getCommentDispatch(final boolean isScore) {
        mBlockDialog.show();
        UserWebService.getInstance().getCommentDispatchInfo(true, mDispatchId,
                new MyAppServerCallBack<CommentDispatch>() {
                    @Override
                    public void onSucceed(final CommentDispatch data) {
                        mBlockDialog.dismiss();
                        if (data != null) {
                            mCommentDispatch = data;
                            if (isScore) {
                                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                    notifyDialog(data.dicMap, data.userEvaluate);
                                }
                                // A null userEvaluate means the trip is not rated yet, so the
                                // comment button shows; otherwise the already-commented view shows
                                // instead.
                                if (data.userEvaluate == null) {
                                    ViewUtils.visible(comment);
                                    ViewUtils.gone(commented);
                                } else {
                                    ViewUtils.gone(comment);
                                    ViewUtils.visible(commented);
                                }
                            } else {
                                phone.setVisibility(!data.isBind() ? View.VISIBLE : View.GONE);
                                license.setText(data.license);
                                useName.setText(data.userName);
                                useIcon.setContent(data.headImg, data.userName, 2);

                                if (data.dispatchStatus == 3) {
                                    ViewUtils.visible(guoQi);
                                } else {
                                    ViewUtils.gone(guoQi);
                                }
                                if (data.userEvaluate == null) {
                                    ViewUtils.visible(comment);
                                    ViewUtils.gone(commented);
                                } else {
                                    ViewUtils.gone(comment);
                                    ViewUtils.visible(commented);
                                }
                                // The address lines use the scheduled dates with the real start
                                // and end addresses, and the same dates bound the track request
                                // below.
                                mBeginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(data.appStarteDate, "MM/dd HH:mm"), data.realStarteAddress));
                                mEndPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(data.appEndDate, "MM/dd HH:mm"), data.realEndAddress));
                                CarTraceDetailDto traceDetailDto = new CarTraceDetailDto(data.carId, data.appStarteDate, data.appEndDate);
                                getTrackPoints(traceDetailDto);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String res) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, res);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }


    /**
     * Data for the current trip or alarm. It starts as the intent's object, getWarmDetail swaps in
     * a new one parsed from the detail response, and getGpsListByDin writes the fetched alarms and
     * points into it, so playback gets the latest version.
     */
    private TraceDetailShow mShowData;

    /**
     * Requests points and alarm events for the device over the given time range. When points
     * arrive the block dialog is left open, because drawing goes on asynchronously and
     * mHandlePointHandler closes it once the line is on the map; every other outcome closes it
     * here.
     */
    private void getGpsListByDin(String carId, String did, long startTime, long endTime) {
        mBlockDialog.show();
        CarWebService.getInstance().getGpsListByDin(true, carId, did, startTime, endTime, new MyAppServerCallBack<TraceDetailEntity>() {
            @Override
            public void onSucceed(final TraceDetailEntity data) {
                if (data != null && data.alarmList != null && !data.alarmList.isEmpty()) {
                    // A non-empty alarm list replaces the current actions. Each alarm's
                    // coordinates are converted from WGS84 in place before it is stored, so the
                    // entities in mShowData.alarmList are the converted ones too.
                    mTrackDriveActionList.clear();
                    for (CarTraceAlarmEntity traceLatLng : data.alarmList) {
                        //首先转高德的点
                        GpsLatLng gpsLatLng = new GpsLatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
                        GpsLatLng gaoDeLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);
                        traceLatLng.setLatitude(gaoDeLatLng.latitude);
                        traceLatLng.setLongitude(gaoDeLatLng.longitude);
                        mTrackDriveActionList.add(traceLatLng);
                    }
                    mShowData.alarmList = data.alarmList;
                }
                if (data != null && data.gpsList != null && !data.gpsList.isEmpty()) {
                    // The points are appended to whatever mTrackPointList already holds, then the
                    // whole list is drawn; they are also kept in mShowData for playback.
                    mTrackPointList.addAll(data.gpsList);
                    mShowData.gpsList = data.gpsList;
                    handleTrackDrawLine(mTrackPointList);
                } else {
                    // With no points, trip mode still calls TrackDetailUtils.coordinate with the
                    // map manager before showing the no-track toast.
                    if (type == TYPE_TRAVEL) {
                        TrackDetailUtils.coordinate(mActivity, mMapManager, true);
                    }
                    mBlockDialog.dismiss();
                    ToastUtils.show(mActivity, mActivity.getString(R.string.no_find_track_dot));
                }
            }

            @Override
            public void onError(int code, String res) {
                ToastUtils.showFailure(mActivity, res);
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Loads the track and summary for a dispatched trip, with the current dispatch id set on the
     * request.
     */
    private void getTrackPoints(CarTraceDetailDto traceDetailDto) {
        mBlockDialog.show();
        traceDetailDto.setDispatchId(mDispatchId);
        CarWebService.getInstance().getCarTrackPoints(true, traceDetailDto, new MyAppServerCallBack<CarTraceDetailEntity>() {
            @Override
            public void onSucceed(CarTraceDetailEntity data) {
                // The block dialog closes on the response, then opens again while a non-empty
                // track is drawn, since mHandlePointHandler closes it at the end of drawing.
                mBlockDialog.dismiss();
                if (data != null) {
                    TraceShowDetailEntity traceDetailInfo = data.getTraceDetailInfo();
                    if (traceDetailInfo != null) {
                        // Each stat replaces its view's text only when the server sent a non-empty
                        // string, so the layout's text stays otherwise; the fee is set in every
                        // case.
                        if (MyTextUtils.isNotEmpty(traceDetailInfo.getDistance())) {
                            mTrackMileTv.setText(String.format("本次行驶%s公里", traceDetailInfo.getDistance()));
                        }
                        mYesFee.setText(traceDetailInfo.getFee());
                        // carType is a boxed Integer, so it is null-checked before the comparison.
                        // Type 2 labels the fee as a subsidy, and any other value or null labels
                        // it as a cost.
                        if (traceDetailInfo.getCarType() != null && traceDetailInfo.getCarType() == 2) {
                            mFeeTip.setText("补贴");
                        } else {
                            mFeeTip.setText("花费");
                        }
                        if (MyTextUtils.isNotEmpty(traceDetailInfo.getDurationTotal())) {
                            mTrackTimeTv.setText(traceDetailInfo.getDurationTotal());
                        }
                        if (MyTextUtils.isNotEmpty(traceDetailInfo.getSpeedAverage())) {
                            mAveSpeed.setText(traceDetailInfo.getSpeedAverage());
                        }

                        if (MyTextUtils.isNotEmpty(traceDetailInfo.getFuelConsum())) {
                            mTrackOilTv.setText(traceDetailInfo.getFuelConsum());
                        }
                    }
                    mTrackPointList.addAll(data.getGpsDtos());
                    if (!mTrackPointList.isEmpty()) {
                        mBlockDialog.show();
                        handleTrackDrawLine(mTrackPointList);
                    }
                }
            }

            @Override
            public void onError(int code, String res) {
                ToastUtils.showFailure(mActivity, res);
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Loads an alarm's full detail, keyed by car, alarm id, alarm time and gisId. The WarnEntity
     * is turned into JSON and parsed back as a TraceDetailShow, so the fields the two classes
     * share by name carry over into a new mShowData. Any exception in the success path, a failed
     * parse included, is printed and leaves the map and bottom panel unfilled.
     */
    private void getWarmDetail() {
        mBlockDialog.show();
        CarWebService.getInstance().warnDetail(true, mShowData.carId, mShowData.alarmId, mShowData.sysTime, mShowData.gisId, new MyAppServerCallBack<WarnEntity>() {
            @Override
            public void onSucceed(final WarnEntity data) {
                mBlockDialog.dismiss();
                String tmJson = MyJsonUtils.beanToJson(data);
                try {
                    mShowData = MyJsonUtils.jsonToBean(tmJson, TraceDetailShow.class);
                    //查询出来 绘制到地图上
                    mTrackPointList.addAll(mShowData.gpsList);
                    // Points found go through the full simplify-and-correct chain; without points,
                    // only the alarm markers are drawn and the map is framed around them.
                    if (!mTrackPointList.isEmpty()) {
                        mBlockDialog.show();
                        handleTrackDrawLine(mTrackPointList);
                    } else {
                        if (!mTrackDriveActionList.isEmpty()) {
                            drawDriveAction(mTrackDriveActionList);
                            //计算范围
                            ArrayList<GpsLatLng> result = new ArrayList<>();
                            for (CarTraceAlarmEntity action : mTrackDriveActionList) {
                                GpsLatLng latLng = new GpsLatLng(action.getLatitude(), action.getLongitude());
                                result.add(latLng);
                            }
                            MapRange mapRange = ZoomMapUtils.getMapRange(result);
                            if (mapRange != null && mMapManager != null) {
                                mMapManager.frameMapBySize(mActivity, mapRange, null);
                            }
                        }
                    }
                    //展示包含轨迹以及驾驶事件的底部信息
                    displayBottom(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String res) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, res);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Builds the start and end markers with 28 by 32 dp views and the type start_EndPoint, and
     * keeps them in mMapManagerMarkers. TrackDetailUtils.addStartEndMaker later receives them
     * together with the track points when a line is drawn.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false, false);
        mBeginMarker = new ZoomMapMarker();
        View startView = TrackDetailUtils.getStartView(mActivity,
                ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        mBeginMarker.setMarkerView(startView);
        mBeginMarker.setType("start_EndPoint");

        mEndMarker = new ZoomMapMarker();
        View endView = TrackDetailUtils.getEndView(mActivity,
                ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        mEndMarker.setMarkerView(endView);
        mEndMarker.setType("start_EndPoint");


        mMapManagerMarkers.add(mBeginMarker);
        mMapManagerMarkers.add(mEndMarker);
    }

    /**
     * Fills the bottom panel for trip mode from mShowData. Start and end addresses come from
     * reverse geocoding and arrive later. The time prefix falls back from startTime to accOnTime,
     * and from endTime to accOffTime, when the field is 0, and a null geocode result shows an
     * unnamed-road placeholder after the time.
     */
    private void displayBottom() {
        //底部的开始时间地址
        ZoomMapSearch.regeocodeAdd(true, mShowData.startLatitude, mShowData.startLongitude,
                new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress data) {
                        if (data != null) {
                            mBeginPlaceTv.setText(String.format("%s %s", mShowData.startTime != 0 ?
                                            TimeUtils.getHHMM(mShowData.startTime) : TimeUtils.getHHMM(mShowData.accOnTime),
                                    data.getAddress()));
                        } else {
                            mBeginPlaceTv.setText(String.format("%s 无名道路", mShowData.startTime != 0 ?
                                    TimeUtils.getHHMM(mShowData.startTime) : TimeUtils.getHHMM(mShowData.accOnTime)));
                        }
                    }

                    // A failed lookup leaves the address line's earlier text unchanged.
                    @Override
                    public void onFail() {
                    }
                });
        //底部的结束时间地址的解析
        ZoomMapSearch.regeocodeAdd(true, mShowData.endLatitude, mShowData.endLongitude,
                new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress data) {
                        if (data != null) {
                            mEndPlaceTv.setText(String.format("%s %s", mShowData.endTime != 0 ?
                                    TimeUtils.getHHMM(mShowData.endTime) : TimeUtils.getHHMM(mShowData.accOffTime),
                                    data.getAddress()));
                        } else {
                            mEndPlaceTv.setText(String.format("%s 无名道路", mShowData.endTime != 0 ?
                                    TimeUtils.getHHMM(mShowData.endTime) : TimeUtils.getHHMM(mShowData.accOffTime)));
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
        // The date uses sysTime first, then startTime; if both are 0, the server-formatted day and
        // week strings are shown as they came.
        if (mShowData.sysTime != 0) {
            mTimeTv.setText(TimeUtils.getDate(mShowData.sysTime, "yyyy/MM/dd"));
            mTimeTvBold.setText(TimeUtils.getDate(mShowData.sysTime, "yyyy年M月d日"));
            mDateTv.setText(TimeUtils.getWeekOrDate(mShowData.sysTime));
            mDateTvBold.setText(TimeUtils.getWeekOrDate(mShowData.sysTime));
        } else if (mShowData.startTime != 0) {
            mTimeTv.setText(TimeUtils.getDate(mShowData.startTime, "yyyy/MM/dd"));
            mTimeTvBold.setText(TimeUtils.getDate(mShowData.startTime, "yyyy年M月d日"));
            mDateTv.setText(TimeUtils.getWeekOrDate(mShowData.startTime));
            mDateTvBold.setText(TimeUtils.getWeekOrDate(mShowData.startTime));
        } else {
            mTimeTv.setText(mShowData.day);
            mTimeTvBold.setText(mShowData.day);
            mDateTv.setText(mShowData.week);
            mDateTvBold.setText(mShowData.week);
        }
        // Stats replace the layout text only when they are non-empty, so empty values keep what
        // the view already shows.
        if (MyTextUtils.isNotEmpty(mShowData.distance)) {
            mTrackMileTv.setText(String.format("本次行驶%s公里", mShowData.distance));
        }
        if (MyTextUtils.isNotEmpty(mShowData.oilFee)) {
            mYesFee.setText(mShowData.oilFee);
        }
        if (MyTextUtils.isNotEmpty(mShowData.duration)) {
            mTrackTimeTv.setText(mShowData.duration);
        }
        if (MyTextUtils.isNotEmpty(mShowData.speedAverage)) {
            mAveSpeed.setText(mShowData.speedAverage);
        }

        if (MyTextUtils.isNotEmpty(mShowData.fuelConsum)) {
            mTrackOilTv.setText(mShowData.fuelConsum);
        }
    }

    /**
     * Fills the same panel as the trip version but from the alarm detail, and adds the image
     * carousel when there are images. Start and end times have no accOn or accOff fallback, and
     * the date has no day or week fallback, so when sysTime and startTime are both 0 the date
     * views keep their earlier text.
     */
    private void displayBottom(final WarnEntity data) {
        // The carousel starts only with at least one image, so SlideShowTask's modulo is taken
        // over a non-zero size.
        if (data.imgList != null && !data.imgList.isEmpty()) {
            initViewPager(data.imgList);
        }
        ZoomMapSearch.regeocodeAdd(true, data.startLatitude, data.startLongitude,
                new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress mRegeocodeAddress) {
                        if (mRegeocodeAddress != null) {
                            mBeginPlaceTv.setText(String.format("%s %s", TimeUtils.getHHMM(data.startTime),
                                    mRegeocodeAddress.getAddress()));
                        } else {
                            mBeginPlaceTv.setText(String.format("%s 无名道路", TimeUtils.getHHMM(data.startTime)));
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
        //底部的结束时间地址的解析
        ZoomMapSearch.regeocodeAdd(true, data.endLatitude, data.endLongitude,
                new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress mRegeocodeAddress) {
                        if (mRegeocodeAddress != null) {
                            mEndPlaceTv.setText(String.format("%s %s", TimeUtils.getHHMM(data.endTime),
                                    mRegeocodeAddress.getAddress()));
                        } else {
                            mEndPlaceTv.setText(String.format("%s 无名道路", TimeUtils.getHHMM(data.endTime)));
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
        if (data.sysTime != 0) {
            mTimeTv.setText(TimeUtils.getDate(data.sysTime, "yyyy/MM/dd"));
            mTimeTvBold.setText(TimeUtils.getDate(data.sysTime, "yyyy年M月d日"));
            mDateTv.setText(TimeUtils.getWeekOrDate(data.sysTime));
            mDateTvBold.setText(TimeUtils.getWeekOrDate(data.sysTime));
        } else if (data.startTime != 0) {
            mTimeTv.setText(TimeUtils.getDate(data.startTime, "yyyy/MM/dd"));
            mTimeTvBold.setText(TimeUtils.getDate(data.startTime, "yyyy年M月d日"));
            mDateTv.setText(TimeUtils.getWeekOrDate(data.startTime));
            mDateTvBold.setText(TimeUtils.getWeekOrDate(data.startTime));
        }
        if (MyTextUtils.isNotEmpty(data.distance)) {
            mTrackMileTv.setText(String.format("本次行驶%s公里", data.distance));
        }
        if (MyTextUtils.isNotEmpty(data.oilFee)) {
            mYesFee.setText(data.oilFee);
        }
        if (MyTextUtils.isNotEmpty(data.duration)) {
            mTrackTimeTv.setText(data.duration);
        }
        if (MyTextUtils.isNotEmpty(data.speedAverage)) {
            mAveSpeed.setText(data.speedAverage);
        }

        if (MyTextUtils.isNotEmpty(data.fuelConsum)) {
            mTrackOilTv.setText(data.fuelConsum);
        }
    }

    /**
     * Markers this activity created: start, end and each alarm icon that mHandler adds.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    /**
     * Raw GPS points gathered from the intent and the responses; simplification, raw-line drawing
     * and the start and end markers all read this list.
     */
    private List<GpsLatLng> mTrackPointList = new ArrayList<>();
    /**
     * Corrected line points, appended segment by segment in key order by the trace callbacks, then
     * wrapped with the start and end marker positions before drawing.
     */
    private List<LatLng> mDrawPointList = new ArrayList<>();

    private ZoomMapMarker mBeginMarker, mEndMarker;
    /**
     * Simplified copy of mTrackPointList; TrackDetailUtils.curve compares the corrected points
     * against it.
     */
    private ArrayList<GpsLatLng> mSimplifyTrace;

    /**
     * Created during construction, so its messages are handled on the main thread.
     */
    private HandlePointHandler mHandlePointHandler = new HandlePointHandler();

    /**
     * 抽稀轨迹点,分割轨迹，并解决跳转添加起始点
     *
     * @param trackPointList
     */
    private void handleTrackDrawLine(final List<GpsLatLng> trackPointList) {
        // The argument is only checked for emptiness; the simplification reads mTrackPointList,
        // which is the list every caller passes.
        if (trackPointList == null || trackPointList.isEmpty()) {
            return;
        }
        Log.e("LIU_TRACE_DETAIL", "原来轨迹总数" + mTrackPointList.size());
        //抽稀
        mSimplifyTrace = mMapManager.traceSimplify(mTrackPointList);
        Log.e("LIU_TRACE_DETAIL", "抽稀后轨迹总数" + mSimplifyTrace.size());
        // Grouping and correction are posted to a Handler on the calling thread's looper, so they
        // run after the current callback has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A lone point is duplicated, so the segment has two points and can form a line.
                if (mSimplifyTrace.size() == 1) {
                    GpsLatLng point = mSimplifyTrace.get(0);
                    mSimplifyTrace.add(point);
                }
                //分割
                Map<Integer, List<GpsLatLng>> groupList = TrackDetailUtils.groupList(mSimplifyTrace);
                //纠偏 分段 绘制轨迹
                forTrace(groupList, 0);
            }
        });
    }


    /**
     * Result of TrackDetailUtils.curve for the finished correction. True means the corrected line
     * is drawn and alarm icons are snapped to it; false means the raw points are drawn instead. It
     * is written in the trace callback and read by drawDriveAction's worker thread.
     */
    private boolean curve;

    /**
     * Corrects one segment at a time: the segment under key goes to mMapManager.startTrace, and
     * its callback appends the resulting points and then starts the next key, using the reported
     * index as the key. Keys must run from 0 to size - 1, because the segment whose index equals
     * map.size() - 1 ends the chain. Example: three segments run as 0, 1, 2, and only segment 2's
     * callback chooses between the corrected and the raw drawing.
     */
    private void forTrace(final Map<Integer, List<GpsLatLng>> map, final int key) {
        final List<GpsLatLng> cutList = map.get(key);
        final TraceListener traceListener = new TraceListener() {
            @Override
            public void onRequestFailed(int index, String errorInfo) {
                // On failure the segment's uncorrected points are converted and appended instead,
                // so the chain keeps going and the line has no gap.
                Log.e("LIU_TRACE_DETAIL", "纠偏失败" + index + "=====" + cutList.size());
                List<LatLng> traceLatLng = TrackDetailUtils.getTraceLatLng(cutList);
                mDrawPointList.addAll(traceLatLng);
                if (index == map.size() - 1) {
                    // On the last segment the whole corrected result is judged. A true curve is
                    // drawn on the main thread through the handler; otherwise drawLine falls back
                    // to the raw points.
                    curve = TrackDetailUtils.curve(mDrawPointList, mSimplifyTrace);
                    if (curve) {
                        //主线程绘制
                        Message message = new Message();
                        message.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                        mHandlePointHandler.sendMessage(message);
                    } else {
                        //解析抽稀的地址点画线
                        drawLine();
                    }
                } else {
                    forTrace(map, index + 1);
                }
            }

            @Override
            public void onTraceProcessing(int index, int percent, List<LatLng> segmentPoints) {

            }

            @Override
            public void onFinished(int index, List<LatLng> linepoints, int distance, int watingtime) {
                // On success the corrected points for this segment are appended in order, before
                // the next segment is started.
                mDrawPointList.addAll(linepoints);
                Log.e("LIU_TRACE_DETAIL", "纠偏成功" + index + "=====" + linepoints.size());
                if (index == map.size() - 1) {
                    curve = TrackDetailUtils.curve(mDrawPointList, mSimplifyTrace);
                    if (curve) {
                        //主线程绘制
                        Message message = new Message();
                        message.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                        mHandlePointHandler.sendMessage(message);
                    } else {
                        //解析抽稀的地址点画线
                        drawLine();
                    }
                } else {
                    forTrace(map, index + 1);
                }
            }
        };
        mMapManager.startTrace(key, cutList, 2, traceListener);
    }

    /**
     * Pairs an alarm with its icon bitmap, so both travel to mHandler in one message.
     */
    public static class MsgModel{
        public CarTraceAlarmEntity alarm;
        public Bitmap bitmap;
    }
    /**
     * 画线
     */
    public void drawLine() {

        // Draws the raw, uncorrected track: start and end markers first, then alarm icons, then
        // the line. A single point is duplicated first, so the markers and the line have two
        // points.
        if (mTrackPointList.size() == 1) {
            GpsLatLng gpsLatLng = mTrackPointList.get(0);
            mTrackPointList.add(gpsLatLng);
        }
        TrackDetailUtils.addStartEndMaker(mTrackPointList, mBeginMarker, mEndMarker, mMapManager);

        if (!mTrackDriveActionList.isEmpty()) {
            drawDriveAction(mTrackDriveActionList);
        }

        // The line is converted to LatLng here and sent to mHandlePointHandler, so drawing,
        // framing and closing the dialog happen on the main thread.
        List<LatLng> traceLatLng = TrackDetailUtils.getTraceLatLng(mTrackPointList);
        Message message = new Message();
        message.what = HAND_PART_OF_POSITION_MESSAGE;
        message.obj = traceLatLng;
        mHandlePointHandler.sendMessage(message);
    }

    /**
     * Draws alarm icons; nothing is drawn for an empty list or when mShowData's alarm id is 2.
     */
    private void drawDriveAction(final List<CarTraceAlarmEntity> driveActions) {
        if (driveActions == null || driveActions.size() < 1) {
            return;
        }
        if(mShowData.alarmId == 2){
            return;
        }
        // The work moves to a new thread. When curve is true, each alarm's coordinates are
        // overwritten in place with its nearest point on mDrawPointList so the icons sit on the
        // drawn line; then each icon is requested.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (curve) {
                    for (CarTraceAlarmEntity action : driveActions) {
                        LatLng actionLg = new LatLng(action.getLatitude(), action.getLongitude());
                        // A null nearest point leaves the alarm where it was.
                        LatLng nearPoint = ZoomMapUtils.getNearPoint(mDrawPointList, actionLg);
                        if (nearPoint != null) {
                            action.setLatitude(nearPoint.latitude);
                            action.setLongitude(nearPoint.longitude);
                        }
                    }
                }
                for (CarTraceAlarmEntity action : driveActions) {
                    drawActionPoints(action);
                }
            }
        }).start();
    }

    /**
     * CarData supplies the icon for the alarm id and description through a callback. A null bitmap
     * draws nothing, and any other bitmap is posted to mHandler, because markers are added on the
     * main thread.
     */
    private void drawActionPoints(final CarTraceAlarmEntity action) {
        CarData carData = CarData.getInstance(mActivity);
        carData.getCarAction(action.getAlarmId(), action.getAlarmDes(), new CarData.CarActionListener() {
            @Override
            public void getAction(final Bitmap bitmap, String des) {
                if (bitmap == null) return;
                MsgModel msgModel = new MsgModel();
                msgModel.alarm = action;
                msgModel.bitmap = bitmap;
                Message message = new Message();
                message.what = 0;
                message.obj = msgModel;
                mHandler.sendMessage(message);
            }
        });
    }

    private class HandlePointHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Corrected line: the start and end markers are placed from the raw track, and
                // their positions are put at both ends of mDrawPointList so the corrected line
                // joins them.
                case HAND_PART_OF_CUT_POSITION_MESSAGE:
                    Log.e("LIU_TRACE_DETAIL", "画线" + mDrawPointList.size());
                    TrackDetailUtils.addStartEndMaker(mTrackPointList, mBeginMarker, mEndMarker, mMapManager);
                    LatLng startPoint = new LatLng(mBeginMarker.getLatLng().latitude, mBeginMarker.getLatLng().longitude);
                    mDrawPointList.add(0, startPoint);
                    LatLng endPoint = new LatLng(mEndMarker.getLatLng().latitude, mEndMarker.getLatLng().longitude);
                    mDrawPointList.add(endPoint);
                    // Icons are drawn only after the marker positions are added, so snapping in
                    // drawDriveAction sees the finished point list.
                    if (!mTrackDriveActionList.isEmpty()) {
                        drawDriveAction(mTrackDriveActionList);
                    }
                    // After drawing, the map is framed to the line's bounds, converted back to
                    // GpsLatLng for ZoomMapUtils.getMapRange, and the block dialog is closed.
                    mMapManager.drawLine(new ZoomMapLineOptions().aMapPoints(mDrawPointList));
                    List<GpsLatLng> result = new ArrayList<>();
                    for (LatLng latLng : mDrawPointList) {
                        GpsLatLng gpsLatLng = new GpsLatLng(latLng.latitude, latLng.longitude);
                        result.add(gpsLatLng);
                    }
                    MapRange mapRange = ZoomMapUtils.getMapRange(result);
                    if (mapRange != null && mMapManager != null) {
                        mMapManager.frameMapBySize(mActivity, mapRange, null);
                    }
                    mBlockDialog.dismiss();
                    // Trip mode ends with TrackDetailUtils.coordinate after the framing, the same
                    // call the no-points path in getGpsListByDin makes.
                    if (type == TYPE_TRAVEL) {
                        TrackDetailUtils.coordinate(mActivity, mMapManager, true);
                    }
                    break;
                // Raw line: the message carries the LatLng list built by drawLine, which has
                // already placed the markers and icons, so this case only draws, frames and closes
                // the dialog.
                case HAND_PART_OF_POSITION_MESSAGE:
                    List<LatLng> gpsLatLngs = (List<LatLng>) msg.obj;
                    mMapManager.drawLine(new ZoomMapLineOptions().aMapPoints(gpsLatLngs));
                    List<GpsLatLng> result1 = new ArrayList<>();
                    for (LatLng latLng : gpsLatLngs) {
                        GpsLatLng gpsLatLng = new GpsLatLng(latLng.latitude, latLng.longitude);
                        result1.add(gpsLatLng);
                    }
                    MapRange mapRange1 = ZoomMapUtils.getMapRange(result1);
                    if (mapRange1 != null&&mMapManager!=null) {
                        mMapManager.frameMapBySize(mActivity, mapRange1, null);
                    }
                    mBlockDialog.dismiss();
                    if (type == TYPE_TRAVEL) {
                        TrackDetailUtils.coordinate(mActivity, mMapManager, true);
                    }
                    break;
            }
        }
    }

    /**
     * Alarm events drawn as icons. Their positions are in map coordinates, and drawDriveAction may
     * move them onto the corrected line.
     */
    private List<CarTraceAlarmEntity> mTrackDriveActionList = new ArrayList<>();


    /**
     * The MapView needs pause, resume, save-state and destroy passed on to it; pausing also stops
     * the carousel timer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        stopPlay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Resuming restarts the carousel schedule and resumes the map manager as well as the
        // MapView.
        super.onResume();
        mMapView.onResume();
        startPlay();
        if (mMapManager != null) {
            mMapManager.onResume();
        }
    }

    /**
     * Removes every marker and line the map manager has drawn.
     */
    private void clearMaker() {
        if (mMapManager != null) {
            mMapManager.clearMapMarkers();
            mMapManager.clearLine();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    /**
     * Setting the manager to null lets late callbacks in mHandler and the framing code see that it
     * is gone, and pending draw messages are dropped so none of them reaches the destroyed map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
        if (mHandlePointHandler != null) {
            mHandlePointHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Toggles the alarm markers tagged drive_Action and swaps the button icon to match the new
     * state.
     */
    @OnClick({R.id.drive_action_btn})
    void clickDriveAction() {
        if (mIsShowDriveAction) {
            mIsShowDriveAction = false;
            mEventIcon.setImageResource(R.drawable.map_guiji_warn_nor);
        } else {
            mIsShowDriveAction = true;
            mEventIcon.setImageResource(R.drawable.map_guiji_warn_sel);
        }
        mMapManager.showMapMarkers(mIsShowDriveAction, "drive_Action");
    }

    /**
     * Opens a one-button notice saying that this trip's vehicle data was collected by the phone.
     */
    @OnClick({R.id.phone})
    void phone() {
        DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip),
                "本次行程的车辆运行数据由手机采集！", "知道了", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * Opens playback with the current mShowData, which after an alarm detail load is the parsed
     * replacement.
     */
    @OnClick({R.id.playback})
    void playback() {
        // 回放
        ActivityNav.car().startTracePlayBackActivity(mActivity, mShowData);
    }

    /**
     * Bound with an empty body; setting a click listener makes these layouts clickable, so taps on
     * them end here and do nothing.
     */
    @OnClick({R.id.travel_detail_bottom_layout, R.id.header_layout})
    void click() {

    }

    /**
     * Opens the rating dialog only after the comment info has loaded; each tap builds a new
     * dialog.
     */
    @OnClick({R.id.comment})
    void comment() {
        if (mCommentDispatch != null) {
            mAlertDialog = showCommentDialog(mActivity, mDispatchId, mCommentDispatch.dicMap, mCommentDispatch.userEvaluate);
        }
    }


    /**
     * Switches the open dialog to read-only mode after a rating is saved: the title changes, both
     * bars become indicators, the submit button hides, and the saved scores, time and text appear.
     * It needs mAlertDialog to be set and showing, which getCommentDispatch checks before calling.
     */
    public void notifyDialog(final Map<Integer, String> dicMap, CommentDispatch.UserEvaluate userEvaluate) {
        TextView title = mAlertDialog.findViewById(R.id.title);
        TextView time = mAlertDialog.findViewById(R.id.time);
        TextView des = mAlertDialog.findViewById(R.id.des);
        View doComment = mAlertDialog.findViewById(R.id.do_comment);
        final TextView ratingBar1Des = mAlertDialog.findViewById(R.id.rating_bar_1_des);
        final TextView ratingBar2Des = mAlertDialog.findViewById(R.id.rating_bar_2_des);
        AndRatingBar ratingBar1 = mAlertDialog.findViewById(R.id.rating_bar_1);
        AndRatingBar ratingBar2 = mAlertDialog.findViewById(R.id.rating_bar_2);
        title.setText("评论详情");
        // Listeners are attached before setRating, so the description under each bar updates when
        // the saved score is applied.
        ratingBar1.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                // Descriptions are looked up by the rating cut down to an int, so a rating of 3.5
                // shows the text for key 3; without a dictionary the text stays as it is.
                if (dicMap != null) {
                    String s = dicMap.get((int) rating);
                    ratingBar1Des.setText(s);
                }
            }
        });
        ratingBar2.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                if (dicMap != null) {
                    String s = dicMap.get((int) rating);
                    ratingBar2Des.setText(s);
                }
            }
        });
        ratingBar1.setIsIndicator(true);
        ratingBar2.setIsIndicator(true);
        ViewUtils.visible(time, des);
        ViewUtils.gone(doComment);
        if (userEvaluate != null) {
            ratingBar1.setRating(userEvaluate.driverScore);
            ratingBar2.setRating(userEvaluate.carScore);
            time.setText(TimeUtils.getDate(userEvaluate.optTime, "yyyy-MM-dd HH:mm"));
            des.setText(userEvaluate.userDes);
        }
    }

    /**
     * Builds a dialog pinned to the bottom: full width, wrap-content height, transparent
     * background, slide animation and bottom gravity, with the comment layout set on the window
     * after show(). An existing evaluation makes it read-only; otherwise the bars are editable and
     * the submit button shows.
     */
    public AlertDialog showCommentDialog(final Context activity, final String dispatchId, final Map<Integer, String> dicMap,
                                         CommentDispatch.UserEvaluate userEvaluate) {
        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.comment_dialog);
        TextView title = window.findViewById(R.id.title);
        TextView time = window.findViewById(R.id.time);
        TextView des = window.findViewById(R.id.des);
        View doComment = window.findViewById(R.id.do_comment);
        final TextView ratingBar1Des = window.findViewById(R.id.rating_bar_1_des);
        final TextView ratingBar2Des = window.findViewById(R.id.rating_bar_2_des);
        final AndRatingBar ratingBar1 = window.findViewById(R.id.rating_bar_1);
        final AndRatingBar ratingBar2 = window.findViewById(R.id.rating_bar_2);
        ratingBar1.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                if (dicMap != null) {
                    String s = dicMap.get((int) rating);
                    ratingBar1Des.setText(s);
                }
            }
        });
        ratingBar2.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                if (dicMap != null) {
                    String s = dicMap.get((int) rating);
                    ratingBar2Des.setText(s);
                }
            }
        });
        // Both branches set the title, the visible views and whether the bars are editable,
        // because the same layout serves both viewing and writing a rating.
        if (userEvaluate != null) {
            title.setText("评论详情");
            ViewUtils.visible(time, des);
            ViewUtils.gone(doComment);
            ratingBar1.setIsIndicator(true);
            ratingBar2.setIsIndicator(true);
            ratingBar1.setRating(userEvaluate.driverScore);
            ratingBar2.setRating(userEvaluate.carScore);
            time.setText(TimeUtils.getDate(userEvaluate.optTime, "yyyy-MM-dd HH:mm"));
            des.setText(userEvaluate.userDes);
        } else {
            title.setText("评论");
            ViewUtils.visible(doComment);
            ViewUtils.gone(time, des);
            ratingBar1.setIsIndicator(false);
            ratingBar2.setIsIndicator(false);
        }
        // Close only dismisses the dialog; scores not yet submitted are lost, since the next
        // comment() builds a new dialog.
        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.do_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both scores must be non-zero before submitting; the first missing one is named
                // in a toast and nothing is sent.
                if (ratingBar1.getRating() == 0) {
                    ToastUtils.show(mActivity, "请对驾驶员驾驶水平进行评价");
                    return;
                }
                if (ratingBar2.getRating() == 0) {
                    ToastUtils.show(mActivity, "请对车辆舒适度进行评价");
                    return;
                }
                mBlockDialog.show();
                // Scores are sent as ints, so fractional ratings are cut down. On success the
                // block dialog stays open, because getCommentDispatch(true) shows it again and
                // closes it after reloading the comment info and refreshing this dialog.
                UserWebService.getInstance().comment(true, dispatchId, (int) ratingBar1.getRating(), (int) ratingBar2.getRating(), new MyAppServerCallBack<CommentTask.ResJO>() {
                    @Override
                    public void onSucceed(CommentTask.ResJO data) {
                        getCommentDispatch(true);
                    }

                    @Override
                    public void onError(int code, String res) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(activity, res);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(activity);
                    }
                });
            }
        });

        return dlg;
    }

    /**
     * Main-thread receiver for alarm icons: message code 0 carrying a MsgModel becomes a marker
     * built by TrackDetailUtils.handleActionData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                if(!(msg.obj instanceof MsgModel)){
                    return;
                }
                MsgModel obj = (MsgModel) msg.obj;
                ZoomMapMarker driveMarkerOptions = TrackDetailUtils.handleActionData(obj.alarm, obj.bitmap, PREVIEW_ACTION_ID);
                // The marker goes on the map only while the manager exists, but it is recorded in
                // mMapManagerMarkers either way.
                if (mMapManager != null) {
                    mMapManager.addOverlayItem(driveMarkerOptions);
                }
                mMapManagerMarkers.add(driveMarkerOptions);
            }
        }
    };


}

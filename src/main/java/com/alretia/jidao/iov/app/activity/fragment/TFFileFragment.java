/*
 * Shows the video files stored on a vehicle device's storage card, channel by channel, and lets
 * the user pick files to upload to the cloud. onViewCreated sets up the channels for the video
 * type, then getVideoLst asks the server for a page. If a response does not carry fetchType 1,
 * mRunnable asks again after 3 seconds, until the 60-second GET_LIST_FAIL message on mHandler
 * stops the polling and shows a connection error. Pages are cached per channel in ChannelView and
 * shown through TFFileAdapter, and isStart decides whether a request starts from the first page or
 * continues after lastRecordTime. Pull-down refresh, channel clicks, a date range choice and
 * reconnect all begin again from the first page, while load-more continues.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.activity.adapter.TFFileAdapter;
import com.alretia.jidao.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.MultMediaUploadDto;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;
import com.alretia.jidao.iov.app.webserver.task.ChannelNumTask;
import com.alretia.jidao.iov.app.webserver.task.GetVideoListTask;
import com.alretia.jidao.iov.app.webserver.task.MultMediaUploadTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.ChannelView;
import com.alretia.jidao.iov.app.widget.CustomFooter;
import com.alretia.jidao.iov.app.widget.CustomHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TFFileFragment extends BaseFragment {
    /**
     * Ninety days in seconds: 90 × 24 × 3600 = 7,776,000. It is compared with the picker's range,
     * which is also converted to seconds.
     */
    private static final long DAY_90_S = 7776000L;
    @BindView(R.id.choose)
    View choose;
    @BindView(R.id.menu_layout)
    View menuLayout;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tf_list)
    RecyclerView mTFList;
    @BindView(R.id.x_refresh_view)
    XRefreshView mRefresh;
    @BindView(R.id.load_anim_1)
    ImageView loadAnim1;
    @BindView(R.id.loading_view_1)
    View loadingView1;
    @BindView(R.id.date_text)
    TextView mDateTv;
    @BindView(R.id.connect_error)
    View connectError;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.service_end)
    View serviceEnd;
    @BindView(R.id.channel_view)
    ChannelView mChannelView;
    @BindView(R.id.adas_4)
    View adas_4;
    /**
     * In this class, only the channel click listener assigns this. getVideoLst reads it as the
     * channel to fetch, so it can still be null if that listener has not yet fired.
     */
    private Integer mCurrentChannel;
    private static final String KEY_VIDEO_TYPE = "video_type";
    /**
     * Read from this fragment's arguments, which newInstance sets.
     * It picks the channel set in onViewCreated: 2 gives channels 1 and 2, 3 loads them from the
     * server, and any other value gives channel 1.
     */
    private int mVideoType;
    private CustomHeader mCustomHeader;
    private TFFileAdapter mTFFileAdapter;
    private static final int GET_LIST_FAIL = 1001;
    /**
     * Runs when the 60-second timeout set by a sync getVideoLst expires. It clears isGetData
     * before removing mRunnable, so a response already in flight cannot post another poll. It then
     * ends both refresh animations and swaps the list for the connection error view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_LIST_FAIL) {
                isGetData = false;
                mHandler.removeCallbacks(mRunnable);
                onViewRefreshComplete();
                ViewUtils.gone(loadingView1, noData, mTFList);
                ViewUtils.invisible(bottom);
                ViewUtils.visible(connectError);
            }
        }
    };
    private TimePickerView pvTime;
    private String mCarDin;
    /**
     * Stay null until chooseDate sets them to epoch milliseconds. They are passed unchanged to
     * every videoLst request.
     */
    private Long mStartTime, mEndTime;
    /**
     * 最后一条记录的时间
     */
    private Long lastRecordTime;
    /**
     * Only a sync getVideoLst sets this to true, and the timeout and onDestroy set it to false.
     * While it is false, a response without fetchType 1 is dropped instead of polled again.
     */
    private boolean isGetData = true;
    /**
     * Polls without sync, so the 60-second timeout armed by the first request keeps running rather
     * than restarting with each retry.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getVideoLst(false);
        }
    };
    /**
     * True asks for the first page and lets the new page replace the adapter's data. Only
     * load-more sets it to false. No request resets it, so a later poll uses whatever value it
     * holds at that moment.
     */
    private boolean isStart = true;
    private AnimationDrawable mAnimDrawable1;

    /**
     * The video type goes into the fragment arguments, which Android keeps when it recreates the
     * fragment. onViewCreated reads it back from there.
     */
    public static TFFileFragment newInstance(int videoType) {
        TFFileFragment fragment = new TFFileFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_VIDEO_TYPE, videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tf_file, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The host must be a CloudEyeAllActivity, or this cast throws. getVideoLst, openFile and
        // upload cast the same way.
        mCarDin = ((CloudEyeAllActivity) mActivity).getDin();
        mChannelView.setChannelClickListener(new ChannelView.ChannelClickListener() {
            @Override
            public void channelClick(int channelId, String name, ArrayList<FileInfo> entity) {
                // Stops a poll scheduled for the previous channel so it does not fire for the new
                // one.
                mHandler.removeCallbacks(mRunnable);
                mCurrentChannel = channelId;
                // Leaves selection mode so that checked rows from the previous channel are not
                // uploaded by mistake.
                cancel();
                if (entity == null) {
                    ViewUtils.visible(loadingView1);
                    mTFFileAdapter.setData(entity);
                    isStart = true;
                    getVideoLst(true);
                } else {
                    onViewRefreshComplete();
                    mHandler.removeMessages(GET_LIST_FAIL);
                    if (!entity.isEmpty()) {
                        ViewUtils.visible(bottom, mTFList);
                        mTFFileAdapter.setData(entity);
                        ViewUtils.gone(loadingView1, connectError, noData);
                    } else {
                        // An empty cache is shown as a single blank FileInfo row together with the
                        // noData view, and the bottom bar is hidden.
                        ArrayList<FileInfo> list = new ArrayList<>();
                        list.add(new FileInfo());
                        mTFFileAdapter.setData(list);
                        ViewUtils.gone(loadingView1, connectError);
                        ViewUtils.invisible(bottom);
                        ViewUtils.visible(noData, mTFList);
                    }
                }
            }
        });
        ViewUtils.gone(adas_4);
        // With no arguments the type is 0, which falls to the default case of a single channel.
        mVideoType = getArguments() != null ? getArguments().getInt(KEY_VIDEO_TYPE) : 0;
        switch (mVideoType) {
            // Two-camera devices always get channels 1 and 2. A first-page fetch starts at once.
            case CloudEyeAllActivity.VIDEO_TYPE_TWO_CAMERA:
                List<Integer> mChannelList = new ArrayList<>();
                mChannelList.add(1);
                mChannelList.add(2);
                mChannelView.setData(mChannelList, mVideoType);
                isStart = true;
                getVideoLst(true);
                break;
            // For the ADAS type the channel list comes from the server through getChannelNum, and
            // the adas_4 view is shown. No list fetch starts here.
            case CloudEyeAllActivity.VIDEO_TYPE_ADAS:
                ViewUtils.visible(adas_4);
                getChannelNum();
                break;
            default:
                List<Integer> mChannelList3 = new ArrayList<>();
                mChannelList3.add(1);
                mChannelView.setData(mChannelList3, mVideoType);
                isStart = true;
                getVideoLst(true);
                break;
        }
    }

    /**
     * On success it hands the server's channel list to ChannelView. A null response leaves the
     * channels unchanged. Both failure paths hide loading and show the connection error.
     */
    private void getChannelNum() {
        CarWebService.getInstance().getChannelNum(true, mCarDin, new MyAppServerCallBack<ChannelNumTask.ResJO>() {
            @Override
            public void onSucceed(ChannelNumTask.ResJO data) {
                if (data != null) {
                    mChannelView.setData(data.data, mVideoType);
                }
            }

            @Override
            public void onError(int status, String message) {
                ViewUtils.gone(loadingView1);
                ViewUtils.visible(connectError);
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable e) {
                ViewUtils.gone(loadingView1);
                ViewUtils.visible(connectError);
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * With sync set to true, it replaces any pending timeout with a new 60-second one and
     * re-enables polling. Load-more and the polling runnable pass false, so they leave the
     * existing timer and isGetData as they are.
     */
    private void getVideoLst(boolean sync) {
        if (sync) {
            isGetData = true;
            mHandler.removeMessages(GET_LIST_FAIL);
            mHandler.sendEmptyMessageDelayed(GET_LIST_FAIL, 60000L);
        }
        // The channel is captured locally so each callback can compare it with the channel
        // selected when the response arrives.
        Integer channel = mCurrentChannel;
        ArrayList<FileInfo> entity = mChannelView.getTFFile(channel);
        // For example, a cached list whose last file starts at 2000 gives lastRecordTime = 2000,
        // so the next page follows that file. If isStart is true, the value is forced back to
        // null.
        if (entity == null || entity.isEmpty()) {
            lastRecordTime = null;
        } else {
            lastRecordTime = entity.get(entity.size() - 1).startTime;
        }
        if (isStart) {
            lastRecordTime = null;
        }
        CarWebService.getInstance().videoLst(true, ((CloudEyeAllActivity) mActivity).getDin(), channel, mStartTime, mEndTime, lastRecordTime, new MyAppServerCallBack<GetVideoListTask.ResJO>() {
            @Override
            public void onSucceed(GetVideoListTask.ResJO data) {
                //如果已经切换到其他通道不处理
                if (!mChannelView.getChooseChannel().equals(channel)) {
                    return;
                }
                // Only fetchType 1 is treated as a finished list. Any other response, or a null
                // one, leads to another request 3 seconds later while isGetData holds.
                if (data != null && data.data != null && data.data.fetchType == 1) {
                    if (data.data.responseDtos != null && !data.data.responseDtos.isEmpty()) {
                        ArrayList<FileInfo> fileInfos = new ArrayList<>(data.data.responseDtos);
                        // An empty page is stored too, so the getTFFile checks below see the
                        // channel as fetched. isStart is passed with the page.
                        mChannelView.setTFFile(isStart, channel, fileInfos);
                    } else {
                        mChannelView.setTFFile(isStart, channel, new ArrayList<>());
                    }
                    onViewRefreshComplete();
                    mHandler.removeMessages(GET_LIST_FAIL);
                    if (data.data.responseDtos != null && !data.data.responseDtos.isEmpty()) {
                        ViewUtils.visible(bottom, mTFList);
                        // The adapter is given a list only when it has none yet or a first page
                        // arrived. Otherwise it is only notified, so it must already be showing
                        // the list that ChannelView updated.
                        if (mTFFileAdapter.getData() == null || isStart) {
                            mTFFileAdapter.setData(mChannelView.getTFFile(channel));
                        } else {
                            mTFFileAdapter.notifyDataSetChanged();
                        }
                        ViewUtils.gone(loadingView1, connectError, noData);
                    } else if (mChannelView.getTFFile(channel) == null || mChannelView.getTFFile(channel).isEmpty()) {
                        ArrayList<FileInfo> list = new ArrayList<>();
                        list.add(new FileInfo());
                        mTFFileAdapter.setData(list);
                        ViewUtils.gone(loadingView1, connectError);
                        ViewUtils.invisible(bottom);
                        ViewUtils.visible(noData, mTFList);
                    } else {
                        ToastUtils.show(mActivity, "无更多数据");
                    }
                } else {
                    if (isGetData) {
                        mHandler.postDelayed(mRunnable, 3000);
                    }
                }
            }

            @Override
            public void onError(int status, String message) {
                // Responses for a channel that is no longer selected are ignored. Otherwise the
                // timeout is cancelled. The connection error replaces the list only when nothing
                // is cached, so a failed load-more keeps the rows on screen.
                if (!mChannelView.getChooseChannel().equals(channel)) {
                    return;
                }
                mHandler.removeMessages(GET_LIST_FAIL);
                onViewRefreshComplete();
                if (mChannelView.getTFFile(channel) == null || mChannelView.getTFFile(channel).isEmpty()) {
                    ViewUtils.gone(loadingView1);
                    ViewUtils.visible(connectError);
                }
                ToastUtils.showFailure(mActivity, message);
            }

            // Handles a failure the same way as onError, but shows the generic error toast instead
            // of the server message.
            @Override
            public void onFailed(Throwable e) {
                if (!mChannelView.getChooseChannel().equals(channel)) {
                    return;
                }
                mHandler.removeMessages(GET_LIST_FAIL);
                onViewRefreshComplete();
                if (mChannelView.getTFFile(channel) == null || mChannelView.getTFFile(channel).isEmpty()) {
                    ViewUtils.gone(loadingView1);
                    ViewUtils.visible(connectError);
                }
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Runs before the channel listener and the first fetch because both use the adapter that
     * initRefresh creates. The loading image's background must be an AnimationDrawable, or the
     * cast throws.
     */
    private void initView() {
        if (mActivity instanceof CloudEyeAllActivity) {
            if (((CloudEyeAllActivity) mActivity).isServiceEnd()) {
                ViewUtils.visible(serviceEnd);
            } else {
                ViewUtils.gone(serviceEnd);
            }
        }

        mAnimDrawable1 = (AnimationDrawable) (loadAnim1.getBackground());
        mAnimDrawable1.start();
        initRefresh();
        initTimePicker();
    }

    private void initRefresh() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mTFList.setLayoutManager(manager);
        mTFFileAdapter = new TFFileAdapter(mActivity, "获取的是设备储存卡上的视频文件，可将视频上传到云端。");
        mTFFileAdapter.setItemClickListener(new TFFileAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo entity) {
                // If the host reports that no data allowance remains, the flow-end dialog opens
                // instead of the video player.
                if (mActivity instanceof CloudEyeAllActivity && !((CloudEyeAllActivity) mActivity).hasFlow()) {
                    DialogUtils.showFlowEndDialog(mActivity, ((CloudEyeAllActivity) mActivity).getDin());
                } else {
                    openFile(entity);
                }
            }

            @Override
            public void cancelDownload(FileInfo entity, int position) {
            }
        });
        mTFList.setAdapter(mTFFileAdapter);
        mCustomHeader = new CustomHeader(mActivity);
        // Pull-down calls onRefresh and pull-up calls onLoadMore, and onViewRefreshComplete ends
        // both.
        mRefresh.setPullLoadEnable(true);
        mRefresh.setCustomHeaderView(mCustomHeader);
        mRefresh.setCustomFooterView(new CustomFooter(mActivity));
        mRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                isStart = true;
                getVideoLst(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                isStart = false;
                getVideoLst(false);
            }
        });
    }

    /**
     * Builds a picker that shows year, month and day only. The range callback requires both ends
     * to be set, the start to be no later than the end, and the span to be at most 90 days.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                TimeUtils.getDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");
            }

            @Override
            public void onTimeSelect(Date startTime, Date endTime) {
                if (startTime == null) {
                    ToastUtils.show(mActivity, "请选择开始时间");
                    return;
                }
                if (endTime == null) {
                    ToastUtils.show(mActivity, "请选择结束时间");
                    return;
                }
                if (startTime.getTime() > endTime.getTime()) {
                    ToastUtils.show(mActivity, "开始时间不能大于结束时间");
                    return;
                }
                //都是s
                long delta = (endTime.getTime() - startTime.getTime()) / 1000;
                if (delta > DAY_90_S) {
                    ToastUtils.show(mActivity, "最大可选择连续90天");
                    return;
                }
                chooseDate(startTime, endTime);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                }).setIsTopDate(true)
                .build();
        // When the picker is built as a dialog, its content fills the width with no side margins
        // and sits at the bottom of the screen. The window behind it is dimmed to 0.6.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    /**
     * Stops any poll and clears ChannelView's cache with a call that names no channel, so lists
     * fetched for an earlier range are not shown again. It then stores the range in milliseconds
     * and fetches the first page with a new timeout.
     */
    public void chooseDate(Date startTime, Date endTime) {
        mHandler.removeCallbacks(mRunnable);
        mDateTv.setText("日期已选");
        ViewUtils.visible(loadingView1);
        isStart = true;
        mChannelView.clearTFFile();
        mStartTime = startTime.getTime();
        mEndTime = endTime.getTime();
        getVideoLst(true);
    }

    /**
     * Besides the FileInfo itself, it passes display strings already formatted here. The duration
     * is endTime − startTime; for example, start 1,000,000 and end 1,060,000 pass 60,000 to
     * durationForTime. Any exception from startActivity is caught and printed, and nothing else
     * happens.
     */
    private void openFile(FileInfo video) {
        Intent intent = new Intent(mActivity, VideoActivity.class);
        intent.putExtra("key_din", ((CloudEyeAllActivity) mActivity).getDin());
        intent.putExtra("key_cid", ((CloudEyeAllActivity) mActivity).getCid());
        intent.putExtra("key_4g_file", video);
        intent.putExtra("key_video_name", video.fileName);
        intent.putExtra("key_4g_file_size", MyTextUtils.getSize(video.fileSize));
        intent.putExtra("key_4g_file_time", TimeUtils.getDate(video.startTime, "yyyy/MM/dd HH:mm"));
        intent.putExtra("key_4g_file_duration", TimeUtils.durationForTime(video.endTime - video.startTime));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both refresh and load-more are stopped, because a callback cannot tell which gesture started
     * the request.
     */
    private void onViewRefreshComplete() {
        mRefresh.stopLoadMore();
        mRefresh.stopRefresh();
    }

    @OnClick(R.id.date_text)
    void date() {
        if (tip.getVisibility() == View.VISIBLE) {
            return;
        }
        pvTime.show();
    }

    @OnClick(R.id.choose)
    void choose() {
        ViewUtils.gone(choose, tip);
        ViewUtils.visible(menuLayout);
        mTFFileAdapter.setIsShowChoose(true);
    }

    @OnClick(R.id.upload)
    void upload() {
        if (mActivity instanceof CloudEyeAllActivity && !((CloudEyeAllActivity) mActivity).hasFlow()) {
            DialogUtils.showFlowEndDialog(mActivity, ((CloudEyeAllActivity) mActivity).getDin());
        } else {
            ArrayList<FileInfo> uploadFiles = mTFFileAdapter.getChoose();
            if (uploadFiles.isEmpty()) {
                ToastUtils.show(mActivity, "请选择需要上传的文件");
            } else {
                showTip();
                mTFFileAdapter.setIsShowChoose(false);
                final ArrayList<MultMediaUploadDto> dtos = new ArrayList<>();
                for (FileInfo fileInfo : uploadFiles) {
                    MultMediaUploadDto dto = new MultMediaUploadDto();
                    dto.channelId = fileInfo.channelId;
                    dto.startTime = fileInfo.startTime;
                    dto.endTime = fileInfo.endTime;
                    dtos.add(dto);
                }
                CarWebService.getInstance().uploadYun(true, ((CloudEyeAllActivity) mActivity).getDin(), dtos, new MyAppServerCallBack<MultMediaUploadTask.ResJO>() {
                    @Override
                    public void onSucceed(MultMediaUploadTask.ResJO data) {
                        showDefault();
                        mTFFileAdapter.changeUpState(dtos);
                    }

                    @Override
                    public void onError(int status, String message) {
                        showDefault();
                        ToastUtils.showFailure(mActivity, message);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        showDefault();
                        ToastUtils.showError(mActivity);
                    }
                });
            }
        }
    }

    /**
     * The tip marks an upload in progress, and date() checks it.
     */
    private void showTip() {
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    /**
     * Returns the bar to its idle state with only the choose button visible.
     */
    private void showDefault() {
        ViewUtils.gone(menuLayout, tip);
        ViewUtils.visible(choose);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        ViewUtils.gone(menuLayout, tip);
        if (mTFFileAdapter.isShowChoose()) {
            mTFFileAdapter.setIsShowChoose(false);
        }
    }

    @OnClick(R.id.re_connect)
    void re_connect() {
        ViewUtils.visible(loadingView1);
        isStart = true;
        getVideoLst(true);
    }

    @OnClick(R.id.to_xufei)
    void to_xufei() {
        if (mActivity instanceof CloudEyeAllActivity) {
            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SERVICE_END + ((CloudEyeAllActivity) mActivity).getServiceEndTime(), null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending re-polls, the timeout and the loading animation when the fragment goes away.
        isGetData = false;
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeMessages(GET_LIST_FAIL);
        // The animation was created in initView, so this relies on the view having been created
        // before the fragment is destroyed.
        mAnimDrawable1.stop();
    }
}

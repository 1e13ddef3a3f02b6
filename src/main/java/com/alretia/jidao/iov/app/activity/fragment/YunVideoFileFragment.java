/*
 * Lists the cloud-stored videos for the device named by the activity's getDin() and lets the user
 * open them, save chosen ones to the gallery, or delete them. getVideoLst fetches pages from
 * CarWebService, keyed by the previous page's last start time and an optional date range from the
 * picker. It keeps only mediaType 2 entries in mCaptureVideoFileList, which TFFileAdapter displays
 * directly. Downloads and deletes go through the HttpDownloadManager and HttpDeleteManager
 * singletons, and each task is mapped to its row so listener callbacks can update that row's
 * flags. While such tasks remain, the tip replaces the choose button and the date picker will not
 * open.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.util.DeleteTask;
import com.alretia.jidao.iov.app.carvideo.carassist.util.DownloadTask;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpDeleteManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.jidao.iov.app.event.ChooseDate;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CaptureVideoFileInfo;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;
import com.alretia.jidao.iov.app.webserver.task.GetCaptureVideoListTask;
import com.alretia.jidao.iov.app.widget.CustomFooter;
import com.alretia.jidao.iov.app.widget.CustomHeader;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunVideoFileFragment extends BaseFragment {
    /**
     * Each download is written to LOCAL_CAPTURE_PATH + "/" + fileName, and updateVideo then copies
     * that file into the gallery.
     */
    private static final String LOCAL_CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    /**
     * Set only by chooseDate; onHiddenChanged broadcasts its current value in a ChooseDate event
     * whenever the fragment is shown again.
     */
    private boolean isChooseDate = false;
    public boolean isChooseDate() {
        return isChooseDate;
    }

    /**
     * mStartTime and mEndTime are Long fields that stay null until chooseDate runs, and these
     * getters unbox them to long, so callers should check isChooseDate() first.
     */
    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Epoch milliseconds taken from the picker's dates and handed unchanged to yunVideoLst on
     * every request, for refreshes and for later pages alike.
     */
    private Long mEndTime;
    private Long mStartTime;
    /**
     * 90 × 24 × 60 × 60 = 7,776,000. A range of exactly 90 days passes the check; 91 days gives
     * 7,862,400 and is rejected.
     */
    private static final long DAY_90_S = 90 * 24 * 60 * 60L;//90天的秒数

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Listener callbacks and the gallery copy post their row updates and toasts here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static YunVideoFileFragment newInstance() {
        return new YunVideoFileFragment();
    }


    /**
     * Called from onDownloadEnd only after a successful download, with the task's save path. That
     * file must already be complete, because its length is stored as SIZE before any bytes are
     * copied.
     */
    public void updateVideo(String path, final String filename, final String message) {
        final File file = new File(path);
        final ContentResolver contentResolver = mActivity.getContentResolver();
        // All three date columns get the same current time, in milliseconds for DATE_TAKEN and in
        // seconds for the others. The media store names the gallery's file itself (an app may not
        // set its path), and the download is copied into it off the main thread; message follows.
        ContentValues videoContentValues = getVideoContentValues(mActivity, file, System.currentTimeMillis());
        final Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoContentValues);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String saved = filename + "已保存到相册";
                // Copies in 16 KB chunks. Any IOException while opening or copying replaces the
                // first toast with the failure text, but message is still shown after it.
                try (InputStream in = new FileInputStream(file); OutputStream out = contentResolver.openOutputStream(uri)) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
                        out.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    saved = filename + "保存失败";
                }
                final String result = saved;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivity, result);
                        ToastUtils.show(mActivity, message);
                    }
                });
            }
        }).start();
    }

    /**
     * Example: timeMillis 12,345,678 gives DATE_TAKEN 12345678, and integer division gives 12345
     * for both DATE_MODIFIED and DATE_ADDED. The MIME type is video/mp4 whatever the file's
     * extension.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis / 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Paging cursor: the startTime of the last item in the previous response, sent with the next
     * request. A null value asks for the first page.
     */
    private Long lastRecordTime;
    private TFFileAdapter mVideoFileAdapter;
    /**
     * The adapter receives this same list through setData in initRefresh, so the list is changed
     * in place and each change is followed by notifyDataSetChanged. When there are no results it
     * holds one blank FileInfo so the adapter can show its empty state.
     */
    private ArrayList<FileInfo> mCaptureVideoFileList = new ArrayList<>();
    /**
     * The listeners are given only the task, so these maps are how they find the row to update.
     * Entries are added by download, deleteMedia, notifyDownload and notifyDelete, and removed
     * when the mapped task ends.
     */
    private Map<DownloadTask, FileInfo> mDownloadInfos = new HashMap<>();
    private Map<DeleteTask, FileInfo> mDeleteInfos = new HashMap<>();
    /**
     * Every callback here posts its work to mHandler. A task with no entry in mDownloadInfos
     * leaves the rows unchanged.
     */
    private HttpDownloadManager.OnDownloadListener mOnDownloadListener =
            new HttpDownloadManager.OnDownloadListener() {
                @Override
                public void onDownloadStart(final DownloadTask task) {
                    Log.i(tag, "onDownloadStart()");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileInfo entity = mDownloadInfos.get(task);
                            if (entity != null) {
                                entity.downloading = true;
                                entity.downloadProgress = task.getProgress();
                                mVideoFileAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public void onDownloadEnd(final DownloadTask task, final boolean succeed) {
                    Log.i(tag, "onDownloadEnd:succeed = " + succeed);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileInfo entity = mDownloadInfos.get(task);
                            if (entity != null) {
                                entity.downloading = false;
                                entity.downloadProgress = 0;
                                mVideoFileAdapter.notifyDataSetChanged();

                                // The message stays empty if the entity is not a
                                // CaptureVideoFileInfo. A finished download's message is shown by
                                // updateVideo once the video is in the gallery.
                                String message = "";
                                if (succeed) {
                                    if (entity instanceof CaptureVideoFileInfo) {
                                        CaptureVideoFileInfo videoFile = (CaptureVideoFileInfo) entity;
                                        message = videoFile.fileName + "视频下载完成";
                                        updateVideo(task.getDownloadSavePath(), videoFile.fileName, message);
                                    }
                                } else {
                                    if (entity instanceof CaptureVideoFileInfo) {
                                        CaptureVideoFileInfo videoFile = (CaptureVideoFileInfo) entity;
                                        message = videoFile.fileName + "视频下载失败";
                                    }
                                    ToastUtils.show(mActivity, message);
                                }
                                // After this removal, lookups for the task return null, so a
                                // progress callback for it no longer changes the row.
                                mDownloadInfos.remove(task);
                            }
                            HttpDownloadManager.instance().cancelDownload(task);
                            // Re-evaluates whether the bottom bar shows the tip or the choose
                            // button now that this task has ended.
                            hasDownloading();
                        }
                    });
                }

                @Override
                public void onDownloadProgress(final DownloadTask task, final int progress) {
                    Log.i(tag, "onDownloadProgress:progress = " + progress);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileInfo entity = mDownloadInfos.get(task);
                            if (entity != null) {
                                entity.downloading = true;
                                entity.downloadProgress = progress;
                                mVideoFileAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
    private HttpDeleteManager.OnDeleteListener mOnDeleteListener = new HttpDeleteManager.OnDeleteListener() {
        @Override
        public void onDeleteStart(final  DeleteTask task) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInfo entity = mDeleteInfos.get(task);
                    if (entity != null) {
                        entity.deleting = true;
                        mVideoFileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onDeleteEnd(DeleteTask task, boolean succeed) {
            FileInfo entity = mDeleteInfos.get(task);
            if (entity != null) {
                String message = "";
                if (succeed) {
                    if (entity instanceof CaptureVideoFileInfo) {
                        CaptureVideoFileInfo videoFile = (CaptureVideoFileInfo) entity;
                        message = videoFile.fileName + "视频删除完成";
                    }
                    mCaptureVideoFileList.remove(entity);
                    mVideoFileAdapter.notifyDataSetChanged();
                } else {
                    if (entity instanceof CaptureVideoFileInfo) {
                        CaptureVideoFileInfo videoFile = (CaptureVideoFileInfo) entity;
                        message = videoFile.fileName + "视频删除失败";
                    }
                    entity.deleting = false;
                }
                mVideoFileAdapter.notifyDataSetChanged();
                ToastUtils.show(mActivity, message);
                mDeleteInfos.remove(task);
            }
            HttpDeleteManager.instance().cancelDelete(task);
            hasDeleting();
        }

        @Override
        public void onDeleteProgress(DeleteTask task, int progress) {

        }
    };

    /**
     * The 1 matches the first constructor argument of DeleteTask in deleteMedia. The tip is shown
     * while the manager reports such deletes, and the choose button otherwise.
     */
    private void hasDeleting() {
        if (HttpDeleteManager.instance().hasDeleteFile(1)) {
            showTip();
        } else {
            showDefault();
        }
    }

    /**
     * The 1 matches the first constructor argument of DownloadTask in download, so only downloads
     * started from this screen keep the tip up.
     */
    private void hasDownloading() {
        if (HttpDownloadManager.instance().hasDownloadingFile(1)) {
            showTip();
        } else {
            showDefault();
        }
    }

    /**
     * Shown by showTip while tasks run. While it is visible, showPv refuses to open the date
     * picker.
     */
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.x_refresh_view)
    XRefreshView mRefresh;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.tf_list)
    RecyclerView mTFList;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.choose)
    View choose;
    @BindView(R.id.menu_layout)
    View menuLayout;
    @BindView(R.id.loading_view_1)
    View loadingView1;
    @BindView(R.id.connect_error)
    View connectError;
    @BindView(R.id.load_anim_1)
    ImageView loadAnim1;
    /**
     * Read from loadAnim1's background in initView. The layout must give that ImageView an
     * AnimationDrawable background, or the cast fails.
     */
    private AnimationDrawable mAnimDrawable1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yun_video_file, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initTimePicker();
        getVideoLst(true);
    }

    private TimePickerView pvTime;

    private void initTimePicker() {

        // The single-date callback only logs and formats the date; the range callback below does
        // the real work.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelect");
                TimeUtils.getDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");

            }

            @Override
            public void onTimeSelect(Date startDate, Date endDate) {
                // Checks run in this order: missing start, missing end, start after end, then a
                // span over 90 days. Each failure shows a toast and keeps the previous range.
                if (startDate == null) {
                    ToastUtils.show(mActivity, "请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    ToastUtils.show(mActivity, "请选择结束时间");
                    return;
                }
                long startTimeMills = startDate.getTime();
                long endTimeMills = endDate.getTime();
                if (startTimeMills > endTimeMills) {
                    ToastUtils.show(mActivity, "开始时间不能大于结束时间");
                    return;
                }

                // Integer division truncates the span to whole seconds before it is compared with
                // DAY_90_S.
                long delta = (endTimeMills - startTimeMills) / 1000;
                if (delta > DAY_90_S) {
                    ToastUtils.show(mActivity, "最大可选择连续90天");
                    return;
                }

                // 选择日期并请求数据
                EventBusManager.global().post(new ChooseDate(true));
                // The event is posted before the reload starts, so listeners learn of the date
                // choice even if the request later fails.
                chooseDate(startDate, endDate);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.alretia.jidao.iov.app.util.Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setIsTopDate(true)
                .build();

        // The dialog is moved to the bottom at full width with no side margins, and dims the
        // screen behind it to 60%.
        Dialog dialog = pvTime.getDialog();
        if (null != dialog) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    /**
     * 日历选择
     */
    public void chooseDate(Date startDate, Date endDate) {
        // Switching to a new range restarts paging: getVideoLst(true) clears the cursor and, on
        // success, replaces the list with the new range's first page.
        isChooseDate = true;
        mStartTime = startDate.getTime();//开始时间
        mEndTime = endDate.getTime();//结束时间
        getVideoLst(true);
    }

    /**
     * When isStart is true, the cursor is reset and the list is replaced on success. When it is
     * false, the next page after lastRecordTime is appended.
     */
    private void getVideoLst(final boolean isStart) {
        if (isStart) {
            lastRecordTime = null;
        }
        CarWebService.getInstance().yunVideoLst(true, ((CloudEyeAllActivity)mActivity).getDin(), 2, lastRecordTime,
                mStartTime, mEndTime,
                new MyAppServerCallBack<GetCaptureVideoListTask.ResJO>() {
            @Override
            public void onSucceed(GetCaptureVideoListTask.ResJO data) {
                // Stops the refresh and load-more spinners first, whatever the result.
                onViewRefreshComplete();
                if (isStart) {
                    // The list is cleared only on success, so the old rows stay visible if a
                    // refresh fails.
                    mCaptureVideoFileList.clear();
                }
                if (data != null && data.data.responseDtos != null && !data.data.responseDtos.isEmpty()) {
                    // The cursor comes from the last item of the raw response, before filtering,
                    // so non-video entries still advance paging. For example, [video startTime
                    // 100, other 90] sets the cursor to 90 and adds only the video.
                    lastRecordTime = data.data.responseDtos.get(data.data.responseDtos.size() - 1).startTime;
                    ViewUtils.gone(loadingView1, connectError);
                    ArrayList<FileInfo> list = new ArrayList<>();
                    for (CaptureVideoFileInfo info : data.data.responseDtos) {
                        if (info.mediaType == 2) {
                            list.add(info);
                        }
                    }
                    mCaptureVideoFileList.addAll(list);//视频文件
                    mVideoFileAdapter.notifyDataSetChanged();
                    // Links tasks still running in the managers to these freshly parsed rows, so
                    // their progress and deleting state appear again after a reload.
                    notifyDownload(list);
                    notifyDelete(list);
                } else {
                    // The toast appears only when earlier pages exist. A fresh load has just
                    // cleared the list, so an empty first page stays silent here.
                    if (!mCaptureVideoFileList.isEmpty()) {//已有数据时提示没有更多
                        ToastUtils.show(mActivity, "无更多数据");
                    }
                }
                // For an empty result, load-more is turned off and the bottom menu is hidden. One
                // blank FileInfo is added so the list still has an item; the next successful
                // refresh clears it.
                if (mCaptureVideoFileList.isEmpty()) {
                    mRefresh.setPullLoadEnable(false);
                    ViewUtils.gone(loadingView1, connectError);
                    ViewUtils.invisible(bottom);
                    //以下是当mCaptureVideoFileList序列为空时显示无数据
                    mCaptureVideoFileList.add(new FileInfo());
                    mVideoFileAdapter.notifyDataSetChanged();
                    ViewUtils.visible(noData, mTFList);
                } else {
                    mRefresh.setPullLoadEnable(true);
                    ViewUtils.visible(bottom, mTFList);
                    ViewUtils.gone(noData);
                }
            }

            @Override
            public void onError(int responseCode, String message) {
                onViewRefreshComplete();
                ViewUtils.gone(loadingView1);
                ViewUtils.visible(connectError);
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable e) {
                onViewRefreshComplete();
                ViewUtils.gone(loadingView1);
                ViewUtils.visible(connectError);
                ToastUtils.showError(mActivity);
            }
        });
    }


    private void onViewRefreshComplete() {
        mRefresh.stopLoadMore();
        mRefresh.stopRefresh();
    }

    /**
     * Tasks are looked up by url in the manager singleton, which keeps its tasks across list
     * reloads. Each match is re-pointed at this listener and mapped to the new row; rows with no
     * task are reset to idle.
     */
    private void notifyDownload(ArrayList<FileInfo> data) {
        for (FileInfo info : data) {
            info.downloading = false;
            info.downloadProgress = 0;
            DownloadTask downloadTask = HttpDownloadManager.instance().getDownloadTask(info.url);
            if (downloadTask != null) {
                downloadTask.setListener(mOnDownloadListener);
                mDownloadInfos.put(downloadTask, info);

                info.downloading = true;
                info.downloadProgress = downloadTask.getProgress();
            }
        }
        mVideoFileAdapter.notifyDataSetChanged();
    }

    private void notifyDelete(ArrayList<FileInfo> data) {
        for (FileInfo info : data) {
            info.deleting = false;
            // Delete tasks are looked up by the activity's din and the file id, the same pair
            // deleteMedia uses to create them.
            DeleteTask deleteTask = HttpDeleteManager.instance().getDeleteTask(((CloudEyeAllActivity)mActivity).getDin(), info.id);
            if (deleteTask != null) {
                deleteTask.setListener(mOnDeleteListener);
                mDeleteInfos.put(deleteTask, info);

                info.deleting = true;
            }
        }
        mVideoFileAdapter.notifyDataSetChanged();
    }

    private ArrayList<CaptureVideoFileInfo> getList() {
       return getTestData().data.responseDtos;
    }

    /**
     * Returns an empty ResJO when the loaded text is empty or jsonToBean throws, so this method
     * never returns null.
     */
    private GetCaptureVideoListTask.ResJO getTestData() {
        String jsonString = MyTextUtils.getJson(mActivity, "video_test_3.json");
        if (TextUtils.isEmpty(jsonString)) {
            return new GetCaptureVideoListTask.ResJO();
        }

        Type type = new TypeToken<GetCaptureVideoListTask.ResJO>() {
        }.getType();
        try {
            return MyJsonUtils.jsonToBean(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new GetCaptureVideoListTask.ResJO();
        }
    }

    private void initView() {
        // The tip starts hidden. The loading animation runs until a getVideoLst callback hides
        // loadingView1.
        ViewUtils.gone(tip);
        // 获取动画
        mAnimDrawable1 = (AnimationDrawable) loadAnim1.getBackground();
        // 启动动画
        mAnimDrawable1.start();

        initRefresh();
    }

    private void initRefresh() {
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mTFList.setLayoutManager(llm);
        // Tapping a row opens it in VideoActivity. The cancel action stops that row's download and
        // resets its progress display.
        mVideoFileAdapter = new TFFileAdapter(mActivity, "抓拍或预警的视频图片将自动上传到云端，也可手动将设备上的视频图片文件上传到云端。")
                .setItemClickListener(new TFFileAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo entity) {
                openFile(entity);
            }

            @Override
            public void cancelDownload(FileInfo entity, int position) {
                // The task is found again by url in the manager. Its entry in mDownloadInfos is
                // left in place; only the row's flags are reset.
                DownloadTask downloadTask = HttpDownloadManager.instance().getDownloadTask(entity.url);
                if (downloadTask != null) {
                    HttpDownloadManager.instance().cancelDownload(downloadTask);

                    FileInfo fileInfo = mDownloadInfos.get(downloadTask);
                    if (fileInfo != null) {
                        fileInfo.downloading = false;
                        fileInfo.downloadProgress = 0;
                        mVideoFileAdapter.notifyDataSetChanged();
                    }

                    hasDownloading();
                }
            }
        });
        mVideoFileAdapter.setData(mCaptureVideoFileList);
        mTFList.setAdapter(mVideoFileAdapter);
        mRefresh.setCustomHeaderView(new CustomHeader(mActivity));
        mRefresh.setCustomFooterView(new CustomFooter(mActivity));
        mRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Only a pull-down refresh reloads. An onRefresh call with isPullDown false does
                // nothing.
                if (isPullDown) {
                    getVideoLst(true);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getVideoLst(false);
            }
        });
    }

    private void openFile(FileInfo video) {
        Intent intent = new Intent(mActivity, VideoActivity.class);
        intent.setDataAndType(Uri.parse(video.url), "video/*");
        intent.putExtra("key_din", ((CloudEyeAllActivity)mActivity).getDin());
        intent.putExtra("key_cid", ((CloudEyeAllActivity)mActivity).getCid());//携带车机信息
        intent.putExtra("key_4g_file", video);//视频文件信息
        intent.putExtra("key_file_time", video.startTime);//文件时间
        intent.putExtra("key_file_name", video.fileName);//文件名称
        intent.putExtra("key_video_name", video.fileName);//视频名称
        intent.putExtra("key_4g_file_size", MyTextUtils.getSize(video.fileSize));//文件大小
        intent.putExtra("key_4g_file_time", TimeUtils.getDate(video.startTime, "yyyy/MM/dd HH:mm"));//文件日期
        try {
            // If the activity cannot be started, the exception is printed and nothing else
            // happens.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.choose)
    void choose() {
        ViewUtils.gone(choose, tip);
        ViewUtils.visible(menuLayout);

        mVideoFileAdapter.setIsShowChoose(true);
    }

    @OnClick(R.id.save)
    void save() {
        final ArrayList<FileInfo> downlist = mVideoFileAdapter.getChoose();
        if (!downlist.isEmpty()) {
            XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    showTip();
                    mVideoFileAdapter.setIsShowChoose(false);
                    for (final FileInfo info : downlist) {
                        download(info);
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean never) {
                    ToastUtils.show(mActivity, "缺少存储权限");
                }
            });
        } else {
            ToastUtils.show(mActivity, "请选择需要保存的文件");
        }
    }

    private void download(FileInfo info) {
        // Every selected row is cast to CaptureVideoFileInfo. Rows with an empty url are skipped
        // without any message.
        CaptureVideoFileInfo videoFile = (CaptureVideoFileInfo) info;
        if (MyTextUtils.isNotEmpty(videoFile.url)) {
            String filePath = LOCAL_CAPTURE_PATH + "/" + videoFile.fileName;
            DownloadTask downloadTask = new DownloadTask(1, videoFile.fileName, mOnDownloadListener, videoFile.url, filePath);

            // The mapping and the row flags are set before requestDownload, so callbacks from the
            // manager find the row.
            mDownloadInfos.put(downloadTask, videoFile);

            videoFile.downloading = true;
            videoFile.downloadProgress = downloadTask.getProgress();
            mVideoFileAdapter.notifyDataSetChanged();

            HttpDownloadManager.instance().requestDownload(downloadTask);
        }
    }

    /**
     * showTip and showDefault switch between the two bottom-bar states: tip while tasks run,
     * choose button when idle. Both hide the selection menu.
     */
    private void showTip() {
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    private void showDefault() {
        ViewUtils.gone(menuLayout, tip);
        ViewUtils.visible(choose);
    }

    @OnClick(R.id.delete)
    void delete() {
        final ArrayList<FileInfo> deleteList = mVideoFileAdapter.getChoose();
        if (!deleteList.isEmpty()) {
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                    "确定要删除所选的视频文件", "取消", "确定", getResources().getColor(R.color.orange_ef7a4a),
                    true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            showTip();
                            mVideoFileAdapter.setIsShowChoose(false);
                            for (FileInfo info : deleteList) {
                                deleteMedia(info);
                            }
                            break;
                    }
                }
            });
        } else {
            ToastUtils.show(mActivity, "请选择需要删除的文件");
        }
    }

    private void deleteMedia(FileInfo info) {
        // Every selected row is cast to CaptureVideoFileInfo. The task is mapped and the row
        // marked as deleting before HttpDeleteManager.requestDownload queues it.
        CaptureVideoFileInfo videoFile = (CaptureVideoFileInfo) info;

        DeleteTask deleteTask = new DeleteTask(1, ((CloudEyeAllActivity)mActivity).getDin(), videoFile.id, mOnDeleteListener);

        mDeleteInfos.put(deleteTask, videoFile);

        videoFile.deleting = true;
        mVideoFileAdapter.notifyDataSetChanged();

        HttpDeleteManager.instance().requestDownload(deleteTask);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        ViewUtils.gone(menuLayout, tip);

        if (mVideoFileAdapter.isShowChoose()) {
            mVideoFileAdapter.setIsShowChoose(false);
        }
    }

    @OnClick(R.id.re_connect)
    void re_connect() {
        ViewUtils.visible(loadingView1);
        getVideoLst(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showPv() {
        // While the tip is visible, meaning tasks are still running, the picker does not open.
        if (tip.getVisibility() == View.VISIBLE) {
            return;
        }
        pvTime.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it re-posts the current isChooseDate so
        // event listeners match this tab's state.
        if (!isHidden()) {
            EventBusManager.global().post(new ChooseDate(isChooseDate));
        }
    }
}

/*
 * Lists the cloud-stored capture images for the current host's din in a two-column grid, with
 * pull-down refresh, paged loading and an optional date-range filter, and lets the user save or
 * delete a selection of them. Each query goes through CarWebService with lastRecordTime as a
 * paging cursor; rows whose mediaType is 0 are appended to mCaptureImgFileList and passed to the
 * SimpleAdapter. Saving and deleting create tasks on HttpDownloadManager and HttpDeleteManager,
 * and the task-to-row maps let the listener callbacks update the matching row's flags and redraw
 * it. After each load, tasks still held by the managers are looked up again and re-attached to the
 * new rows. The bottom bar switches between the choose button, the selection menu and a tip while
 * tasks of a kind are pending. The host activity must be a CloudEyeAllActivity, because several
 * methods cast mActivity to read din and cid.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.alretia.jidao.iov.app.activity.PictureMapActivity;
import com.alretia.jidao.iov.app.activity.adapter.SimpleAdapter;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunImgFileFragment extends BaseFragment {

    /**
     * Ninety days in seconds: 90 × 86,400 = 7,776,000. A picked range is converted from
     * milliseconds to seconds before it is compared with this value.
     */
    private static final long DAY_90_S = 7776000;

    /**
     * These views are bound by ButterKnife.bind in onCreateView, so they stay null until that call
     * and must not be used before it.
     */
    @BindView(R.id.x_refresh_view)
    XRefreshView mRefresh;

    @BindView(R.id.img_list)
    RecyclerView mImgList;

    @BindView(R.id.menu_layout)
    View menuLayout;

    @BindView(R.id.choose)
    View choose;

    @BindView(R.id.bottom)
    View bottom;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.no_data)
    View noData;

    @BindView(R.id.connect_error)
    View connectError;

    @BindView(R.id.loading_view_1)
    View loadingView1;

    @BindView(R.id.load_anim_1)
    ImageView loadAnim1;
    /**
     * Taken from loadAnim1's background in initView and started there; the layout must give that
     * view an AnimationDrawable or the cast fails.
     */
    private AnimationDrawable mAnimDrawable1;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment. The download callbacks and onDeleteStart post through it before they touch rows or
     * the adapter.
     */
    Handler mHandler = new Handler();

    private TimePickerView pvTime;

    private SimpleAdapter mYunImgFileAdapter;

    /**
     * Becomes true once a valid range is picked and is never set back to false here. Its value is
     * sent in a ChooseDate event when the view is created and whenever the fragment is shown
     * again.
     */
    private boolean isChooseDate = false;

    public boolean isChooseDate() {
        return isChooseDate;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Both stay null until chooseDate fills them in milliseconds, and they are passed as they are
     * to every list query, including load-more pages.
     */
    private Long mStartTime;
    private Long mEndTime;

    /**
     * Directory that download writes each file into before the listener copies the decoded image
     * to the gallery folder.
     */
    private static final String LOCAL_CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;

    /**
     * These are three steps: write a JPEG into jd_local, insert it into MediaStore, then broadcast
     * a scan request. A write error is printed, and the later steps are then skipped.
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp, String picName) {

        // Name of the folder created directly under the external storage root.
        String tag = "jd_local";

        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), tag);
        if (!appDir.exists()) {
            // mkdir creates only this last level and its result is not checked; if the folder
            // cannot be made, opening the stream below throws and the method returns false.
            appDir.mkdir();
        }

        // Only the last path segment of picName is kept, so "cam/a.jpg" is written as
        // jd_local/a.jpg.
        File file = new File(appDir, localFileName(picName));
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // 其次把文件插入到系统图库
        try {
            // A FileNotFoundException here is only printed; the method still sends the scan
            // broadcast and returns true.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), picName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // True means the JPEG was written, whether or not the MediaStore insert succeeded.
        return true;
    }

    /**
     * Strips any directory part, e.g. "x/y/b.jpg" gives "b.jpg"; null gives null.
     */
    private static String localFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * Every row loaded so far across all pages, in load order. It holds the same FileInfo
     * instances that were passed to the adapter.
     */
    private ArrayList<FileInfo> mCaptureImgFileList = new ArrayList<>();
    /**
     * Maps a running download to its row. download and notifyDownload add entries, and an entry is
     * removed when its task ends.
     */
    private Map<DownloadTask, FileInfo> mDownloadInfos = new HashMap<>();
    /**
     * Maps a running delete to its row. deleteMedia and notifyDelete add entries, and onDeleteEnd
     * removes them.
     */
    private Map<DeleteTask, FileInfo> mDeleteInfos = new HashMap<>();

    /**
     * Each callback posts to mHandler and looks up its row by task. A task with no mapped row only
     * gets the manager cleanup.
     */
    private HttpDownloadManager.OnDownloadListener mOnDownloadListener = new HttpDownloadManager.OnDownloadListener() {

        @Override
        public void onDownloadStart(final DownloadTask task) {
            Log.i(tag, "onDownloadStart()");
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Marks the row as downloading and shows the task's current progress as soon
                    // as the transfer begins.
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = true;
                        info.downloadProgress = task.getProgress();
                        mYunImgFileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onDownloadEnd(final DownloadTask task, final boolean succeed) {
            Log.i(tag, "onDownloadEnd:" + "succeed = " + succeed);

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = false;
                        info.downloadProgress = 0;

                        mYunImgFileAdapter.notifyDataSetChanged();

                        String msg = "";
                        if (succeed) {
                            if (info instanceof CaptureVideoFileInfo) {
                                CaptureVideoFileInfo captureImgFileInfo = (CaptureVideoFileInfo) info;
                                msg = captureImgFileInfo.fileName + "图片下载完成";

                                // Reads back the file the task wrote; saveImageToGallery then
                                // re-encodes it as JPEG into jd_local and registers it with
                                // MediaStore.
                                Bitmap bitmap = BitmapFactory.decodeFile(task.getDownloadSavePath());

                                // If the gallery copy cannot be written, the success message is
                                // replaced with the failure text.
                                if (!saveImageToGallery(mActivity, bitmap, captureImgFileInfo.fileName)) {
                                    msg = captureImgFileInfo.fileName + "图片下载失败";
                                }
                                ToastUtils.show(mActivity, msg);
                            }
                        } else {
                            if (info instanceof CaptureVideoFileInfo) {
                                msg = ((CaptureVideoFileInfo) info).fileName + "图片下载失败";
                            }
                            ToastUtils.show(mActivity, msg);
                        }

                        // The mapping is removed only when the row was found; the task is handed
                        // to cancelDownload in every case.
                        mDownloadInfos.remove(task);
                    }
                    HttpDownloadManager.instance().cancelDownload(task);
                    // Rechecks the manager for pending type-1 tasks and switches the bottom bar
                    // between the tip and the choose button.
                    hasDownloading();
                }
            });

        }

        @Override
        public void onDownloadProgress(final DownloadTask task, final int progress) {
            Log.i(tag, "onDownloadProgress:" + "progress = " + progress);

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Progress ticks also set downloading, so a row re-attached by notifyDownload
                    // shows as busy.
                    FileInfo info = mDownloadInfos.get(task);
                    if (info != null) {
                        info.downloading = true;
                        info.downloadProgress = progress;
                        mYunImgFileAdapter.notifyDataSetChanged();
                    }
                }
            });

        }

    };

    /**
     * Reports delete tasks to rows through mDeleteInfos; only onDeleteStart posts through
     * mHandler.
     */
    private HttpDeleteManager.OnDeleteListener mOnDeleteListener = new HttpDeleteManager.OnDeleteListener() {

        @Override
        public void onDeleteStart(final DeleteTask task) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    FileInfo info = mDeleteInfos.get(task);
                    if (info != null) {
                        info.deleting = true;
                        mYunImgFileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // Per-task progress is not shown for deletes.
        @Override
        public void onDeleteProgress(final DeleteTask task, final int progress) {

        }

        @Override
        public void onDeleteEnd(DeleteTask task, boolean succeed) {
            // On success the row leaves mCaptureImgFileList and the adapter is reset with the
            // whole list. On failure only the row's deleting flag is cleared and the row is
            // redrawn.
            FileInfo info = mDeleteInfos.get(task);
            if (info != null) {
                String msg = "";

                if (succeed) {
                    if (info instanceof CaptureVideoFileInfo) {
                        CaptureVideoFileInfo captureNodeFileInfo = (CaptureVideoFileInfo) info;
                        msg = captureNodeFileInfo.fileName + "图片删除完成";
                    }
                    mCaptureImgFileList.remove(info);
                    mYunImgFileAdapter.setData(mCaptureImgFileList);
                } else {
                    if (info instanceof CaptureVideoFileInfo) {
                        CaptureVideoFileInfo captureNodeFileInfo = (CaptureVideoFileInfo) info;
                        msg = captureNodeFileInfo.fileName + "图片删除失败";
                    }
                    info.deleting = false;
                    mYunImgFileAdapter.notifyDataSetChanged();
                }

                ToastUtils.show(mActivity, msg);
                mDeleteInfos.remove(task);
            }
            // Handed to cancelDelete whether or not a row matched, then hasDeleting refreshes the
            // bottom bar.
            HttpDeleteManager.instance().cancelDelete(task);

            hasDeleting();
        }
    };

    private void hasDeleting() {
        // Type 2 matches the type that deleteMedia gives each DeleteTask, so this asks whether any
        // delete of this kind is still pending.
        boolean hasDeleting = HttpDeleteManager.instance().hasDeleteFile(2);
        if (hasDeleting) {
            showTip();
        } else {
            showDefault();
        }
    }

    private void hasDownloading() {
        // Type 1 matches the type that download gives each DownloadTask.
        boolean downloading = HttpDownloadManager.instance().hasDownloadingFile(1);
        if (downloading) {
            showTip();
        } else {
            showDefault();
        }
    }

    public static YunImgFileFragment newInstance() {
        return new YunImgFileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_yun_img_file, container, false);

        // Binds the @BindView fields and @OnClick handlers to the inflated layout.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before the first query, because the query callbacks use the adapter
        // and the refresh view it creates.
        initView();

        getVideoLst(true);

        // Tells listeners whether a date filter is active; at first that is false.
        EventBusManager.global().post(new ChooseDate(isChooseDate));
    }

    /**
     * Stores the range in milliseconds and reloads from the first page, so the list shows only
     * what the service returns for it.
     */
    public void chooseDate(Date startDate, Date endDate) {
        isChooseDate = true;

        mStartTime = startDate.getTime();
        mEndTime = endDate.getTime();

        getVideoLst(true);
    }

    /**
     * Paging cursor: the startTime of the last record in the previous response. It is null for a
     * first-page query.
     */
    private Long lastRecordTime;

    /**
     * isStart true resets the cursor and, once results arrive, replaces the list; false asks for
     * the page after lastRecordTime and appends to it.
     */
    private void getVideoLst(final boolean isStart) {
        if (isStart) {
            lastRecordTime = null;
        }
        // 查询云端图片列表
        CarWebService.getInstance().yunVideoLst(true, ((CloudEyeAllActivity) mActivity).getDin(), 0,
                lastRecordTime, mStartTime, mEndTime, new MyAppServerCallBack<GetCaptureVideoListTask.ResJO>() {
                    @Override
                    public void onSucceed(GetCaptureVideoListTask.ResJO data) {
                        // Ends both the pull-down and the load-more animation, whichever one
                        // started this query.
                        onViewRefreshComplete();

                        if (isStart) {
                            // The list is cleared only after a successful reply, so a failed
                            // refresh keeps the rows already shown.
                            mCaptureImgFileList.clear();
                        }

                        // An empty reply leaves the cursor unchanged. The "no more data" toast
                        // appears only when rows are already listed, as it is after a load-more
                        // that reaches the end.
                        if (data == null || data.data.responseDtos == null || data.data.responseDtos.isEmpty()) {
                            if (!mCaptureImgFileList.isEmpty()) {
                                ToastUtils.show(mActivity, "无更多数据");
                            }

                        } else {
                            // The cursor is taken from the last raw record, before the mediaType
                            // filter, so a page whose records are all dropped still moves the
                            // cursor forward.
                            lastRecordTime = data.data.responseDtos.get(data.data.responseDtos.size() - 1).startTime;

                            ViewUtils.gone(loadingView1, connectError);
                            ArrayList<FileInfo> list = new ArrayList<>();
                            for (CaptureVideoFileInfo videoFileInfo : data.data.responseDtos) {
                                // Only entries with mediaType 0 become grid rows.
                                if (videoFileInfo.mediaType == 0) {
                                    list.add(videoFileInfo);
                                }
                            }

                            // An empty list means a first page, so the adapter's data is replaced;
                            // otherwise the page is appended.
                            if (mCaptureImgFileList.isEmpty()) {
                                mYunImgFileAdapter.setData(list);
                            } else {
                                mYunImgFileAdapter.addData(list);
                                // Scrolls to the last row from before this page, e.g. with 20 rows
                                // held and 10 new ones it goes to position 19, because
                                // mCaptureImgFileList is extended only after this call.
                                mImgList.scrollToPosition(mCaptureImgFileList.size() - 1);
                            }

                            mCaptureImgFileList.addAll(list);
                            // Re-attaches transfers that the managers still hold, so rows reloaded
                            // mid-download or mid-delete keep showing their state.
                            notifyDownload(list);
                            notifyDelete(list);
                        }

                        // Shows the empty view and turns off load-more when nothing is listed;
                        // otherwise shows the grid and bottom bar and turns load-more back on.
                        if (mCaptureImgFileList.isEmpty()) {
                            mRefresh.setPullLoadEnable(false);
                            ViewUtils.gone(loadingView1, connectError, mImgList);
                            ViewUtils.invisible(bottom);
                            ViewUtils.visible(noData);
                        } else {
                            mRefresh.setPullLoadEnable(true);
                            ViewUtils.visible(bottom, mImgList);
                            ViewUtils.gone(noData);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String description) {
                        // Both failure paths hide the loading view and show the reconnect panel;
                        // the rows already listed are kept.
                        ViewUtils.gone(loadingView1);
                        ViewUtils.visible(connectError);
                        onViewRefreshComplete();
                        ToastUtils.showFailure(mActivity, description);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ViewUtils.gone(loadingView1);
                        ViewUtils.visible(connectError);
                        onViewRefreshComplete();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Clears each new row's download state, then restores it from any task the manager still holds
     * for the row's url.
     */
    private void notifyDownload(ArrayList<FileInfo> data) {
        for (FileInfo info : data) {
            info.downloading = false;
            info.downloadProgress = 0;

            DownloadTask task = HttpDownloadManager.instance().getDownloadTask(info.url);
            if (task != null) {
                // Points the existing task's callbacks at this fragment's listener, so later
                // progress reaches the reloaded row.
                task.setListener(mOnDownloadListener); // 设置下载监听
                mDownloadInfos.put(task, info);

                info.downloading = true;
                info.downloadProgress = task.getProgress();
            }
        }

        mYunImgFileAdapter.notifyDataSetChanged();
    }

    /**
     * Like notifyDownload, but looks up pending deletes by the host's din and the row's id.
     */
    private void notifyDelete(ArrayList<FileInfo> data) {
        for (FileInfo info : data) {
            info.deleting = false;
            DeleteTask task =
                    HttpDeleteManager.instance().getDeleteTask(((CloudEyeAllActivity) mActivity).getDin(), info.id);
            if (task != null) {
                task.setListener(mOnDeleteListener); // 设置删除监听
                mDeleteInfos.put(task, info);
                info.deleting = true;
            }
        }

        mYunImgFileAdapter.notifyDataSetChanged();
    }

    private ArrayList<CaptureVideoFileInfo> getList() {
        return getTestData().data.responseDtos;
    }

    /**
     * Parses the asset "video_test_3.json" into a response object. An empty file or a parse error
     * yields an empty ResJO instead of an exception.
     */
    private GetCaptureVideoListTask.ResJO getTestData() {
        String json = MyTextUtils.getJson(mActivity, "video_test_3.json");
        if (TextUtils.isEmpty(json)) {
            return new GetCaptureVideoListTask.ResJO();
        }

        Type type = new TypeToken<GetCaptureVideoListTask.ResJO>() {
        }.getType();

        try {
            return MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new GetCaptureVideoListTask.ResJO();
        }
    }

    private void initView() {
        // The tip stays hidden until a save or delete starts.
        ViewUtils.gone(tip);
        mAnimDrawable1 = (AnimationDrawable) loadAnim1.getBackground();
        mAnimDrawable1.start();

        initRefresh();

        initTimePicker();
    }

    private void initRefresh() {
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mImgList.setLayoutManager(gridLayoutManager);

        mYunImgFileAdapter = new SimpleAdapter(mActivity, mImgList);
        mYunImgFileAdapter.setItemClickListener(new SimpleAdapter.ItemClickListener() {
            @Override
            public void onClick(FileInfo entity) {
                openFile(entity);
            }

            @Override
            public void cancelDownload(FileInfo entity, int position) {

            }
        });

        mImgList.setAdapter(mYunImgFileAdapter);

        mRefresh.setCustomHeaderView(new CustomHeader(mActivity));
        mRefresh.setCustomFooterView(new CustomFooter(mActivity));

        mRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Only a pull-down reloads from the first page; any other refresh call is ignored.
                if (isPullDown) {
                    getVideoLst(true);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more continues from lastRecordTime.
                getVideoLst(false);
            }
        });
    }

    private void initTimePicker() {
        // The picker is built as a dialog showing only the year, month and day columns, with a
        // start and an end date. Only ranges that pass the checks below are applied.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelect");
                TimeUtils.getDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");
            }

            @Override
            public void onTimeSelect(Date startDate, Date endDate) {
                // Either end left unset stops with a toast and keeps the current filter.
                if (startDate == null) {
                    ToastUtils.show(mActivity, "请选择开始时间");

                    return;
                }

                if (endDate == null) {
                    ToastUtils.show(mActivity, "请选择结束时间");
                    return;
                }

                // Equal start and end dates are accepted; only a start after the end is rejected.
                if (startDate.getTime() > endDate.getTime()) {
                    ToastUtils.show(mActivity, "开始时间不能大于结束时间");
                    return;
                }

                // Integer division drops leftover milliseconds, so exactly 90 days (7,776,000 s)
                // passes, while 91 days (7,862,400 s) is refused.
                if ((endDate.getTime() - startDate.getTime()) / 1000 > DAY_90_S) {
                    ToastUtils.show(mActivity, "最大可选择连续90天");
                    return;
                }

                // The event is posted before the reload starts.
                EventBusManager.global().post(new ChooseDate(true));

                chooseDate(startDate, endDate);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setDividerColor(mActivity.getResources().getColor(R.color.transparent)).setLineSpacingMultiplier(2.0f)
                .setType(new boolean[] {true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.alretia.jidao.iov.app.util.Log.i("pvTime", "onCancelClickListener");
                    }
                }).setIsTopDate(true).build();

        // The library may return a null dialog. When it does not, the content is stretched full
        // width at the bottom, the window slides from the bottom, and the background is dimmed to
        // 0.6.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    /**
     * Passes din, cid, the image url, time, size text and name to the viewer. The key_remote_4g
     * extra is always true here.
     */
    private void openFile(FileInfo video) {
        Intent intent = new Intent(mActivity, PictureMapActivity.class);
        intent.putExtra("key_din", ((CloudEyeAllActivity) mActivity).getDin());
        intent.putExtra("key_cid", ((CloudEyeAllActivity) mActivity).getCid());
        intent.putExtra("key_remote_4g", true);
        intent.putExtra("key_photo_path", video.url);
        intent.putExtra("key_photo_time", video.startTime);
        intent.putExtra("key_photo_size", MyTextUtils.getSize(video.fileSize));
        intent.putExtra("key_photo_name", video.fileName);

        // If the viewer cannot be started, the exception is printed and nothing else happens.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onViewRefreshComplete() {
        // Stops both animations, since either kind of query may have started them.
        mRefresh.stopLoadMore();
        mRefresh.stopRefresh();
    }

    /**
     * Enters selection mode: the choose button and tip are hidden, the save/delete/cancel menu
     * appears, and the adapter shows its selection controls.
     */
    @OnClick(R.id.choose)
    void choose() {
        ViewUtils.gone(choose, tip);
        ViewUtils.visible(menuLayout);

        mYunImgFileAdapter.setIsShowChoose(true);
    }

    /**
     * Leaves selection mode without touching the current selection flags of running tasks.
     */
    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.visible(choose);
        ViewUtils.gone(menuLayout, tip);

        if (mYunImgFileAdapter.isShowChoose()) {
            mYunImgFileAdapter.setIsShowChoose(false);
        }
    }

    /**
     * Saving needs at least one chosen row and the storage permission group. Once granted, the tip
     * replaces the menu, selection mode ends, and one download starts per chosen row.
     */
    @OnClick(R.id.save)
    void save() {
        final ArrayList<FileInfo> downlist = mYunImgFileAdapter.getChoose();
        if (!downlist.isEmpty()) {

            XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    showTip();
                    mYunImgFileAdapter.setIsShowChoose(false);
                    for (FileInfo info : downlist) {
                        download(info);
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // If storage is refused, no download is started and selection mode stays on.
                    ToastUtils.show(mActivity, "缺少存储权限");
                }
            });
        } else {
            ToastUtils.show(mActivity, "请选择需要保存的文件");
        }
    }

    /**
     * Rows without a url are skipped silently. Each row must be a CaptureVideoFileInfo or the cast
     * fails.
     */
    private void download(FileInfo info) {
        CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) info;

        if (MyTextUtils.isNotEmpty(captureVideoFileInfo.url)) {
            // The file name is reduced to its last segment, so every download lands directly in
            // LOCAL_CAPTURE_PATH; two rows with the same name share one path.
            String savePath = LOCAL_CAPTURE_PATH + "/" + localFileName(captureVideoFileInfo.fileName);
            DownloadTask task = new DownloadTask(1, captureVideoFileInfo.fileName, mOnDownloadListener,
                    captureVideoFileInfo.url, savePath);
            // The mapping is stored before the request is submitted, so even the earliest callback
            // finds the row.
            mDownloadInfos.put(task, info);

            info.downloading = true;
            info.downloadProgress = task.getProgress();
            mYunImgFileAdapter.notifyDataSetChanged();

            HttpDownloadManager.instance().requestDownload(task); // 提交下载请求
        }
    }

    /**
     * Used while transfers are pending; with the tip showing, showPv will not open the picker.
     */
    private void showTip() {
        ViewUtils.gone(menuLayout, choose);
        ViewUtils.visible(tip);
    }

    private void showDefault() {
        ViewUtils.gone(menuLayout, tip);
        ViewUtils.visible(choose);
    }

    /**
     * A confirmation dialog appears only when at least one row is chosen; otherwise a toast asks
     * for a selection.
     */
    @OnClick(R.id.delete)
    void delete() {
        final ArrayList<FileInfo> deleteList = mYunImgFileAdapter.getChoose();

        if (!deleteList.isEmpty()) {
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "确定要删除所选的图片文件", "取消",
                    "确定", getResources().getColor(R.color.orange_ef7a4a), true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;

                                // This button dismisses the dialog, shows the tip, ends selection
                                // mode and starts one delete task for each chosen row; the other
                                // button only dismisses it.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    showTip();
                                    mYunImgFileAdapter.setIsShowChoose(false);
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

    /**
     * Builds a type-2 task keyed by the host's din and the row's id, maps it to the row and marks
     * the row as deleting before submitting it.
     */
    private void deleteMedia(FileInfo info) {
        CaptureVideoFileInfo captureVideoFileInfo = (CaptureVideoFileInfo) info;

        DeleteTask task = new DeleteTask(2, ((CloudEyeAllActivity) mActivity).getDin(),
                captureVideoFileInfo.id, mOnDeleteListener);
        mDeleteInfos.put(task, info);

        info.deleting = true;
        mYunImgFileAdapter.notifyDataSetChanged();
        HttpDeleteManager.instance().requestDownload(task); // 提交删除请求
    }

    /**
     * Shows the loading view again and retries from the first page.
     */
    @OnClick(R.id.re_connect)
    void re_connect() {
        ViewUtils.visible(loadingView1);

        getVideoLst(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The date picker stays closed while the tip is showing, i.e. while a save or delete is still
     * pending.
     */
    public void showPv() {
        if (tip.getVisibility() == View.VISIBLE) {
            return;
        }
        pvTime.show();
    }

    /**
     * When the fragment becomes visible again, the current filter state is sent once more so
     * listeners stay in step with this page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            EventBusManager.global().post(new ChooseDate(isChooseDate));
        }
    }
}

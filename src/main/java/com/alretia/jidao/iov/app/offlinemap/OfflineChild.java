/*
 * Drives one row of the offline map list for a single city or province. It inflates the row, shows
 * the name and size, and maps the SDK download state to the status text, progress bar and download
 * button. State changes pass through notifyViewDisplay, which stores the state and percentage on
 * the city and posts a Message to the handler, so the display methods run later. A click starts a
 * download or pauses it, depending on the stored state; a long press opens a delete dialog.
 * setOffLineCity has to be called before the row shows anything.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.dialog.BaseStringDialog;

public class OfflineChild implements View.OnClickListener, View.OnLongClickListener {
    //下载进度
    private TextView mDownloadProgress;
    //百分比进度条
    private ImageView mProgress;
    //进度百分比数字
    private TextView mPercentText;
    private OfflineMapManager amapManager;

    //是否正在下载
    private boolean mIsDownloading = false;
    /**
     * When true, startDownload requests the whole province by name instead of one city.
     */
    private boolean isProvince = false;
    /**
     * Stays -1 until initView stores the window width; setProgress skips resizing the bar while it
     * is -1.
     */
    private int windowWidth = -1;
    //工作Activity
    private Activity mActivity;
    //View
    private View mOffLineChildView;
    // 当前城市
    private OfflineMapCity mMapCity;
    private TextView mOffLineCityName;
    private TextView mOffLineCitySize;
    private ImageView mDownloadImage;
    // 下载按钮
    private TextView mDownloadBtn;


    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds this row. msg.what carries the state and msg.obj the boxed percentage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int completeCode = (Integer) msg.obj;
            // State 5 and any other unlisted value leave the row unchanged; 101, 102 and 103
            // display the same as -1.
            switch (msg.what) {
                case 0:
                    // 下载中
                    displyaLoadingStatus(completeCode);
                    break;
                case 1:
                    // 正在解压
                    displayUnZIPStatus(completeCode);
                    break;
                case 2:
                    // 等待中
                    displayWaitingStatus(completeCode);
                    break;
                case 3:
                    // 暂停中
                    displayPauseStatus(completeCode);
                    break;
                case 4:
                    // 已下载
                    displaySuccessStatus();
                    break;
                case 6:
                    // 未下载
                    displayDefault();
                    break;
                case 7:
                    // 有更新
                    displayHasNewVersion();
                    break;
                case -1:
                    // 下载异常
                    displayExceptionStatus();
                    break;
                case 101:
                    displayExceptionStatus();
                    break;
                case 102:
                    displayExceptionStatus();
                    break;
                case 103:
                    displayExceptionStatus();
                    break;
            }
        }
    };
    private static final int TYPE_UPDATE = 0;
    private static final int TYPE_DELETE = 1;
    /**
     * Set per city in setOffLineCity; when false, setProgress hides the bar and the percentage.
     */
    private boolean mIsShowProgress = false;


    public OfflineChild(Activity activity, OfflineMapManager amapManager) {
        mActivity = activity;
        // initView does not touch amapManager, so assigning it afterwards is harmless.
        initView();
        this.amapManager = amapManager;
    }

    public boolean isProvince() {
        return isProvince;
    }

    public void setProvince(boolean province) {
        isProvince = province;
    }

    public String getCityName() {
        if (mMapCity != null)
            return mMapCity.getCity();
        return null;
    }

    public View getOffLineChildView() {
        return mOffLineChildView;
    }

    private void initView() {
        // Inflated without a parent, so the layout root's layout params are not applied against
        // any container.
        mOffLineChildView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.offlinemap_child, null);
        mOffLineCityName = mOffLineChildView.findViewById(R.id.name);
        mOffLineCitySize = mOffLineChildView.findViewById(R.id.name_size);
        mDownloadImage = mOffLineChildView.findViewById(R.id.download_status_image);
        mDownloadBtn = mOffLineChildView.findViewById(R.id.download_btn);
        mDownloadProgress = mOffLineChildView.findViewById(R.id.download_progress_status);
        mProgress = mOffLineChildView.findViewById(R.id.download_progress);
        mPercentText = mOffLineChildView.findViewById(R.id.percent_text);

        // Read once at construction, so the bar width does not follow later window size changes.
        windowWidth = ViewUtils.getWindowWidth(mActivity);
        // Listeners sit on the whole row view, so a tap anywhere on the row counts as the button.
        mOffLineChildView.setOnClickListener(this);
        mOffLineChildView.setOnLongClickListener(this);
    }

    public void setOffLineCity(final OfflineMapCity mapCity, boolean isShowProgress) {
        if (mapCity != null) {
            this.mIsShowProgress = isShowProgress;
            this.mMapCity = mapCity;
            mOffLineCityName.setText(mMapCity.getCity());
            // Converts bytes to megabytes and truncates to two decimals: 5,500,000 bytes /
            // 1,048,576 = 5.2452, times 100 gives 524.52, int 524, then / 100.0 gives "5.24 M".
            mOffLineCitySize.setText(String.valueOf(
                    (int) ((double) mMapCity.getSize() / 1024 / 1024 * 100) / 100.0)
                    + " M");
            // The row changes only when the handler processes the message, not before this method
            // returns.
            notifyViewDisplay(mMapCity.getState(), mMapCity.getcompleteCode(), mIsDownloading);
        }
    }

    /**
     * 通知修改视图
     *
     * @param state        状态
     * @param completeCode 百分比
     */
    private void notifyViewDisplay(int state, int completeCode, boolean isDownloading) {
        // Writing back to the city lets onClick and displayPauseStatus read the latest state and
        // percentage.
        if (mMapCity != null) {
            mMapCity.setState(state);
            mMapCity.setCompleteCode(completeCode);
        }
        Message message = new Message();
        message.what = state;
        message.obj = completeCode;
        handler.sendMessage(message);
    }

    /**
     * 初始化item样式
     */
    private void displayDefault() {
        mDownloadProgress.setVisibility(View.INVISIBLE);

        mProgress.setVisibility(View.INVISIBLE);
        mPercentText.setVisibility(View.INVISIBLE);

        mDownloadBtn.setVisibility(View.VISIBLE);
    }

    // 设置已下载-有更新
    private void displayHasNewVersion() {
        mDownloadProgress.setVisibility(View.VISIBLE);

        mProgress.setVisibility(View.INVISIBLE);
        mPercentText.setVisibility(View.INVISIBLE);

        mDownloadBtn.setVisibility(View.VISIBLE);
        mDownloadProgress.setText("已下载-有更新");
        mDownloadProgress.setTextColor(mActivity.getResources()
                .getColor(R.color.blue_3642FF));
    }

    //等待中
    private void displayWaitingStatus(int completeCode) {
        // 停止按钮
        mDownloadProgress.setVisibility(View.VISIBLE);
        mDownloadBtn.setVisibility(View.GONE);
        mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.orange_FF5900));
        mDownloadProgress.setText("等待中");
        setProgress(completeCode, false);
    }



    private void displayExceptionStatus() {
        mDownloadProgress.setVisibility(View.VISIBLE);

        mProgress.setVisibility(View.INVISIBLE);
        mPercentText.setVisibility(View.INVISIBLE);

        mDownloadBtn.setVisibility(View.VISIBLE);

        mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.orange_FF5900));
        mDownloadProgress.setText("下载出现异常");
    }

    //暂停中
    private void displayPauseStatus(int completeCode) {
        // The stored percentage wins over the argument; via notifyViewDisplay the two are equal
        // because it stores the value before posting.
        if (mMapCity != null)
            completeCode = mMapCity.getcompleteCode();
        // 停止按钮
        mDownloadProgress.setVisibility(View.VISIBLE);
        mDownloadBtn.setVisibility(View.GONE);
        mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.orange_FF5900));
        mDownloadProgress.setText("暂停中");
        setProgress(completeCode, false);
    }

    /**
     * The bar width is the window width divided by 100 through MyTextUtils.div, times the
     * percentage. For example, window 1080 gives unit 10.8, and 45% gives (int) 486.0 = 486.
     */
    private void setProgress(int completeCode, boolean isBlue) {
        if (!mIsShowProgress) {
            ViewUtils.gone(mProgress, mPercentText);
            return;
        }
        // Zero or negative percentages return without changing visibility, text or width.
        if (completeCode <= 0) {
            return;
        }
        Log.e("艹", "completeCode = " + completeCode);
        ViewUtils.visible(mProgress, mPercentText);
        mPercentText.setText((completeCode) + "%");
        Log.e("艹", "windowWidth = " + windowWidth);
        // Without a known width only the percentage text is refreshed; the bar keeps its earlier
        // width and colour.
        if (windowWidth != -1) {
            double unitWidth = MyTextUtils.div(windowWidth, 100.00, 1);
            Log.e("艹", "unitWidth = " + unitWidth);
            int width = (int) (unitWidth * completeCode);
            Log.e("艹", "  =================================width = " + width);
            ViewGroup.LayoutParams layoutParams = mProgress.getLayoutParams();
            layoutParams.width = width;
            mProgress.setLayoutParams(layoutParams);
            // Only the downloading display passes true; the waiting and paused displays use
            // orange.
            if (isBlue) {
                mPercentText.setTextColor(mActivity.getResources().getColor(R.color.blue_3642FF));
                mProgress.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_3642FF));

            } else {
                mPercentText.setTextColor(mActivity.getResources().getColor(R.color.orange_FF5900));
                mProgress.setBackgroundColor(mActivity.getResources().getColor(R.color.orange_FF5900));

            }
        }
    }

    //已下载
    private void displaySuccessStatus() {
        //停止按钮
        mDownloadProgress.setVisibility(View.VISIBLE);
        mDownloadBtn.setVisibility(View.GONE);

        mDownloadProgress.setText("已下载");

        ViewUtils.gone(mProgress, mPercentText);
        mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.blue_3642FF));

    }

    // 正在解压
    private void displayUnZIPStatus(int completeCode) {

        mDownloadProgress.setVisibility(View.VISIBLE);

        mDownloadBtn.setVisibility(View.GONE);

        // During unzip the bar is hidden and the percentage moves into the status text.
        ViewUtils.gone(mProgress, mPercentText);
        mDownloadProgress.setText("正在解压: " + completeCode + "%");
        mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.blue_3642FF));

    }

    //正在下载
    private void displyaLoadingStatus(int completeCode) {
        // The passed percentage is ignored; the value read from the city is the one
        // notifyViewDisplay stored before posting.
        if (mMapCity == null) {
            return;
        }
        mDownloadBtn.setVisibility(View.GONE);
        //显示下载进度
        mDownloadProgress.setText("下载中");
        mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.blue_3642FF));
        // Unlike the waiting and paused displays, this one does not make mDownloadProgress
        // visible, so it relies on an earlier display having shown it.
        setProgress(mMapCity.getcompleteCode(), true);
    }

    //暂停全部的下载
    private synchronized void pauseDownload() {
        // Acts on the shared manager rather than on this city, and calls pause before restart.
        amapManager.pause();
        amapManager.restart();
    }

    //开始下载
    private synchronized boolean startDownload() {
        try {
            if (isProvince) {
                // 按省份下载
                amapManager.downloadByProvinceName(mMapCity.getCity());
            } else {
                // 按城市下载 创建下载
                amapManager.downloadByCityName(mMapCity.getCity());
            }
        } catch (AMapException e) {
            e.printStackTrace();
            // 下载错误的情况下的提示信息
            Toast.makeText(mActivity, e.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        if (mMapCity != null) {
            int state = mMapCity.getState();
            int completeCode = mMapCity.getcompleteCode();
            // 解压中和已下载时点击不处理
            if (state == 1 || state == 4 || state == 0) {
                if (state == 0) {
                    // 暂停下载
                    pauseDownload();
                    // Calls the display method directly rather than through notifyViewDisplay, so
                    // the state stored in mMapCity is not changed here.
                    displayPauseStatus(completeCode);
                }
            } else {
                // 开始下载
                if (startDownload()) {
                    displayWaitingStatus(completeCode);
                } else {
                    displayExceptionStatus();
                }
            }
            Log.e("zxy-child", mMapCity.getCity() + " " + mMapCity.getState());
        }
    }

    /**
     * Created on the first long press and reused afterwards; each show sets its data again.
     */
    BaseStringDialog dialog;

    private void showDeleteUpdateDialog(final String name, boolean isCanUpdate) {
        if (dialog == null)
            dialog = new BaseStringDialog(mActivity);
        // Both callers pass false, so the update button label is the empty string; the first
        // callback updates and the second deletes.
        dialog.setData("提示", "删除" + name, isCanUpdate ? "更新" : "", "删除", new BaseStringDialog.ButtonClickListener() {
            @Override
            public void onClick1(View view) {
                dialog.dismiss();
                try {
                    // An update failure is printed and shown to the user.
                    amapManager.updateOfflineCityByName(name);
                } catch (AMapException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, e.getErrorMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClick2(View view) {
                dialog.dismiss();
                // Removal goes through the manager by name; this method does not refresh the row.
                amapManager.remove(name);
            }
        });
        dialog.show();
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d("amap-longclick", mMapCity.getCity() + " : " + mMapCity.getState());
        // State 4 and every state other than 6 open the same dialog; for 6 nothing opens, but the
        // press is still consumed.
        if (mMapCity.getState() == 4) {
            showDeleteUpdateDialog(mMapCity.getCity(), false);
        } else if (mMapCity.getState() == 6) {
            // 未下载，不处理
        } else {
            showDeleteUpdateDialog(mMapCity.getCity(), false);
        }
        // Returning true consumes the long press, so releasing the finger does not run onClick.
        return true;
    }
}

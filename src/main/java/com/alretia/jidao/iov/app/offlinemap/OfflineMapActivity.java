/*
 * Runs the offline map screen: a two-page ViewPager with the downloaded page at index 0 and the
 * all-cities page at index 1, plus the two tab texts that switch between them. It owns the single
 * OfflineMapManager that both pages read. A blocking dialog is shown from init until the manager
 * reports onVerifyComplete, which is when both pages build their lists. The manager's download,
 * update-check and removal callbacks become messages to handler, which refreshes only the visible
 * page or shows a toast. A connectivity receiver lives from onResume to onPause and tells the
 * downloaded page whether Wi-Fi is active.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity implements
        OfflineMapManager.OfflineMapDownloadListener, View.OnClickListener,
        ViewPager.OnPageChangeListener, OfflineMapManager.OfflineLoadedListener {

    private static final int UPDATE_LIST = 0;// 刷新列表
    private static final int SHOW_MSG = 1;// 显示来自子线程的消息
    private static final int DISMISS_INIT_DIALOG = 2;
    private static final int SHOW_INIT_DIALOG = 3;

    /**
     * Public so the page fragments can read it in their onViewCreated; it is created in init and
     * destroyed in onDestroy.
     */
    public OfflineMapManager amapManager = null;

    @BindView(R.id.download_list_text)
    TextView mDownloadText;
    @BindView(R.id.downloaded_list_text)
    TextView mDownloadedText;
    @BindView(R.id.downloaded_img)
    ImageView mLeftImg;
    @BindView(R.id.download_img)
    ImageView mRightImg;

    private ViewPager mContentViewPage;

    private OfflineDownloadedFragment downloadedFragment;
    private OfflineAllListFragment allListFragment;
    private MainPagerAdapter mAdapter;
    private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();


    /**
     * Created without a Looper argument, so messages run on the thread that builds the activity,
     * the UI thread; callbacks post here instead of updating the pages themselves.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    // Only the visible page is refreshed; the other page is refreshed when the
                    // user switches to it, through onClick or onPageSelected.
                    if (mContentViewPage.getCurrentItem() == 0) {
                        downloadedFragment.notifyData();
                    } else {
                        allListFragment.notifyData();
                    }
                    break;
                case SHOW_MSG:
                    ToastUtils.show(mActivity, (String) msg.obj);
                    break;
                case DISMISS_INIT_DIALOG:
                    mBlockDialog.dismiss();
                    // Queued after the dismiss, so the visible page redraws once the dialog is
                    // gone.
                    handler.sendEmptyMessage(UPDATE_LIST);
                    break;
                case SHOW_INIT_DIALOG:
                    if (mBlockDialog != null) {
                        mBlockDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);
        bindHeaderView();
        ButterKnife.bind(this);
        hideHeaderLine();
        setLeftTitle();
        // The dialog must exist before init runs, because init shows it as its last step.
        mBlockDialog = new BlockDialog(this, "加载中");
        init();

    }

    private ConnectionReceiver mConnectionReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        setConnectionReceiver();
    }

    /**
     * A new receiver is registered on each resume, and the reference is kept so onPause can
     * unregister that same instance.
     */
    private void setConnectionReceiver() {
        //创建过滤器，并指定action，使之用于接收同action的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        //注册广播接收器
        registerReceiver(mConnectionReceiver = new ConnectionReceiver(), filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mConnectionReceiver != null){
            unregisterReceiver(mConnectionReceiver);
            mConnectionReceiver = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        mDownloadText.setOnClickListener(this);
        mDownloadedText.setOnClickListener(this);
        mContentViewPage = findViewById(R.id.content_viewpage);
        // The activity is both the manager's download listener and its loaded listener, so
        // onDownload, onCheckUpdate, onRemove and onVerifyComplete all arrive here. This must run
        // before initViewpager, because the fragments read this field when their views are
        // created.
        amapManager = new OfflineMapManager(this, this);
        amapManager.setOnOfflineLoadedListener(this);
        initViewpager();
        mBlockDialog.show();

    }

    private void initViewpager() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The fragment class names come from string resources; the casts require them to name
        // these two classes, in this order, to match page indexes 0 and 1.
        downloadedFragment = (OfflineDownloadedFragment) Fragment.instantiate(this,
                getResources().getString(R.string.offline_download_fragment), null);
        list.add(downloadedFragment);
        allListFragment = (OfflineAllListFragment) Fragment.instantiate(this,
                getResources().getString(R.string.offline_all_list_fragment), null);
        list.add(allListFragment);
        mAdapter = new MainPagerAdapter(getFragmentManager());
        mAdapter.setList(list);
        mContentViewPage.setOnPageChangeListener(this);
        mContentViewPage.setAdapter(mAdapter);
    }


    /**
     * 停止下载所有和下载中途暂停的城市
     */
    private void stopAll() {
        if (amapManager != null) {
            amapManager.stop();
        }
    }

    /**
     * 下载所有中途暂停的城市
     */
    private void startAllInPause() {
        if (amapManager == null) {
            return;
        }
        // Only cities in the PAUSE state are restarted; an AMapException for one city is printed
        // and the loop moves on to the next.
        List<OfflineMapCity> stopCityList = amapManager
                .getDownloadingCityList();
        for (OfflineMapCity city : stopCityList) {
            if (city.getState() == OfflineMapStatus.PAUSE) {
                try {
                    amapManager.downloadByCityName(city.getCity());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除所有下载中途暂停的城市
     */
    private void cancelAll() {
        if (amapManager == null) {
            return;
        }
        List<OfflineMapCity> stopCityList = amapManager
                .getDownloadingCityList();
        // Removes only the paused entries and leaves cities in any other state alone.
        for (OfflineMapCity city : stopCityList) {
            if (city.getState() == OfflineMapStatus.PAUSE) {
                amapManager.remove(city.getCity());
            }
        }
    }

    /**
     * 销毁离线地图管理器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapManager != null) {
            amapManager.destroy();
        }
    }

    /**
     * 输出列表信息
     */
    private void logList() {
        List<OfflineMapCity> stopCityList = amapManager
                .getDownloadingCityList();
        for (OfflineMapCity city : stopCityList) {
            Log.i("amap-city-loading: ", city.getCity() + "," + city.getState());
        }
        List<OfflineMapCity> completeCityList = amapManager
                .getDownloadOfflineMapCityList();
        for (OfflineMapCity city : completeCityList) {
            Log.i("amap-city-loaded: ", city.getCity() + "," + city.getState());
        }
    }

    /**
     * 下载回调函数
     */
    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // Most statuses are only logged; a network failure during loading also shows a toast and
        // pauses the manager. After the switch, every status posts one UPDATE_LIST, so the visible
        // page picks up the new progress.
        switch (status) {
            case OfflineMapStatus.LOADING:
                Log.d("amap-download", "download: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.UNZIP:
                Log.d("amap-unzip", "unzip: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.WAITING:
                Log.d("amap-waiting", "WAITING: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.PAUSE:
                Log.d("amap-pause", "pause: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.STOP:
                break;
            case OfflineMapStatus.ERROR:
                Log.e("amap-download", "download:  ERROR " + downName);
                break;
            case OfflineMapStatus.EXCEPTION_AMAP:
                Log.e("amap-download", "download:  EXCEPTION_AMAP " + downName);
                break;
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
                Log.e("amap-download", "download:  EXCEPTION_NETWORK_LOADING " + downName);
                ToastUtils.show(mActivity, "网络异常");
                amapManager.pause();
                break;
            case OfflineMapStatus.EXCEPTION_SDCARD:
                Log.e("amap-download", "download:  EXCEPTION_SDCARD " + downName);
                break;
            default:
                break;
        }
        handler.sendEmptyMessage(UPDATE_LIST);
    }

    /**
     * 高德检查更新回调函数
     */
    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        Log.i("amap-demo", "onCheckUpdate " + name + " : " + hasNew);
        // The toast text is built here and shown by handler as SHOW_MSG; for example, when hasNew
        // is true it is the name followed by 更新中.
        Message message = new Message();
        message.what = SHOW_MSG;
        if (hasNew) {
            message.obj = name + "更新中";
        } else {
            message.obj = name + "已是最新版本";
        }
        handler.sendMessage(message);
    }

    /**
     * 高德删除回调函数
     */
    @Override
    public void onRemove(boolean success, String name, String describe) {
        Log.i("amap-demo", "onRemove " + name + " : " + success + " , "
                + describe);
        // This is queued before the toast message, so the list refresh is handled first.
        handler.sendEmptyMessage(UPDATE_LIST);
        Message message = new Message();
        message.what = SHOW_MSG;
        if (success) {
            message.obj = name + "删除成功";
        } else {
            message.obj = name + "删除失败";
        }
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Choosing a tab by click also refreshes that page directly, in addition to the refresh
        // that onPageSelected posts.
        if (v.equals(mDownloadedText)) {
            mContentViewPage.setCurrentItem(0);
            setLeft();
            downloadedFragment.notifyData();
        } else if (v.equals(mDownloadText)) {
            mContentViewPage.setCurrentItem(1);
            setRight();
            allListFragment.notifyData();
        }
    }


    /**
     * Highlights the downloaded tab at index 0 and greys the other one; setRight does the reverse.
     */
    private void setLeft() {
        mDownloadedText
                .setTextColor(getResources().getColor(R.color.blue_3642FF));
        mLeftImg.setBackgroundColor(getResources()
                .getColor(R.color.blue_3642FF));
        mDownloadText.setTextColor(getResources().getColor(R.color.gray_88));
        mRightImg.setBackgroundColor(getResources().getColor(
                R.color.transparent));
    }

    private void setRight() {
        mDownloadedText.setTextColor(getResources().getColor(R.color.gray_88));
        mLeftImg.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        mDownloadText.setTextColor(getResources()
                .getColor(R.color.blue_3642FF));
        mRightImg.setBackgroundColor(getResources().getColor(
                R.color.blue_3642FF));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The padding is read before restyling and written back to both tabs, with left reused as
        // right and top as bottom; for example, left 10 and top 6 give both tabs padding 10, 6,
        // 10, 6.
        int leftPadding = mDownloadedText.getPaddingLeft();
        int topPadding = mDownloadedText.getPaddingTop();
        switch (position) {
            case 0:
                setLeft();
                break;
            case 1:
                setRight();
                break;

        }

        handler.sendEmptyMessage(UPDATE_LIST);
        mDownloadedText.setPadding(leftPadding, topPadding, leftPadding,
                topPadding);
        mDownloadText.setPadding(leftPadding, topPadding, leftPadding,
                topPadding);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The manager calls this once its data is ready; both pages build their lists only at this
     * point, and then the dialog shown in init is dismissed.
     */
    @Override
    public void onVerifyComplete() {
        Log.e(tag, "onVerifyComplete");
        allListFragment.initAllCityList();
        downloadedFragment.initDownloadedList();
        mBlockDialog.dismiss();
    }

    /**
     * Returns the activity's own list object, not a copy; nothing in this class adds to it.
     */
    public List<OfflineMapProvince> getProvinceList() {
        return provinceList;
    }

    private class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppHelper appHelper = AppHelper.getInstance();
            if (downloadedFragment != null) {
                downloadedFragment.setWifiTip(appHelper.getNetworkManager().isWifi());
            }
        }
    }
}

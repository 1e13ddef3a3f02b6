/*
 * A test screen for UI pieces. onCreate fills a radar chart with four fixed values and labels and
 * builds a popup list of test items. One button plays the video found at a path typed into a text
 * field, using a media controller. The other button opens a typed URL in the common web view, and
 * pressing it also shows the popup under that button. onDestroy closes the popup if it is still
 * showing.
 */
package com.alretia.jidao.iov.app.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.radar.RadarData;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 这是一个用来测试UI 的类
 */
public class WebUrlTestActivity extends BaseActivity {

    @BindView(R.id.h5_add)
    EditText mH5Daa;

    @BindView(R.id.start_h5)
    Button mStartH5;
    @BindView(R.id.video)
    EditText videoEt;

    @BindView(R.id.radar_view)
    RadarView mRadarView;
    @BindView(R.id.video_view)
    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url_test);
        ButterKnife.bind(this);

        // Values pair by index with the labels below, so the first value, 60, goes with the first
        // label.
        ArrayList<Float> values = new ArrayList<>();
        Collections.addAll(values, 60f, 80f, 100f, 70f);

        ArrayList<String> labels = new ArrayList<>();
        Collections.addAll(labels, "急加速", "超速", "急减速", "急转弯");

        RadarData radarData = new RadarData(values);
        mRadarView.addData(radarData);
        mRadarView.setVertexText(labels);

        // Must run in onCreate, because showPopWindow uses window without a null check.
        initPopupWindow();
    }

    @OnClick(R.id.start_video)
    void start_video() {
        String path = videoEt.getText().toString();
        video(path);
    }

    /**
     * The typed text is parsed as a URI as it stands, and a new controller is attached to the
     * video view on each call.
     */
    private void video(String path) {

        MediaController mMediaController = new MediaController(this);

        mVideoView.setVideoURI(Uri.parse(path));

        mMediaController.setMediaPlayer(mVideoView);

        mVideoView.setMediaController(mMediaController);

        mVideoView.start();

    }

    @OnClick(R.id.start_h5)
    void startH5() {

        // The popup is shown before the URL is checked, so it appears even when the input is
        // empty.
        showPopWindow(mStartH5);

        String url = mH5Daa.getText().toString().trim();

        // The input is trimmed first, so input made only of spaces also counts as empty and shows
        // the toast.
        if (MyTextUtils.isEmpty(url)) {
            ToastUtils.show(mActivity, "输入不正确");
            return;
        }

        ActivityNav.common().startCommonWebView(mActivity, url, mPageInfo);
    }

    private ListView list;
    private PopupWindow mPopupWindow;
    private String[] countryGridCode = {"Test A", "Test B", "Test C", "Test D", "Test E", "Test F", "Test G", "Test H", "Test I"};
    private PopupWindow window;
    private ListView lvPopWindowList;

    /**
     * A drop-down list of the test items, built once.
     */
    private void initPopupWindow() {
        lvPopWindowList = new ListView(this);
        lvPopWindowList.setAdapter(new GridCodePopWindowAdapter(countryGridCode, this));
        window = new PopupWindow(lvPopWindowList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because a background drawable is set, touches outside the popup close it. Being
        // focusable lets the back key close it too.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
    }


    public void showPopWindow(View anchorView) {
        window.showAsDropDown(anchorView);
    }

    @Override
    protected void onDestroy() {
        // Closes a showing popup before the activity goes away, so it does not outlive its window.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Supplies the item strings to the popup's list. Each row shows the string at its position.
     */
    public class GridCodePopWindowAdapter extends BaseAdapter {

        private String[] countryGridCode;
        private Context context;

        public GridCodePopWindowAdapter(String[] countryGridCode, Context context) {
            this.countryGridCode = countryGridCode;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = null;
            ViewHolder holder;
            // A new row is inflated only when no view is offered for reuse. The ViewHolder in its
            // tag avoids a second findViewById when the row is reused.
            if (convertView == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.popwin_item, null, false);
                holder = new ViewHolder();
                holder.tvCountryGridCode = inflate.findViewById(R.id.item_text);
                inflate.setTag(holder);
            } else {
                inflate = convertView;
                holder = (ViewHolder) inflate.getTag();
            }
            holder.tvCountryGridCode.setText(countryGridCode[position]);
            return inflate;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, because the list only reads the text set
            // in getView.
            return null;
        }

        @Override
        public int getCount() {
            // A null array gives zero rows instead of an exception.
            return countryGridCode == null ? 0 : countryGridCode.length;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView tvCountryGridCode;
        }
    }
}

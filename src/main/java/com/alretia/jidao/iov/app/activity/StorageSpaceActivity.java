/*
 * Shows storage use from three long extras (total, video and image) as two proportional bars and
 * three text labels, with no loading of its own. The two buttons lead back or to a purchase web
 * page.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

public class StorageSpaceActivity extends BaseActivity {

	@BindView(R.id.progress_bar)
	ProgressBar mProgressBar;
	@BindView(R.id.total)
	TextView mTotalTv;
	@BindView(R.id.use)
	TextView mUseTv;
	@BindView(R.id.last)
	TextView mLastTv;
	@BindView(R.id.all)
	View all;
	@BindView(R.id.video_size)
	View videoSize;
	@BindView(R.id.img_size)
	View imgSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storage_space);
		setStatusColor(mActivity, getTranslate(), false, R.color.blue_3642FF);
		ButterKnife.bind(this);

		long total = IntentExtra.getLong(getIntent(), "total");
		long useVideo = IntentExtra.getLong(getIntent(), "use_video");
		long useImg = IntentExtra.getLong(getIntent(), "use_img");

		// Remaining space is clamped at zero, e.g. total 100, video 70 and image 50 give use 120
		// and last 0.
		long use = useVideo + useImg;
		long last = total - use;
		if(last < 0) {
			last = 0;
		}
		// Skipped when total is zero or less, which also avoids dividing by zero, and the bars
		// then keep their layout widths.
		if(total > 0) {
			// The track is the window width minus 60dp, e.g. a 1080px window at density 3 gives
			// 900px, so video 25 of total 100 becomes a 225px bar.
			int trackWidth = ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 60.0F);
			// Float so useVideo / floatTotal is not long division, which would truncate every share
			// below 1 to 0.
			float floatTotal = total;
			videoSize.getLayoutParams().width = (int) ((useVideo / floatTotal) * trackWidth);
			imgSize.getLayoutParams().width = (int)  ((useImg / floatTotal) * trackWidth);
		}

		if(total > 0) {
			mTotalTv.setText(MyTextUtils.getSizeStorage(total, true));
		} else {
			// A zero or negative total shows fixed text instead of a formatted size.
			mTotalTv.setText("0G");
		}
		mUseTv.setText(String.format("已使用：%s", MyTextUtils.getSizeStorage(use, false)));
		// Remaining space is formatted with getSize, while the other two labels use
		// getSizeStorage.
		mLastTv.setText(String.format("剩余：%s", MyTextUtils.getSize(last)));
	}

	@OnClick(R.id.back)
	void back() {
		onBackBtnClick();
	}

	@OnClick(R.id.up_space)
	void up_space() {
		ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BUY_TYPE, null);
	}
}

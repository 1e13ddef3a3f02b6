/*
 * Header view for an XRefreshView pull-to-refresh list. The library calls one onState method per
 * state change, and each one swaps the hint text and shows or hides a loading image. The image's
 * animation starts only on refreshing and is stopped on finish. Both constructors inflate the
 * layout and fetch the image, text and animation before any state call can arrive.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * XRefreshView header: the same hint text and loading image as CustomFooter, one text per
 * pull-to-refresh state.
 */
public class CustomHeader extends LinearLayout implements IHeaderCallBack {
    private TextView mTextView;
    private ImageView mImageView;
    private AnimationDrawable mAnimDrawable;

    public CustomHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_footer, this);
        mImageView = (ImageView) findViewById(R.id.pull_to_refresh_image);
        mTextView = (TextView) findViewById(R.id.pull_to_refresh_text);
        // The layout's pull_to_refresh_image must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        mAnimDrawable = (AnimationDrawable) mImageView.getDrawable();
    }

    @Override
    public void onStateNormal() {
        // The normal and ready states hide the image but do not stop the animation; only
        // onStateFinish stops it.
        ViewUtils.gone(mImageView);
        mTextView.setText(R.string.xrefreshview_header_hint_normal);
    }

    @Override
    public void onStateReady() {
        ViewUtils.gone(mImageView);
        mTextView.setText(R.string.xrefreshview_header_hint_ready);
    }

    @Override
    public void onStateRefreshing() {
        mTextView.setText(R.string.xrefreshview_header_hint_refreshing);
        ViewUtils.visible(mImageView);
        mAnimDrawable.start();
    }

    @Override
    public void onStateFinish(boolean success) {
        mAnimDrawable.stop();
        ViewUtils.gone(mImageView);
        mTextView.setText(success ? R.string.xrefreshview_header_hint_loaded : R.string.xrefreshview_header_hint_loaded_fail);
    }

    @Override
    public int getHeaderHeight() {
        // Reports the measured height, so it is 0 until the header has been measured.
        return getMeasuredHeight();
    }
}

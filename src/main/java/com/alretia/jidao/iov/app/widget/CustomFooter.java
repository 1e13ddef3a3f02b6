/*
 * A load-more footer for XRefreshView that shows a text hint and an animated image and switches
 * them as the refresh library reports each loading state. show() is where visibility is recorded
 * in showing, which isShowing() reports back, while several state callbacks change the text and
 * hide or reveal the image directly. When auto load-more is off, the footer becomes a clickable
 * hint that asks the XRefreshView to load more.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.utils.Utils;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class CustomFooter extends LinearLayout implements IFooterCallBack {
    private Context mContext;

    private TextView mTextView;
    private ImageView mImageView;

    private AnimationDrawable mAnimDrawable ;

    private boolean showing = false;

    /**
     * Optional; when set, callWhenNotAutoLoadMore shows the footer only if the list content fills
     * the screen.
     */
    private RecyclerView recyclerView;

    public CustomFooter(Context context) {
        super(context);
        initView(context);
    }

    public CustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // Without a RecyclerView the current visibility is left as it is.
        if (recyclerView != null) {
            show(Utils.isRecyclerViewFullscreen(recyclerView));
        }

        ViewUtils.gone(mImageView);
        mTextView.setText(R.string.xrefreshview_footer_hint_click);
        // Each call replaces the earlier listener, so a tap calls notifyLoadMore on the most
        // recently passed XRefreshView.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mImageView.setVisibility(View.GONE);
        mTextView.setText(R.string.xrefreshview_footer_hint_click);
    }

    @Override
    public void onStateRefreshing() {
        // Starts the frame animation and makes both views visible through show(true), which also
        // sets showing to true.
        mTextView.setText(R.string.xrefreshview_header_hint_refreshing);

        ViewUtils.visible(mImageView);
        mAnimDrawable.start();

        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        ViewUtils.gone(mImageView);
        mTextView.setText(R.string.xrefreshview_footer_hint_release);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // true gives the normal hint and false the failure hint; visibility is then set directly,
        // without updating showing.
        if (hideFooter) {
            mTextView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mTextView.setText(R.string.xrefreshview_footer_hint_fail);
        }
        mTextView.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.GONE);
    }

    @Override
    public void onStateComplete() {
        mTextView.setText(R.string.xrefreshview_footer_hint_complete);
        ViewUtils.gone(mImageView);
        show(false);
    }

    @Override
    public void show(boolean show) {
        showing = show;
        if (show) {
            mTextView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the children to this LinearLayout, so findViewById
        // on this finds them.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.custom_footer, this);
        mImageView = (ImageView) findViewById(R.id.pull_to_refresh_image);
        mTextView = (TextView) findViewById(R.id.pull_to_refresh_text);

        // The image in custom_footer must hold an AnimationDrawable, or this cast throws during
        // construction.
        mAnimDrawable = (AnimationDrawable) mImageView.getDrawable();
    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }
}

/*
 * A bottom banner for a push message. The constructor inflates the layout and binds its views.
 * setMsgSwipe fills icon, title, time, subtitle and body from a MessageEntity, shows the banner
 * and wires its clicks. The close icon hides the banner until the next setMsgSwipe call shows it
 * again.
 */
package com.alretia.jidao.iov.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.push.model.MessageEntity;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class PushMsgView extends RelativeLayout {

    @BindView(R.id.bottom_swipe)
    LinearLayout mSwipeLayout;
    @BindView(R.id.push_msg_layout)
    LinearLayout mPushLayout;
    @BindView(R.id.swipe_icon)
    ImageView mSwipeIcon;
    @BindView(R.id.swipe_title)
    TextView mSwipeTitle;
    @BindView(R.id.swipe_time)
    TextView mSwipeTime;
    @BindView(R.id.swipe_msg)
    TextView mSwipeMsg;
    @BindView(R.id.swipe_content)
    TextView mSwipeContent;
    @BindView(R.id.aiche_mes_close)
    ImageView mClose;

    public PushMsgView(Context context) {
        this(context, null);
    }

    public PushMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushMsgView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_msg_swipe_layout, this);
        ButterKnife.bind(this, view);
    }

    public void setMsgSwipe(final Activity activity, final MessageEntity push) {
        // A null message changes nothing, so the banner keeps whatever text and visibility it had.
        if (push != null) {
            ImageLoaderHelper.displayAvatar(push.icon, mSwipeIcon);
            mSwipeTitle.setText(push.title);
            mSwipeTime.setText(push.time);
            mSwipeMsg.setText(push.subtitle);
            mSwipeContent.setText(push.message);
            ViewUtils.visible(mSwipeLayout);

            // A listener with an empty body still makes the layout clickable, so taps on the
            // message are consumed here and do not reach views behind it.
            mPushLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Listeners are set again on each call, replacing the previous ones.
            mClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.gone(mSwipeLayout);
                }
            });
        }
    }
}

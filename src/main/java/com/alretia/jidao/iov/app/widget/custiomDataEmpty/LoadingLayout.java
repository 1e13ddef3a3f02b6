package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;

/**
 * The loading state over a screen's data: an animation and a tip.
 */
public class LoadingLayout extends FrameLayout {
    TextView mTextView;
    ImageView mLoadAnim;

    public LoadingLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_loading_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows the tip (the layout's own text for an empty one) and runs the animation if the image
     * is animated.
     */
    public void show(String tip) {
        if (MyTextUtils.isNotEmpty(tip)) {
            mTextView.setText(tip);
        }
        Drawable drawable = mLoadAnim.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}

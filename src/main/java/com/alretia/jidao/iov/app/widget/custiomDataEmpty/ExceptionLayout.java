/*
 * Inflates view_exception_layout into itself and binds the view fields once in the constructor.
 * Every show call sets the image, the text and both listeners again, so it replaces whatever an
 * earlier call set.
 */
package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

/**
 * A failure over a screen's data: an image, the reason, a button that tries again and one that
 * goes back.
 */
public class ExceptionLayout extends FrameLayout {
    ImageView mTipView;
    TextView mTextPrompt;
    Button mFunctionButton;
    Button mBackButton;

    public ExceptionLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_exception_layout, this, true);
        // Binding must follow the inflate, because the views it looks up only exist after that.
        ButterKnife.bind(this);
    }

    /**
     * A null listener hides its button.
     */
    public void show(int imgId, String text, View.OnClickListener functionListener, View.OnClickListener backListener) {
        mTipView.setImageResource(imgId);
        mTextPrompt.setText(text);
        // The listeners are set even when null, so a null listener also removes one left by an
        // earlier call.
        mFunctionButton.setOnClickListener(functionListener);
        mBackButton.setOnClickListener(backListener);
        // Each button's visibility follows whether it has a listener, so a hidden button never has
        // a stale one.
        if (functionListener != null) {
            ViewUtils.visible(mFunctionButton);
        } else {
            ViewUtils.gone(mFunctionButton);
        }
        if (backListener != null) {
            ViewUtils.visible(mBackButton);
        } else {
            ViewUtils.gone(mBackButton);
        }
    }
}

/*
 * Shows a modal loading dialog with an animated image and an optional message. Every constructor
 * routes through the layout-and-theme one, which inflates the view, takes the animation from the
 * image's background and centres the window. The shorter constructors then set outside-touch
 * cancelling and the text. show starts the animation and dismiss stops it, and a registered
 * back-press listener replaces the default close.
 */
package com.alretia.jidao.iov.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class BlockDialog extends Dialog {
    ImageView loadingV;
    TextView mLoadingTextView;

    private AnimationDrawable mAnimDrawable;
    Context context;
    OnBackPressedListener mOnBackPressedListener;

    public BlockDialog(Context context) {
        this(context, R.layout.dialog_block, R.style.Theme_dialog);
        setCanceledOnTouchOutside(false);
    }

    public BlockDialog(Context context, String text) {
        this(context, R.layout.dialog_block, R.style.Theme_dialog);
        setCanceledOnTouchOutside(false);
        setText(text);
    }


    public BlockDialog(Context context, boolean touchOutSide) {
        this(context, R.layout.dialog_block, R.style.Theme_dialog);
        setCanceledOnTouchOutside(touchOutSide);

    }

    public BlockDialog(Context context, int layout, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(layout);
        loadingV = findViewById(R.id.loading_v);
        mLoadingTextView = findViewById(R.id.progress_dialog_tv);
        // The layout's loading_v must have an AnimationDrawable background, or this cast throws; a
        // null background leaves mAnimDrawable null, which show and dismiss check for.
        mAnimDrawable = (AnimationDrawable) loadingV.getBackground();

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    public void setText(String text) {
        if (mLoadingTextView != null) {
            mLoadingTextView.setText(text);
            // Null or empty text hides the message view, so only the animation shows.
            if (text == null || text.isEmpty()) {
                ViewUtils.gone(mLoadingTextView);
            } else {
                ViewUtils.visible(mLoadingTextView);
            }
        }
    }

    private float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void show() {
        // Skips showing when the context is null or its activity is finishing, since adding a
        // window to a finishing activity can fail. The cast requires the context to be an
        // Activity.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Starting only when it is not already running keeps a repeated show from restarting the
        // animation.
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        // With a listener set, the press goes only to it and the dialog stays open unless the
        // listener closes it.
        if (null != mOnBackPressedListener) {
            mOnBackPressedListener.onDialogBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public interface OnBackPressedListener {
        public void onDialogBackPressed();
    }

    @Override
    public void dismiss() {
        // Stops the animation once the dialog is gone, so it does not keep running unseen.
        super.dismiss();
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
    }
}

/*
 * Centered dialog frame that subclasses fill by overriding getContent. The constructor inflates a
 * shared layout with a close icon and calls getContent once. It adds any returned view into the
 * content container, then sets the whole layout as the dialog's content.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretia.jidao.R;

public class BaseCenterDialog extends Dialog {
    protected Context mContext;
    private LinearLayout mDialogView;
    private LinearLayout mContentRootView;
    private DismissListener mDismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public BaseCenterDialog(Context context) {
        this(context, 0);
    }

    public BaseCenterDialog(Context context, int theme) {
        super(context, theme == 0 ? R.style.ActionCenterDialog : theme);
        mContext = context;
        getWindow().setGravity(Gravity.CENTER);
        // Back press and outside touches do not close it, so the close icon and subclass buttons
        // are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_center_sheet_dialog, null);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                } else {
                    dismiss();
                }
            }
        });
        mDialogView = view.findViewById(R.id.dialog_layout);
        mContentRootView = view.findViewById(R.id.content);

        View content = getContent();
        if (content != null) {
            mContentRootView.addView(content);
        }

        setContentView(view);
    }

    /**
     * Runs inside the base constructor, before subclass field initializers and constructor bodies,
     * so overrides must not rely on them; returning null leaves the container empty.
     */
    protected View getContent() {
        return null;
    }

    public interface DismissListener {
        void onDismiss();
    }
}

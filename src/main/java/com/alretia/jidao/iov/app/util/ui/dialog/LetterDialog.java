/*
 * Shows a centered dialog with a title, a content text and a close icon. The close icon is the
 * only way the dialog closes, since the back key and outside touches are disabled. setTypeFace
 * styles the dialog with a font loaded from assets.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;

public class LetterDialog extends Dialog {
    private TextView title;
    private TextView content;

    public LetterDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme id of 0 selects the ActionCenterDialog style; the public constructor always passes
     * 0.
     */
    private LetterDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.ActionCenterDialog : themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.letter_dialog, null);
        // Kept as fields so setTypeFace can restyle these views after construction.
        title = (TextView) view.findViewById(R.id.text_title);
        content = (TextView) view.findViewById(R.id.text_content);

        ImageView mCloseBtn = (ImageView) view.findViewById(R.id.close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Loads the font from assets on every call. It also replaces the content text with the welcome
     * string before styling it.
     */
    public void setTypeFace(Activity activity) {
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Founder_regular_script.ttf");
        title.setTypeface(tf);
        content.setText(R.string.yolo_welcome);
        content.setTypeface(tf);
    }
}

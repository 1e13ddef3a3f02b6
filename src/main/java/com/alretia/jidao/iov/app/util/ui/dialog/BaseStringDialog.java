/*
 * Centered message dialog with an optional title and subtitle, a body text and up to two buttons.
 * getContent inflates the layout and keeps the five views. Each setData overload fills the text it
 * receives and sets visibility, so parts it does not take are gone and optional parts given empty
 * strings are hidden. Button taps go to the caller's listener, and none of them closes the dialog.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class BaseStringDialog extends BaseCenterDialog {
    /**
     * These fields have no initializers, so the values set in getContent during the base
     * constructor are kept.
     */
    TextView mTitle;
    TextView mSecondTitle;
    TextView mTextView;
    Button mButton;
    Button mButton2;

    public BaseStringDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_string_dialog, null);
        mTitle = view.findViewById(R.id.title);
        mSecondTitle = view.findViewById(R.id.second_title);
        mTextView = view.findViewById(R.id.text);
        mButton = view.findViewById(R.id.button);
        mButton2 = view.findViewById(R.id.button2);
        return view;
    }

    /**
     * Text-only form: the title shows when MyTextUtils.isNotEmpty accepts it, and the subtitle and
     * both buttons are hidden.
     */
    public void setData(String title, String text) {
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        mTextView.setText(text);
        ViewUtils.gone(mSecondTitle, mButton, mButton2);
    }

    /**
     * Same as the two-string form, plus a subtitle shown only when non-empty.
     */
    public void setData(String title, String secondTitle, String text) {
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        if (MyTextUtils.isNotEmpty(secondTitle)) {
            ViewUtils.visible(mSecondTitle);
            mSecondTitle.setText(secondTitle);
        } else {
            ViewUtils.gone(mSecondTitle);
        }
        mTextView.setText(text);
        ViewUtils.gone(mButton, mButton2);
    }

    /**
     * One-button form; a null listener leaves the button shown but inert. For example ("Notice",
     * "Saved", "OK", l) shows title, text and one button, with the subtitle and second button
     * gone.
     */
    public void setData(String title, String text, String btnStr, final View.OnClickListener listener) {
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        mTextView.setText(text);
        if (MyTextUtils.isNotEmpty(btnStr)) {
            ViewUtils.visible(mButton);
            mButton.setText(btnStr);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        } else {
            ViewUtils.gone(mButton);
        }

        ViewUtils.gone(mSecondTitle, mButton2);
    }

    /**
     * Two-button form, the only one that also hides an empty body text. For example ("",
     * "Delete?", "Yes", "No", l) hides the title, shows the text, and routes taps to onClick1 and
     * onClick2.
     */
    public void setData(String title, String text, String btnStr, String btnStr2, final ButtonClickListener listener) {
        ViewUtils.gone(mSecondTitle);
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        if (MyTextUtils.isNotEmpty(text)) {
            ViewUtils.visible(mTextView);
            mTextView.setText(text);
        } else {
            ViewUtils.gone(mTextView);
        }
        if (MyTextUtils.isNotEmpty(btnStr)) {
            ViewUtils.visible(mButton);
            mButton.setText(btnStr);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick1(v);
                    }
                }
            });
        } else {
            ViewUtils.gone(mButton);
        }

        // Each call gives the button a new click listener, replacing any earlier one.
        if (MyTextUtils.isNotEmpty(btnStr2)) {
            ViewUtils.visible(mButton2);
            mButton2.setText(btnStr2);
            mButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick2(v);
                    }
                }
            });
        } else {
            ViewUtils.gone(mButton2);
        }
    }

    public interface ButtonClickListener {
        void onClick1(View v);
        void onClick2(View v);
    }
}

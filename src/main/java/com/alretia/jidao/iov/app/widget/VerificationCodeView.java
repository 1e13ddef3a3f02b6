/*
 * The frame stacks the transparent field on top of the boxes, so taps and typing reach the field.
 * After each edit the watcher copies the field's text into the boxes and then tells the listener.
 * The length filter caps the text at CODE_LENGTH characters, and clear empties the field, which
 * runs the same watcher path and so also empties the boxes.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of four boxes for a numeric verification code. The digits are typed into one transparent
 * field over the boxes; each box shows one digit, and the listener hears every change, every
 * deletion and the moment all four are in.
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * Sets the number of boxes, the length filter and the completion check, so changing it changes
     * all three together.
     */
    private static final int CODE_LENGTH = 4;

    public interface OnCodeFinishListener {
        void onTextChanged(String content);

        void onComplete(String content);

        void onDelete();
    }

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private OnCodeFinishListener mOnCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is one density-independent pixel, converted to pixels and truncated.
            border.setStroke((int) density, Color.GRAY);
            box.setBackground(border);
            // Width 0 with weight 1 gives each box an equal share of the row; the height is 56 dp,
            // the same as the field over it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (56 * density), 1);
            params.setMargins((int) (8 * density), 0, (int) (8 * density), 0);
            boxLayout.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input longer than four characters, e.g. a pasted six-digit code, is cut to its first
        // four, so the text never outruns the boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and a hidden cursor leave the boxes as the only visible digits while
        // the field still holds focus and input.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            // The length before each edit, so afterTextChanged can tell a deletion from an
            // insertion.
            private int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Box i shows character i or nothing, e.g. "37" fills the boxes with "3", "7",
                    // "" and "".
                    mBoxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (mOnCodeFinishListener == null) {
                    return;
                }
                // onTextChanged always comes first; then a shorter text gives onDelete, and a text
                // of exactly four characters that did not shrink gives onComplete. Typing the
                // fourth digit goes from 3 to 4 and fires onComplete; deleting it goes from 4 to 3
                // and fires only onDelete.
                mOnCodeFinishListener.onTextChanged(content);
                if (content.length() < lengthBefore) {
                    mOnCodeFinishListener.onDelete();
                } else if (content.length() == CODE_LENGTH) {
                    mOnCodeFinishListener.onComplete(content);
                }
            }
        });
        // The field is as tall as the boxes and added after them, so it covers them and receives
        // every touch.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * density)));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    /**
     * Empties every box so a new code can be typed.
     */
    public void clear() {
        // If the field held text, this fires onTextChanged with "" and then onDelete; if it was
        // already empty, only onTextChanged("") fires.
        mEditText.setText("");
    }
}

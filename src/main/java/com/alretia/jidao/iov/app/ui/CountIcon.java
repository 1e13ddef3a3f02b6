/*
 * Shows a count badge as a TextView. A styleable attribute read once at construction sets its
 * minimum size: 18 dp for types 0 and 2, 14 dp for type 1. Every setText call, including those
 * from setDot, parses the text as a number and chooses how to draw it. -1 shows a plain red dot, 1
 * to 99 a red circle with the number, and 100 or more shows 99+. Zero, other negatives and text
 * that is not a number hide the view.
 */
package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alretia.jidao.R;

public class CountIcon extends TextView {
    private int mIconType;

    private static final int DOT_SIZE_18 = 0;
    private static final int DOT_SIZE_14 = 1;
    private static final int DOT_SIZE_BLUE_18 = 2;

    public CountIcon(Context context) {
        this(context, null);
    }

    public CountIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountIcon, defStyleAttr, 0);
        // Reads the first attribute of the CountIcon styleable; when it is absent the type
        // defaults to 0.
        mIconType = ta.getInt(0, 0);
        ta.recycle();

        // Any other type value leaves the minimum width and height at their defaults.
        switch (mIconType) {
            case DOT_SIZE_18:
            case DOT_SIZE_BLUE_18:
                setMinHeight((int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 18));
                setMinWidth((int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 18));
                break;
            case DOT_SIZE_14:
                setMinHeight((int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 14));
                setMinWidth((int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 14));
                break;
        }

        setMaxLines(1);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            // Text that is not a number, such as "abc" or "", throws here and the catch hides the
            // badge.
            int count = Integer.parseInt(text.toString());

            if (-1 == count) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red_8dp, 0, 0, 0);
                setBackground(null);
                setVisibility(View.VISIBLE);
                // Only the dot is drawn, with no digits.
                super.setText("", type);
                return;
            }
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setBackgroundResource(R.drawable.circle_red_dot_ff59);

            // A count of 150, for example, swaps the background and displays 99+, while the parsed
            // count of 150 still decides visibility below.
            if (count >= 100) {
                setBackgroundResource(R.drawable.yuan);
                text = "99+";
            }

            // 0 or a negative other than -1 hides the badge, though the text is still set.
            setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            super.setText(text, type);
        } catch (NumberFormatException ne) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Converts value in the given unit to pixels; for example, 18 dp at density 2 gives 36 px.
     */
    public float getRawSize(int unit, float value) {
        Resources res = getResources();
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }

    public void setDot(String s) {
        // Goes through the overridden setText, so the same parsing rules apply.
        setText(s);
    }
}

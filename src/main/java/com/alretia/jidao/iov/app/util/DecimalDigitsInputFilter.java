/*
 * Rebuilds the text as the edit would leave it, and refuses any edit that leaves a second dot or
 * too many characters after the first dot.
 */
package com.alretia.jidao.iov.app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses input that would leave more than the given number of digits after the decimal point.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int mDecimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        mDecimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // With 2 digits, typing 5 after 12.34 gives 12.345. That leaves 6 - 2 - 1 = 3 characters
        // after the dot, so the edit is dropped.
        if (dot >= 0 && (result.length() - dot - 1 > mDecimalDigits || result.indexOf('.', dot + 1) >= 0)) {
            return "";
        }
        return null;
    }
}

package com.alretia.jidao.iov.app.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters an EditText holds in upper case; the text itself keeps the case typed.
 */
public class UpperCaseTransform extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

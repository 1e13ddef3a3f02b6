package com.alretia.jidao.iov.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable stretch of text drawn without the link underline; its colour is set by a
 * ForegroundColorSpan over the same range. Subclasses say what a tap does in onClick.
 */
public abstract class TextClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}

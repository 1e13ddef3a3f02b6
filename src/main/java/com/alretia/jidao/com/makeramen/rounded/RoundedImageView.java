package com.alretia.jidao.com.makeramen.rounded;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's rounded image view. The rounding itself is the served library's
 * (com.makeramen:roundedimageview), which the other screens use directly.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Compound view that fills one slot with either an icon or a coloured text label. Each of the
 * three constructors ends in the last one, which inflates the layout and looks up both children
 * once. Each setter shows its own child and collapses the other, so after any setter call at most
 * one of them is visible. hide() collapses both.
 */
package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class RightItemView extends RelativeLayout {
    private final ImageView mIcon;
    private final TextView mText;

    public RightItemView(Context context) {
        this(context, null);
    }

    public RightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below find them in this view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.right_item_view, this);
        mIcon = (ImageView) inflate.findViewById(R.id.right_item_icon);
        mText = (TextView) inflate.findViewById(R.id.right_item_text);
    }

    public void setIcon(String url) {
        ImageLoaderHelper.displayIcon(url, mIcon);
        ViewUtils.visible(mIcon);
        ViewUtils.gone(mText);
    }

    /**
     * If the string does not decode to a bitmap, the icon is collapsed as well, so nothing is
     * shown.
     */
    public void setIconBase64(String base64) {
        Bitmap bitmap = ImageUtils.base64ToBitmap(base64);
        if (bitmap != null) {
            mIcon.setImageBitmap(bitmap);
            ViewUtils.visible(mIcon);
        } else {
            ViewUtils.gone(mIcon);
        }
        ViewUtils.gone(mText);
    }

    /**
     * A null color keeps the current text colour. A string that Color.parseColor cannot read
     * throws IllegalArgumentException before the text is made visible.
     */
    public void setText(String text, String color) {
        mText.setText(text);
        if (color != null) {
            mText.setTextColor(Color.parseColor(color));
        }
        ViewUtils.visible(mText);
        ViewUtils.gone(mIcon);
    }

    public void hide() {
        ViewUtils.gone(mText, mIcon);
    }
}

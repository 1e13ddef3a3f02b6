/*
 * A header badge that inflates header_img_view, binds its child views through ButterKnife and
 * reads its corner radius and text size from attributes. setContent shows either a remote image
 * with rounded corners or a label of at most two characters. The type picks which end of the label
 * is kept and which blue background is shown. setEmpty shows a fixed placeholder image instead.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.makeramen.rounded.RoundedImageView;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

/**
 * 车队画面头部图片但绘制
 */

public class HeaderImgView extends RelativeLayout {
    /**
     * Corner radius in pixels from styleable index 0, default 50dp; it is applied to imgView each
     * time an image is shown.
     */
    private final float radius;

    /**
     * Type values for setContent: SUB_START keeps the first two characters and shows mBlueBgR,
     * SUB_END keeps the last two and shows mBlueBg; any other value shows no label and no
     * background.
     */
    public static final int SUB_START = 1;
    public static final int SUB_END = 2;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.blue_bg)
    RoundedImageView mBlueBg;
    @BindView(R.id.blue_bg_r)
    ImageView mBlueBgR;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.img)
    RoundedImageView imgView;

    public HeaderImgView(Context context) {
        this(context, null);
    }

    public HeaderImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.header_img_view, this);
        // Must run after inflate, because binding looks up the child ids inside the layout that
        // was just added to this view.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderImgView, defStyleAttr, 0);
        float viewWidth = a.getDimension(4, ViewUtils.dip2px(context, 44));
        float viewHeight = a.getDimension(3, ViewUtils.dip2px(context, 44));
        this.radius = a.getDimension(0, ViewUtils.dip2px(context, 50));
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float textSize = a.getDimension(1, ViewUtils.dip2px(context, 18));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        a.recycle();
    }

    public void setContent(String img, String text, int type) {
        switch (type) {
            case SUB_START:
                ViewUtils.visible(mBlueBgR);
                break;
            case SUB_END:
                ViewUtils.visible(mBlueBg);
                break;
        }
        // Resets to text mode first, because the same view can be reused with different content.
        ViewUtils.gone(imgView);
        textView.setText("");
        if (MyTextUtils.isNotEmpty(text)) {
            switch (type) {
                case SUB_START:
                    // For example "Alpha" becomes "Al" here, while SUB_END below turns it into
                    // "ha"; text of two characters or fewer is shown unchanged.
                    if (text.length() >2) {
                        text = text.substring(0, 2);
                        textView.setText(text);
                    } else {
                        textView.setText(text);
                    }
                    break;
                case SUB_END:
                    if (text.length() >2) {
                        text = text.substring(text.length() - 2);
                        textView.setText(text);
                    } else {
                        textView.setText(text);
                    }
                    break;
            }
        }
        // An image takes priority over text: the label is cleared and both backgrounds are hidden
        // while the image loads into imgView.
        if (MyTextUtils.isNotEmpty(img)) {
            textView.setText("");
            ViewUtils.visible(imgView);
            imgView.setCornerRadius(radius);
            ViewUtils.gone(mBlueBg, mBlueBgR);
            ImageLoaderHelper.displayHeaderView(img, imgView);
        } else {
            switch (type) {
                case SUB_START:
                    ViewUtils.visible(mBlueBgR);
                    break;
                case SUB_END:
                    ViewUtils.visible(mBlueBg);
                    break;
            }
        }
    }

    /**
     * Unlike setContent, this leaves no label or background and uses a local drawable, so nothing
     * needs to load.
     */
    public void setEmpty() {
        textView.setText("");
        ViewUtils.visible(imgView);
        imgView.setCornerRadius(radius);
        ViewUtils.gone(mBlueBg, mBlueBgR);
        imgView.setImageResource(R.drawable.team_empty);
    }
}

/*
 * A selectable title made of a text and an icon, inflated from cloud_title_view into this
 * RelativeLayout. The constructor reads three styleable values: a label, an icon type from 1 to 5
 * and an initial checked flag. The icon type is kept in the image view's tag, and check() reads it
 * back to swap between the _nor and _sel drawables, change the text color and keep isCheck in
 * step.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;

public class CloudTitleView extends RelativeLayout {

    @BindView(R.id.view)
    View        view;
    @BindView(R.id.img)
    ImageView   mImageView;
    @BindView(R.id.txt)
    TextView    mTextView;
    /**
     * Mirrors the last value passed to check(), including the initial one read from XML.
     */
    private boolean isCheck = false;

    public CloudTitleView(Context context) {
        this(context, null);
    }

    public CloudTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public CloudTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children to this view, so ButterKnife
        // can bind the fields from them; this must run before mTextView or mImageView is used.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.cloud_title_view, this));
        // Values are read by position in the CloudTitleView styleable array: index 2 is the label,
        // 1 the icon type and 0 the checked flag.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CloudTitleView, defStyleAttr, 0);

        String text = array.getString(2);
        mTextView.setText(text);

        // The icon type is kept in the image view's tag for later use by check()
        Integer tag = array.getInt(1, 1);
        mImageView.setTag(tag);
        // A type outside 1 to 5 sets no drawable here, and check() then leaves the image unchanged
        // as well.
        switch (tag) {
            case 3:
                mImageView.setImageResource(R.drawable.equ_yunduan_nor);
                break;
            case 2:
                mImageView.setImageResource(R.drawable.equ_shebei_nor);
                break;
            case 4:
                mImageView.setImageResource(R.drawable.equ_zhiling_nor);
                break;
            case 5:
                mImageView.setImageResource(R.drawable.equ_duijiang_nor);
                break;
            case 1:
                mImageView.setImageResource(R.drawable.equ_shikuang_nor);
                break;
        }

        // Read before recycle(), since the TypedArray must not be used afterwards; check() then
        // applies the initial state, e.g. type 3 with checked true ends on equ_yunduan_sel with
        // white text.
        boolean check = array.getBoolean(0, false);
        array.recycle();
        check(check);
    }

    /**
     * The checked state uses white text and the _sel drawable, and the unchecked state uses
     * white_30 and the _nor drawable, so check(false) restores the icon the constructor first set.
     */
    public void check(boolean check) {
        isCheck = check;
        if (check) {
            mTextView.setTextColor(getResources().getColor(R.color.white));
            Integer tag = (Integer) mImageView.getTag();
            switch (tag) {
                case 2:
                    mImageView.setImageResource(R.drawable.equ_shebei_sel);
                    break;
                case 5:
                    mImageView.setImageResource(R.drawable.equ_duijiang_sel);
                    break;
                case 4:
                    mImageView.setImageResource(R.drawable.equ_zhiling_sel);
                    break;
                case 3:
                    mImageView.setImageResource(R.drawable.equ_yunduan_sel);
                    break;
                case 1:
                    mImageView.setImageResource(R.drawable.equ_shikuang_sel);
                    break;
            }
        } else {
            mTextView.setTextColor(getResources().getColor(R.color.white_30));
            Integer tag = (Integer) mImageView.getTag();
            switch (tag) {
                case 2:
                    mImageView.setImageResource(R.drawable.equ_shebei_nor);
                    break;
                case 5:
                    mImageView.setImageResource(R.drawable.equ_duijiang_nor);
                    break;
                case 4:
                    mImageView.setImageResource(R.drawable.equ_zhiling_nor);
                    break;
                case 3:
                    mImageView.setImageResource(R.drawable.equ_yunduan_nor);
                    break;
                case 1:
                    mImageView.setImageResource(R.drawable.equ_shikuang_nor);
                    break;
            }
        }
    }
}

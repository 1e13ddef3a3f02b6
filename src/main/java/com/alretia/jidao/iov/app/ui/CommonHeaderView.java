/*
 * Builds its whole view tree in code: a vertical column holding the fixed-height bar and, below
 * it, a separate one-pixel line. The bar places a left group, a centred title and logo, and a
 * right group in a RelativeLayout. The constructor fills the centre title from the layout's
 * android:text. Later the public setters change text, colour and visibility of these fixed
 * children through ViewUtils, and the display methods switch single parts on or off, typically
 * after displayHeaderHideAll.
 */
package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.util.ViewUtils;

/**
 * The screens' title bar: a back arrow and label on the left, the title in the middle, a text and
 * icons on the right and a line below. A layout gives the title with android:text. The bar itself
 * is the child common_head_layout, whose background the screens set.
 */
public class CommonHeaderView extends LinearLayout {

    /**
     * The view declares no attributes of its own, so the title is read from the plain android:text
     * attribute by namespace.
     */
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Shared by every text view built here and by the dark variant of the back arrow's tint.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * setLeftBack's type for a light arrow on a dark bar; any other type draws it dark.
     */
    private static final int BACK_TYPE_LIGHT = 1;

    /**
     * Only the bar itself; mLine is its sibling in this column, so hiding the bar leaves the line
     * in place.
     */
    private RelativeLayout mHeadLayout;
    private LinearLayout mLeftLayout;
    private ImageView mStarBack;
    private TextView mLeftTitle;
    private TextView mLeftSubTitle;
    private TextView mCenterTitle;
    private ImageView mLogo;
    private LinearLayout mRightLayout;
    private TextView mRightTitle;
    private ImageView mRightIcon;
    private ImageView mRightSubIcon;
    private View mLine;

    public CommonHeaderView(Context context) {
        // With no attributes the centre title starts empty.
        this(context, null);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the bar is stacked above the line.
        setOrientation(VERTICAL);
        // Must come first: the title text below is written into mCenterTitle, which initViews
        // creates.
        initViews(context);
        if (attrs != null) {
            // getAttributeResourceValue returns the default 0 unless the attribute is a resource
            // reference; otherwise the literal string is used, which is null when android:text is
            // absent.
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "text", 0);
            if (titleRes != 0) {
                mCenterTitle.setText(titleRes);
            } else {
                mCenterTitle.setText(attrs.getAttributeValue(ANDROID_NAMESPACE, "text"));
            }
        }
    }

    private void initViews(Context context) {
        int height = ViewUtils.dip2px(context, 48);
        int padding = ViewUtils.dip2px(context, 12);

        mHeadLayout = new RelativeLayout(context);
        mHeadLayout.setId(R.id.common_head_layout);
        addView(mHeadLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setOrientation(HORIZONTAL);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLeftLayout.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Start and end rules keep the left and right groups mirrored on right-to-left layouts.
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        mHeadLayout.addView(mLeftLayout, leftParams);

        mStarBack = new ImageView(context);
        mStarBack.setId(R.id.header_star_back);
        mStarBack.setImageResource(R.drawable.header_back_arrow);
        // iconSize is reused for the logo and both right icons.
        int iconSize = ViewUtils.dip2px(context, 24);
        mLeftLayout.addView(mStarBack, new LayoutParams(iconSize, iconSize));

        mLeftTitle = newTextView(context, 15);
        mLeftTitle.setId(R.id.header_left_title);
        mLeftTitle.setGravity(Gravity.CENTER_VERTICAL);
        // The label fills the bar's height and is centred vertically within it.
        mLeftLayout.addView(mLeftTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLeftSubTitle = newTextView(context, 12);
        mLeftSubTitle.setId(R.id.header_left_sub_title);
        // Stays gone until setHeaderLeftSubTitle receives a non-empty text.
        mLeftSubTitle.setVisibility(GONE);
        mLeftLayout.addView(mLeftSubTitle);

        mCenterTitle = newTextView(context, 17);
        mCenterTitle.setId(R.id.header_center_title);
        mCenterTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterTitle.setSingleLine(true);
        mCenterTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Single line, end ellipsis and a width cap together cut long titles with an ellipsis
        // instead of letting them run across the side groups.
        mCenterTitle.setMaxWidth(ViewUtils.dip2px(context, 200));
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHeadLayout.addView(mCenterTitle, centerParams);

        mLogo = new ImageView(context);
        // Shows the application's own icon, in the same centred spot as the title; it is gone
        // until displayHeaderLogo(true).
        mLogo.setImageResource(context.getApplicationInfo().icon);
        mLogo.setVisibility(GONE);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHeadLayout.addView(mLogo, logoParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightLayout.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mHeadLayout.addView(mRightLayout, rightParams);

        mRightTitle = newTextView(context, 15);
        mRightTitle.setId(R.id.header_right_title);
        mRightTitle.setVisibility(GONE);
        mRightLayout.addView(mRightTitle);

        // Right group order is title, sub icon, then right icon; views from
        // addHeaderRightLayoutView come after all three.
        mRightSubIcon = new ImageView(context);
        mRightSubIcon.setVisibility(GONE);
        mRightLayout.addView(mRightSubIcon, new LayoutParams(iconSize, iconSize));

        mRightIcon = new ImageView(context);
        mRightIcon.setId(R.id.header_right_icon);
        mRightIcon.setVisibility(GONE);
        LayoutParams rightIconParams = new LayoutParams(iconSize, iconSize);
        rightIconParams.setMarginStart(ViewUtils.dip2px(context, 8));
        mRightLayout.addView(mRightIcon, rightIconParams);

        mLine = new View(context);
        mLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height is one raw pixel, not a dp value.
        addView(mLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private static TextView newTextView(Context context, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(TEXT_COLOR);
        return textView;
    }

    public String getHeaderTitle() {
        CharSequence title = mCenterTitle.getText();
        // The text is copied into a String, so later edits of the view do not change a returned
        // title.
        return title == null ? null : title.toString();
    }

    public void setHeaderTitle(String title) {
        mCenterTitle.setText(title);
    }

    /**
     * color is a colour value, not a resource id, and it stays on the title for later
     * setHeaderTitle calls.
     */
    public void setHeaderTitle(String title, int color) {
        mCenterTitle.setText(title);
        mCenterTitle.setTextColor(color);
    }

    /**
     * The back label from the page that opened this one: its title (cut to five characters) when
     * that page marked it static and has one, else "back".
     */
    public void setHeaderLeftTitle(PageInfo pageInfo) {
        ViewUtils.visible(mLeftTitle);
        if (pageInfo == null || pageInfo.getStaticTitle() == 0 || TextUtils.isEmpty(pageInfo.getTitle())) {
            // Example: a static title "Vehicle status" becomes "Vehic..."; "Home" is shown as it
            // is; a null pageInfo or an empty title gives the back string.
            mLeftTitle.setText(R.string.back);
        } else {
            String text = pageInfo.getTitle();
            mLeftTitle.setText(text.length() > 5 ? text.substring(0, 5) + "..." : text);
        }
    }

    public void setHeaderLeftTitle(String title, boolean showIcon) {
        ViewUtils.visible(mLeftTitle);
        mLeftTitle.setText(title);
        // showIcon only toggles the arrow; the label is always made visible.
        if (showIcon) {
            ViewUtils.visible(mStarBack);
        } else {
            ViewUtils.gone(mStarBack);
        }
    }

    public void setHeaderLeftSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            ViewUtils.gone(mLeftSubTitle);
        } else {
            mLeftSubTitle.setText(subTitle);
            ViewUtils.visible(mLeftSubTitle);
        }
    }

    public void setHeaderLeftIcon(int resId) {
        // A tint set earlier by setLeftBack stays on the view and also colours the new image.
        mStarBack.setImageResource(resId);
        ViewUtils.visible(mStarBack);
    }

    /**
     * The back arrow's colour: BACK_TYPE_LIGHT draws it white, any other type dark.
     */
    public void setLeftBack(int type) {
        // SRC_IN keeps the arrow's shape and replaces only its colour.
        mStarBack.setColorFilter(type == BACK_TYPE_LIGHT ? Color.WHITE : TEXT_COLOR, PorterDuff.Mode.SRC_IN);
    }

    public void setHeaderRightTitle(String title) {
        mRightTitle.setText(title);
        // Clears any start icon left by setHeaderRightTextAndIcon; a colour set by the
        // two-argument form stays for later calls.
        mRightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        ViewUtils.visible(mRightTitle);
    }

    public void setHeaderRightTitle(String title, int color) {
        setHeaderRightTitle(title);
        mRightTitle.setTextColor(color);
    }

    /**
     * The right text with the icon before it.
     */
    public void setHeaderRightTextAndIcon(String title, int resId) {
        mRightTitle.setText(title);
        // 4 dp gap between the start icon and the text.
        mRightTitle.setCompoundDrawablePadding(ViewUtils.dip2px(getContext(), 4));
        mRightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        ViewUtils.visible(mRightTitle);
    }

    public void hiddenHeaderRightTitle() {
        ViewUtils.gone(mRightTitle);
    }

    public void setHeaderRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        ViewUtils.visible(mRightIcon);
    }

    public void hiddenHeaderRightIcon() {
        ViewUtils.gone(mRightIcon);
    }

    public void setHeaderRightSubIcon(int resId) {
        mRightSubIcon.setImageResource(resId);
        ViewUtils.visible(mRightSubIcon);
    }

    /**
     * Adds a screen's own view at the right end of the bar.
     */
    public void addHeaderRightLayoutView(View view) {
        // Each call appends another view; a view that already has a parent cannot be added.
        mRightLayout.addView(view);
    }

    /**
     * Hides every part of the bar; the display methods then show the parts wanted.
     */
    public void displayHeaderHideAll() {
        // mHeadLayout and the groups stay visible, so the bar keeps its height and background with
        // every part hidden.
        ViewUtils.gone(mStarBack, mLeftTitle, mLeftSubTitle, mCenterTitle, mLogo, mRightTitle,
                mRightIcon, mRightSubIcon, mLine);
    }

    public void displayHeaderCenterTitle(boolean display) {
        setShown(mCenterTitle, display);
    }

    /**
     * The web pages' back control: the left title, with the back arrow before its text.
     */
    public void displayHeaderLeftTitle(boolean display) {
        setShown(mLeftTitle, display);
        // This arrow is a compound drawable on the label, separate from mStarBack, so setLeftBack
        // does not tint it.
        mLeftTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(display ? R.drawable.header_back_arrow : 0, 0, 0, 0);
    }

    /**
     * The right icon closes or acts through the listener given.
     */
    public void displayHeaderRightIcon(boolean display, View.OnClickListener listener) {
        setShown(mRightIcon, display);
        // The listener is replaced on every call, also when hiding; null removes it.
        mRightIcon.setOnClickListener(listener);
    }

    public void displayHeaderLine(boolean display) {
        setShown(mLine, display);
    }

    public void displayHeaderLogo(boolean display) {
        setShown(mLogo, display);
    }

    public void displayHeaderStar(boolean display) {
        setShown(mStarBack, display);
    }

    /**
     * Hides the whole bar (gone true) or shows it again.
     */
    public void displayGoneHeader(boolean gone) {
        // Affects only the bar; use displayHeaderLine for the line below it.
        setShown(mHeadLayout, !gone);
    }

    private static void setShown(View view, boolean shown) {
        if (shown) {
            ViewUtils.visible(view);
        } else {
            ViewUtils.gone(view);
        }
    }
}

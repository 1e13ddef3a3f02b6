/*
 * Builds its row in code instead of a layout file: a wrap-sized icon, a text column that takes all
 * spare width, and a distance label at the right edge. bindData fills all three for one list
 * position, and showDistance only toggles the label's visibility, leaving its text as the last
 * bindData set it.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.iov.app.navigation.entity.PoiSearchResultEntity;

import java.util.Locale;

/**
 * One place of a search result list: an icon, the name (numbered when the list has several
 * places), the address and, when shown, the distance.
 */
public class PoiSearchResultView extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mName;
    private final TextView mAddress;
    private final TextView mDistance;

    public PoiSearchResultView(Context context) {
        this(context, null);
    }

    public PoiSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve density-independent pixels turned into real pixels, e.g. 36 px at density 3; the
        // same value also insets the text column from the icon and the distance.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        mName = new TextView(context);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mName.setTextColor(Color.BLACK);
        mAddress = new TextView(context);
        mAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mAddress.setTextColor(Color.GRAY);
        texts.addView(mName);
        texts.addView(mAddress);
        // Width 0 with weight 1 lets the text column fill whatever the icon and distance leave,
        // which pushes the distance to the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mDistance = new TextView(context);
        mDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mDistance.setTextColor(Color.GRAY);
        addView(mDistance, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(int position, PoiSearchResultEntity entity, int defaultIcon, boolean showIndex) {
        mIcon.setImageResource(defaultIcon);
        // position is zero-based, so position 0 reads "1.<name>" when numbering is on.
        mName.setText(showIndex ? String.format(Locale.CHINA, "%d.%s", position + 1, entity.getName()) : entity.getName());
        mAddress.setText(entity.getAddress());
        double distance = entity.getDistance();
        // Values of 1000 and up are shown in kilometres with one decimal, e.g. 1530 gives "1.5km";
        // smaller values are truncated to whole metres, e.g. 999.9 gives "999m".
        mDistance.setText(distance >= 1000
                ? String.format(Locale.CHINA, "%.1fkm", distance / 1000)
                : String.format(Locale.CHINA, "%dm", (int) distance));
    }

    /**
     * GONE rather than INVISIBLE, so the weighted text column takes back the label's width.
     */
    public void showDistance(boolean show) {
        mDistance.setVisibility(show ? VISIBLE : GONE);
    }
}

package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.MapButtonLinearLayout;

/**
 * One function button of the map's car panel (device, reminder, car status, trip computer): its
 * name on a rounded tile, with the child R.id.item that the layout around it may stretch. A tap
 * reports the button's prop id.
 */
public class MapButtonItemView extends FrameLayout {

    private final int mProId;
    private MapButtonLinearLayout.ItemOnClickListener mItemOnClickListener;

    public MapButtonItemView(Context context, int proId, String proName, String url) {
        super(context);
        mProId = proId;

        TextView item = new TextView(context);
        item.setId(R.id.item);
        item.setText(proName);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        item.setPadding(horizontal, vertical, horizontal, vertical);
        item.setBackgroundColor(Color.parseColor("#F5F5F5"));
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mProId);
                }
            }
        });
    }

    public int getProId() {
        return mProId;
    }

    public void setItemOnClickListener(MapButtonLinearLayout.ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }
}

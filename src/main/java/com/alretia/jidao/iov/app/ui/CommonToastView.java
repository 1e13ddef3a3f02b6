/*
 * Wraps a Toast around a custom inflated view. init builds that view, sets a short duration and
 * places the toast 50 dp above the bottom. show fills in the text and can switch to the long
 * duration, while showError shows a fixed timeout message for the long duration.
 */
package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

/**
 * 自定义的Toast View  
 */
public class CommonToastView extends Toast {

    private Context mContext;
    private TextView mToastTv;

    public CommonToastView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public void show(String showStr, boolean isLong) {
        // Empty text shows nothing at all.
        if (MyTextUtils.isEmpty(showStr)) {
            return;
        }
        mToastTv.setText(showStr);
        // A false isLong does not set the duration back to short, so after one long toast later
        // ones stay long too.
        if (isLong) {
            setDuration(Toast.LENGTH_LONG);
        }
        show();
    }

    public void showError() {
        // Clears any drawables on the text view so the error shows as text only.
        mToastTv.setCompoundDrawables(null, null, null, null);
        mToastTv.setText(mContext.getString(R.string.net_timed_out_retry));
        setDuration(Toast.LENGTH_LONG);
        show();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.common_toast_view_layout, null);
        mToastTv = view.findViewById(R.id.show_drawable_txt);

        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.BOTTOM, 0, ViewUtils.dip2px(mContext, 50));
        setView(view);
    }
}

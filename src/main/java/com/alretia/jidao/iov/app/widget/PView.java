/*
 * A semicircular gauge widget: setStarValue turns a fraction string into a percentage label, a
 * value for LogicView and a rotation for the pointer image. Half a second after construction a
 * posted runnable shows "0", unless a caller's value arrives first and cancels it; isInit and
 * mHandler settle that race.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;

public class PView extends RelativeLayout {

    @BindView(R.id.logic_view)
    LogicView mLogicView;
    @BindView(R.id.star_value)
    TextView mStarValue;
    @BindView(R.id.poi)
    ImageView mPoi;

    /**
     * Becomes true once either the default or a caller's value has been shown; after that
     * setStarValue no longer touches the pending runnable.
     */
    private boolean isInit = false;
    private Handler mHandler = new Handler();
    private Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            isInit = true;
            setStarValue("0");
        }
    };

    public PView(Context context) {
        this(context, null);
    }

    public PView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root returns this, so the bind call binds PView's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.p_view, this);
        ButterKnife.bind(view);
        mHandler.postDelayed(mInitRunnable, 500);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mPoi.setPivotX(mPoi.getWidth() / 2);
        mPoi.setPivotY(mPoi.getHeight());
    }

    public void setStarValue(String value) {
        if (!isInit) {
            mHandler.removeCallbacks(mInitRunnable);
            isInit = true;
        }
        // Throws NumberFormatException on non-numeric text. Example "0.25": label "25%", angle 45
        // for mLogicView, pointer rotation 45 - 86 = -41; "0.75" gives 135 and 43; exactly "0.5"
        // gives rotation 0.
        float fvalue = Float.valueOf(value);
        mStarValue.setText(String.format("%s%%", (int) (100 * fvalue)));
        int angle = (int) (fvalue * 180);
        mLogicView.setValue(angle);
        // Rotating about the bottom centre makes the pointer swing around its base. Width and
        // height are 0 until layout, so onLayout sets the pivot again.
        mPoi.setPivotX(mPoi.getWidth() / 2);
        mPoi.setPivotY(mPoi.getHeight());
        if (fvalue < 0.5f) {
            angle -= 86;
            mPoi.setRotation(angle);
        } else if (fvalue > 0.5f) {
            angle -= 92;
            mPoi.setRotation(angle);
        } else {
            mPoi.setRotation(0);
        }
    }
}

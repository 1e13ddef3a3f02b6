/*
 * Provides a bottom bar of back, refresh and close buttons for a web page screen. The constructor
 * inflates the bar into this layout and hides it at once. Each button click goes to whatever
 * listener was last passed to display and is ignored while none is set. display both replaces the
 * listener and shows or hides the bar, so callers do both in one call.
 */
package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class CommonH5BottomView extends LinearLayout {

    private final View h5BottomView;
    private final ImageView h5Back;
    private final ImageView h5Ref;
    private final ImageView h5Close;

    public interface H5BottomClickListener{
        void h5Back();
        void h5Ref();
        void h5Close();
    }

    private H5BottomClickListener mListener;

    public CommonH5BottomView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the inflation and click
        // wiring run on every path.
        this(context,null);
    }

    public CommonH5BottomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonH5BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.common_h5_bottom_view,this);
        h5BottomView = view.findViewById(R.id.h5_bottom_layout);
        h5Back = view.findViewById(R.id.h5_back);
        h5Ref = view.findViewById(R.id.h5_ref);
        h5Close = view.findViewById(R.id.h5_close);

        // Hidden until display is called with true.
        ViewUtils.gone(h5BottomView);
        h5Back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a later display call changes what these
                // buttons do.
                if(mListener != null)
                    mListener.h5Back();
            }
        });
        h5Ref.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                    mListener.h5Ref();
            }
        });
        h5Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                    mListener.h5Close();
            }
        });
    }


    public void display(boolean flag,H5BottomClickListener listener){
        // Passing null removes the callbacks, after which the buttons do nothing even if the bar
        // is visible.
        mListener = listener;
        h5BottomView.setVisibility(flag?VISIBLE:GONE);
    }
}

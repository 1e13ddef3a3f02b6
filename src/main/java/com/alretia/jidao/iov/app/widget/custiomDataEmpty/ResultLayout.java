package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

/**
 * A result with nothing to list: an image and a prompt. Its two buttons stay hidden unless a
 * screen gives them a job.
 */
public class ResultLayout extends FrameLayout {
    ImageView mTipView;
    TextView mTextMain;
    Button mCommonButton1;
    Button mCommonButton2;

    public ResultLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_result_layout, this, true);
        ButterKnife.bind(this);
        ViewUtils.gone(mCommonButton1, mCommonButton2);
    }

    public void show(int imgId, String text) {
        mTipView.setImageResource(imgId);
        mTextMain.setText(text);
    }
}

/*
 * Holds the views of one city row, bound once from the row view, and fills them again each time
 * the row shows an item.
 */
package com.alretia.jidao.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;

public class VHForCity {
    @BindView(R.id.tv_addr)
    TextView mAddrTv;
    @BindView(R.id.short_line)
    View mShortLine;
    @BindView(R.id.long_line)
    View mLongLine;

    public VHForCity(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    /**
     * If buttonShow is true the short divider is hidden, otherwise it is shown. If showArrow is
     * false all compound drawables are removed from the text; if true the text view keeps whatever
     * it already has.
     */
    public void bindData(String data, boolean buttonShow, boolean showArrow) {
        mAddrTv.setText(data);

        if(!showArrow) {
            mAddrTv.setCompoundDrawables(null, null, null, null);
        }

        if (buttonShow) {
            mShortLine.setVisibility(View.GONE);
        } else {
            mShortLine.setVisibility(View.VISIBLE);
        }
    }
}

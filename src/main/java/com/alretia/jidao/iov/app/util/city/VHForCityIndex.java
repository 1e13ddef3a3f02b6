/*
 * Holds the letter text view of an index header row, bound once in the constructor, and sets its
 * text each time bindData is called.
 */
package com.alretia.jidao.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;

public class VHForCityIndex {
    @BindView(R.id.location_index_tv)
    TextView mIndexTv;

    public VHForCityIndex(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String data) {
        mIndexTv.setText(data);
    }
}

/*
 * Centered dialog that shows a car's ID and SN and offers an unbind button. getContent finds the
 * two labels and routes the button to unbind, and setCarDeviceInfo then fills the labels from the
 * given car.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

public class UnBindDialog extends BaseCenterDialog {

    /**
     * These fields are filled by findViewById in getContent rather than by a binding call; having
     * no initializers, they keep those values after the base constructor returns.
     */
    @BindView(R.id.id)
    TextView mIdTv;
    @BindView(R.id.sn)
    TextView mSnTv;
    private String mCid;
    private CarInfoEntity mCarInfoEntity;

    public UnBindDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.unbind_dialog, null);
        mIdTv = view.findViewById(R.id.id);
        mSnTv = view.findViewById(R.id.sn);
        view.findViewById(R.id.un_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbind();
            }
        });
        return view;
    }

    /**
     * The labels come from the given car, which must be non-null here; cid is only stored. A din
     * of "123" shows as "ID:123".
     */
    public void setCarDeviceInfo(String cid, CarInfoEntity carInfo) {
        mCid = cid;
        mCarInfoEntity = carInfo;
        mIdTv.setText(String.format("ID:%s", mCarInfoEntity.getDin()));
        mSnTv.setText(String.format("SN:%s", mCarInfoEntity.getSn()));
    }

    private void unbind() {
    }
}

package com.alretia.jidao.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The car event card of the status tab. Nothing hands it data in this version, so it shows its empty state.
 */
public class CarEventCard extends BaseCard {

    public CarEventCard(Context context, AttributeSet attrs) {
        super(context, attrs, "车辆事件");
    }
}

package com.alretia.jidao.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The traffic violation card of the status tab. Nothing hands it data in this version, so it shows its empty state.
 */
public class CarRuleCard extends BaseCard {

    public CarRuleCard(Context context, AttributeSet attrs) {
        super(context, attrs, "违章记录");
    }
}

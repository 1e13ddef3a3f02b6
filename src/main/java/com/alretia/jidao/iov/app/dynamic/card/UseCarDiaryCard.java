package com.alretia.jidao.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The driving diary tab. Nothing hands it data in this version, so it shows its empty state.
 */
public class UseCarDiaryCard extends BaseCard {

    public UseCarDiaryCard(Context context, AttributeSet attrs) {
        super(context, attrs, "用车日记");
    }
}

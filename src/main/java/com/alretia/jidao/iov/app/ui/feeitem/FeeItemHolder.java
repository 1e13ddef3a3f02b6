/*
 * View holder for one year/price option. It writes the year label, the current price and the
 * struck-through original price, formatting both amounts with AmountUtils.changeF2Y. It gives the
 * item a blue or grey border depending on whether its years equals the chosen year. Clicks on an
 * option that is not chosen are passed to the listener.
 */
package com.alretia.jidao.iov.app.ui.feeitem;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.util.AmountUtils;

class FeeItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.old_money)
    TextView old_money;
    @BindView(R.id.item)
    View item;

    private Context mContext;
    FeeItemHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public void setView(int width, final YearMoney yearMoney, final OnItemClickListener listener, final int chooseYear){
        // Zero keeps the width from the layout; any other value fixes the width of every item.
        if (width != 0) {
            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
            layoutParams.width = width;
            item.setLayoutParams(layoutParams);
        }
        year.setText(yearMoney.years + "年");
        money.setText("¥" +
                AmountUtils.changeF2Y(yearMoney.price)
        );
        old_money.setText("原价" +
                AmountUtils.changeF2Y(yearMoney.originPrice) +
                "元");
        // setFlags replaces the whole flag set, so after these three calls the paint carries
        // strike-through and anti-aliasing.
        old_money.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        old_money.getPaint().setAntiAlias(true);
        // chooseYear is the value at bind time. The highlight stays current because the adapter
        // rebinds all rows when the choice changes.
        if (chooseYear == yearMoney.years) {
            item.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_3dp_364_stroke));
        } else {
            item.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray_3_e8e_stroke_bg));
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the option that was chosen at bind time does nothing.
                if (chooseYear != yearMoney.years) {
                    if (listener != null) {
                        listener.onItemClick(yearMoney);
                    }
                }
            }
        });
    }
}

/*
 * RecyclerView adapter for a row of YearMoney term options, which also tracks the one option the
 * user has chosen. setData stores the list and picks the one-year entry as the default choice.
 * setChooseYear replaces the choice and rebinds every row. On each bind the holder gets the chosen
 * year count and the click listener, so it can draw the highlight and report clicks on other
 * options.
 */
package com.alretia.jidao.iov.app.ui.feeitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;

import java.util.ArrayList;

public class FeeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;
    private int width;
    /**
     * Starts at 1 to match the default one-year entry that setData picks. setData itself never
     * changes it.
     */
    private int chooseYear = 1;
    private String chooseOneMoney = "";
    /**
     * Zero means each row keeps its layout width. This does not rebind, so it only affects rows
     * bound afterwards.
     */
    public void setWidth(int width) {
        this.width = width;
    }
    private YearMoney mChoose;
    public YearMoney getChoose(){
        return mChoose;
    }
    /**
     * chooseYM must be non-null because its fields are read directly. The notify call moves the
     * highlight to the new row.
     */
    public void setChooseYear(YearMoney chooseYM) {
        mChoose = chooseYM;
        chooseYear = chooseYM.years;
        chooseOneMoney = chooseYM.price;
        notifyDataSetChanged();
    }

    public String getChooseOneMoney() {
        return chooseOneMoney;
    }
    private ArrayList<YearMoney> mData;
    /**
     * data must be non-null because it is iterated. If several entries have years == 1 the last
     * one wins. If none does, the previous choice and price stay.
     */
    public void setData(ArrayList<YearMoney> data) {
        mData = data;
        for (YearMoney datum : data) {
            if (datum.years == 1){
                mChoose = datum;
                chooseOneMoney = datum.price;
            }
        }
        notifyDataSetChanged();
    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public FeeItemAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeeItemHolder(mContext, mInflater.inflate(R.layout.year_money_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FeeItemHolder)holder).setView(width, mData.get(position), listener, chooseYear);
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, which counts as no rows.
        return mData == null ? 0 : mData.size();
    }
}

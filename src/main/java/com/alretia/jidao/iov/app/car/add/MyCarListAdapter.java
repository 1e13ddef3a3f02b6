/*
 * Shows CarInfoEntity items in a RecyclerView, inflating one car_item layout per entry. Each
 * CarListHolder receives its item, the shared click listener and whichever drop animation event is
 * current. The list is the caller's own object, not a copy, so the caller's changes appear after a
 * notify call.
 */
package com.alretia.jidao.iov.app.car.add;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.event.DropDownEvent;
import com.alretia.jidao.iov.app.event.DropUpEvent;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class MyCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private ArrayList<CarInfoEntity> mData;
    private LayoutInflater mInflater;
    /**
     * Passed unchanged to every holder on bind; setListener alone does not refresh rows already on
     * screen.
     */
    private CarListHolder.OnCarItemClickListener listener;
    private DropDownEvent downEvent;
    private DropUpEvent upEvent;

    public MyCarListAdapter(Activity activity, ArrayList<CarInfoEntity> list) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mData = list;
    }

    public void setListener(CarListHolder.OnCarItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarListHolder(mActivity, mInflater.inflate(R.layout.car_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CarListHolder instances.
        CarListHolder carHolder = (CarListHolder) holder;
        carHolder.setView(mData.get(position), listener, downEvent, upEvent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    /**
     * At most one of the up and down events is held; setting one clears the other, and
     * notifyDataSetChanged rebinds every row so each holder sees the new event.
     */
    public void setAnimEvent(DropUpEvent event) {
        upEvent = event;
        downEvent = null;
        notifyDataSetChanged();
    }

    public void setAnimEvent(DropDownEvent event) {
        downEvent = event;
        upEvent = null;
        notifyDataSetChanged();
    }
}

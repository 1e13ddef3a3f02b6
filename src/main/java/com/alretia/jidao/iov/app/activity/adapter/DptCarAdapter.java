/*
 * Feeds a RecyclerView from one flat mixed list, where each item's class picks its row:
 * CarInfoEntity items become car rows drawn by CarHolder, and everything else becomes a department
 * row. The list is the caller's own object, so the caller changes it and must notify the adapter
 * itself. The click listener is handed to each car row as that row is bound, so setListener
 * reaches only rows bound after it is called.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.AppCar;

import java.util.ArrayList;

/**
 * Cars grouped by department: the rows are the caller's list, where a department (AppCar) row
 * heads the car rows that follow it. A tapped car goes to the listener.
 */
public class DptCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_DPT = 0;
    private static final int TYPE_CAR = 1;

    private final Activity mActivity;
    private final LayoutInflater mInflater;
    private final ArrayList<Object> mData;
    private OnItemClickListener mListener;

    public DptCarAdapter(Activity activity, ArrayList<Object> data) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mData = data;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the class is checked, so any item that is not a CarInfoEntity, not just an AppCar,
        // gets a department row.
        return mData.get(position) instanceof CarInfoEntity ? TYPE_CAR : TYPE_DPT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAR) {
            return new CarHolder(mActivity, mInflater.inflate(R.layout.dpt_car_item, parent, false));
        }
        return new DptHolder(mInflater.inflate(R.layout.dpt_car_dpt_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mData.get(position);
        if (holder instanceof CarHolder) {
            ((CarHolder) holder).setView((CarInfoEntity) item, mListener);
        } else if (item instanceof AppCar) {
            AppCar dpt = (AppCar) item;
            // The header counts the department's cars list, reading null as zero; a department
            // named Sales with 3 cars shows Sales(3辆).
            int carCount = dpt.cars != null ? dpt.cars.size() : 0;
            ((DptHolder) holder).dptName.setText(String.format("%s(%d辆)", dpt.dptName, carCount));
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    static class DptHolder extends RecyclerView.ViewHolder {
        TextView dptName;

        DptHolder(View view) {
            super(view);
            dptName = (TextView) view.findViewById(R.id.dpt_name);
        }
    }
}

/*
 * Feeds a RecyclerView with trip records, one row per TraceDto. setData replaces the list and
 * stores the car id. Each row's holder fills its texts and loads a saved map snapshot by file name
 * from app-private storage. A tap on a row opens the trip detail screen for that car and trip with
 * the delete-trace request code. notifyMapImg attaches a snapshot path later and redraws that row,
 * and deleteTrace drops the row whose ignition-off time matches.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceDto;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class TrailListAdapter extends RecyclerView.Adapter<TrailListAdapter.ViewHolder> {
    private LayoutInflater mInflater = null;
    /**
     * Owned by the adapter; setData copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private ArrayList<TraceDto> mData = new ArrayList<>();
    private Activity mActivity;
    /**
     * Car id handed to the detail screen on tap; null until setData runs.
     */
    private String mCid;

    public class ViewHolder extends RecyclerView.ViewHolder {
        View traceItem;
        TextView time;
        TextView score;
        ProgressBar mProgressBar;
        RoundedImageView mMapImg;
        TextView mBeginPlaceTv;
        TextView mEndPlaceTv;
        TextView mTrackMileTv;
        TextView mTrackTimeTv;
        TextView mAveSpeed;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null record returns at once, so the row keeps whatever content it already showed.
         */
        public void bindData(final TraceDto traceDto) {
            if (traceDto == null)
                return;
            time.setText(traceDto.time);

            // Concatenation with an empty string turns the value into text before setText.
            score.setText(traceDto.indexNumber + "");
            mBeginPlaceTv.setText(traceDto.startAddr);
            mEndPlaceTv.setText(traceDto.endAddr);
            mTrackMileTv.setText(traceDto.distance);
            mTrackTimeTv.setText(traceDto.durationTotal);
            mAveSpeed.setText(traceDto.speedAverage);

            // Cleared first because holders are reused; without this, a row with no snapshot would
            // keep the previous row's map.
            mMapImg.setBackgroundDrawable(null);
            if (MyTextUtils.isNotEmpty(traceDto.mapImgPath)) {
                Bitmap bit = null;
                FileInputStream in = null;
                try {
                    in = mActivity.openFileInput(traceDto.mapImgPath);
                    // decodeStream returns null for data it cannot decode, which leads to the else
                    // branch below.
                    bit = BitmapFactory.decodeStream(in);

                } catch (FileNotFoundException e) {
                    // A missing file is only logged; bit stays null.
                    Log.e("UseCarDiaryActivity", "getStorePic FileNotFoundException e = " + e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Once a path exists, the progress bar is hidden whether or not decoding worked.
                // With no path, it keeps whatever visibility the row had.
                if (bit != null) {
                    mMapImg.setBackgroundDrawable(new BitmapDrawable(bit));
                    ViewUtils.gone(mProgressBar);
                } else {
                    ViewUtils.gone(mProgressBar);
                }
            }

            traceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast means the adapter must be built with a BaseActivity, or a tap
                    // throws.
                    ActivityNav.car().startTackDetailForResult(mActivity, mCid, traceDto.did, traceDto.accOnTime, traceDto.accOffTime, ActivityRequestCode.REQUEST_CODE_DEL_TRACE,
                            ((BaseActivity)mActivity).getPageInfo());
                }
            });
        }
    }

    public TrailListAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mActivity = context;
    }

    /**
     * data must be non-null; its items replace the current ones and every row redraws.
     */
    public void setData(String cid, ArrayList<TraceDto> data) {
        mCid = cid;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into the current list; the path is written onto that record
     * so the next bindData loads it.
     */
    public void notifyMapImg(int position, String imgPath) {
        mData.get(position).mapImgPath = imgPath;
        notifyItemChanged(position);
    }

    /**
     * Removes only the first record with this ignition-off time and returns how many remain. For
     * example, three records with one match return 2, and with no match nothing changes and 3 is
     * returned.
     */
    public int deleteTrace(long accOffTime) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).accOffTime == accOffTime) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mData.remove(index);
            notifyDataSetChanged();
        }

        return mData.size();
    }


    @Override
    public TrailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.trail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrailListAdapter.ViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}

/*
 * Binds a trail-list row's views into TrailListAdapter.ViewHolder fields by resource id, and
 * clears them again on unbind. The constructor looks up each required view under the row's root
 * and stores it on the holder. Unbind nulls every field once, and the holder must not use them
 * after that.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TrailListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrailListAdapter.ViewHolder target;

    /**
     * Each required lookup fails with an error naming the field if source lacks that id, and each
     * typed lookup also fails if the view found has another class.
     */
    public TrailListAdapter$ViewHolder_ViewBinding(TrailListAdapter.ViewHolder target, View source) {
        this.target = target;

        // traceItem stays a plain View because the adapter only sets a click listener on it.
        target.traceItem = Utils.findRequiredView(source, R.id.trace_item, "field 'traceItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mMapImg = Utils.findRequiredViewAsType(source, R.id.trace_map_img, "field 'mMapImg'", RoundedImageView.class);
        target.mBeginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'mBeginPlaceTv'", TextView.class);
        target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'mEndPlaceTv'", TextView.class);
        target.mTrackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'mTrackMileTv'", TextView.class);
        target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
        target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
    }

    @Override
    public void unbind() {
        TrailListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are reset, so the binding stops referencing the holder.
        this.target = null;

        target.traceItem = null;
        target.time = null;
        target.score = null;
        target.mProgressBar = null;
        target.mMapImg = null;
        target.mBeginPlaceTv = null;
        target.mEndPlaceTv = null;
        target.mTrackMileTv = null;
        target.mTrackTimeTv = null;
        target.mAveSpeed = null;
    }
}

/*
 * Makes a paging RecyclerView loop by wrapping the adapter it is given in LoopAdapter, which
 * reports the inner item count times LOOP_COUNT and maps each outer position back with a modulo.
 * setAdapter then jumps to the middle repetition, so hundreds of turns are open either way before
 * an end is reached. getActualCurrentPosition applies the same modulo to the pager's current
 * position, and inner data changes reach the pager as full refreshes.
 */
package com.alretia.jidao.iov.app.widget.looppager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerViewPager whose pages loop: the adapter given is repeated without end, and the pager
 * starts in the middle of the repetitions so it can be swiped either way.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    private static final int LOOP_COUNT = 1000;

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        LoopAdapter loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (loopAdapter != null && adapter.getItemCount() > 0) {
            // Start on item 0 of the middle repetition: with 3 items there are 3000 positions, the
            // pager starts at 1500, and 1500 % 3 = 0. Going through
            // RecyclerViewPager.scrollToPosition also records 1500 as the current position.
            super.scrollToPosition(adapter.getItemCount() * (LOOP_COUNT / 2));
        }
    }

    /**
     * The page shown, as a position of the adapter that was given.
     */
    public int getActualCurrentPosition() {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof LoopAdapter)) {
            return getCurrentPosition();
        }
        int count = ((LoopAdapter) adapter).mInner.getItemCount();
        // An empty inner adapter yields 0 rather than dividing by zero.
        return count == 0 ? 0 : getCurrentPosition() % count;
    }

    private static class LoopAdapter<VH extends ViewHolder> extends Adapter<VH> {
        private final Adapter<VH> mInner;

        LoopAdapter(Adapter<VH> inner) {
            mInner = inner;
            // One inner position stands for LOOP_COUNT outer positions, so each kind of change is
            // forwarded as a full refresh instead of a ranged one.
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Only reached when the inner count is above zero, because an empty inner adapter
            // makes getItemCount return 0.
            mInner.onBindViewHolder(holder, position % mInner.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position % mInner.getItemCount());
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() * LOOP_COUNT;
        }
    }
}

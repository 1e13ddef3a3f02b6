/*
 * A position is a title row when it is a key in mSections. Every other position maps back to the
 * base adapter by subtracting the number of titles at or before it. setSections fixes those keys,
 * and the span lookup widens title rows across the grid. Item types, view creation and binding are
 * forwarded to the base adapter with the mapped position. A full change in the base adapter is
 * passed on as a full change here.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a grid adapter and puts a full-width title row before given positions of it. Each title
 * row is inflated from sectionResourceId and shows its title in the TextView textResourceId.
 * Positions of this adapter are the base adapter's positions shifted by the titles before them.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of title rows. Base types are passed on shifted by one (see getItemViewType).
     */
    private static final int SECTION_TYPE = Integer.MIN_VALUE;

    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    /**
     * Keyed by sectionedPosition. SparseArray keeps keys in ascending order, which
     * sectionedPositionToPosition relies on.
     */
    private final SparseArray<Section> mSections = new SparseArray<>();

    /**
     * A title before the base adapter's item at firstPosition.
     */
    public static class Section {
        int firstPosition;
        /**
         * Position of the title row in this adapter, set by setSections.
         */
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                            RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        // Only a GridLayoutManager present at construction gets the lookup. It gives title rows
        // the full span count and items one span.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setSections(Section[] sections) {
        mSections.clear();
        // Sorts the caller's array in place. The offsets below need firstPosition in ascending
        // order.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.firstPosition, o1.firstPosition);
            }
        });
        // offset counts the titles placed so far. E.g. firstPositions 0 and 3 give
        // sectionedPositions 0 and 4, since the title at 0 pushes base item 3 to position 4. Equal
        // firstPositions give two titles in a row.
        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    private boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * Counts the titles at or before the position and subtracts them. With titles at 0 and 4,
     * position 1 stops at 4 with offset -1 and maps to base item 0. Position 5 passes both titles
     * and maps to base item 3.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // Undoes the +1 from getItemViewType before asking the base adapter.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewType returns SECTION_TYPE for exactly these positions.
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position).title);
        } else {
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // One extra row per section.
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = (TextView) view.findViewById(textResourceId);
        }
    }
}

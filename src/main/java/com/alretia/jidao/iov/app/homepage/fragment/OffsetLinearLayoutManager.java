/*
 * Computes the vertical scroll offset from cached row heights. Each layout pass and each scroll
 * records the height of every row on screen, keyed by adapter position.
 * computeVerticalScrollOffset then adds the heights of the rows above the first visible row to how
 * far that row sits above the top.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A LinearLayoutManager whose vertical scroll offset is the real distance in pixels scrolled from
 * the top, summed from the heights of the rows laid out so far, instead of an estimate.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Heights are recorded after the scroll, once the new rows have been laid out.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int firstPosition = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(firstPosition);
        if (firstView == null) {
            return 0;
        }
        // For example, if rows 0 and 1 were recorded at 100 and 120 px and the first visible row 2
        // sits at y = -30, the offset is 30 + 100 + 120 = 250.
        int offset = -(int) firstView.getY();
        for (int i = 0; i < firstPosition; i++) {
            Integer height = heights.get(i);
            // A row that was never laid out has no entry and counts as zero.
            offset += height == null ? 0 : height;
        }
        return offset;
    }
}

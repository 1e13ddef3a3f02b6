// Stand-in for XRefreshView, which no registry serves.
package com.andview.refreshview.utils;

import androidx.recyclerview.widget.RecyclerView;

public final class Utils {
    private Utils() {
    }

    /** Whether the list's items fill it, so that it can scroll. */
    public static boolean isRecyclerViewFullscreen(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
    }
}

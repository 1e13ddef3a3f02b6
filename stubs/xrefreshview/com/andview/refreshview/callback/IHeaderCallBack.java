// Stand-in for XRefreshView, which no registry serves: the states XRefreshView tells a header that implements this.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** Pulled, not far enough to refresh on release. */
    void onStateNormal();

    /** Pulled far enough: a release refreshes. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    int getHeaderHeight();
}

/*
 * Connects OfflineDownloadedFragment to its layout. The constructor looks up each view by id in
 * the given root and stores it in the fragment's matching field, and unbind clears those fields
 * again. The fragment's ButterKnife.bind call in onCreateView creates this binding, so the fields
 * are set before onCreateView returns.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.ExpandableListViewNoScroll;
import com.alretia.jidao.iov.app.widget.ListViewNoVScroll;

public class OfflineDownloadedFragment_ViewBinding implements Unbinder {
  private OfflineDownloadedFragment target;

  public OfflineDownloadedFragment_ViewBinding(OfflineDownloadedFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type; the string names the field in that error.
    target.mWifiTip = Utils.findRequiredViewAsType(source, R.id.wifi_tip_text, "field 'mWifiTip'", TextView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mDownloadingLayout = Utils.findRequiredViewAsType(source, R.id.downloading_layout, "field 'mDownloadingLayout'", LinearLayout.class);
    target.mDownloadedLayout = Utils.findRequiredViewAsType(source, R.id.downloaded_layout, "field 'mDownloadedLayout'", LinearLayout.class);
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_map_list, "field 'mRecommendList'", ListViewNoVScroll.class);
    target.mDownLoadingList = Utils.findRequiredViewAsType(source, R.id.downloading_map_list, "field 'mDownLoadingList'", ListViewNoVScroll.class);
    target.mDownLoadedList = Utils.findRequiredViewAsType(source, R.id.downloaded_map_list, "field 'mDownLoadedList'", ExpandableListViewNoScroll.class);
  }

  @Override
  public void unbind() {
    OfflineDownloadedFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiTip = null;
    target.mRecommendLayout = null;
    target.mDownloadingLayout = null;
    target.mDownloadedLayout = null;
    target.mRecommendList = null;
    target.mDownLoadingList = null;
    target.mDownLoadedList = null;
  }
}

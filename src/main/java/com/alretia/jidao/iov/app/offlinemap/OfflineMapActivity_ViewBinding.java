/*
 * Connects OfflineMapActivity to its four tab views and stores each one in the activity's matching
 * field; unbind clears them again. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches the given root. The content ViewPager is not bound here; init
 * looks it up instead.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class OfflineMapActivity_ViewBinding implements Unbinder {
  private OfflineMapActivity target;

  public OfflineMapActivity_ViewBinding(OfflineMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineMapActivity_ViewBinding(OfflineMapActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the string names the field in that
    // error.
    target.mDownloadText = Utils.findRequiredViewAsType(source, R.id.download_list_text, "field 'mDownloadText'", TextView.class);
    target.mLeftImg = Utils.findRequiredViewAsType(source, R.id.downloaded_img, "field 'mLeftImg'", ImageView.class);
    target.mDownloadedText = Utils.findRequiredViewAsType(source, R.id.downloaded_list_text, "field 'mDownloadedText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'mRightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineMapActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadText = null;
    target.mLeftImg = null;
    target.mDownloadedText = null;
    target.mRightImg = null;
  }
}

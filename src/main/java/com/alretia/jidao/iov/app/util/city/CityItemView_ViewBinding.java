/*
 * Assigns CityItemView's four bound fields from the views under a given root, and clears them
 * again in unbind. Each lookup fails at once if its id is missing or the view has another type.
 * unbind may run only once; a second call throws.
 */
package com.alretia.jidao.iov.app.util.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CityItemView_ViewBinding implements Unbinder {
  private CityItemView target;

  public CityItemView_ViewBinding(CityItemView target) {
    // Uses the item view itself as the search root; CityItemView instead passes its inflated child
    // through the two-argument form.
    this(target, target);
  }

  public CityItemView_ViewBinding(CityItemView target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.location_index_tv, "field 'mTextTitle'", TextView.class);
    target.mSearchPro = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'mSearchPro'", ProgressBar.class);
    target.mLocationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'mLocationIcon'", ImageView.class);
    target.mFlowAdd = Utils.findRequiredViewAsType(source, R.id.flow_address, "field 'mFlowAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    CityItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mSearchPro = null;
    target.mLocationIcon = null;
    target.mFlowAdd = null;
  }
}

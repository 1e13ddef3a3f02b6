/*
 * Binds the recycler view and two layouts of a ZhiLingSettingActivity to its fields. Taps on the
 * new_zhi_ling view go to the method of the same name through a debouncing listener. Construction
 * needs all four ids in the layout, and unbind clears the three fields and the listener and works
 * only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ZhiLingSettingActivity_ViewBinding implements Unbinder {
  private ZhiLingSettingActivity target;

  /**
   * Holds the tapped view only so unbind can take its listener off.
   */
  private View newZhiLingClick;

  public ZhiLingSettingActivity_ViewBinding(ZhiLingSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhiLingSettingActivity_ViewBinding(final ZhiLingSettingActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_zhi_ling, "method 'new_zhi_ling'");
    newZhiLingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field. The listener would still
        // reach the activity after unbind nulls this.target, which is why unbind removes the
        // listener itself.
        target.new_zhi_ling();
      }
    });
  }

  @Override
  public void unbind() {
    ZhiLingSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMainLayout = null;
    target.mDataLayout = null;

    newZhiLingClick.setOnClickListener(null);
    newZhiLingClick = null;
  }
}

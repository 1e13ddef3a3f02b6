/*
 * Finds each required child of PView by id, casts it and stores it in the matching field; unbind
 * nulls those fields again.
 */
package com.alretia.jidao.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PView_ViewBinding implements Unbinder {
  private PView target;

  public PView_ViewBinding(PView target) {
    // With one argument the view itself is the source searched for children.
    this(target, target);
  }

  public PView_ViewBinding(PView target, View source) {
    this.target = target;

    target.mLogicView = Utils.findRequiredViewAsType(source, R.id.logic_view, "field 'mLogicView'", LogicView.class);
    target.mStarValue = Utils.findRequiredViewAsType(source, R.id.star_value, "field 'mStarValue'", TextView.class);
    target.mPoi = Utils.findRequiredViewAsType(source, R.id.poi, "field 'mPoi'", ImageView.class);
  }

  /**
   * Runs once: it drops the target first, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogicView = null;
    target.mStarValue = null;
    target.mPoi = null;
  }
}

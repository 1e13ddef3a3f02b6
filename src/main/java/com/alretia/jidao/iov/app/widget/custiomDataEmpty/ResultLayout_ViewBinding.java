/*
 * Fills ResultLayout's tip image, main prompt and two common button fields with views found by id,
 * and clears them on unbind. A missing id or a view of the wrong type makes the lookup throw with
 * the field's name.
 */
package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ResultLayout_ViewBinding implements Unbinder {
  private ResultLayout target;

  public ResultLayout_ViewBinding(ResultLayout target) {
    this(target, target);
  }

  public ResultLayout_ViewBinding(ResultLayout target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'mTipView'", ImageView.class);
    target.mTextMain = Utils.findRequiredViewAsType(source, R.id.no_data_main_prompt, "field 'mTextMain'", TextView.class);
    // Both button ids are required lookups, so the inflated layout must contain
    // no_data_common_btn1 and no_data_common_btn2.
    target.mCommonButton1 = Utils.findRequiredViewAsType(source, R.id.no_data_common_btn1, "field 'mCommonButton1'", Button.class);
    target.mCommonButton2 = Utils.findRequiredViewAsType(source, R.id.no_data_common_btn2, "field 'mCommonButton2'", Button.class);
  }

  @Override
  public void unbind() {
    ResultLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.mTipView = null;
    target.mTextMain = null;
    target.mCommonButton1 = null;
    target.mCommonButton2 = null;
  }
}

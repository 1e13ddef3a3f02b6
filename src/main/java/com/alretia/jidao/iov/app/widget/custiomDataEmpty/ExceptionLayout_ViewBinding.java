/*
 * Fills ExceptionLayout's image, prompt text, function button and back button fields with views
 * looked up by id in a source view, and nulls them again on unbind. Each ButterKnife
 * findRequiredViewAsType lookup throws, naming the field, when the id is missing or the view has
 * the wrong type.
 */
package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ExceptionLayout_ViewBinding implements Unbinder {
  private ExceptionLayout target;

  public ExceptionLayout_ViewBinding(ExceptionLayout target) {
    // Searches the layout's own view tree, so its children must already exist when this runs.
    this(target, target);
  }

  public ExceptionLayout_ViewBinding(ExceptionLayout target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'mTipView'", ImageView.class);
    target.mTextPrompt = Utils.findRequiredViewAsType(source, R.id.general_failure_prompt, "field 'mTextPrompt'", TextView.class);
    target.mFunctionButton = Utils.findRequiredViewAsType(source, R.id.load_fail_btn, "field 'mFunctionButton'", Button.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.load_fail_back_btn, "field 'mBackButton'", Button.class);
  }

  @Override
  public void unbind() {
    ExceptionLayout target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mTextPrompt = null;
    target.mFunctionButton = null;
    target.mBackButton = null;
  }
}

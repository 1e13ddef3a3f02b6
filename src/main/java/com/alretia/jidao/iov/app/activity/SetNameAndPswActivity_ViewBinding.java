/*
 * Connects SetNameAndPswActivity to its layout. It looks up the text views, input fields, password
 * layout and tip, and stores them in the activity's fields. Clicks on the commit button go to
 * commit, and checked changes on the password-visibility toggle go to confirmVisibleClick. Only
 * the two views that carry listeners are kept here, so unbind can detach them after clearing the
 * activity's fields.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SetNameAndPswActivity_ViewBinding implements Unbinder {
  private SetNameAndPswActivity target;

  private View updatePasswordConfirmVisibleView;

  private View commitView;

  public SetNameAndPswActivity_ViewBinding(SetNameAndPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNameAndPswActivity_ViewBinding(final SetNameAndPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class.
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", EditText.class);
    target.mLoginPsw = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // pswLayout is stored as a plain View because the activity only changes its visibility.
    target.pswLayout = Utils.findRequiredView(source, R.id.psw_layout, "field 'pswLayout'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_password_confirm_visible, "method 'confirmVisibleClick'");
    updatePasswordConfirmVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.confirmVisibleClick(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    SetNameAndPswActivity target = this.target;
    // Clearing target before the rest means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamName = null;
    target.mRealName = null;
    target.mLoginPsw = null;
    target.commit = null;
    target.pswLayout = null;
    target.tip = null;

    commitView.setOnClickListener(null);
    commitView = null;
    ((CompoundButton) updatePasswordConfirmVisibleView).setOnCheckedChangeListener(null);
    updatePasswordConfirmVisibleView = null;
  }
}

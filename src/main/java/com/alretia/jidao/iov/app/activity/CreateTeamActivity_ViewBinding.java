/*
 * Stores CreateTeamActivity's company-name EditText in mCompanyName and routes debounced clicks on
 * the next view to target.next(). unbind clears that field and the listener, and throws
 * IllegalStateException if it is called again.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  private View nextView;

  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the id exists and casts the view to EditText, failing
    // with the quoted field name otherwise.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CreateTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;

    nextView.setOnClickListener(null);
    // Detaching the listener stops a late click from calling next() on an unbound activity.
    nextView = null;
  }
}

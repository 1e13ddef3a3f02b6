/*
 * Connects TeamCodeJoinActivity to its layout. The constructor fills mTeamCode from edit_team_code
 * and puts debounced click listeners on three views, which call scan, join and where_scan_code.
 * unbind removes those listeners and clears every reference, so the activity and its views are no
 * longer held.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class TeamCodeJoinActivity_ViewBinding implements Unbinder {
  private TeamCodeJoinActivity target;

  private View scanCodeJoinView;

  private View joinView;

  private View whereScanCodeView;

  public TeamCodeJoinActivity_ViewBinding(TeamCodeJoinActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamCodeJoinActivity_ViewBinding(final TeamCodeJoinActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, so a layout change
    // shows up at bind time.
    target.mTeamCode = Utils.findRequiredViewAsType(source, R.id.edit_team_code, "field 'mTeamCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan_code_join, "method 'scan'");
    scanCodeJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.join, "method 'join'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join();
      }
    });
    view = Utils.findRequiredView(source, R.id.where_scan_code, "method 'where_scan_code'");
    whereScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.where_scan_code();
      }
    });
  }

  @Override
  public void unbind() {
    TeamCodeJoinActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamCode = null;

    scanCodeJoinView.setOnClickListener(null);
    scanCodeJoinView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    whereScanCodeView.setOnClickListener(null);
    whereScanCodeView = null;
  }
}

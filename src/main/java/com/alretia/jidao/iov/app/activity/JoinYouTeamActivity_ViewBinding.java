/*
 * Connects JoinYouTeamActivity's tip and list fields and its two click handlers to views found
 * under a root view, and undoes this in unbind. Clicks on join_team and create_team call joinTeam
 * and createTeam on the activity.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class JoinYouTeamActivity_ViewBinding implements Unbinder {
  private JoinYouTeamActivity target;

  /**
   * Kept so unbind can remove the join_team listener; the next field does the same for
   * create_team.
   */
  private View view2131296990;

  private View view2131296625;

  public JoinYouTeamActivity_ViewBinding(JoinYouTeamActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public JoinYouTeamActivity_ViewBinding(final JoinYouTeamActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field if the id is missing or the view has
    // the wrong type.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.join_team, "method 'joinTeam'");
    view2131296990 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_team, "method 'createTeam'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTeam();
      }
    });
  }

  @Override
  public void unbind() {
    JoinYouTeamActivity target = this.target;
    // Unbinding can happen only once, because target is cleared; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.mListView = null;

    // Removing the listeners drops their reference to the activity.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}

/*
 * Connects TeamInfoActivity to its layout. The constructor fills all thirteen view fields.
 * set_main and nickname are both fields and click targets, so each is looked up once, cast to its
 * field type and given a debounced listener that calls setMainTeam or nickname. The other eleven
 * are only looked up. unbind clears every field and detaches both listeners, so the views no
 * longer hold the activity.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View setMainView;

  private View nicknameView;

  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    // With no explicit root, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamInfoActivity_ViewBinding(final TeamInfoActivity target, View source) {
    this.target = target;

    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'teamIcon'", HeaderImgView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'name'", TextView.class);
    target.mainManager = Utils.findRequiredViewAsType(source, R.id.main_manager, "field 'mainManager'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", TextView.class);
    // The divider is bound as a plain View, so no type check or cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    View view;
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // TextView before assigning setMain.
    view = Utils.findRequiredView(source, R.id.set_main, "field 'setMain' and method 'setMainTeam'");
    target.setMain = Utils.castView(view, R.id.set_main, "field 'setMain'", TextView.class);
    setMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMainTeam();
      }
    });
    // The nickname row is found once, cast to FullListHorizontalButton for the field, and its
    // click calls the nickname method.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'nickname'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", FullListHorizontalButton.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    // The remaining profile rows are display-only. Each required lookup throws if its id is
    // missing or has another type.
    target.suo_shu_part = Utils.findRequiredViewAsType(source, R.id.suo_shu_part, "field 'suo_shu_part'", FullListHorizontalButton.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", FullListHorizontalButton.class);
    target.gong_hao = Utils.findRequiredViewAsType(source, R.id.gong_hao, "field 'gong_hao'", FullListHorizontalButton.class);
    target.gu_yuan_type = Utils.findRequiredViewAsType(source, R.id.gu_yuan_type, "field 'gu_yuan_type'", FullListHorizontalButton.class);
    target.ru_zhi_time = Utils.findRequiredViewAsType(source, R.id.ru_zhi_time, "field 'ru_zhi_time'", FullListHorizontalButton.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", FullListHorizontalButton.class);
  }

  @Override
  public void unbind() {
    TeamInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamIcon = null;
    target.name = null;
    target.mainManager = null;
    target.main = null;
    target.line = null;
    target.setMain = null;
    target.nickname = null;
    target.suo_shu_part = null;
    target.driver = null;
    target.gong_hao = null;
    target.gu_yuan_type = null;
    target.ru_zhi_time = null;
    target.mark = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    setMainView.setOnClickListener(null);
    setMainView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}

/*
 * Connects an InfoTeamAdapter.Holder to the views of one inflated row. The constructor looks up
 * each required view by id and stores it, cast to its widget type, in the holder's fields; unbind
 * releases them again. Each binding can be unbound once, because a second call finds target null
 * and throws.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class InfoTeamAdapter$Holder_ViewBinding implements Unbinder {
  private InfoTeamAdapter.Holder target;

  public InfoTeamAdapter$Holder_ViewBinding(InfoTeamAdapter.Holder target, View source) {
    this.target = target;

    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'teamIcon'", HeaderImgView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'name'", TextView.class);
    target.teamUserName = Utils.findRequiredViewAsType(source, R.id.team_user_name, "field 'teamUserName'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", TextView.class);
    target.setMain = Utils.findRequiredViewAsType(source, R.id.set_main, "field 'setMain'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoTeamAdapter.Holder target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamIcon = null;
    target.name = null;
    target.teamUserName = null;
    target.main = null;
    target.setMain = null;
  }
}

/*
 * Binds a message screen's fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debounced click listeners that call
 * the fragment's handler methods. The binder keeps its own reference to every clicked view so that
 * unbind can detach those listeners later. unbind may run only once: it clears the fragment's view
 * fields and the listeners, and a second call throws.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

/**
 * The binder holds the fragment only between construction and unbind, and a null target marks the
 * binding as already cleared.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * These click-view fields exist so unbind can remove each listener again. For to_do, car_thing,
   * out_car, clear and back the fragment stores no view of its own, so these fields are the only
   * references kept.
   */
  private View moreView;

  private View changeTeamView;

  private View toPhoneCarView;

  private View toDoView;

  private View carThingView;

  private View outCarView;

  private View clearView;

  private View backView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted text names the field or method in that error. A layout missing any of these ids
    // therefore fails at bind time rather than later with a null field.
    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
    target.more = view;
    moreView = view;
    // The anonymous listener captures the final target, which is why unbind has to clear it. The
    // debouncing base class suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.mHeaderImgView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mHeaderImgView'", HeaderImgView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.teamRightArrow = Utils.findRequiredView(source, R.id.team_right_arrow, "field 'teamRightArrow'");
    target.otherTeamMsgDot = Utils.findRequiredView(source, R.id.other_team_message_dot, "field 'otherTeamMsgDot'");
    // The same view goes into both the fragment field and the binder field, so unbind can clear
    // each of them on its own.
    view = Utils.findRequiredView(source, R.id.change_team, "field 'changeTeamView' and method 'change_team'");
    target.changeTeamView = view;
    changeTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_team();
      }
    });
    target.msgNum1 = Utils.findRequiredViewAsType(source, R.id.meg_num_1, "field 'msgNum1'", TextView.class);
    target.msgNum2 = Utils.findRequiredViewAsType(source, R.id.meg_num_2, "field 'msgNum2'", TextView.class);
    target.msgNum3 = Utils.findRequiredViewAsType(source, R.id.meg_num_3, "field 'msgNum3'", TextView.class);
    target.phoneCarLicense = Utils.findRequiredViewAsType(source, R.id.phone_car_license, "field 'phoneCarLicense'", TextView.class);
    target.phoneCaring = Utils.findRequiredView(source, R.id.phone_car_ing, "field 'phoneCaring'");
    view = Utils.findRequiredView(source, R.id.to_phone_car, "field 'toPhoneCar' and method 'to_phone_car'");
    target.toPhoneCar = view;
    toPhoneCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_phone_car();
      }
    });
    target.mDot = Utils.findRequiredView(source, R.id.dot, "field 'mDot'");
    // From here on the bindings are method-only: the view is looked up just to attach the click
    // handler and is never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.to_do, "method 'to_do'");
    toDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_do();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_thing, "method 'car_thing'");
    carThingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_thing();
      }
    });
    view = Utils.findRequiredView(source, R.id.out_car, "method 'out_car'");
    outCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.out_car();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Reading target and then nulling it first makes a second unbind fail fast with this exception
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds references to views of the
    // layout being released.
    target.mMainView = null;
    target.mMessageList = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.more = null;
    target.headerLayout = null;
    target.mHeaderImgView = null;
    target.companyName = null;
    target.teamRightArrow = null;
    target.otherTeamMsgDot = null;
    target.changeTeamView = null;
    target.msgNum1 = null;
    target.msgNum2 = null;
    target.msgNum3 = null;
    target.phoneCarLicense = null;
    target.phoneCaring = null;
    target.toPhoneCar = null;
    target.mDot = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds. The binder fields are then nulled too.
    moreView.setOnClickListener(null);
    moreView = null;
    changeTeamView.setOnClickListener(null);
    changeTeamView = null;
    toPhoneCarView.setOnClickListener(null);
    toPhoneCarView = null;
    toDoView.setOnClickListener(null);
    toDoView = null;
    carThingView.setOnClickListener(null);
    carThingView = null;
    outCarView.setOnClickListener(null);
    outCarView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

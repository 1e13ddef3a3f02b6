/*
 * Connects MessageControlActivity to its layout. It looks up the four notification checkboxes,
 * stores them in the activity's fields and sets click listeners that call the activity methods of
 * the same names. It also keeps its own references to those views, so unbind can remove the
 * listeners and clear both sets of references.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class MessageControlActivity_ViewBinding implements Unbinder {
  private MessageControlActivity target;

  private View new_message_push;

  private View wu_rao;

  private View voice;

  private View vibrate;

  public MessageControlActivity_ViewBinding(MessageControlActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageControlActivity_ViewBinding(final MessageControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method in that error message, and castView then checks that the view is a
    // CheckBox.
    view = Utils.findRequiredView(source, R.id.new_message_push, "field 'new_message_push' and method 'new_message_push'");
    target.new_message_push = Utils.castView(view, R.id.new_message_push, "field 'new_message_push'", CheckBox.class);
    new_message_push = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap sends
    // only one switch update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.new_message_push();
      }
    });
    view = Utils.findRequiredView(source, R.id.wu_rao, "field 'wu_rao' and method 'wu_rao'");
    target.wu_rao = Utils.castView(view, R.id.wu_rao, "field 'wu_rao'", CheckBox.class);
    wu_rao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wu_rao();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'voice'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", CheckBox.class);
    voice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voice();
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate, "field 'vibrate' and method 'vibrate'");
    target.vibrate = Utils.castView(view, R.id.vibrate, "field 'vibrate'", CheckBox.class);
    vibrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vibrate();
      }
    });
  }

  @Override
  public void unbind() {
    MessageControlActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_message_push = null;
    target.wu_rao = null;
    target.voice = null;
    target.vibrate = null;

    // Removing the listeners keeps the views from holding references to the activity after unbind.
    new_message_push.setOnClickListener(null);
    new_message_push = null;
    wu_rao.setOnClickListener(null);
    wu_rao = null;
    voice.setOnClickListener(null);
    voice = null;
    vibrate.setOnClickListener(null);
    vibrate = null;
  }
}

/*
 * Connects MessageControlActivity's four check box fields to views in its layout. A click on each
 * box calls the activity method of the same name. Each view is also kept in its own field so
 * unbind() can remove the listener and drop the views. The constructor fills the fields. unbind()
 * clears them and may run only once.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class MessageControlActivity_ViewBinding implements Unbinder {
    private MessageControlActivity target;

    private View newMessagePushClick;
    private View wuRaoClick;
    private View voiceClick;
    private View vibrateClick;

    /**
     * Uses the window's decor view as the search root, so the whole layout is searched.
     * setContentView must therefore have been called before this constructor runs.
     */
    public MessageControlActivity_ViewBinding(MessageControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageControlActivity_ViewBinding(final MessageControlActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id. The message names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.new_message_push, "field 'new_message_push' and method 'new_message_push'");
        target.new_message_push = Utils.castView(view, R.id.new_message_push, "field 'new_message_push'", CheckBox.class);
        // The view is kept so unbind() can later detach its click listener.
        newMessagePushClick = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so one tap
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.new_message_push();
            }
        });
        view = Utils.findRequiredView(source, R.id.wu_rao, "field 'wu_rao' and method 'wu_rao'");
        target.wu_rao = Utils.castView(view, R.id.wu_rao, "field 'wu_rao'", CheckBox.class);
        wuRaoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wu_rao();
            }
        });
        view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'voice'");
        target.voice = Utils.castView(view, R.id.voice, "field 'voice'", CheckBox.class);
        voiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.voice();
            }
        });
        view = Utils.findRequiredView(source, R.id.vibrate, "field 'vibrate' and method 'vibrate'");
        target.vibrate = Utils.castView(view, R.id.vibrate, "field 'vibrate'", CheckBox.class);
        vibrateClick = view;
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
        // A second call to unbind() throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call sees that the bindings were already
        // cleared.
        this.target = null;

        target.new_message_push = null;
        target.wu_rao = null;
        target.voice = null;
        target.vibrate = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        newMessagePushClick.setOnClickListener(null);
        newMessagePushClick = null;
        wuRaoClick.setOnClickListener(null);
        wuRaoClick = null;
        voiceClick.setOnClickListener(null);
        voiceClick = null;
        vibrateClick.setOnClickListener(null);
        vibrateClick = null;
    }
}

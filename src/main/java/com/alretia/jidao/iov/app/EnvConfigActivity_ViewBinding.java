/*
 * Wires EnvConfigActivity's six environment buttons to its click methods and can unwire them
 * again. The constructor finds each view by id under the source view, keeps it in a field and sets
 * a debounced listener that calls the matching activity method. unbind() clears the target and
 * every listener, so it belongs after construction and may run only once.
 */
package com.alretia.jidao.iov.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * 依赖注入
 */
public class EnvConfigActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the clicks. unbind() sets it to null, which is also how a second
     * unbind() call is detected.
     */
    private EnvConfigActivity target;

    /**
     * Each of these view fields holds one bound button so that unbind() can detach its listener
     * later.
     */
    private View view2131296563;
    private View view2131296568;
    private View view2131296567;
    private View view2131296565;
    private View view2131296564;
    private View view2131296566;

    /**
     * Binds against the activity window's decor view, so the buttons must already be in the layout
     * set by setContentView.
     */
    public EnvConfigActivity_ViewBinding(EnvConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnvConfigActivity_ViewBinding(final EnvConfigActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the text names the method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.config_dev, "method 'devClick'");
        view2131296563 = view;
        // With the debounced listener, a tap that lands before the main thread has finished
        // handling an earlier click is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.devClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.config_test_ip, "method 'testIPClick'");
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testIPClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.config_test_domain, "method 'testDomainClick'");
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testDomainClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.config_pre_ip, "method 'preIPClick'");
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.preIPClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.config_pre_domain, "method 'preDomainClick'");
        view2131296564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.preDomainClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.config_release, "method 'releaseClick'");
        view2131296566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.releaseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails fast because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding references back to the activity.
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
        view2131296564.setOnClickListener(null);
        view2131296564 = null;
        view2131296566.setOnClickListener(null);
        view2131296566 = null;
    }
}

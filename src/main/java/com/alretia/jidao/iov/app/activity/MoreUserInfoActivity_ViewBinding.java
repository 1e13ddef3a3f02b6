/*
 * ButterKnife binding for MoreUserInfoActivity. The constructor finds each annotated view by id
 * under the source view and stores it in the activity's field. It adds debouncing click listeners
 * that call gong_hao(), gu_yuan_type() and mark(). unbind clears those fields and listeners, and a
 * second call throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class MoreUserInfoActivity_ViewBinding implements Unbinder {
  private MoreUserInfoActivity target;

  /**
   * Views that carry a click method are kept here so that unbind can remove their listeners.
   */
  private View gongHaoView;

  private View guYuanTypeView;

  private View markView;

  public MoreUserInfoActivity_ViewBinding(MoreUserInfoActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MoreUserInfoActivity_ViewBinding(final MoreUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and uses
    // the description string in that message.
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", FullListHorizontalButton.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", FullListHorizontalButton.class);
    // Rows with both a field and a click method are looked up once, then cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.gong_hao, "field 'gong_hao' and method 'gong_hao'");
    target.gong_hao = Utils.castView(view, R.id.gong_hao, "field 'gong_hao'", FullListHorizontalButton.class);
    gongHaoView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gong_hao();
      }
    });
    target.suo_shu_part = Utils.findRequiredViewAsType(source, R.id.suo_shu_part, "field 'suo_shu_part'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.gu_yuan_type, "field 'gu_yuan_type' and method 'gu_yuan_type'");
    target.gu_yuan_type = Utils.castView(view, R.id.gu_yuan_type, "field 'gu_yuan_type'", FullListHorizontalButton.class);
    guYuanTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gu_yuan_type();
      }
    });
    target.ru_zhi_time = Utils.findRequiredViewAsType(source, R.id.ru_zhi_time, "field 'ru_zhi_time'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.mark, "field 'mark' and method 'mark'");
    target.mark = Utils.castView(view, R.id.mark, "field 'mark'", FullListHorizontalButton.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mark();
      }
    });
  }

  @Override
  public void unbind() {
    MoreUserInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthday = null;
    target.area = null;
    target.gong_hao = null;
    target.suo_shu_part = null;
    target.gu_yuan_type = null;
    target.ru_zhi_time = null;
    target.mark = null;

    gongHaoView.setOnClickListener(null);
    gongHaoView = null;
    guYuanTypeView.setOnClickListener(null);
    guYuanTypeView = null;
    markView.setOnClickListener(null);
    markView = null;
  }
}

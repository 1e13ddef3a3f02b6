/*
 * Binds the list view into mList and makes the header's right title call done through a debouncing
 * listener; unbind clears both and throws if it runs a second time.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CommonStringListEditActivity_ViewBinding implements Unbinder {
  private CommonStringListEditActivity target;

  private View view2131296890;

  public CommonStringListEditActivity_ViewBinding(CommonStringListEditActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonStringListEditActivity_ViewBinding(final CommonStringListEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.user_sex_list, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    CommonStringListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    // The listener captured the target, so it is removed before the View is dropped.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
  }
}

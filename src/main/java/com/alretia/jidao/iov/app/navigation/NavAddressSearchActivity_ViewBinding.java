/*
 * Binds the search screen's views to the activity's fields, wires the clear and back buttons to
 * their handlers, and undoes all of it in unbind. The constructor must run after the layout is
 * set, because each lookup is required and fails when its view is missing. Unbind may be called
 * once, after which the activity's view fields are null.
 */
package com.alretia.jidao.iov.app.navigation;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class NavAddressSearchActivity_ViewBinding implements Unbinder {
  private NavAddressSearchActivity target;

  private View editClearBtnView;
  private View searchBackView;

  /**
   * Looks the views up in the window's decor view, which holds the whole layout set by
   * setContentView.
   */
  public NavAddressSearchActivity_ViewBinding(NavAddressSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NavAddressSearchActivity_ViewBinding(final NavAddressSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error thrown when the view is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.edit_clear_btn, "field 'mEditClearBtn' and method 'onClickClearBtn'");
    target.mEditClearBtn = Utils.castView(view, R.id.edit_clear_btn, "field 'mEditClearBtn'", ImageButton.class);
    editClearBtnView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mBackTv' and method 'back'");
    target.mBackTv = Utils.castView(view, R.id.search_back, "field 'mBackTv'", TextView.class);
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchEdt'", EditText.class);
    target.mSearchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'mSearchProgress'", ProgressBar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", RecyclerView.class);
  }

  /**
   * A second call throws, because target is cleared on the first. Click listeners are removed and
   * the stored views dropped, so no views stay referenced after unbind.
   */
  @Override
  public void unbind() {
    NavAddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditClearBtn = null;
    target.mBackTv = null;
    target.mSearchEdt = null;
    target.mSearchProgress = null;
    target.mContentLayout = null;
    target.mContentList = null;

    editClearBtnView.setOnClickListener(null);
    editClearBtnView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}

/*
 * Wires AlbumPickerActivity's bound fields and click handlers. The constructor finds each view by
 * id under a root view and assigns the four view fields. It routes clicks on submit, preview, the
 * left header title and the right header title to submitPic, clickPreview, clickLeftBtn and
 * clickCancel through debounced listeners. The clickable views are kept in the view-prefixed
 * fields so that unbind can detach their listeners; unbind then clears the target and every
 * reference.
 */
package com.alretia.jidao.iov.app.picker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AlbumPickerActivity_ViewBinding implements Unbinder {
  private AlbumPickerActivity target;

  private View view7f09009e;

  private View view7f0902a9;

  private View view7f09027a;

  private View view7f090275;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole window.
   */
  public AlbumPickerActivity_ViewBinding(AlbumPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumPickerActivity_ViewBinding(final AlbumPickerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent, naming the field or method in its message, so
    // a layout missing any of these views fails here rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_pic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_submit, "field 'mSubmitTV' and method 'submitPic'");
    target.mSubmitTV = Utils.castView(view, R.id.id_submit, "field 'mSubmitTV'", Button.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_pic, "field 'mPreviewTV' and method 'clickPreview'");
    target.mPreviewTV = Utils.castView(view, R.id.btn_preview_pic, "field 'mPreviewTV'", TextView.class);
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_title, "field 'mHeadLeftView' and method 'clickLeftBtn'");
    target.mHeadLeftView = Utils.castView(view, R.id.header_left_title, "field 'mHeadLeftView'", TextView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBtn();
      }
    });
    // The right header title only carries a click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'clickCancel'");
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumPickerActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitTV = null;
    target.mPreviewTV = null;
    target.mHeadLeftView = null;

    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
  }
}

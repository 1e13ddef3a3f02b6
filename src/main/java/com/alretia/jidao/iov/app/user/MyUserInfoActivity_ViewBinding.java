/*
 * Connects MyUserInfoActivity's layout to the activity. The constructor finds each view by id,
 * stores the display views in the activity's fields and attaches debounced click listeners to six
 * row layouts, each calling the matching activity method. unbind reverses this once, nulling the
 * activity fields and detaching every listener. The row views are kept in fields so unbind can
 * reach them.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.CircularImage;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  private MyUserInfoActivity target;

  private View userAvatarLayout;

  private View userInfoNameLayout;

  private View userInfoSexLayout;

  private View userInfoAreaLayout;

  private View userInfoMoodLayout;

  private View userLicenseLayout;

  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    // Without an explicit root the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", ScrollView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_icon, "field 'mUserAvatar'", CircularImage.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_info_sex, "field 'mUserSex'", TextView.class);
    target.mUserArea = Utils.findRequiredViewAsType(source, R.id.user_info_area, "field 'mUserArea'", TextView.class);
    target.mUserMoodTv = Utils.findRequiredViewAsType(source, R.id.user_info_mood, "field 'mUserMoodTv'", TextView.class);
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    View view;
    // Row layouts are looked up without a type check since only setOnClickListener is called on
    // them.
    view = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'setAvatar'");
    userAvatarLayout = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread has run again, so a double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name_layout, "method 'setName'");
    userInfoNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setName();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_sex_layout, "method 'setSex'");
    userInfoSexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_area_layout, "method 'setArea'");
    userInfoAreaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_mood_layout, "method 'setMood'");
    userInfoMoodLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMood();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_license_layout, "method 'license'");
    userLicenseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license();
      }
    });
  }

  @Override
  public void unbind() {
    MyUserInfoActivity target = this.target;
    // A second unbind fails at once instead of nulling fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, which is what lets the check above detect a repeated
    // call.
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserArea = null;
    target.mUserMoodTv = null;
    target.mHeaderLeftTitle = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the anonymous listener classes.
    userAvatarLayout.setOnClickListener(null);
    userAvatarLayout = null;
    userInfoNameLayout.setOnClickListener(null);
    userInfoNameLayout = null;
    userInfoSexLayout.setOnClickListener(null);
    userInfoSexLayout = null;
    userInfoAreaLayout.setOnClickListener(null);
    userInfoAreaLayout = null;
    userInfoMoodLayout.setOnClickListener(null);
    userInfoMoodLayout = null;
    userLicenseLayout.setOnClickListener(null);
    userLicenseLayout = null;
  }
}

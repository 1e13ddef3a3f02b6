/*
 * Implements the change-team-manager binding: it locates the layout's views, stores four bindable
 * values and pushes them to the views on rebind. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies listeners and schedules a rebind. executeBindings later takes and clears
 * the bits and updates only the views whose masks match. The step value alone drives a three-stage
 * progress display of text colors, background tints and two sections shown or hidden. The manager
 * name, phone and button text go straight to hints and text.
 */
package com.alretia.jidao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;

public class ActivityChangeTeamManagerBindingImpl extends ActivityChangeTeamManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no binding expressions get fixed slots 11 to 15 in the 16-entry bindings
    // array. Slots 0 to 10 hold the views that have expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 11);
    sViewsWithIds.put(R.id.step_2_img, 12);
    sViewsWithIds.put(R.id.step_3_img, 13);
    sViewsWithIds.put(R.id.code_edit, 14);
    sViewsWithIds.put(R.id.get_code, 15);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.view.View mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.view.View mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  @NonNull
  private final android.widget.LinearLayout mboundView9;

  public ActivityChangeTeamManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills a 16-entry array, indexing views by their binding
    // tag or by the id slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityChangeTeamManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no bound value is observed, so onFieldChange never has work to do.
    super(bindingComponent, root, 0
        , (com.alretia.jidao.iov.app.util.ui.ClearEditText) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (com.alretia.jidao.iov.app.ui.CommonHeaderView) bindings[11]
        , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[8]
        , (android.widget.Button) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[7]
        );
    // The tags used to find bound views are cleared after lookup so they do not stay on the views.
    this.managerPhone.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView9 = (android.widget.LinearLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.next.setTag(null);
    this.teamManager.setTag(null);
    // setRootTag links the root to this binding so later bind calls on the same view can find it.
    // invalidateAll then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is in every mask executeBindings tests (0x11, 0x12, 0x14, 0x18), so one
        // invalidate refreshes every bound view.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Routes a generic variable id to the matching typed setter and returns false for ids this
   * layout does not use. A value of the wrong type fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13: step, 9: managerName, 10: managerTel, 1: btnText
    if (13 == variableId) {
      setStep((Integer) variable);
    }
    else if (9 == variableId) {
      setManagerName((String) variable);
    }
    else if (10 == variableId) {
      setManagerTel((String) variable);
    }
    else if (1 == variableId) {
      setBtnText((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setStep(@Nullable Integer Step) {
    this.mStep = Step;
    synchronized(this) {
      // The bit is set under the same lock executeBindings uses to take and clear flags, so a
      // change made during a pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setManagerName(@Nullable String ManagerName) {
    this.mManagerName = ManagerName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setManagerTel(@Nullable String ManagerTel) {
    this.mManagerTel = ManagerTel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setBtnText(@Nullable String BtnText) {
    this.mBtnText = BtnText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags in one locked step. Setters that run afterwards set fresh
        // bits and request another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer step = mStep;
    java.lang.String managerName = mManagerName;
    java.lang.String managerTel = mManagerTel;
    java.lang.String btnText = mBtnText;
    int mboundView1TextColor = 0;
    int mboundView2BackgroundTint = 0;
    int mboundView3TextColor = 0;
    int mboundView4BackgroundTint = 0;
    int mboundView5TextColor = 0;
    int mboundView6Visibility = 0;
    int mboundView9Visibility = 0;
    java.lang.String formatMobileNoManagerTel = null;

    if ((dirtyFlags & 0x11L) != 0) {
        // safeUnbox turns a null step into 0. Then every step text uses gray_88, both tints use
        // gray_f3f0f0, view 6 is visible and view 9 is gone.
        int stepValue = ViewDataBinding.safeUnbox(step);
        boolean stepAtLeast2 = stepValue >= 2;
        boolean stepLessThan3 = stepValue < 3;
        boolean stepEqual3 = stepValue == 3;
        boolean stepAtLeast3 = stepValue >= 3;
        boolean stepAtLeast1 = stepValue >= 1;

        if ((dirtyFlags & 0x11L) != 0) {
            // These ORs only record which side of each comparison was taken, as named in the flag
            // mapping below; the later tests look only at the low masks.
            if (stepAtLeast2) {
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (stepLessThan3) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (stepEqual3) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (stepAtLeast3) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (stepAtLeast1) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }

        // At step 2, texts 1 and 3 use black_22 and text 5 uses gray_88. Tint 2 uses
        // blue_3642FF_20 and tint 4 uses gray_f3f0f0. Section 6 is shown and section 9 hidden. At
        // step 3, all three texts and both tints take the first resources, section 6 is hidden and
        // section 9 shown. Steps above 3 hide both sections.
        mboundView3TextColor = stepAtLeast2 ? getColorFromResource(mboundView3, R.color.black_22)
                : getColorFromResource(mboundView3, R.color.gray_88);
        mboundView2BackgroundTint = stepAtLeast2 ? getColorFromResource(mboundView2, R.color.blue_3642FF_20)
                : getColorFromResource(mboundView2, R.color.gray_f3f0f0);
        mboundView6Visibility = stepLessThan3 ? View.VISIBLE : View.GONE;
        mboundView9Visibility = stepEqual3 ? View.VISIBLE : View.GONE;
        mboundView5TextColor = stepAtLeast3 ? getColorFromResource(mboundView5, R.color.black_22)
                : getColorFromResource(mboundView5, R.color.gray_88);
        mboundView4BackgroundTint = stepAtLeast3 ? getColorFromResource(mboundView4, R.color.blue_3642FF_20)
                : getColorFromResource(mboundView4, R.color.gray_f3f0f0);
        mboundView1TextColor = stepAtLeast1 ? getColorFromResource(mboundView1, R.color.black_22)
                : getColorFromResource(mboundView1, R.color.gray_88);
    }
    // Mask 0x14 means managerTel changed or a full invalidate happened. The phone passes through
    // MyTextUtils.formatMobileNo before becoming the hint.
    if ((dirtyFlags & 0x14L) != 0) {
        formatMobileNoManagerTel = MyTextUtils.formatMobileNo(managerTel);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.managerPhone.setHintText(formatMobileNoManagerTel);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        this.mboundView1.setTextColor(mboundView1TextColor);
        this.mboundView3.setTextColor(mboundView3TextColor);
        this.mboundView5.setTextColor(mboundView5TextColor);
        this.mboundView6.setVisibility(mboundView6Visibility);
        this.mboundView9.setVisibility(mboundView9Visibility);
        // setBackgroundTintList exists only from API 21, so on older devices the tints are left
        // unchanged.
        if (getBuildSdkInt() >= 21) {
            this.mboundView2.setBackgroundTintList(Converters.convertColorToColorStateList(mboundView2BackgroundTint));
            this.mboundView4.setBackgroundTintList(Converters.convertColorToColorStateList(mboundView4BackgroundTint));
        }
    }
    // Mask 0x18 means btnText changed or a full invalidate happened.
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.next, btnText);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.teamManager.setHintText(managerName);
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10 before the
   * first pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): step
        flag 1 (0x2L): managerName
        flag 2 (0x4L): managerTel
        flag 3 (0x8L): btnText
        flag 4 (0x10L): null
        flag 5 (0x20L): step >= 3 false
        flag 6 (0x40L): step >= 3 true
        flag 7 (0x80L): step >= 1 false
        flag 8 (0x100L): step >= 1 true
        flag 9 (0x200L): step >= 3 false
        flag 10 (0x400L): step >= 3 true
        flag 11 (0x800L): step < 3 false
        flag 12 (0x1000L): step < 3 true
        flag 13 (0x2000L): step >= 2 false
        flag 14 (0x4000L): step >= 2 true
        flag 15 (0x8000L): step == 3 false
        flag 16 (0x10000L): step == 3 true
        flag 17 (0x20000L): step >= 2 false
        flag 18 (0x40000L): step >= 2 true
  flag mapping end*/
}

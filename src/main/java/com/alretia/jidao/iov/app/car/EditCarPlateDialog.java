/*
 * Bottom-anchored dialog used to host the plate province picker. The constructors pick a theme,
 * with zero falling back to the default picker style, then set the slide animation, bottom gravity
 * and cancel-on-outside-touch; setMatchP additionally stretches the window across the full width
 * with a transparent background.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alretia.jidao.R;

public class EditCarPlateDialog extends Dialog {

    public EditCarPlateDialog(Context context) {
        super(context, R.style.GuideSelectPlate);
        init();
    }

    public EditCarPlateDialog(Context context, int themeResId) {
        // A themeResId of 0 means no theme was given, so the picker's own style is used.
        super(context, themeResId == 0 ? R.style.GuideSelectPlate : themeResId);
        init();
    }

    private void init() {
        final Window window = getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Anchors the window to the bottom edge, centered horizontally.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * dialog横向铺满显示
     */
    public void setMatchP() {
        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The decor view's padding is zeroed so a MATCH_PARENT width actually reaches both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}

/*
 * Bottom-anchored Dialog that can be cancelled with back or a touch outside it. With the
 * ActionSheetLandDialog theme it is instead sized to the screen width minus 86dp at full height
 * and pinned to the bottom-right corner.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alretia.jidao.R;

public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context) {
        // Init runs twice on this path: once with the style from the delegated constructor and
        // once with 0. Neither value equals the landscape theme, so both calls set bottom-centre
        // gravity.
        this(context, R.style.ActionSheetDialog);
        init(context, 0);
    }

    public ActionSheetDialog(Context context, int theme) {
        // A theme of 0 selects the default style for the dialog, but init still receives the raw
        // 0.
        super(context, theme != 0 ? theme
                : R.style.ActionSheetDialog);
        init(context, theme);
    }

    private void init(Context context, int theme) {
        Window window = getWindow();
        // Only this exact theme id selects the side layout; any other value, including 0, gets
        // bottom-centre placement.
        if (theme == R.style.ActionSheetLandDialog) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);

            int screenWidth = dm.widthPixels;

            window.setLayout(screenWidth - ViewUtils.dip2px(context, 86f),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }
}

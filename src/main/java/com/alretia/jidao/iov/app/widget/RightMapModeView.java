/*
 * A panel on the right side of the screen. It lets the user choose between a normal and a cluster
 * map mode, switch map points on or off, and open the offline map screen. Taps on the two mode
 * rows recolour the labels, swap which selection background is visible and report the mode to the
 * ModeChangeListener. show() and dismiss() animate the panel sideways by its layout width while
 * fading the space view. Taps on the space view or the close button call dismiss().
 * showClusterMode() sets the same highlight from outside without calling the listener.
 */
package com.alretia.jidao.iov.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class RightMapModeView extends RelativeLayout {
    /**
     * These values are passed to ModeChangeListener.modeChange: a tap on normal_mode sends 1 and a
     * tap on cluster_mode sends 2.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_CLUSTER = 2;

    /**
     * Duration in milliseconds, applied to the whole animator set in both show() and dismiss().
     */
    private static final int ANIMATOR_TIME = 300;

    private final View rightLayout;
    private final TextView choose1Txt;
    private final TextView choose2Txt;
    private final ImageView choose1Bg;
    private final ImageView choose2Bg;
    private final Context context;
    /**
     * Area beside the panel that fades in and out with it. A tap on it dismisses the panel.
     */
    private View space;

    public void setModeChangeListener(ModeChangeListener modeChangeListener) {
        mModeChangeListener = modeChangeListener;
    }

    /**
     * May stay null. Every callback checks it first, so clicks made before setModeChangeListener
     * only change the visuals.
     */
    private ModeChangeListener mModeChangeListener;

    public RightMapModeView(Context context) {
        this(context, null);
    }

    public RightMapModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightMapModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children to this view. The
        // lookups below therefore search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.right_map_mode_layout, this);
        this.context = context;
        rightLayout = view.findViewById(R.id.right_layout);
        choose1Bg = (ImageView) view.findViewById(R.id.choose_1);
        choose2Bg = (ImageView) view.findViewById(R.id.choose_2);
        choose1Txt = (TextView) view.findViewById(R.id.choose_1_txt);
        choose2Txt = (TextView) view.findViewById(R.id.choose_2_txt);
        space = view.findViewById(R.id.space_view);
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the panel clickable, so taps on the panel are consumed by it
        // and not passed to views behind it.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.offline_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startOfflineMapActivity(context, null);
            }
        });

        view.findViewById(R.id.normal_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same visual state as showClusterMode(false): the first label is
                // highlighted and only the first background is shown. MODE_NORMAL is then
                // reported.
                choose1Txt.setTextColor(context.getColor(R.color.blue_3642FF));
                choose2Txt.setTextColor(context.getColor(R.color.gray_88));

                ViewUtils.visible(choose1Bg);
                ViewUtils.gone(choose2Bg);

                if (null != mModeChangeListener) {
                    mModeChangeListener.modeChange(MODE_NORMAL);
                }
            }
        });

        view.findViewById(R.id.cluster_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the normal-mode branch: the second label is highlighted and only the
                // second background is shown. MODE_CLUSTER is then reported.
                choose1Txt.setTextColor(context.getColor(R.color.gray_88));
                choose2Txt.setTextColor(context.getColor(R.color.blue_3642FF));

                ViewUtils.gone(choose1Bg);
                ViewUtils.visible(choose2Bg);

                if (null != mModeChangeListener) {
                    mModeChangeListener.modeChange(MODE_CLUSTER);
                }
            }
        });

        final CheckBox mapPointCB = (CheckBox) view.findViewById(R.id.map_point_cb);
        // A click listener is used here, not a checked-change listener, so only user taps are
        // reported. CompoundButton toggles before it runs the click listener, so isChecked()
        // already holds the new state.
        mapPointCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mModeChangeListener) {
                    mModeChangeListener.mapPoint(mapPointCB.isChecked());
                }
            }
        });
    }

    /**
     * Slides the panel out by its layout width while fading the space view. For a width of 600 px,
     * translationX runs from 0 to 600 over 300 ms.
     */
    public void dismiss() {
        ObjectAnimator rightAnim = new ObjectAnimator();
        rightAnim = ObjectAnimator.ofFloat(rightLayout, "translationX", 0f, rightLayout.getLayoutParams().width);
        ObjectAnimator spaceAnim = new ObjectAnimator();
        spaceAnim = ObjectAnimator.ofFloat(space, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rightAnim, spaceAnim);
        set.setDuration(ANIMATOR_TIME);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both views are hidden only once the slide ends, so the motion stays visible.
                // Without this step the transparent space view would stay laid out and keep taking
                // taps.
                ViewUtils.gone(rightLayout, space);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Both views are made visible before animating, because animating gone views would show
     * nothing. The animation is dismiss() in reverse: from the layout width back to 0, and alpha
     * from 0 to 1.
     */
    public void show() {
        ViewUtils.visible(rightLayout, space);
        ObjectAnimator rightAnim = new ObjectAnimator();
        rightAnim = ObjectAnimator.ofFloat(rightLayout, "translationX", rightLayout.getLayoutParams().width, 0f);
        ObjectAnimator spaceAnim = new ObjectAnimator();
        spaceAnim = ObjectAnimator.ofFloat(space, "alpha", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rightAnim, spaceAnim);
        set.setDuration(ANIMATOR_TIME);
        set.start();
    }

    /**
     * Hides both views at once, with no animation.
     */
    public void gone() {
        ViewUtils.gone(rightLayout, space);
    }

    /**
     * Applies the same highlight as the mode clicks but does not call the listener. This lets the
     * panel follow a mode set elsewhere without reporting it back.
     */
    public void showClusterMode(boolean show) {
        if (show) {
            choose1Txt.setTextColor(context.getColor(R.color.gray_88));
            choose2Txt.setTextColor(context.getColor(R.color.blue_3642FF));

            ViewUtils.gone(choose1Bg);
            ViewUtils.visible(choose2Bg);
        } else {
            choose1Txt.setTextColor(context.getColor(R.color.blue_3642FF));
            choose2Txt.setTextColor(context.getColor(R.color.gray_88));

            ViewUtils.visible(choose1Bg);
            ViewUtils.gone(choose2Bg);
        }

    }

    public interface ModeChangeListener {
        void modeChange(int mode);

        void mapPoint(boolean checked);
    }
}

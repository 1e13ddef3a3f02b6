/*
 * A floating group of three star images over a glow, styled by a UserStone's type and growing
 * flag. The whole inflated view bobs up and down without end. Tapping the first star, when the
 * stone is not growing and no flight is running, lifts all three stars straight up. If a listener
 * is registered, it then flies them along a curve to the end point and hides them. setLoc must run
 * before a tap so locationStart exists, and setEnd before the second phase; mAnimating blocks new
 * taps until the sequence finishes.
 */
package com.alretia.jidao.iov.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.star.UserStone;

public class PointView extends RelativeLayout {

    @BindView(R.id.star_point_view)
    RelativeLayout pointView;
    @BindView(R.id.star_bg)
    ImageView starBg;
    @BindView(R.id.star1)
    ImageView start1;
    @BindView(R.id.star2)
    ImageView start2;
    @BindView(R.id.star3)
    ImageView start3;
    @BindView(R.id.group_tip)
    TextView groupTip;

    /**
     * locationStart is the stars' resting X/Y in pixels, written by setLoc; locationEnd is the
     * curve's target, stored by setEnd as the caller's own array.
     */
    private int[] locationStart;
    private int[] locationEnd;
    private Path path1;
    private Path path2;

    /**
     * LEFT_MARGIN and TOP_MARGIN are in dp and pass through dip2px in setLoc; TOP_MOVE is used
     * directly as a pixel distance in the path.
     */
    public static final int LEFT_MARGIN = 17;
    public static final int TOP_MARGIN = 13;
    public static final int STONE_WIDTH = 50;
    public static final int TOP_MOVE = 200;
    private AnimListener mListener;
    private UserStone mStone;
    private int degree;
    /**
     * True from an accepted tap until the sequence ends; while true, further taps are ignored.
     */
    private boolean mAnimating;

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public PointView(Context context, UserStone stone) {
        this(context, null, stone);
    }

    public PointView(Context context, AttributeSet attrs, UserStone stone) {
        this(context, attrs, 0, stone);
    }

    public PointView(final Context context, AttributeSet attrs, int defStyle, UserStone stone) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.point_view, this);
        ButterKnife.bind(this, view);
        mStone = stone;
        setStoneView(stone);
        // Since inflate with this as root returns this, the widget itself moves 0, -15, 0 px over
        // one second, repeating linearly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -15, 0);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        start1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A growing stone or a running sequence makes the tap a no-op, so the chain below
                // never overlaps itself.
                if (mStone.isGrowing() || mAnimating) {
                    return;
                }
                mAnimating = true;
                if (mListener != null) {
                    mListener.onAnimStart(mStone);
                }
                // Phase one: each star moves from locationStart straight up by TOP_MOVE along the
                // same path, started 0, 100 and 200 ms apart, so the phase ends 500 ms after the
                // tap; e.g. start (120, 400) rises to (120, 200).
                path1 = new Path();
                path1.moveTo(locationStart[0], locationStart[1]);
                path1.lineTo(locationStart[0], locationStart[1] - TOP_MOVE);
                ObjectAnimator animStar1 = ObjectAnimator.ofFloat(start1, View.X, View.Y, path1);
                animStar1.setDuration(300);
                animStar1.start();
                ObjectAnimator animStar2 = ObjectAnimator.ofFloat(start2, View.X, View.Y, path1);
                animStar2.setDuration(300);
                animStar2.setStartDelay(100);
                animStar2.start();
                ObjectAnimator animStar3 = ObjectAnimator.ofFloat(start3, View.X, View.Y, path1);
                animStar3.setDuration(300);
                animStar3.setStartDelay(200);
                // Only the last star's animator drives what follows, since it finishes last.
                animStar3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        ViewUtils.gone(starBg, groupTip);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener is checked again here; without one the stars stay at the
                        // raised point and taps are accepted again.
                        if (mListener != null) {
                            quadTo();
                        } else {
                            mAnimating = false;
                        }
                    }
                });
                animStar3.start();
            }
        });
    }

    /**
     * Phase two runs from the raised point along a quadratic curve with control point (50, 500) to
     * locationEnd, with the same 0/100/200 ms stagger. Each star is hidden when it lands, and the
     * third one clears mAnimating and calls onAnimEnd. locationEnd must be set before this runs.
     */
    private void quadTo() {
        path2 = new Path();
        path2.moveTo(locationStart[0], locationStart[1] - TOP_MOVE);
        path2.quadTo(50, 500, locationEnd[0], locationEnd[1]);
        ObjectAnimator animStar1 = ObjectAnimator.ofFloat(start1, View.X, View.Y, path2);
        animStar1.setDuration(300);
        animStar1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.gone(start1);
            }
        });
        animStar1.start();
        ObjectAnimator animStar2 = ObjectAnimator.ofFloat(start2, View.X, View.Y, path2);
        animStar2.setDuration(300);
        animStar2.setStartDelay(100);
        animStar2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.gone(start2);
            }
        });
        animStar2.start();
        ObjectAnimator animStar3 = ObjectAnimator.ofFloat(start3, View.X, View.Y, path2);
        animStar3.setDuration(300);
        animStar3.setStartDelay(200);
        animStar3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.gone(start3);
                mAnimating = false;
                if (mListener != null) {
                    mListener.onAnimEnd();
                }
            }
        });
        animStar3.start();
    }

    /**
     * Places the glow at margins (x, y) and the tip at left margin x, then puts all three stars on
     * one spot offset by the dp margins and records that spot as locationStart. The params are
     * cast to RelativeLayout.LayoutParams, so these children must sit in a RelativeLayout.
     */
    public void setLoc(int x, int y) {

        LayoutParams lp = (LayoutParams) starBg.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        starBg.setLayoutParams(lp);

        LayoutParams tip = (LayoutParams) groupTip.getLayoutParams();
        tip.leftMargin = x;
        groupTip.setLayoutParams(tip);

        x = x + ViewUtils.dip2px(getContext(), LEFT_MARGIN);
        y = y + ViewUtils.dip2px(getContext(), TOP_MARGIN);

        lp = (LayoutParams) start1.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        start1.setLayoutParams(lp);

        lp = (LayoutParams) start2.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        start2.setLayoutParams(lp);

        lp = (LayoutParams) start3.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        start3.setLayoutParams(lp);

        locationStart = new int[]{x, y};
    }

    public void setEnd(int[] end) {
        locationEnd = end;
    }

    /**
     * Picks glow and star images by stone type. Types 0 and 1 show the tip and growing images
     * while growing; type 2 always hides the tip. Any other type, or a null stone, leaves the
     * views unchanged.
     */
    private void setStoneView(UserStone stone) {
        if (stone == null) {
            return;
        }
        switch (stone.getType()) {
            case 0:
                starBg.setImageResource(R.drawable.home_star_lig);
                if (stone.isGrowing()) {
                    ViewUtils.visible(groupTip);
                    start1.setImageResource(R.drawable.home_star_growing);
                    start2.setImageResource(R.drawable.home_star_growing);
                    start3.setImageResource(R.drawable.home_star_growing);
                } else {
                    ViewUtils.gone(groupTip);
                    start1.setImageResource(R.drawable.home_star);
                    start2.setImageResource(R.drawable.home_star);
                    start3.setImageResource(R.drawable.home_star);
                }
                break;
            case 1:
                starBg.setImageResource(R.drawable.home_star_lig_addition);
                if (stone.isGrowing()) {
                    ViewUtils.visible(groupTip);
                    start1.setImageResource(R.drawable.home_star_addition_growing);
                    start2.setImageResource(R.drawable.home_star_addition_growing);
                    start3.setImageResource(R.drawable.home_star_addition_growing);
                } else {
                    ViewUtils.gone(groupTip);
                    start1.setImageResource(R.drawable.home_star_addition);
                    start2.setImageResource(R.drawable.home_star_addition);
                    start3.setImageResource(R.drawable.home_star_addition);
                }
                break;
            case 2:
                ViewUtils.gone(groupTip);
                starBg.setImageResource(R.drawable.home_star_lig_reward);
                start1.setImageResource(R.drawable.home_star_reward);
                start2.setImageResource(R.drawable.home_star_reward);
                start3.setImageResource(R.drawable.home_star_reward);
                break;
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one, and null switches phase two
     * off.
     */
    public void addAnimListener(AnimListener listener) {
        mListener = listener;
    }

    /**
     * onAnimStart receives the tapped stone as phase one begins; onAnimEnd follows the last star
     * landing in phase two.
     */
    public interface AnimListener {
        void onAnimStart(UserStone stone);
        void onAnimEnd();
    }

    public UserStone getStone() {
        return mStone;
    }

    /**
     * Swaps the stone used by later taps and restyles the images; star positions and visibility
     * left by an earlier flight are not reset here.
     */
    public void setView(UserStone stone) {
        mStone = stone;
        setStoneView(stone);
    }
}

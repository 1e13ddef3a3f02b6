/*
 * Runs property animations for small UI effects: a star that rises and spins when an item is
 * collected, two stars that fall apart when collecting is cancelled, a prompt that stays briefly
 * then fades and hides, and an endless rotate-and-bob loop. Each method builds fresh
 * ObjectAnimators on the passed views and starts them at once. End listeners then finish each
 * effect, such as swapping an image or hiding views.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils
{
    /**
     * View被收藏时的动画
     */
    public static void collectAnim(Context context, final ImageView animIv, final ImageView srcIv) {
        ViewUtils.visible(animIv);
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // This is the distance from srcIv's top to animIv's top, less a 10dp gap. For example,
        // tops of 200 and 100 with 10dp = 30px give 70, so animIv rises 70px.
        float translationY = animIv.getTop() - srcIv.getTop() - distance;
        // 旋转
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(animIv, "rotation", 0f, 360f);
        oa1.setRepeatMode(-1);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(animIv, "translationY", 0, -translationY);
        AnimatorSet set = new AnimatorSet();
        // The spin and the rise run together over 500ms, and srcIv gets the star drawable only
        // when they end.
        set.playTogether(oa1, oa2);
        set.setDuration(500).start();
        set.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                srcIv.setImageResource(R.drawable.star);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
    }

    /**
     * 取消收藏的动画
     * @param lanimIv 左边的星星
     * @param ranimIv 右边的星星
     * @param srcIv 收藏按钮
     */
    public static void cancelCollectedAnim(Context context, final ImageView lanimIv, final ImageView ranimIv, ImageView srcIv) {
        // srcIv shows the star drawable at once, before the falling stars play.
        srcIv.setImageResource(R.drawable.star);
        ViewUtils.visible(lanimIv, ranimIv);
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());

        // 左边
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(lanimIv, "rotation", 0f, -45f);
        // translationX offsets are raw pixels, while the fall distance is 30dp converted to pixels
        // for the screen density.
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(lanimIv, "translationX", 0f, -8f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(lanimIv, "translationY", 0f, distance);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(lanimIv, "alpha", 1f, 0.8f);
        AnimatorSet set = new AnimatorSet();
        // The left star turns left, drifts 8px left, drops and dims to 0.8 alpha over 200ms, and
        // the right star mirrors it.
        set.playTogether(oa1, oa2, oa3, oa4);
        set.setDuration(200).start();

        // 右边
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(ranimIv, "rotation", 0f, 45f);
        ObjectAnimator oa6 = ObjectAnimator.ofFloat(ranimIv, "translationX", 0f, 8f);
        ObjectAnimator oa7 = ObjectAnimator.ofFloat(ranimIv, "translationY", 0f, distance);
        ObjectAnimator oa8 = ObjectAnimator.ofFloat(ranimIv, "alpha", 1f, 0.8f);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(oa5, oa6, oa7, oa8);
        set1.setDuration(200).start();
        // Only the right set has a listener, but both sets last 200ms, so its end hides both
        // stars.
        set1.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                ViewUtils.gone(lanimIv, ranimIv);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
    }

    public static void showDownloadPrompt(final TextView mRefreshPromptTxt) {
        ViewUtils.visible(mRefreshPromptTxt);
        // Alpha from 1 to 1 changes nothing visible; it holds the prompt for 300ms before its end
        // listener calls hideDownloadPrompt.
        ObjectAnimator oab = ObjectAnimator.ofFloat(mRefreshPromptTxt, "alpha", 1f, 1f);
        oab.removeAllListeners();
        oab.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                AnimationUtils.hideDownloadPrompt(mRefreshPromptTxt);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
        oab.setDuration(300).start();
    }

    public static void hideDownloadPrompt(final TextView mRefreshPromptTxt)
    {
        ObjectAnimator oab = ObjectAnimator.ofFloat(mRefreshPromptTxt, "alpha", 1f, 0.4f);
        // Waits 2000ms and then fades to 0.4 alpha over 300ms, so after showDownloadPrompt the
        // prompt is visible for about 2.6s in all.
        oab.setStartDelay(2000);
        oab.removeAllListeners();
        oab.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The view is left at 0.4 alpha, and showDownloadPrompt sets alpha back to 1 when
                // its animator starts.
                mRefreshPromptTxt.setText("");
                ViewUtils.gone(mRefreshPromptTxt);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
        oab.setDuration(300).start();
    }

    public static void earthAnim(Context mContext, final View view)
    {
        List<Animator> animatorList = new ArrayList<Animator>();
        // Makes one full counter-clockwise turn every 60 seconds, from 360 to 0, and the linear
        // interpolator keeps the speed even.
        ObjectAnimator earthAnim = ObjectAnimator.ofFloat(view, "rotation", 360f, 0f).setDuration(60000);
        // The pivot sits 100dp from the view's left and top edges, so the turn is around that
        // point.
        view.setPivotX(ViewUtils.dip2px(mContext, 100));
        view.setPivotY(ViewUtils.dip2px(mContext, 100));
        earthAnim.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats without end, and no reference to these animators is
        // returned to the caller.
        earthAnim.setRepeatCount(-1);
        earthAnim.start();
        animatorList.add(earthAnim);

        // Bobs the view from -15px to 15px and back every 3 seconds, also without end.
        ObjectAnimator flyAnim = ObjectAnimator.ofFloat(view, "translationY", -15f, 15f, -15f).setDuration(3000);
        flyAnim.setRepeatCount(-1);
        flyAnim.setInterpolator(new LinearInterpolator());
        flyAnim.start();
        animatorList.add(flyAnim);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }
}

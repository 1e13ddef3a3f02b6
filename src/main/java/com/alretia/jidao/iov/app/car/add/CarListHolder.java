/*
 * Holds one car page of the car list and animates it from pull and scroll events. The constructor
 * binds the views and records the background image's resting margins and height, along with the
 * icon's start size, end size and end position. setView applies any pending pull-down or scroll-up
 * event, then fills the avatar and texts and attaches the click listener. A pull-down enlarges the
 * background, and replyImage animates it back. Scrolling fades the texts and background, and it
 * slides the icon toward the centre while resizing it.
 */
package com.alretia.jidao.iov.app.car.add;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.event.DropDownEvent;
import com.alretia.jidao.iov.app.event.DropUpEvent;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.widget.CircularImage;

public class CarListHolder extends RecyclerView.ViewHolder {
	/************注入************/
	RelativeLayout mCarItem;
	ImageView mBgImg;
	RelativeLayout mCarInfoLayout;
	RelativeLayout mCarIconLayout;
	CircularImage mCarAvatar;
	TextView mCarName;
	TextView mCarAge;
	TextView mCarTypeName;

	/************注入************/

	/************全局变量************/
	private Activity mActivity;
	/************全局变量************/
	private int leftMargin;
	private int rightMargin;
	private int height;
	/**
	 * Left margin that centres the icon, computed as (window width - 105 dp - 20 dp) / 2. For
	 * example, a 1080 px window at density 3 gives (1080 - 315 - 60) / 2 = 352 px.
	 */
	private int endLeftMargin;
	private int iconLeftMargin;
	private int endSize;
	private int needMoveS;
	private int startSize;

	public CarListHolder(Activity activity, View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		mActivity = activity;
		init();
	}

	/**
	 * Runs after ButterKnife.bind, because it reads the layout params of the bound views.
	 */
	private void init() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBgImg
				.getLayoutParams();
		leftMargin = layoutParams.leftMargin;
		rightMargin = layoutParams.rightMargin;
		height = layoutParams.height;

		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCarIconLayout
				.getLayoutParams();
		endLeftMargin = (ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 105) - ViewUtils.dip2px(mActivity, 20)) / 2;
		iconLeftMargin = layoutParams2.leftMargin;

		// The icon's smallest and largest sizes, 65 dp and 105 dp, converted to pixels.
		startSize = ViewUtils.dip2px(mActivity, 65);
		endSize = ViewUtils.dip2px(mActivity, 105);
	}

	/**
	 * 以动画恢复背景图的原始大小
	 */
	public void replyImage() {
		// How much taller the image now is than its resting height. A negative value means there
		// is nothing to restore.
		final float distance = mBgImg.getMeasuredHeight() - height;
		if (distance < 0) {
			return;
		}
		ValueAnimator anim = ObjectAnimator.ofFloat(new float[]{0f, 1f});
		// The animation lasts 3 ms per pixel of extra height, so 200 px takes 600 ms.
		anim.setDuration((long) (distance * 3));
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (Float) animation.getAnimatedValue();
				//设置高度
				float h = distance - (animatedValue * distance);
				setZoom(h);
			}
		});
		anim.start();
	}

	private void setZoom(float distance) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBgImg
				.getLayoutParams();
		// Each side grows outward by distance, and the height grows by the same amount. With 20 px
		// margins and a distance of 30, the margins become -10 and the height grows by 30.
		layoutParams.leftMargin = (int) (leftMargin - distance);
		layoutParams.rightMargin = (int) (rightMargin - distance);
		layoutParams.height = (int) (height + distance);
		mBgImg.setLayoutParams(layoutParams);
	}


	private void animView(DropDownEvent dropDownEvent, DropUpEvent dropUpEvent) {
		if (dropDownEvent != null) {
			/************第一个动画************/
			if (dropDownEvent.isReplyImage()) {
				//直接恢复
				replyImage();
				return;
			}
			/************第一个动画************/
			float distance = dropDownEvent.getDistance();
			if (distance > 0) {
				//否则根据下拉距离缩放图片
				setZoom(distance * 0.6f);
			}
		}

		if (dropUpEvent != null) {
			/************第二个动画************/
			float distanceY = dropUpEvent.getDistance();
			Log.e("animView", "distance = " + distanceY);
			//渐隐
			float percent = (float) MyTextUtils.div(Math.abs(distanceY), 100, 4);
			// Clamping to the range 0 to 1 keeps the alpha values below between 0 and 255, or
			// between 0 and 1 for the texts.
			if (percent > 1f) {
				percent = 1f;
			} else if (percent < 0f) {
				percent = 0f;
			}
			Log.e("animView", "percent = " + percent);
			// The background is fully opaque at percent 0 and fully transparent at percent 1.
			mBgImg.getBackground().setAlpha((int) (255 - percent * 255));
			mCarName.setAlpha(1f - percent);
			mCarAge.setAlpha(1f - percent);
			mCarTypeName.setAlpha(1f - percent);
			//左右滑动
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCarIconLayout
					.getLayoutParams();

			// The margin moves toward the centred position as percent grows, but it never goes
			// below the icon's resting margin. For example, 352 × 0.5 = 176, which is raised to
			// the resting margin if that is larger.
			layoutParams.leftMargin = (int) (endLeftMargin * percent);
			if (layoutParams.leftMargin < iconLeftMargin) {
				layoutParams.leftMargin = iconLeftMargin;
			} else if (layoutParams.leftMargin > endLeftMargin) {
				layoutParams.leftMargin = endLeftMargin;
			}

			mCarIconLayout.setLayoutParams(layoutParams);
			//缩小
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCarIconLayout
					.getLayoutParams();
			// The size is endSize × percent, clamped between startSize and endSize. At percent
			// 0.5, 105 dp × 0.5 = 52.5 dp, which is raised to 65 dp.
			layoutParams.width = (int) (endSize * percent);
			layoutParams.height = (int) (endSize * percent);
			if (layoutParams.width < startSize) {
				layoutParams.width = startSize;
				layoutParams.height = startSize;
			} else if (layoutParams.width > endSize) {
				layoutParams.width = endSize;
				layoutParams.height = endSize;
			}
			mCarIconLayout.setLayoutParams(layoutParams2);

		}
	}

	/**
	 * Does nothing for a null car; the avatar, texts and click listener are replaced on every bind so
	 * they show and report the car now shown.
	 */
	public void setView(final CarInfoEntity carInfo, final OnCarItemClickListener listener, final DropDownEvent dropDownEvent, final DropUpEvent dropUpEvent) {
		if (carInfo != null) {
			animView(dropDownEvent, dropUpEvent);
			// Stops any avatar load still pending on this view before starting the load for the
			// current car.
			ImageLoaderHelper.cancelDisplayTask(mCarAvatar);
			ImageLoaderHelper.displayCarAvatar(carInfo.getPicPath(), mCarAvatar);
			mCarName.setText(carInfo.getLisence());
			mCarAge.setText(carInfo.getCarAge());
			mCarTypeName.setText(carInfo.getCarTypeName());
			mCarItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// When no listener was given, a click does nothing.
					if (listener != null) {
						listener.onCarItemClick(carInfo);
					}
				}
			});
		}
	}

	/**
	 * Receives the car entity that was bound to the clicked item.
	 */
	public interface OnCarItemClickListener {
		public void onCarItemClick(CarInfoEntity carInfo);
	}
}

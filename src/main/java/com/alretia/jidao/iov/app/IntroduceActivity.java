/*
 * First-launch introduction pager. Each layout resource id from InitManager becomes one page, and
 * a row of dots tracks the current page. The enter button is shown only on the last page; it opens
 * login and closes this screen. Each time the screen returns to the front, onResume clears the
 * unread message count and cancels all notifications. The adapter builds every page view up front,
 * so the pager only adds and removes those same views.
 */
package com.alretia.jidao.iov.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.config.InitManager;
import com.alretia.jidao.iov.app.push.NotifyManager;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public class IntroduceActivity extends BaseActivity {
    /**
     * Read once when the activity object is created. Its size sets both the page count and which
     * position counts as last.
     */
    ArrayList<Integer> IMAGE_RES_IDS = InitManager.getInstance().getIntroduceResIds();
    Activity mActivity;
    private PageInfo mPageInfo;

    private ViewPager mViewPager;
    private LauncherPagerAdapter pagerAdapter;
    private LinearLayout mIndicator;
    private TextView mEnterBtn;

    private ScheduledExecutorService scheduledExecutorService;

    private TextView title;
    private TextView name;
    private TextView content;
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.introduce_activity);
        hideBottomUiMenu();
        mEnterBtn = (TextView) findViewById(R.id.enter);
        // Opens login and finishes this screen, so going back from login does not return to the
        // intro.
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startLogin(mActivity);
                finish();
            }
        });

        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 清楚未读数据
        NotifyManager.clearUnreadMsgNumber();
        AppHelper.getInstance().getNotificationController().cancelAllNotifications();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // true makes each id be inflated as a layout rather than shown as an image.
        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, true);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.getCount();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                if (currentItem == IMAGE_RES_IDS.size() - 1) {
                    ViewUtils.visible(mEnterBtn);
                } else {
                    ViewUtils.gone(mEnterBtn);
                }

                // 设置头部滑块
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        ((ImageView) mIndicator.getChildAt(i))
                                .setImageResource(R.drawable.gray_dot);
                    }
                    ((ImageView) mIndicator.getChildAt(position))
                            .setImageResource(R.drawable.blue_dot);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 设置圆点图片
        mIndicator = (LinearLayout) findViewById(R.id.viewpager_indicator);
        // 设置头部滑块
        addTopIndicator();
    }

    // 添加顶部滑块
    private void addTopIndicator() {
        // Clearing first keeps exactly one dot per page even if this runs again.
        mIndicator.removeAllViews();
        ImageView leftReLineImg;

        for (int i = 0; i < pagerAdapter.getCount(); i++) {

            leftReLineImg = new ImageView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 5 dp converted to pixels for the current screen density, spacing each dot from the
            // previous one.
            lp.leftMargin = ViewUtils.dip2px(mActivity, 5);

            // 设置默认图片
            if (i == 0) {
                // The pager opens on page 0, so that dot starts blue to match.
                leftReLineImg.setImageResource(R.drawable.blue_dot);
            } else {
                leftReLineImg.setImageResource(R.drawable.gray_dot);
            }

            mIndicator.addView(leftReLineImg, lp);
        }
    }

    @Override
    protected boolean getTranslate() {
        return true;
    }

    /**
     * Pager adapter over a fixed list of page views built in the constructor, one per id in the
     * same order. instantiateItem attaches the stored view and returns it as its key, destroyItem
     * detaches it, and isViewFromObject matches them by identity.
     */
    public static final class LauncherPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        private ViewGroup.LayoutParams layoutParams;

        protected Context mContext;
        protected ViewPager mViewPager;

        public LauncherPagerAdapter(Context context, ArrayList<Integer> datas, boolean isLayout) {
            this.mContext = context;
            views = new ArrayList<>();
            for (Integer integer : datas) {
                views.add(getItemView(integer, isLayout));
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is re-added whenever its page comes back, after destroyItem
            // has detached it.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        protected View getItemView(Integer data, boolean isLayout) {
            // The shared match-parent params are created once and applied only to image pages.
            // Inflated layouts are returned with no parent and no params set here.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (isLayout) {
                return View.inflate(mContext, data, null);
            } else {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(data);
                return imageView;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}

/*
 * Shows a title and a list of pictures taken from the launching Intent in a ViewPager, with a row
 * of indicator dots. The PagerAdapter is built over the picture list and the pager. One ImageView
 * per adapter page is added to the indicator row, but only children strictly between the first and
 * last get a dot image. On each page change, those inner dots are dimmed and the selected one is
 * highlighted.
 */
package com.alretia.jidao.iov.app.util;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.adapter.PagerAdapter;

import java.util.ArrayList;

public class ShowPicActivity extends BaseActivity{
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.viewpager_indicator)
    LinearLayout mIndicator;

    private PagerAdapter pagerAdapter;
    ArrayList<String> IMAGE_RES_IDS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        bindHeaderView();
        // Binding happens after setContentView so that the annotated views exist.
        ButterKnife.bind(this);

        setHeaderTitle((IntentExtra.getTitle(getIntent())));

        IMAGE_RES_IDS = IntentExtra.getPicList(getIntent());

        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(mActivity, IMAGE_RES_IDS, mViewPager);

        pagerAdapter.getCount();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with a count of 5: children 1 to 3 hold dots. Selecting position 2 dims
                // 1 to 3 and then brightens 2, while positions 0 and 4 leave every dot dim.
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        if (i != 0 && i < pagerAdapter.getCount() - 1)
                            ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.circle_white_30_dot);
                    }

                    if (position != 0 && position < pagerAdapter.getCount() - 1)
                        ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.circle_white_dot);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        mIndicator = (LinearLayout) findViewById(R.id.viewpager_indicator);
        addTopIndicator();

    }

    private void addTopIndicator() {
        // Clearing first keeps a repeated call from doubling the dots.
        mIndicator.removeAllViews();

        for (int i= 0; i < pagerAdapter.getCount(); i++) {
            ImageView img = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ViewUtils.dip2px(mActivity, 10);
            // Child 1 always starts bright, even when it is also the last child. For example, with
            // a count of 2, child 1 gets the bright dot, but onPageSelected never brightens it
            // later because 1 is not less than 2 - 1.
            if (i == 1) {
                img.setImageResource(R.drawable.circle_white_dot);
            } else {
                if (i != 0 && i < pagerAdapter.getCount() - 1) {
                    img.setImageResource(R.drawable.circle_white_30_dot);
                }
            }
            mIndicator.addView(img, params);
        }
    }

}

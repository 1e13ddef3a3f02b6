/*
 * Shows pictures from an intent-supplied list in a full-screen pager, one per page, with a header
 * toggle that marks the current picture as chosen up to a cap. mDataList holds every model and
 * mChooseList the chosen ones; findPosition fills mChooseList at start and pickPicture keeps it in
 * step on each toggle. onPageSelected moves mCurrentPictureModel as pages change. Back returns the
 * whole list with RESULT_OK and submit returns the chosen list with
 * AlbumPickerActivity.ALBUM_RESULT_OK. In previewPic mode a cancel/choose bar appears instead, and
 * choose returns only the current model.
 */
package com.alretia.jidao.iov.app.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.picker.adapter.PictureChooseAdapter;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picker.widget.PicSelectView;
import com.alretia.jidao.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.util.ArrayList;

public class PictureChooseActivity extends BaseActivity implements PictureViewPager.OnInterceptTouchListener,
        ViewPager.OnPageChangeListener {

    /**
     * INTENT_EXTRA_LIST serves both for the incoming models and for the list returned on back;
     * INTENT_EXTRA_MAXPICK has the same value as the album picker's key.
     */
    public static final String INTENT_EXTRA_LIST = "list";
    public static final String INTENT_EXTRA_MAXPICK = "maxpicknum";
    public static final String INTENT_CURRENT_FILEPATH = "filePath";
    public static final String INTENT_EXTRA_PREVIEW_PIC = "previewPic";
    @BindView(R.id.view_photo)
    RelativeLayout mContentLayout;

    @BindView(R.id.viewpager)
    PictureViewPager mViewPager;

    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;

    @BindView(R.id.header_layout)
    CommonHeaderView mCommonHeaderView;

    @BindView(R.id.id_bottom_layout)
    RelativeLayout mBottomLayout;

    @BindView(R.id.single_pic_choose_bottom_layout)
    RelativeLayout mSinglePicBottomLayout;

    @BindView(R.id.id_submit)
    Button mSubmitTV;

    private ArrayList<PictureModel> mDataList;// 所有数据
    private ArrayList<PictureModel> mChooseList; //当前选中的数据

    private PictureChooseAdapter mPhotoPagerAdapter;
    private int mChoosePosition;
    private int mMaxChooseNum;
    private PictureModel mCurrentPictureModel;

    /**
     * Created in code and placed in the header's right area; its state mirrors the current page's
     * isChoosed flag.
     */
    PicSelectView mPicSelectView;
    private boolean previewPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_choose_photo_view);
        mDataList = new ArrayList<>();
        mChooseList = new ArrayList<>();
        bindHeaderView();
        ButterKnife.bind(this);

        // previewPic switches to the single-picture bar and hides the header and the submit bar;
        // it also turns off the full-screen toggle in onPhotoViewClick.
        previewPic = getIntent().getBooleanExtra(INTENT_EXTRA_PREVIEW_PIC, false);
        if (previewPic){
            ViewUtils.visible(mSinglePicBottomLayout);
            ViewUtils.gone(mCommonHeaderView, mBottomLayout);
        }else {
            ViewUtils.gone(mSinglePicBottomLayout);
            ViewUtils.visible(mCommonHeaderView, mBottomLayout);
        }

        initViews();
    }

    private void initViews() {
        mHeaderLeftTitle.setText(getString(R.string.back));
        mPicSelectView = new PicSelectView(mActivity);
        mPicSelectView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dip2px(mActivity, 60), ViewGroup.LayoutParams.WRAP_CONTENT));
        mPicSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });

        mHeaderView.addHeaderRightLayoutView(mPicSelectView);

        mMaxChooseNum = getIntent().getIntExtra(INTENT_EXTRA_MAXPICK, 9);

        ArrayList<PictureModel> tempList = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_LIST);
        String initFilePath = getIntent().getStringExtra(INTENT_CURRENT_FILEPATH);

        // An empty or missing list ends setup after onInitError, leaving the adapter and
        // mCurrentPictureModel null; pickPicture and choose both return early on a null current
        // model.
        if (tempList == null || tempList.isEmpty()) {
            onInitError(true);
            return;
        }

        mDataList.clear();
        mDataList.addAll(tempList);
        // Must run after mDataList is filled, since it scans that list both for the start page and
        // to rebuild mChooseList.
        mChoosePosition = findPosition(initFilePath);

        mViewPager.setPageMargin(calculateViewPagerPageMargin());
        mViewPager.setOnInterceptTouchListener(this);
        mViewPager.setOnPageChangeListener(this);
        mPhotoPagerAdapter = new PictureChooseAdapter(this, mDataList);

        mPhotoPagerAdapter.setOnPhotoViewClickListener(new PictureChooseAdapter.OnPhotoViewClickListener() {
            @Override
            public void onClick() {
                onPhotoViewClick();
            }
        });
        mViewPager.setAdapter(mPhotoPagerAdapter);
        mViewPager.setCurrentItem(mChoosePosition); // 设置当前图片
        // Keeps up to five pages on each side of the current one created.
        mViewPager.setOffscreenPageLimit(5); // 设置预加载数量

        mCurrentPictureModel = mDataList.get(mChoosePosition);
        mPicSelectView.setChoosed(mCurrentPictureModel.isChoosed());
        // Example: starting at index 0 of 12 pictures shows "1/12".
        mHeaderCenterTitle.setText((mChoosePosition + 1) + "/" + mDataList.size());

        refreshBottom();

    }

    // 找到position
    private int findPosition(String initFilePath) {
        // An empty path (the album picker's preview of its selection) puts every model into
        // mChooseList regardless of its flag and starts at 0. Otherwise only flagged models are
        // collected, and the position is the last index whose URL equals the path, or 0 if none
        // matches.
        mChooseList.clear();
        int position = 0;
        if (TextUtils.isEmpty(initFilePath)) {
            mChooseList.addAll(mDataList);
            return position;
        } else {
            for (int i = 0; i < mDataList.size(); i++) {
                PictureModel model = mDataList.get(i);
                if (model == null || TextUtils.isEmpty(model.getPicUrl())) {
                    continue;
                }

                if (model.getPicUrl().equals(initFilePath)) {
                    position = i;
                }

                if (model.isChoosed()) {
                    mChooseList.add(model);
                }

            }
        }
        return position;
    }

    private int calculateViewPagerPageMargin() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The margin between pages is 20% of screen width: 1080 px gives 216 px.
        return (int) (displayMetrics.widthPixels * 20 * 0.01);
    }

    /**
     * Tracks whether the header and bottom bar are hidden; each photo tap outside preview mode
     * flips it.
     */
    private boolean isFullScreen = false;

    public void onPhotoViewClick() {
        if (previewPic) {
            return;
        }

        isFullScreen = !isFullScreen;
        if (isFullScreen) {
            mCommonHeaderView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            // Low-profile mode dims the system bars while the header and bottom bar are hidden.
            mContentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            mCommonHeaderView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mContentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public PictureViewPager.InterceptType onTouchIntercept(float originalX, float originalY) {
        // The pager asks the adapter how to treat a touch at these coordinates.
        return mPhotoPagerAdapter.onTouchIntercept(originalX, originalY);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the adapter position, current model, toggle state and the "n/total" title in step
        // with the visible page.
        mPhotoPagerAdapter.setChoosedPosition(position);
        mChoosePosition = position;
        mCurrentPictureModel = mDataList.get(position);
        mPicSelectView.setChoosed(mCurrentPictureModel.isChoosed());
        mHeaderCenterTitle.setText((position + 1) + "/" + mDataList.size());
    }


    @OnClick(R.id.header_left_title)
    void clickBack() {
        // Returns every model with its current flag, not just the chosen ones, so the album picker
        // can rebuild both its grid and its selection from it.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(INTENT_EXTRA_LIST, mDataList);
        setResult(Activity.RESULT_OK, intent);
        onBackBtnClick();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through clickBack, so leaving by the back key always sets a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.id_submit)
    void clickSubmitButt() {
        // Sends the chosen list under the album picker's key with ALBUM_RESULT_OK, which the album
        // picker passes straight to its own caller before closing.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(AlbumPickerActivity.INTENT_EXTRA_CHOOSE_LIST, mChooseList);
        setResult(AlbumPickerActivity.ALBUM_RESULT_OK, intent);
        onBackBtnClick();
    }

    private void pickPicture() {
        if (mCurrentPictureModel == null) {
            return;
        }

        boolean isChecked = mCurrentPictureModel.isChoosed();
        // The cap only blocks adding: with a cap of 9 and nine chosen, tapping an unchosen picture
        // shows a toast, while tapping a chosen one still removes it.
        if (mChooseList.size() >= mMaxChooseNum && !isChecked) {
            ToastUtils.show(this, "最多只能选择" + mMaxChooseNum + "张图片");
            return;
        }

        mPicSelectView.setChoosed(!isChecked);
        // Removing first and adding back only on select means a deselect drops the model and a
        // select appends it, so the list keeps pick order.
        mChooseList.remove(mCurrentPictureModel);
        if (!isChecked) {
            mChooseList.add(mCurrentPictureModel);
        }

        // The flag is set on the same model object held in mDataList, which is what clickBack
        // returns.
        mCurrentPictureModel.setIsChoosed(!isChecked);

        refreshBottom();
    }

    private void refreshBottom() {
        // Example: two chosen models give tv_submit_num with 2 and an enabled button; none
        // disables it.
        if (mChooseList != null && !mChooseList.isEmpty()) {
            mSubmitTV.setText(getString(R.string.tv_submit_num, mChooseList.size()));
            mSubmitTV.setEnabled(true);
        } else {
            mSubmitTV.setText(getString(R.string.confirm));
            mSubmitTV.setEnabled(false);
        }
    }

    @OnClick(R.id.cancel_btn)
    void cancel(){
        // Leaves without setting a result.
        onBackBtnClick();
    }

    @OnClick(R.id.choose_btn)
    void choose(){
        // Returns only the current model under "pictureModel"; the album picker's ALBUM_RESULT_OK
        // case forwards any such intent unchanged to its own caller.
        if (mCurrentPictureModel == null){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("pictureModel", mCurrentPictureModel);
        setResult(AlbumPickerActivity.ALBUM_RESULT_OK, intent);
        onBackBtnClick();
    }
}

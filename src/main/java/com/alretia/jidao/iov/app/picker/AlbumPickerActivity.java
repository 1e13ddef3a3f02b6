/*
 * Shows a four-column grid of images, either the newest images from the media store or the image
 * files in one folder named by intent, and lets the user pick up to a maximum count. The selection
 * lives in mChoosedList alongside the full mSourceList. The adapter's choose callback, the
 * single-picture pager (PictureChooseActivity) and the preview of the selection each update it,
 * and refreshBottom mirrors it on the submit and preview buttons. onActivityResult routes each
 * return by result code first and only then by request code. Submitting returns the chosen models
 * under INTENT_EXTRA_CHOOSE_LIST with ALBUM_RESULT_OK.
 */
package com.alretia.jidao.iov.app.picker;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.picker.adapter.AlbumPickerAdapter;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picker.utils.ScreenUtils;
import com.alretia.jidao.iov.app.picker.widget.AlbumGridItemDecoration;

import java.io.File;
import java.util.ArrayList;

public class AlbumPickerActivity extends BaseActivity {
    /**
     * Extra keys read by refreshAllViews; INTENT_EXTRA_CHOOSE_LIST is instead the key of the
     * returned selection, which PictureChooseActivity's submit also uses.
     */
    public static final String INTENT_EXTRA_DIRECTORY = "directory";
    public static final String INTENT_EXTRA_CHOOSE_LIST = "chooselist";
    public static final String INTENT_EXTRA_MAXPICK = "maxpicknum";
    public static final String INTENT_EXTRA_TITLE = "title";

    /**
     * Result codes tested in onActivityResult before the request code; any other result code, such
     * as Activity.RESULT_OK, falls through to the request-code switch.
     */
    public static final int ALBUM_RESULT_REFRESH = 89;
    public static final int ALBUM_RESULT_CANCEL = 90;
    public static final int ALBUM_RESULT_OK = 91;

    @BindView(R.id.id_pic_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.id_submit)
    Button mSubmitTV;

    @BindView(R.id.btn_preview_pic)
    TextView mPreviewTV;

    @BindView(R.id.header_left_title)
    TextView mHeadLeftView;

    /**
     * Selection cap, read from INTENT_EXTRA_MAXPICK with a default of 9 and passed on to the
     * adapter and to each PictureChooseActivity launch.
     */
    private int mMaxChooseNum;

    /**
     * Reassigned to the list the adapter passes on each choose click, so later clear() and
     * remove() calls here act on that same list object.
     */
    private ArrayList<PictureModel> mChoosedList = new ArrayList<PictureModel>();// 原始已选中的数据
    private ArrayList<PictureModel> mSourceList = new ArrayList<PictureModel>();

    private AlbumPickerAdapter mAdapter;
    private String mFileDirectory;
    private String mTitle;
    private ColorStateList mPreviewDefaultColors;

    /**
     * Request codes telling apart which launch a default-code result belongs to;
     * RESULT_REQUEST_ALBUMLIST has no branch in that inner switch, so the album list only acts
     * through the three album result codes.
     */
    private static final int RESULT_REQUESTCODE_PREVIEW = 0;
    private static final int RESULT_REQUEST_SOURCE = 1;
    private static final int RESULT_REQUEST_ALBUMLIST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_picker_layout);
        ButterKnife.bind(this);
        // Captured before any selection changes the colour, so refreshBottom can restore the
        // layout's original colour state list.
        mPreviewDefaultColors = mPreviewTV.getTextColors();
        ScreenUtils.initScreen(this);
        setPageInfoStatic();

        bindHeaderView();

        mHeadLeftView.setText(R.string.title_album);

        // mTitle has not been read from the intent yet, so this shows the default title;
        // refreshAllViews sets the header again once it reads INTENT_EXTRA_TITLE.
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }

        setRightTitle(getResources().getString(R.string.cancle));

        // ButterKnife.bind already attached a debounced listener that calls clickLeftBtn;
        // setOnClickListener replaces it with this undebounced one that calls the same method.
        mHeadLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeftBtn();
            }
        });

        mAdapter = new AlbumPickerAdapter(this, mSourceList);
        // 每行显示4列
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);

        AlbumGridItemDecoration decor = new AlbumGridItemDecoration(getResources().getDimensionPixelSize(R.dimen.divider_size));
        mRecyclerView.addItemDecoration(decor);

        mAdapter.setOnItemClick(new AlbumPickerAdapter.AlbumPickerItemClickListener() {
            // 选中与取消
            @Override
            public void onChooseClick(int position, PictureModel picModel, ArrayList<PictureModel> choosedList) {
                // Adopts the list the adapter passes rather than copying it, then updates the
                // submit count and preview colour.
                mChoosedList = choosedList;
                refreshBottom();
            }

            // 查看这张图片
            @Override
            public void onPicClick(int position, PictureModel picModel) {
                // Opens the pager over the whole grid, starting at the tapped path.
                // PictureChooseActivity builds its own selection from each model's isChoosed flag
                // and, on back, returns the whole list, which dealScourcData reloads.
                Intent intent = new Intent(mActivity, PictureChooseActivity.class);
                intent.putParcelableArrayListExtra(PictureChooseActivity.INTENT_EXTRA_LIST, mSourceList);
                intent.putExtra(PictureChooseActivity.INTENT_CURRENT_FILEPATH, picModel.getPicUrl());
                intent.putExtra(PictureChooseActivity.INTENT_EXTRA_MAXPICK, mMaxChooseNum);
                startActivityForResult(intent, RESULT_REQUEST_SOURCE);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Reads directory, cap and title from the launch intent; the same method reruns with the
        // result intent on ALBUM_RESULT_REFRESH.
        refreshAllViews(getIntent());
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.clearAll();
        }
        super.onDestroy();
    }

    /**
     * Reloads everything from an intent. A missing directory extra means the newest images, and a
     * missing cap means 9. Because clearing happens inside getSourceData, the previous selection
     * is dropped before the grid is redrawn.
     */
    private void refreshAllViews(Intent data) {
        if (data == null) {
            return;
        }

        mFileDirectory = data.getStringExtra(INTENT_EXTRA_DIRECTORY);

        mMaxChooseNum = data.getIntExtra(INTENT_EXTRA_MAXPICK, 9);
        mAdapter.setMaxChoosePic(mMaxChooseNum);

        mTitle = data.getStringExtra(INTENT_EXTRA_TITLE);

        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }

        getSourceData();

        refreshBottom();

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Empties both lists first, so a reload always starts with nothing selected; a null result
     * from either loader leaves the grid empty.
     */
    private void getSourceData() {
        mSourceList.clear();
        mChoosedList.clear();
        ArrayList<PictureModel> picList = null;
        if (TextUtils.isEmpty(mFileDirectory)) {
            // No directory means the 100 most recently modified images from the media store.
            picList = getLatestImagePaths(100);
        } else {
            picList = getImageListByFolder();
        }

        if (picList != null) {
            mSourceList.addAll(picList);
        }
    }

    private void refreshBottom() {
        // The preview colour is highlighted in this branch; emptying the selection restores the
        // layout's original colour.
        if (mChoosedList != null && !mChoosedList.isEmpty()) {
            // Example: three chosen models give tv_submit_num formatted with 3 and an enabled
            // button; an empty or null selection disables submit.
            mSubmitTV.setText(getString(R.string.tv_submit_num, mChoosedList.size()));
            mSubmitTV.setEnabled(true);
            mPreviewTV.setTextColor(getResources().getColor(R.color.preview_select));
        } else {
            mSubmitTV.setText(getString(R.string.confirm));
            mSubmitTV.setEnabled(false);
            mPreviewTV.setTextColor(mPreviewDefaultColors);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ALBUM_RESULT_OK from any child, including PictureChooseActivity's submit, is passed
        // straight to this activity's caller, and this page closes as well.
        switch (resultCode) {
            case ALBUM_RESULT_REFRESH:
                refreshAllViews(data);
                break;

            case ALBUM_RESULT_CANCEL:
                onBackBtnClick();
                break;
            case ALBUM_RESULT_OK:
                setResult(ALBUM_RESULT_OK, data);
                onBackBtnClick();
                break;

            default:
                // Children that return no intent, such as a back without setResult, leave the grid
                // as it is.
                if (data == null) {
                    return;
                }

                switch (requestCode) {
                    // Return from clickPreview: only deselections matter, so dealPreviewData
                    // removes them from the current selection.
                    case RESULT_REQUESTCODE_PREVIEW:
                        ArrayList<PictureModel> preList = data.getParcelableArrayListExtra(PictureChooseActivity.INTENT_EXTRA_LIST);
                        dealPreviewData(preList);
                        mAdapter.notifyDataSetChanged();
                        refreshBottom();
                        break;
                    // Return from onPicClick: the pager sent back every model with its flags, so
                    // both lists are rebuilt.
                    case RESULT_REQUEST_SOURCE:
                        ArrayList<PictureModel> tempList = data.getParcelableArrayListExtra(PictureChooseActivity.INTENT_EXTRA_LIST);
                        dealScourcData(tempList);
                        mAdapter.notifyDataSetChanged();
                        refreshBottom();
                        break;

                }
                break;
        }

    }

    /**
     * Replaces the grid with the returned list, in its order, and rebuilds the selection from
     * isChoosed. Null entries stay in mSourceList but never enter mChoosedList. Example: five
     * returned models with the second and fourth flagged give a five-cell grid and a selection of
     * two.
     */
    private void dealScourcData(ArrayList<PictureModel> tempList) {
        if (tempList == null) {
            return;
        }
        mSourceList.clear();
        mChoosedList.clear();
        for (PictureModel picModel : tempList) {
            mSourceList.add(picModel);

            if (picModel != null && picModel.isChoosed()) {
                mChoosedList.add(picModel);
            }
        }

    }

    // 预览成功返回，数据处理
    private void dealPreviewData(ArrayList<PictureModel> tempList) {
        // Each deselected preview model is matched to the current selection by picture URL, which
        // clears its flag and removes it. Models still flagged are skipped, and a null or empty
        // result changes nothing.
        if (tempList == null || tempList.isEmpty()) {
            return;
        }

        for (PictureModel preModel : tempList) {
            if (preModel == null || TextUtils.isEmpty(preModel.getPicUrl())) {
                continue;
            }

            boolean isDeleted = !preModel.isChoosed();// 是否有图片被取消选中了

            if (!isDeleted) { // 没有取消选中的直接跳过
                continue;
            }

            for (PictureModel chooseModel : mChoosedList) {
                if (preModel == null || TextUtils.isEmpty(chooseModel.getPicUrl())) {
                    continue;
                }

                if (preModel.getPicUrl().equals(chooseModel.getPicUrl())) {
                    chooseModel.setIsChoosed(false);
                    // The break right after remove ends the for-each before its iterator advances
                    // again, which would otherwise throw ConcurrentModificationException. It also
                    // means at most one entry is removed per deselected URL.
                    mChoosedList.remove(chooseModel);
                    break;
                }
            }

        }

    }

    @OnClick(R.id.id_submit)
    void submitPic() {
        // Nothing to submit when the selection is empty; refreshBottom also disables the button in
        // that case.
        if (mChoosedList == null || mChoosedList.isEmpty()) {
            return;
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(INTENT_EXTRA_CHOOSE_LIST, mChoosedList);
        setResult(ALBUM_RESULT_OK, intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @OnClick(R.id.header_right_title)
    void clickCancel() {
        onBackBtnClick();
    }

    @OnClick(R.id.btn_preview_pic)
    void clickPreview() {
        // Sends only the current selection with no file path, so PictureChooseActivity starts at
        // its first item and treats every model sent as selected.
        if (mChoosedList == null || mChoosedList.isEmpty()) {
            return;
        }

        Intent intent = new Intent(mActivity, PictureChooseActivity.class);
        intent.putParcelableArrayListExtra(PictureChooseActivity.INTENT_EXTRA_LIST, mChoosedList);
        intent.putExtra(PictureChooseActivity.INTENT_EXTRA_MAXPICK, mMaxChooseNum);
        startActivityForResult(intent, RESULT_REQUESTCODE_PREVIEW);
    }

    @OnClick(R.id.header_left_title)
    void clickLeftBtn() {
        // Opens the album list; its result arrives through onActivityResult's result-code cases,
        // with ALBUM_RESULT_REFRESH reloading this grid from the returned intent's extras.
        Intent intent = new Intent(mActivity, AlbumPathListActivity.class);
        intent.putExtra("number", 2);
        startActivityForResult(intent, RESULT_REQUEST_ALBUMLIST);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the album list instead of closing this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickLeftBtn();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * 最近的图片
     */
    private ArrayList<PictureModel> getLatestImagePaths(int maxCount) {
        // The query sorts by DATE_MODIFIED in ascending order, so the cursor is read from its last
        // row backwards to list the newest first. Returns null when the query gives no cursor or
        // no rows.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        ArrayList<PictureModel> imagePahtListReturn = null;
        if (cursor != null) {
            if (cursor.moveToLast()) {
                // 查询到了最后一个，表面有数据
                imagePahtListReturn = new ArrayList<>();
                String path;
                // Stops once maxCount paths are collected or the first row is passed. Example:
                // with 250 matching images and maxCount 100, the 100 newest are returned.
                do {
                    path = cursor.getString(0);
                    // Inside a do-while, continue jumps to the loop condition, so an empty path is
                    // skipped and the cursor still moves back one row.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    imagePahtListReturn.add(new PictureModel(path, false));
                } while (imagePahtListReturn.size() < maxCount && cursor.moveToPrevious());
            }
            cursor.close();
        }
        return imagePahtListReturn;
    }

    private ArrayList<PictureModel> getImageListByFolder() {
        // File.list returns null when the path is not a readable directory; that case and an empty
        // folder both yield null.
        File folder = new File(mFileDirectory);
        String[] fileNames = folder.list();
        if (fileNames == null || fileNames.length == 0) {
            return null;
        }

        ArrayList<PictureModel> imagePahtListReturn = new ArrayList<>();
        // Walks the listing from its end; File.list gives no order guarantee, so the grid follows
        // whatever order the file system returns, reversed.
        for (int index = fileNames.length - 1; index >= 0; index--) {
            if (isImage(fileNames[index])) {
                String image_filename = mFileDirectory + File.separator + fileNames[index];
                imagePahtListReturn.add(new PictureModel(image_filename, false));
            }
        }
        return imagePahtListReturn;
    }

    /**
     * Case-sensitive suffix test: "a.jpg" passes, while "a.JPG" and "a.gif" do not.
     */
    public boolean isImage(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

}

/*
 * Shows up to 100 of the device's newest JPEG and PNG images, or the images in one chosen folder,
 * in a three-column grid, and returns one picked picture to the caller. getSourceData fills
 * mResourceList from MediaStore when no folder is set, or from the folder's file list otherwise.
 * The adapter is built on that list, and refreshAllViews reloads it and notifies the adapter when
 * a child activity returns ALBUM_RESULT_REFRESH with a folder. A tap either returns the picture at
 * once or, when the launching intent sets previewPic, opens PictureChooseActivity, whose result
 * onActivityResult relays. The back key and the left header open the album list instead of
 * closing.
 */
package com.alretia.jidao.iov.app.picker;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.picker.adapter.SinglePickAdapter;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picker.utils.ScreenUtils;
import com.alretia.jidao.iov.app.picker.widget.AlbumGridItemDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * 单选
 */
public class SinglePickActivity extends BaseActivity {

    /**
     * Request code for both the preview and the album list; onActivityResult ignores it and
     * decides by result code alone.
     */
    public static final int RESULT_REQUEST_SOURCE = 1;
    /**
     * 89 makes onActivityResult reload from the folder and title in the returned data. 90 marks a
     * single chosen picture and is also the code this activity returns to its caller.
     */
    public static final int ALBUM_RESULT_REFRESH = 89;     //相册
    public static final int SINGLE_RESULT_REFRESH = 90;    //单张图片
    public static final String PICTURE_MODEL = "pictureModel";  //picmodel
    public static final String INTENT_EXTRA_DIRECTORY = "directory"; //文件路径
    public static final String INTENT_EXTRA_TITLE = "title"; //标题

    @BindView(R.id.id_singlepic_recyclerview)
    RecyclerView mRecyclerView;

    private SinglePickAdapter mSingleAdapter;

    @BindView(R.id.header_left_title)
    TextView mHeadLeftView;


    /**
     * Null or empty means the latest pictures from MediaStore are shown; otherwise it names the
     * folder whose files are listed.
     */
    private String mFileDirectory = null;
    private String mTitle;
    private ArrayList<PictureModel> mResourceList = new ArrayList<PictureModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepick);
        bindHeaderView();
        ButterKnife.bind(this);
        ScreenUtils.initScreen(this);
        setPageInfoStatic();
        mHeadLeftView.setText(R.string.title_album);

        // mTitle is only set by refreshAllViews, so on first creation this always shows the
        // latest-pictures title.
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }

        setRightTitle(getResources().getString(R.string.cancle));
        // Read once and captured as final so the click listener below can use it.
        final boolean preview = getIntent().getBooleanExtra("previewPic", false);

        getSourceData();

        //初始化Adapter
        mSingleAdapter = new SinglePickAdapter(this, mResourceList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mSingleAdapter);

        mRecyclerView.addItemDecoration(new AlbumGridItemDecoration(getResources().getDimensionPixelSize(R.dimen.divider_size)));

        mSingleAdapter.setOnItemClick(new SinglePickAdapter.SinglePickerItemClickListener() {
            @Override
            public void onPicClick(int position, PictureModel picModel) {
                // In preview mode the whole current list goes to PictureChooseActivity with
                // maxpicknum 1, and its answer comes back through onActivityResult.
                if (preview) {
                    //预览图片
                    Intent intent = new Intent(mActivity, PictureChooseActivity.class);
                    intent.putParcelableArrayListExtra("list", mResourceList);
                    intent.putExtra("filePath", picModel.getPicUrl());
                    intent.putExtra("maxpicknum", 1);
                    intent.putExtra("previewPic", true);
                    startActivityForResult(intent, RESULT_REQUEST_SOURCE);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // The model travels as an extra and its path as the intent data; a plain file
                    // path such as a.jpg becomes a Uri with no scheme.
                    Intent intent = new Intent();
                    intent.putExtra(PICTURE_MODEL, picModel);
                    intent.setData(Uri.parse(picModel.getPicUrl()));
                    setResult(SINGLE_RESULT_REFRESH, intent);
                    onBackBtnClick();
                }
            }
        });
    }

    @OnClick(R.id.header_left_title)
    void clickLeftBtn() {
        //到相册目录
        Intent intent = new Intent(mActivity, AlbumPathListActivity.class);
        intent.putExtra("number", 1);
        startActivityForResult(intent, RESULT_REQUEST_SOURCE);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not leave this screen but goes to the album list, the same as tapping the left
        // header.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickLeftBtn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.header_right_title)
    void clickCancel() {
        onBackBtnClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code; ALBUM_RESULT_OK from the preview is
        // passed on to this activity's caller together with its data.
        switch (resultCode) {
            // A single pick made further down needs no more work here, so this screen is left as
            // well.
            case SINGLE_RESULT_REFRESH:  //图片
                onBackBtnClick();
                break;
            case ALBUM_RESULT_REFRESH:  //相册
                refreshAllViews(data);
                break;
            case AlbumPickerActivity.ALBUM_RESULT_OK:  //预览确定
                setResult(AlbumPickerActivity.ALBUM_RESULT_OK, data);
                onBackBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * 更新所有View
     */
    private void refreshAllViews(Intent data) {
        // Without data nothing is reloaded, so the current list and title stay.
        if (data == null) {
            return;
        }
        // If the directory extra is absent this becomes null, and getSourceData falls back to the
        // latest pictures.
        mFileDirectory = data.getStringExtra(INTENT_EXTRA_DIRECTORY);
        mTitle = data.getStringExtra(INTENT_EXTRA_TITLE);
        getSourceData();
        if (TextUtils.isEmpty(mTitle)) {
            setHeaderTitle(R.string.title_latest_pic);
        } else {
            setHeaderTitle(mTitle);
        }
        // getSourceData refills mResourceList in place rather than replacing it; the adapter was
        // constructed with this same list object.
        mSingleAdapter.notifyDataSetChanged();
    }

    /**
     * 访问SD卡，获取图片数据
     */
    private void getSourceData() {

        // Cleared first so that a reload replaces the old entries; a null result from either
        // source leaves the list empty.
        mResourceList.clear();
        ArrayList<PictureModel> picList = null;
        if (TextUtils.isEmpty(mFileDirectory)) {
            //默认获取最近的图片
            picList = getLatestImagePaths(100);
        } else {
            picList = getImageListByFolder();
        }
        if (picList != null) {
            mResourceList.addAll(picList);
        }
    }

    /**
     * 扫描最近的图片列表
     */
    private ArrayList<PictureModel> getLatestImagePaths(int maxcount) {
        //使用内容提供器获取照片
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();

        //只查询jpg、jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        if (mCursor != null) {
            ArrayList<PictureModel> imgs = null;
            //moveToLast定位当前到cursor的尾部，moveToPrevious方法按照添加顺序从后向前遍历
            if (mCursor.moveToLast()) {
                imgs = new ArrayList<PictureModel>();
                while (true) {
                    String path = mCursor.getString(0);
                    // Rows with an empty path are skipped and do not count toward maxcount.
                    if (TextUtils.isEmpty(path)) {
                        if (!mCursor.moveToPrevious()) {
                            break;
                        }
                        continue;
                    }
                    PictureModel item = new PictureModel(path, false);
                    imgs.add(item);
                    // With 150 matching images and maxcount 100, the 100 most recently modified
                    // are kept, newest first.
                    if (imgs.size() >= maxcount) {
                        break;
                    }
                    if (!mCursor.moveToPrevious()) {
                        break;
                    }
                }
            }
            mCursor.close();
            return imgs;
        } else {
            return null;
        }

    }

    private ArrayList<PictureModel> getImageListByFolder() {
        File folder = new File(mFileDirectory);
        String[] mFileList = folder.list();
        // Null when the path is not a listable directory or has no entries; a folder with files
        // but no images yields an empty list instead.
        if (mFileList == null || mFileList.length == 0) {
            return null;
        }
        ArrayList<PictureModel> imgPathLst = new ArrayList<PictureModel>();
        //倒序遍历目录下所有文件，添加其中的图片
        for (int i = mFileList.length - 1; i >= 0; i--) {
            if (isImage(mFileList[i])) {
                String path = mFileDirectory + File.separator + mFileList[i];
                PictureModel item = new PictureModel(path, false);
                imgPathLst.add(item);
            }
        }
        return imgPathLst;

    }

    /**
     * Matches lowercase suffixes only, so a.JPG or a.webp is not treated as an image.
     */
    public boolean isImage(String imgaename) {
        return imgaename.endsWith(".jpg") || imgaename.endsWith(".jpeg") || imgaename.endsWith(".png");
    }

}

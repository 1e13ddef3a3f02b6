/*
 * Lists image albums from MediaStore and returns the chosen album to the caller that started this
 * activity. initData builds a "latest" entry from up to 100 of the newest images, then adds one
 * entry per distinct parent folder, ordered by each folder's newest image. Each folder's image
 * count and cover are read from the file system, not from MediaStore. A click returns
 * ALBUM_RESULT_REFRESH with a directory and a display title. The cancel title and the back key
 * both return ALBUM_RESULT_CANCEL.
 */
package com.alretia.jidao.iov.app.picker;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.picker.adapter.AlbumPathListAdapter;
import com.alretia.jidao.iov.app.picker.model.PictureAlbumItem;
import com.alretia.jidao.iov.app.picker.model.PictureModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Description:相册列表
 */

public class AlbumPathListActivity extends BaseActivity {
    public static final String NUM = "number";
    public static final int SINGLE_NUM = 1;//单张图片
    public static final int ALBUM_NUM = 2;//多张图片 相册

    @BindView(R.id.id_pic_recyclerview)
    RecyclerView mRecyclerView;

    private ArrayList<PictureAlbumItem> mDataList = new ArrayList<>();
    private AlbumPathListAdapter mAdapter;
    private int fromActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_pathlist_layout);
        bindHeaderView();
        ButterKnife.bind(this);
        setPageInfoStatic();
        setRightTitle(getResources().getString(R.string.cancle));

        // Defaults to SINGLE_NUM when the caller passes no mode.
        fromActivity = getIntent().getIntExtra(NUM, SINGLE_NUM);

        initData();
        mAdapter = new AlbumPathListAdapter(this, mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AlbumPathListActivity.this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new AlbumPathListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, PictureAlbumItem picModel) {
                Intent intent = new Intent();
                if (fromActivity == ALBUM_NUM) {
                    // Position 0 returns a null directory, while other positions return their
                    // folder path. The caller tells selection (ALBUM_RESULT_REFRESH) from
                    // cancel (ALBUM_RESULT_CANCEL) by result code.
                    intent.putExtra("directory", position == 0 ? null : picModel.getPathName());
                    // The title is derived by the adapter from the item's path name, including for
                    // position 0.
                    intent.putExtra("title", mAdapter.getPathNameToShow(picModel.getPathName()));
                    setResult(AlbumPickerActivity.ALBUM_RESULT_REFRESH, intent);
                } else {
                    intent.putExtra("directory", position == 0 ? null : picModel.getPathName());
                    intent.putExtra("title", mAdapter.getPathNameToShow(picModel.getPathName()));
                    setResult(AlbumPickerActivity.ALBUM_RESULT_REFRESH, intent);
                }
                finish();
                // Applied right after finish so the transition animation is used when the activity
                // closes.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter before the base teardown; the null check covers a destroy that
        // happens before onCreate finishes.
        if (mAdapter != null)
            mAdapter.clearAll();
        super.onDestroy();
    }

    private void initData() {
        mDataList.clear();
        // Caps the "latest" album at 100 images; its count is the number collected, so it is never
        // more than 100.
        ArrayList<PictureModel> latestPathModels = getLatestImagePaths(100);
        if (latestPathModels != null && !latestPathModels.isEmpty()) {
            // The first model is the newest image, because getLatestImagePaths reads the cursor
            // from its end.
            PictureModel firstModel = latestPathModels.get(0);
            mDataList.add(new PictureAlbumItem(getResources().getString(R.string.title_latest_pic), latestPathModels.size(), firstModel.getPicUrl()));
        }
        // Null when the query returns no cursor or no rows; the "latest" entry can still be
        // present at position 0.
        ArrayList<PictureAlbumItem> pathModels = getImagePathsByContentProvider();
        if (pathModels != null)
            mDataList.addAll(pathModels);
    }

    @OnClick(R.id.header_right_title)
    void clickCancel() {
        // The result is set before closing so the caller sees CANCEL instead of any earlier
        // result.
        setResult(AlbumPickerActivity.ALBUM_RESULT_CANCEL);
        onBackBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so it always goes through clickCancel and
                // its result code.
                clickCancel();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    //     通过内容提供者 获取所有图片的路径
    private ArrayList<PictureAlbumItem> getImagePathsByContentProvider() {
        ArrayList<PictureAlbumItem> pathModels = null;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        // 只查询jpeg、jpg和png的图片
        Cursor cursor = resolver.query(imageUri, new String[]{
                MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE
                + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{
                "image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null) {
            if (cursor.moveToLast()) {
                Set<String> dirPaths = new HashSet<String>();

                pathModels = new ArrayList<>();

                do {
                    String path = cursor.getString(0);
                    // In a do-while, continue jumps to the condition, so moveToPrevious still
                    // advances past rows with an empty path.
                    if (TextUtils.isEmpty(path)) continue;
                    File parentFile = new File(path).getParentFile();
                    String dirPath = parentFile.getAbsolutePath();

                    // The first time a folder is seen is at its newest image, which fixes the
                    // folder order; for example, newest-first images a/1, b/2, a/3 give [a, b].
                    if (!dirPaths.contains(dirPath)) {
                        // Count and cover come from listing the folder on disk with the extension
                        // check, so they can differ from what MediaStore reports for that folder.
                        PictureAlbumItem pathModel = new PictureAlbumItem(dirPath, getImageCount(parentFile), getFirstImagePath(parentFile));
                        pathModels.add(pathModel);
                        dirPaths.add(dirPath);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        }
        return pathModels;

    }


    private ArrayList<PictureModel> getLatestImagePaths(int count) {
        ArrayList<PictureModel> pathModels = null;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        // 只查询jpeg、jpg和png的图片
        Cursor cursor = resolver.query(imageUri, new String[]{
                MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE
                + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{
                "image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null) {
            if (cursor.moveToLast()) {

                pathModels = new ArrayList<>();

                do {
                    String path = cursor.getString(0);
                    if (TextUtils.isEmpty(path)) continue;

                    PictureModel model = new PictureModel(path, false);
                    pathModels.add(model);
                }
                while (pathModels.size() < count && cursor.moveToPrevious());
            }
            cursor.close();
        }
        return pathModels;

    }

    private int getImageCount(File folder) {
        int count = 0;
        // listFiles returns null for a missing or unreadable folder, which yields zero.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (isImage(file.getName()))
                    count++;
            }

        }
        return count;
    }


    private String getFirstImagePath(File folder) {
        String filePath = null;
        File[] files = folder.listFiles();
        if (files != null) {
            // Scans from the end of the listFiles array and returns the first match, or null if no
            // file matches; File does not define the order of that array.
            for (int i = files.length - 1; i >= 0; i--) {
                File file = files[i];
                if (isImage(file.getName())) {
                    filePath = file.getAbsolutePath();
                    break;
                }
            }
        }

        return filePath;
    }

    public boolean isImage(String name) {
        // The suffix test is case-sensitive, so files such as photo.JPG are not counted or picked
        // as covers.
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
            return true;
        }
        return false;
    }
}

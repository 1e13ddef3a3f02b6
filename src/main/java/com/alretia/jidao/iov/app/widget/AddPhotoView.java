/*
 * Custom layout for one photo slot that picks, uploads and shows an image. A tap on the photo area
 * drops the cached thumbnail and asks a ChoosePhotoListener to start a pick; the host activity
 * must then forward its onActivityResult here. Camera or album results are handled only while
 * isCheck is true, so several views can share the request codes. A result is reduced to a
 * thumbnail, written to a shared temp file and uploaded through CommonDataWebService behind a
 * blocking dialog event, after which the first returned url becomes photoPath and the thumbnail is
 * shown. setImgPath instead shows an image that already has a url.
 */
package com.alretia.jidao.iov.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.makeramen.rounded.RoundedImageView;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.data.TempFileProvider;
import com.alretia.jidao.iov.app.event.BlockDialogEvent;
import com.alretia.jidao.iov.app.picker.AlbumPickerActivity;
import com.alretia.jidao.iov.app.picker.SinglePickActivity;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.ActivityIntentHelper;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.jidao.iov.app.util.ui.CommonActionDialog;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.CommonDataWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UploadFileTask;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片
 */
public class AddPhotoView extends RelativeLayout {

    /**
     * Thumbnail from the latest pick; cleared on every tap and displayed by showPhoto once its
     * upload succeeds.
     */
    private Bitmap bitmap;

    private final Context mContext;

    private final RelativeLayout photoView;

    private final TextView title1;

    private final TextView title2;

    /**
     * Optional; when unset, a tap on the photo area only clears the cached bitmap.
     */
    private ChoosePhotoListener mChoosePhotoListener;

    /**
     * Created on the first showImagesProcessDialog call and reused, so its item listener is
     * attached only once.
     */
    private CommonActionDialog mChooseDialog;

    /**
     * 摄像头拍照成功返回标识
     */
    public static final int REQUEST_CAPTURE_IMAGE = 20121;
    /**
     * 选择照片
     */
    public static final int REQUEST_SELECT_IMAGE = 20122;

    /**
     * 照片
     */
    private final RoundedImageView photoImg;

    /**
     * 照片path
     */
    private String photoPath = "";

    /**
     * 是否被使用
     */
    private boolean isCheck = false;

    /**
     * Action codes stored in mList, which maps a clicked dialog position to an action.
     */
    private final int TYPE_TAKE_PHOTO = 0;

    private final int TYPE_ALBUM = 1;

    /**
     * Labels and button styles for the chooser dialog, kept index-aligned with mList and rebuilt
     * on each showing.
     */
    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();

    /**
     * Parallel to mColorStrList, e.g. position 1 gives TYPE_ALBUM.
     */
    private List<Integer> mList = new ArrayList<>();

    /**
     * Remote url from the last successful upload or setImgPath; empty until one of those happens.
     */
    public String getPhotoPath() {
        return photoPath;
    }

    public void setChoosePhotoListener(ChoosePhotoListener choosePhotoListener) {
        mChoosePhotoListener = choosePhotoListener;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Set to true on the view that should consume the next activity result; unchecked views ignore
     * results.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Invoked when the photo area is tapped; the implementer decides how the pick is started.
     */
    public interface ChoosePhotoListener {
        void choosePhoto();
    }

    public AddPhotoView(Context context) {
        this(context, null);
    }

    public AddPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPhotoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflation attaches the layout to this view and returns this view, so the child lookups
        // below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.add_photo_view, this);
        photoView = view.findViewById(R.id.photo_view);
        title1 = view.findViewById(R.id.title1);
        title2 = view.findViewById(R.id.title2);
        photoImg = view.findViewById(R.id.photo_scr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddPhotoView, defStyleAttr, 0);
        // Index 0 is the first AddPhotoView styleable attribute; when it is absent getString
        // returns null and both labels stay empty.
        String title = typedArray.getString(0);
        title1.setText(title);
        title2.setText(title);
        photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous thumbnail before a new pick, so an abandoned pick cannot
                // show an old image.
                bitmap = null;
                if (mChoosePhotoListener != null) {
                    mChoosePhotoListener.choosePhoto();
                }
            }
        });
        // Recycled only after the title is read; the array must not be used afterward.
        typedArray.recycle();
    }

    /**
     * 选择ActionDialog
     */
    private void showImagesProcessDialog() {
        // Both lists are cleared and refilled so repeated showings don't accumulate duplicate
        // items.
        mColorStrList.clear();
        mList.clear();
        mColorStrList.add(new ActionDialogAdapter.FontColor(mContext.getString(R.string.takephoto),
                R.color.white, R.drawable.page_middle_important_btn_bg));
        // Codes are added in label order: take-photo at position 0, album at position 1.
        mList.add(TYPE_TAKE_PHOTO);
        mList.add(TYPE_ALBUM);
        mColorStrList.add(new ActionDialogAdapter.FontColor(mContext.getString(R.string.album), R.color.white,
                R.drawable.page_middle_important_btn_bg));

        if (mChooseDialog == null) {
            mChooseDialog = new CommonActionDialog(mContext);
            mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Closes the chooser before the permission request and any launch.
                    mChooseDialog.dismiss();
                    // The context must be a BaseActivity because permissions and
                    // startActivityForResult go through it; any other context throws
                    // ClassCastException here.
                    final BaseActivity activity = (BaseActivity) mContext;
                    int channel = mList.get(position);
                    switch (channel) {
                        case TYPE_TAKE_PHOTO:
                            // Camera permission is requested first; the capture then returns to
                            // the activity under REQUEST_CAPTURE_IMAGE.
                            XXPermissions.with(activity)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermission() {

                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            activity.startActivityForResult(
                                                    ActivityIntentHelper.getCaptureImageIntent(mContext),
                                                    REQUEST_CAPTURE_IMAGE);
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            // On denial only a toast is shown and nothing is
                                            // launched.
                                            ToastUtils.show(activity, "缺少必要权限");
                                        }
                                    });
                            break;
                        case TYPE_ALBUM:
                            XXPermissions.with(activity)
                                    .permission(Permission.Group.STORAGE)
                                    .request(new OnPermission() {

                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            Intent intent = new Intent(activity, SinglePickActivity.class);
                                            // The picked picture comes back in the result intent
                                            // as a pictureModel extra, read in onActivityResult.
                                            intent.putExtra("previewPic", true);
                                            activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            ToastUtils.show(activity, "缺少必要权限");
                                        }
                                    });
                            break;
                    }
                }
            });
        }
        // Content is passed again on each showing because the lists were just rebuilt.
        mChooseDialog.setTopPrompt("上传图片", "");
        mChooseDialog.addDialogContent(mColorStrList);
        mChooseDialog.show();
    }

    /**
     * @see BaseActivity#onActivityResult(int, int, Intent)
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unchecked views return at once, so only the active slot processes a shared request code.
        if (!isCheck) return;
        switch (requestCode) {
            case REQUEST_CAPTURE_IMAGE:
                // Camera results are tested against RESULT_OK, while album results use
                // AlbumPickerActivity.ALBUM_RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    // The captured image is read from the TempFileProvider capture path rather
                    // than from the result intent.
                    File file = new File(TempFileProvider.getTempFilePath(mContext, TempFileProvider.CODE_CAPTURE_IMAGE));
                    // Sizes passed to getImageThumbnail are converted from 300 and 200 dip, so
                    // they scale with screen density.
                    final Bitmap bitmap = ImageUtils.getImageThumbnail(mContext, file.getPath(),
                            ImageUtils.dip2px(mContext, 300),
                            ImageUtils.dip2px(mContext, 200),
                            ImageUtils.dip2px(mContext, 300),
                            ImageUtils.dip2px(mContext, 200));
                    // Stored before the null check, so a failed decode leaves bitmap null and
                    // skips the upload.
                    this.bitmap = bitmap;
                    if (bitmap == null) {
                        return;
                    }
                    // The thumbnail, not the source file, is uploaded: it is saved to the shared
                    // temp file whose path is then sent.
                    ImageUtils.saveShareImageToTempFile(mContext, bitmap);
                    uploadImage(ImageUtils.getShareImageTempFilePath(mContext));
                }
                break;
            case REQUEST_SELECT_IMAGE:
                // ALBUM_RESULT_OK: single picture picked successfully
                if (resultCode == AlbumPickerActivity.ALBUM_RESULT_OK) {
                    if (data != null) {
                        // The extra's getPicUrl is used as a local file path to decode from.
                        PictureModel pictureModel = data.getParcelableExtra("pictureModel");
                        File file = new File(pictureModel.getPicUrl());
                        final Bitmap bitmap = ImageUtils.getImageThumbnail(mContext, file.getPath(),
                                ImageUtils.dip2px(mContext, 300),
                                ImageUtils.dip2px(mContext, 200),
                                ImageUtils.dip2px(mContext, 300),
                                ImageUtils.dip2px(mContext, 200));
                        this.bitmap = bitmap;
                        if (bitmap == null) {
                            return;
                        }
                        ImageUtils.saveShareImageToTempFile(mContext, bitmap);
                        // Same save-then-upload steps as the camera branch, overwriting the same
                        // shared temp file.
                        uploadImage(ImageUtils.getShareImageTempFilePath(mContext));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param localPath 图片路径
     */
    private void uploadImage(String localPath) {
        // Posts a blocking dialog event before the request; each of the three callbacks posts the
        // matching false event to release it.
        EventBusManager.global().post(new BlockDialogEvent(true));
        CommonDataWebService.getInstance().uploadFile(true, localPath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
            @Override
            public void onSucceed(ArrayList<UploadFileTask.ResJO> result) {
                EventBusManager.global().post(new BlockDialogEvent(false));
                // Keeps the url of the first returned entry; an empty result list would throw
                // here.
                photoPath = result.get(0).url;
                // Shows the local thumbnail rather than reloading from the new url.
                showPhoto();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Server errors and transport failures both go through failProcess.
                failProcess();
            }

            @Override
            public void onFailed(Throwable ex) {
                failProcess();
            }
        });
    }

    private void showPhoto() {
        // Reveals the image and the second title label, using bitmap from the latest pick.
        ViewUtils.visible(photoImg);
        photoImg.setImageBitmap(bitmap);
        ViewUtils.visible(title2);
    }

    private void failProcess() {
        EventBusManager.global().post(new BlockDialogEvent(false));
        // photoPath keeps its previous value after a failed upload.
        ToastUtils.showFailure((BaseActivity) mContext, "上传失败");
    }

    public void setHeight(int height) {
        // The cast expects photo_view's layout params to be RelativeLayout params; only the height
        // changes.
        RelativeLayout.LayoutParams params = (LayoutParams) photoView.getLayoutParams();
        params.height = height;
        photoView.setLayoutParams(params);
    }

    /**
     * 设置图片路径
     *
     * @param imgPath 图片
     */
    public void setImgPath(String imgPath) {
        // Displays a remote image through ImageLoaderHelper without touching bitmap, and replaces
        // photoPath so getPhotoPath returns this url.
        ViewUtils.visible(photoImg);
        photoPath = imgPath;
        ImageLoaderHelper.displayAvatar(imgPath, photoImg);
        ViewUtils.visible(title2);
    }
}

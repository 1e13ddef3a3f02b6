/*
 * Shows a user's avatar full-width and lets the user replace it. A camera photo or a gallery pick
 * is cropped, uploaded, and then either saved to the user's profile or handed back to the caller.
 * The chain runs change() → permission request → capture or picker activity → onActivityResult →
 * cropImage() → crop result → uploadImage() → updateAvatar(). Each step is a separate
 * startActivityForResult round trip, keyed by ActivityRequestCode. mUserInfoEntity chooses the
 * final step: with an entity the profile is updated on the server, and without one the uploaded
 * URL is returned as the activity result. mBlockDialog blocks input while each network call runs.
 */
package com.alretia.jidao.iov.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.data.TempFileProvider;
import com.alretia.jidao.iov.app.picker.SinglePickActivity;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ActivityIntentHelper;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CommonDataWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UploadFileTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserIconActivity extends BaseActivity {

    @BindView(R.id.user_icon)
    ImageView userIcon;

    private String mImgPath;

    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_icon);
        bindHeaderView();
        // Binding must come after setContentView, because the binder finds user_icon and
        // header_right_icon in the inflated layout and throws if either is missing.
        ButterKnife.bind(this);
        setRightIcon(R.drawable.icon_more);
        // Only the height is set, to the window width, so the image area is as tall as the screen
        // is wide.
        userIcon.getLayoutParams().height = ViewUtils.getWindowWidth(mActivity);

        mUserInfoEntity = IntentExtra.getUserInfoEntity(getIntent());
        mImgPath = IntentExtra.getImagePath(getIntent());

        // When both extras are present, the entity's head image wins over the plain image path.
        // When neither is present, nothing is loaded.
        if (mUserInfoEntity != null) {
            ImageLoaderHelper.displayIcon(mUserInfoEntity.getHeadImg(), userIcon);
        } else if (MyTextUtils.isNotEmpty(mImgPath)) {
            ImageLoaderHelper.displayIcon(mImgPath, userIcon);
        }
    }

    @OnClick(R.id.header_right_icon)
    void change() {
        // The positive button takes a photo with the camera and the negative button opens the
        // gallery picker. Any other button value falls through the switch and does nothing, and
        // the dialog stays open.
        DialogUtils.showPicDialog(mActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        XXPermissions.with(mActivity)
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        // The capture intent comes from ActivityIntentHelper.
                                        // onActivityResult later reads the photo from the
                                        // CODE_CAPTURE_IMAGE temp path, so that intent must write
                                        // the photo there.
                                        startActivityForResult(ActivityIntentHelper.getCaptureImageIntent(mActivity), ActivityRequestCode.REQUEST_CAPTURE_IMAGE);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        // If the permission is denied, a toast appears, the dialog
                                        // is closed and no activity is started.
                                        ToastUtils.show(mActivity, "缺少必要权限");
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        XXPermissions.with(mActivity)
                                .permission(Permission.Group.STORAGE)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        Intent intent = new Intent(mActivity, SinglePickActivity.class);
                                        startActivityForResult(intent, ActivityRequestCode.REQUEST_SELECT_IMAGE);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        ToastUtils.show(mActivity, "缺少必要权限");
                                        dialog.dismiss();
                                    }
                                });
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_SELECT_IMAGE:
                // The picker's result is accepted only with result code SINGLE_RESULT_REFRESH and
                // non-null data, not with RESULT_OK.
                if (resultCode == SinglePickActivity.SINGLE_RESULT_REFRESH && data != null) {
                    // The picker returns a PictureModel under the "pictureModel" key, and its
                    // picUrl is treated as a local file path.
                    PictureModel pictureModel = data.getParcelableExtra("pictureModel");
                    Uri uri = Uri.fromFile(new File(pictureModel.getPicUrl()));
                    cropImage(uri);
                }
                break;
            case ActivityRequestCode.REQUEST_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The photo is read from the capture temp path; the returned intent is not used.
                    Uri uri = Uri.fromFile(new File(TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CAPTURE_IMAGE)));
                    cropImage(uri);
                }
                break;
            case ActivityRequestCode.REQUEST_CROP_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Uploads the file at the crop temp path once the crop request returns RESULT_OK.
                    uploadImage(TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CROP_IMAGE));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The crop output goes to CONTENT_URI_CROP_IMAGE, while the REQUEST_CROP_IMAGE branch reads
     * the CODE_CROP_IMAGE temp path. Both must name the same file, or an old or missing file is
     * uploaded.
     */
    private void cropImage(Uri uri) {
        Intent intent = ActivityIntentHelper.getCropUserAvatarIntent(mActivity, uri, TempFileProvider.CONTENT_URI_CROP_IMAGE);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CROP_IMAGE);
    }

    // 上传图片
    private void uploadImage(final String avatarPath) {
        // The blocking dialog stays up until one of the three callbacks below dismisses it.
        mBlockDialog.setText("上传中");
        mBlockDialog.show();
        CommonDataWebService.getInstance().uploadFile(true, avatarPath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
            @Override
            public void onSucceed(ArrayList<UploadFileTask.ResJO> files) {
                mBlockDialog.dismiss();
                // 上传成功后更新头像
                if (!files.isEmpty()) {
                    UploadFileTask.ResJO file = files.get(0);
                    if (file.isSuccess() && MyTextUtils.isNotBlank(file.url)) {
                        updateAvatar(file.url);
                        return;
                    }
                }
                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            }

            @Override
            public void onError(int errorCode, String s) {
                mBlockDialog.dismiss();
                // Server-side errors show the server's message. Transport failures below show the
                // generic upload-failure string instead.
                ToastUtils.showFailure(mActivity, s);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            }
        });
    }

    private void updateAvatar(final String imgUrl) {
        // With no user entity, the upload URL goes back to the caller under "imgUrl" with
        // RESULT_OK, and the activity finishes without any profile request.
        if (mUserInfoEntity == null) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", imgUrl);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        mBlockDialog.setText("修改头像");
        mBlockDialog.show();
        // The update request is built from the URL alone by UptOrAddUsrTask.userIcon.
        UserInfoEntity userInfoEntity = UptOrAddUsrTask.userIcon(imgUrl);
        UserWebService.getInstance().uptOrAddUsr(true, userInfoEntity,
                new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
                    @Override
                    public void onSucceed(UptOrAddUsrTask.ResJO data) {
                        // On success the new image is shown in place and the activity stays open.
                        // No result is set for the caller in this branch.
                        ImageLoaderHelper.displayIcon(imgUrl, userIcon);
                        mBlockDialog.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String s) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, s);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }
}

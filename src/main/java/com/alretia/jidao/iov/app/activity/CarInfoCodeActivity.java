/*
 * Builds a vehicle code screen: it reads the car passed in the starting Intent, fills in the plate
 * and model, draws a square QR code with a logo in its centre, and lets the user save the code or
 * open a help page. onCreate must set the layout and bind views before intiView runs, because
 * intiView writes to the bound views. Saving first asks for the storage permission group, then
 * renders the whole QR container to a bitmap, writes it to a file and asks the media scanner to
 * index that file.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.config.LocalFliePathConfig;
import com.alretia.jidao.iov.app.picker.utils.ScreenUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.FileUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.QRCodeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

public class CarInfoCodeActivity extends BaseActivity {

    /**
     * Code text copied from the entity in intiView; showQRCodeView only draws a code when it is
     * not blank.
     */
    private String mQrcode;

    /**
     * The container that savePic renders, so the saved picture holds everything drawn inside it,
     * not only the QR bitmap.
     */
    @BindView(R.id.qrcode_layout)
    View mQrcodeLayout;

    @BindView(R.id.qrcode_iv)
    ImageView mQrcodeIv;

    @BindView(R.id.car_license)
    TextView carLicense;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.use)
    TextView use;
    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_info_code);
        bindHeaderView();
        ButterKnife.bind(this);

        this.mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        // With no entity in the Intent the screen stays unfilled and no QR code is drawn, but the
        // save and help buttons are still bound and clickable.
        if (mCarInfoEntity == null) {
            return;
        }

        intiView();
    }

    private void intiView() {
        use.setText(Html.fromHtml("可用于手机管车，<font color=#3642FF>如何使用？<font/>"));

        carLicense.setText(mCarInfoEntity.getLisence());
        carType.setText(mCarInfoEntity.getCarFamily());
        mQrcode = mCarInfoEntity.getQrCode();
        // The screen width is read here and used for both sides of the QR view, so the code is
        // always square and scales with device width.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.widthPixels;

        ScreenUtils.initScreen(mActivity);

        // Takes a 65dp margin off each side, for example with a width of 1080 and dp2px(65)
        // returning 195, the side becomes 1080 - 390 = 690 pixels.
        height = height - ScreenUtils.dp2px(65) * 2;

        // Fixed pixel size plus centring replaces any size from the layout file; FIT_XY then
        // stretches the bitmap to exactly this box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mQrcodeIv.setLayoutParams(layoutParams);
        mQrcodeIv.setScaleType(ImageView.ScaleType.FIT_XY);

        showQRCodeView(height);
    }

    private void showQRCodeView(int documentHeight) {
        // A null or blank code leaves the image view empty instead of encoding nothing.
        if (MyTextUtils.isNotBlank(mQrcode)) {
            // 生成中间带有图标的二维码
            Bitmap logoBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.my_icon_aboutjidao);
            // The bitmap is created at the same pixel size as the view box, so FIT_XY does not
            // have to rescale it.
            Bitmap bitmap = QRCodeUtils.createQRCode(mQrcode, documentHeight, documentHeight, logoBitmap);
            // If QR generation returns null, the image view keeps whatever it showed before.
            if (bitmap != null) {
                mQrcodeIv.setImageBitmap(bitmap);
            }
        }
    }

    @OnClick(R.id.save)
    void save() {
        // The file write in savePic only runs after the storage permission request reports back; a
        // refusal only shows a toast.
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // savePic runs on any grant callback, whatever value isAll has.
                        savePic();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(mActivity, "缺少必要权限");
                    }
                });
    }

    private void savePic() {
        // The view's current height and width are passed, so the capture matches the container as
        // laid out on screen.
        Bitmap bitmap = ViewUtils.getBitmapFromView(mQrcodeLayout, mQrcodeLayout.getHeight(), mQrcodeLayout.getWidth());
        if (bitmap != null) {
            // The name uses whole seconds since the epoch, so two saves in the same second pass
            // the same name to the path builder.
            String path = LocalFliePathConfig.getImageSaveFilePath("qrcode" + Long.toString(System.currentTimeMillis() / 1000));
            boolean isWrite = FileUtils.saveBitmapToFile(bitmap, path);
            if (isWrite) {
                ToastUtils.showToast(mActivity, "图片已保存至相册", true);
                //通知系统刷新相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // A file Uri for the saved path is broadcast so the system gallery indexes the new
                // picture.
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                mActivity.sendBroadcast(intent);
            } else {
                ToastUtils.showToast(mActivity, "图片保存失败", false);
            }
        } else {
            ToastUtils.showToast(mActivity, "图片保存失败", false);
        }
    }

    @OnClick(R.id.use)
    void use() {
        // Opens the shared web view on a fixed help page, with no extra data passed.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.ER_WEI_MA_USE, null);
    }
}

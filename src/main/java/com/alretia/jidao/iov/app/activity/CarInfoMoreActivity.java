/*
 * Shows a read-only detail page for one car taken from the starting Intent: registration dates,
 * body and usage, identity numbers, owner, maintenance, insurance, price, specs, notes and six
 * photos. Values go into each row's hint text, and a missing entity leaves every row as the layout
 * defines it. Dates stored as strings are parsed and reformatted, other dates are formatted
 * directly after a null check, and numbers are converted to text only when present.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.widget.AddPhotoView;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

/**
 * Each row is a bound FullListHorizontalButton whose hint text shows one value; the six
 * AddPhotoView fields show images from URLs.
 */
public class CarInfoMoreActivity extends BaseActivity {
    @BindView(R.id.zhu_ce_date)
    FullListHorizontalButton zhu_ce_date;
    @BindView(R.id.fa_zehng_date)
    FullListHorizontalButton fa_zehng_date;
    @BindView(R.id.car_type)
    FullListHorizontalButton car_type;
    @BindView(R.id.shi_yong_xing_zhi)
    FullListHorizontalButton shi_yong_xing_zhi;
    @BindView(R.id.car_shi_bie_dai_hao)
    FullListHorizontalButton car_shi_bie_dai_hao;
    @BindView(R.id.fa_dong_ji_hao)
    FullListHorizontalButton fa_dong_ji_hao;
    @BindView(R.id.car_owner)
    FullListHorizontalButton car_owner;
    @BindView(R.id.driving_pic)
    ImageView driving_pic;
    @BindView(R.id.shang_bao_yang_date)
    FullListHorizontalButton shang_bao_yang_date;
    @BindView(R.id.shang_bao_yang_mile)
    FullListHorizontalButton shang_bao_yang_mile;
    @BindView(R.id.shang_ye)
    FullListHorizontalButton shang_ye;
    @BindView(R.id.jiao_qiang)
    FullListHorizontalButton jiao_qiang;
    @BindView(R.id.bao_xian_gong_si)
    FullListHorizontalButton bao_xian_gong_si;
    @BindView(R.id.jia_ge)
    FullListHorizontalButton jia_ge;
    @BindView(R.id.zuo_wei_shu)
    FullListHorizontalButton zuo_wei_shu;
    @BindView(R.id.pai_liang)
    FullListHorizontalButton pai_liang;
    @BindView(R.id.ran_liao)
    FullListHorizontalButton ran_liao;
    @BindView(R.id.pai_fang_biao_zhun)
    FullListHorizontalButton pai_fang_biao_zhun;
    @BindView(R.id.you_ka_hao)
    FullListHorizontalButton you_ka_hao;
    @BindView(R.id.mark)
    FullListHorizontalButton mark;
    @BindView(R.id.car_head)
    AddPhotoView car_head;
    @BindView(R.id.car_back)
    AddPhotoView car_back;
    @BindView(R.id.car_left)
    AddPhotoView car_left;
    @BindView(R.id.car_right)
    AddPhotoView car_right;
    @BindView(R.id.pic_he_ge_zheng)
    AddPhotoView pic_he_ge_zheng;
    @BindView(R.id.pic_deng_ji_zheng)
    AddPhotoView pic_deng_ji_zheng;
    /**
     * The car read from the Intent in onCreate; intiView reads every displayed value from it.
     */
    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_info_more);
        bindHeaderView();
        ButterKnife.bind(this);

        this.mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        // Without an entity intiView is skipped, so rows and photos keep their layout defaults.
        if (mCarInfoEntity == null) {
            return;
        }

        intiView();
    }

    private void intiView() {
        // String dates go through str2Time and getDate, turning the stored string into a
        // yyyy-MM-dd text.
        if (MyTextUtils.isNotEmpty(mCarInfoEntity.getRegisterTime())) {
            String timeStr = TimeUtils.getDate(TimeUtils.str2Time(mCarInfoEntity.getRegisterTime()), "yyyy-MM-dd");
            // An empty result or the text "0" is treated as no date, so the row keeps its default
            // hint.
            if (!MyTextUtils.isEmpty(timeStr) && !"0".equals(timeStr)) {
                zhu_ce_date.setHintText(timeStr);
            }
        }
        if (MyTextUtils.isNotEmpty(mCarInfoEntity.getVehicleCarPubTime())) {
            String timeStr = TimeUtils.getDate(TimeUtils.str2Time(mCarInfoEntity.getVehicleCarPubTime()), "yyyy-MM-dd");
            if (!MyTextUtils.isEmpty(timeStr) && !"0".equals(timeStr)) {
                fa_zehng_date.setHintText(timeStr);
            }
        }
        // These string values are set with no check, so a null or empty value is passed straight
        // to the row.
        car_type.setHintText(mCarInfoEntity.getCarBodyStr());
        shi_yong_xing_zhi.setHintText(mCarInfoEntity.getCarNatureStr());
        car_shi_bie_dai_hao.setHintText(mCarInfoEntity.getVin());
        fa_dong_ji_hao.setHintText(mCarInfoEntity.getEin());
        car_owner.setHintText(mCarInfoEntity.getCarOwner());
        // The driving licence picture goes through the shared image loader rather than an
        // AddPhotoView.
        ImageLoaderHelper.displayIcon(mCarInfoEntity.getDrivingLicensePic(), driving_pic);
        // Maintenance and insurance dates are not strings here; each is formatted as yyyy/MM/dd
        // only when non-null, unlike the dashed format used for the registration dates.
        if (mCarInfoEntity.getLastRepairTime() != null) {
            String timeStr = TimeUtils.getDate(mCarInfoEntity.getLastRepairTime(), "yyyy/MM/dd");
            shang_bao_yang_date.setHintText(timeStr);
        }
        // The null check keeps String.valueOf from showing the word null in the row.
        if (mCarInfoEntity.getLastRepairMile() != null) {
            shang_bao_yang_mile.setHintText(String.valueOf(mCarInfoEntity.getLastRepairMile()));
        }
        if (mCarInfoEntity.getInsuranceCommercialTime() != null) {
            String timeStr = TimeUtils.getDate(mCarInfoEntity.getInsuranceCommercialTime(), "yyyy/MM/dd");
            shang_ye.setHintText(timeStr);
        }
        if (mCarInfoEntity.getInsuranceCompulsoryTime() != null) {
            String timeStr = TimeUtils.getDate(mCarInfoEntity.getInsuranceCompulsoryTime(), "yyyy/MM/dd");
            jiao_qiang.setHintText(timeStr);
        }
        bao_xian_gong_si.setHintText(mCarInfoEntity.getInsuranceCompany());
        // Price follows the same rule: shown as text only when the entity holds a value.
        if (mCarInfoEntity.getCarBuyPrice() != null) {
            jia_ge.setHintText(String.valueOf(mCarInfoEntity.getCarBuyPrice()));
        }
        zuo_wei_shu.setHintText(mCarInfoEntity.getCarSeatStr());
        pai_liang.setHintText(mCarInfoEntity.getCarOutputStr());
        ran_liao.setHintText(mCarInfoEntity.getEnergyStr());
        pai_fang_biao_zhun.setHintText(mCarInfoEntity.getCarEmissionStr());
        you_ka_hao.setHintText(mCarInfoEntity.getOilCard());
        mark.setHintText(mCarInfoEntity.getRemark());

        // The six photo views each take a URL from the entity; head and tail URLs fill the front
        // and back slots.
        car_head.setImgPath(mCarInfoEntity.getCarHeadUrl());
        car_back.setImgPath(mCarInfoEntity.getCarTailUrl());

        car_left.setImgPath(mCarInfoEntity.getCarLeftUrl());
        car_right.setImgPath(mCarInfoEntity.getCarRightUrl());
        pic_he_ge_zheng.setImgPath(mCarInfoEntity.getCarCertificateUrl());
        pic_deng_ji_zheng.setImgPath(mCarInfoEntity.getCarRegistrationUrl());
    }
}

/*
 * Fills CarInfoMoreActivity's view fields from its layout through ButterKnife and clears them
 * again in unbind. It binds 26 views: 19 detail rows, one plain ImageView and six photo views.
 * There are no click handlers here, so binding is field lookups only and unbinding only clears
 * fields. Each lookup fails when its id is missing from the layout or the view has another type,
 * so the layout and these fields must change together.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.AddPhotoView;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarInfoMoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CarInfoMoreActivity target;

  /**
   * Uses the window's decor view as the search root, which needs the content view set before this
   * constructor is called.
   */
  public CarInfoMoreActivity_ViewBinding(CarInfoMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, and each one takes the view id, a description used in its error
   * message, and the expected class.
   */
  public CarInfoMoreActivity_ViewBinding(CarInfoMoreActivity target, View source) {
    this.target = target;

    // The first 20 lookups cover the detail rows and the driving licence image, which intiView
    // later fills from the car entity.
    target.zhu_ce_date = Utils.findRequiredViewAsType(source, R.id.zhu_ce_date, "field 'zhu_ce_date'", FullListHorizontalButton.class);
    target.fa_zehng_date = Utils.findRequiredViewAsType(source, R.id.fa_zehng_date, "field 'fa_zehng_date'", FullListHorizontalButton.class);
    target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", FullListHorizontalButton.class);
    target.shi_yong_xing_zhi = Utils.findRequiredViewAsType(source, R.id.shi_yong_xing_zhi, "field 'shi_yong_xing_zhi'", FullListHorizontalButton.class);
    target.car_shi_bie_dai_hao = Utils.findRequiredViewAsType(source, R.id.car_shi_bie_dai_hao, "field 'car_shi_bie_dai_hao'", FullListHorizontalButton.class);
    target.fa_dong_ji_hao = Utils.findRequiredViewAsType(source, R.id.fa_dong_ji_hao, "field 'fa_dong_ji_hao'", FullListHorizontalButton.class);
    target.car_owner = Utils.findRequiredViewAsType(source, R.id.car_owner, "field 'car_owner'", FullListHorizontalButton.class);
    // The only plain ImageView; intiView loads the driving licence picture into it through the
    // image loader.
    target.driving_pic = Utils.findRequiredViewAsType(source, R.id.driving_pic, "field 'driving_pic'", ImageView.class);
    target.shang_bao_yang_date = Utils.findRequiredViewAsType(source, R.id.shang_bao_yang_date, "field 'shang_bao_yang_date'", FullListHorizontalButton.class);
    target.shang_bao_yang_mile = Utils.findRequiredViewAsType(source, R.id.shang_bao_yang_mile, "field 'shang_bao_yang_mile'", FullListHorizontalButton.class);
    target.shang_ye = Utils.findRequiredViewAsType(source, R.id.shang_ye, "field 'shang_ye'", FullListHorizontalButton.class);
    target.jiao_qiang = Utils.findRequiredViewAsType(source, R.id.jiao_qiang, "field 'jiao_qiang'", FullListHorizontalButton.class);
    target.bao_xian_gong_si = Utils.findRequiredViewAsType(source, R.id.bao_xian_gong_si, "field 'bao_xian_gong_si'", FullListHorizontalButton.class);
    target.jia_ge = Utils.findRequiredViewAsType(source, R.id.jia_ge, "field 'jia_ge'", FullListHorizontalButton.class);
    target.zuo_wei_shu = Utils.findRequiredViewAsType(source, R.id.zuo_wei_shu, "field 'zuo_wei_shu'", FullListHorizontalButton.class);
    target.pai_liang = Utils.findRequiredViewAsType(source, R.id.pai_liang, "field 'pai_liang'", FullListHorizontalButton.class);
    target.ran_liao = Utils.findRequiredViewAsType(source, R.id.ran_liao, "field 'ran_liao'", FullListHorizontalButton.class);
    target.pai_fang_biao_zhun = Utils.findRequiredViewAsType(source, R.id.pai_fang_biao_zhun, "field 'pai_fang_biao_zhun'", FullListHorizontalButton.class);
    target.you_ka_hao = Utils.findRequiredViewAsType(source, R.id.you_ka_hao, "field 'you_ka_hao'", FullListHorizontalButton.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", FullListHorizontalButton.class);
    // The last six lookups bind the photo views that intiView gives image URLs through setImgPath.
    target.car_head = Utils.findRequiredViewAsType(source, R.id.car_head, "field 'car_head'", AddPhotoView.class);
    target.car_back = Utils.findRequiredViewAsType(source, R.id.car_back, "field 'car_back'", AddPhotoView.class);
    target.car_left = Utils.findRequiredViewAsType(source, R.id.car_left, "field 'car_left'", AddPhotoView.class);
    target.car_right = Utils.findRequiredViewAsType(source, R.id.car_right, "field 'car_right'", AddPhotoView.class);
    target.pic_he_ge_zheng = Utils.findRequiredViewAsType(source, R.id.pic_he_ge_zheng, "field 'pic_he_ge_zheng'", AddPhotoView.class);
    target.pic_deng_ji_zheng = Utils.findRequiredViewAsType(source, R.id.pic_deng_ji_zheng, "field 'pic_deng_ji_zheng'", AddPhotoView.class);
  }

  @Override
  public void unbind() {
    CarInfoMoreActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before any field is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity no longer refers to views of a layout
    // that has gone.
    target.zhu_ce_date = null;
    target.fa_zehng_date = null;
    target.car_type = null;
    target.shi_yong_xing_zhi = null;
    target.car_shi_bie_dai_hao = null;
    target.fa_dong_ji_hao = null;
    target.car_owner = null;
    target.driving_pic = null;
    target.shang_bao_yang_date = null;
    target.shang_bao_yang_mile = null;
    target.shang_ye = null;
    target.jiao_qiang = null;
    target.bao_xian_gong_si = null;
    target.jia_ge = null;
    target.zuo_wei_shu = null;
    target.pai_liang = null;
    target.ran_liao = null;
    target.pai_fang_biao_zhun = null;
    target.you_ka_hao = null;
    target.mark = null;
    // The photo views are cleared last, in the same order they were bound.
    target.car_head = null;
    target.car_back = null;
    target.car_left = null;
    target.car_right = null;
    target.pic_he_ge_zheng = null;
    target.pic_deng_ji_zheng = null;
  }
}

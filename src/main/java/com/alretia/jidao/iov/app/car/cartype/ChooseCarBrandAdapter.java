/*
 * Renders the flattened brand rows for the brand picker: rows of type 101 become letter headers,
 * and every other row becomes a brand entry with a name, a logo and a divider. The constructor
 * scans the rows once to build a map from each letter to its first row and gives it to the
 * QuickAlphabeticBar, so tapping a letter jumps to its header. Logos start with a locally decoded
 * placeholder and are then loaded asynchronously by Universal Image Loader with memory and disk
 * caching.
 */
package com.alretia.jidao.iov.app.car.cartype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.makeramen.rounded.RoundedImageView;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 作用：品牌列表适配器
 */

public class ChooseCarBrandAdapter extends BaseAdapter {

    /**
     * Held by reference, so it is the same row list that the activity fills and indexes on clicks.
     */
    private List<CarTypeEntity> mDatas;
    private LayoutInflater mInflater;
    private Bitmap itemDefualtBm;
    DisplayImageOptions sLoadImageOptions;

    public ChooseCarBrandAdapter(Context context, List<CarTypeEntity> datas, QuickAlphabeticBar carNoB) {
        init(context, datas, carNoB);
    }

    private void init(Context context, List<CarTypeEntity> datas, QuickAlphabeticBar carNoB) {
        this.mDatas = datas;

        //存储每个首字母的position为了进行快速索引
        if (mDatas != null && !mDatas.isEmpty()) {
            // Insertion order is kept, so the bar sees letters in list order. Example: rows [A,
            // Audi, Acura, B, BMW] give {A=0, B=3}, and a repeated letter keeps its first
            // position.
            LinkedHashMap<String, Integer> indexMaps = new LinkedHashMap<>();
            int size = mDatas.size();
            for (int i = 0; i < size; i++) {
                CarTypeEntity groupBean = mDatas.get(i);
                if (groupBean.getType() == 101) {
                    String initial = groupBean.getName();
                    if (!indexMaps.containsKey(initial)) {
                        indexMaps.put(initial, i);
                    }
                }
            }
            //设置索引
            carNoB.setAlphaIndexer(indexMaps);
        }

        //默认图片
        itemDefualtBm = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.bg_load_default_radius_120);
        mInflater = LayoutInflater.from(context);

        if (sLoadImageOptions == null) {
            // Empty logo URIs show the default drawable and failed loads show a separate failure
            // drawable. Because resetViewBeforeLoading is false, the placeholder set in getView
            // stays visible while the logo loads.
            sLoadImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)//内存缓存
                    .cacheOnDisc(true)//硬盘缓存
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .resetViewBeforeLoading(false)
                    .showImageForEmptyUri(R.drawable.bg_load_default_radius_120)
                    .showImageOnFail(R.drawable.bg_load_failed_with_radius)
                    .build();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CarTypeEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        CarTypeEntity entity = mDatas.get(position);
        // Returns the raw type value, so header rows report 101 and getView branches on it.
        return entity.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarTypeEntity bean = getItem(position);
        final View view;
        if (getItemViewType(position) == 101) {
            view = mInflater.inflate(R.layout.car_type_choose_brand_header, parent, false);
            HeaderViewHolder headViewHolder = new HeaderViewHolder();
            headViewHolder.brandScTv = view.findViewById(R.id.car_brand_choose_header_tv);
            bean = getItem(position);
            String groupName = bean.getName();
            headViewHolder.brandScTv.setText(groupName);
        } else {
            view = mInflater.inflate(R.layout.car_type_choose_brand_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mLayout = view.findViewById(R.id.data_layout);
            viewHolder.brandImgV = view.findViewById(R.id.car_brand_choose_item_image_v);
            viewHolder.brandNameTv = view.findViewById(R.id.car_brand_choose_item_name_tv);
            viewHolder.lineView = view.findViewById(R.id.car_brand_choose_item_line);
            bean = getItem(position);
            if (bean != null) {
                String brandName = bean.getName();
                //名称
                if (MyTextUtils.isNotEmpty(brandName)) {
                    viewHolder.brandNameTv.setText(brandName);
                } else {
                    viewHolder.brandNameTv.setText("");
                }

                //图片
                String curLogoPath = bean.getIcon();

                // The placeholder is set first so a row never shows an empty image while the
                // remote logo loads, and it stays when the icon path is blank.
                viewHolder.brandImgV.setImageBitmap(itemDefualtBm);
                if (MyTextUtils.isNotEmpty(curLogoPath)) {
                    ImageLoader.getInstance().displayImage(curLogoPath, viewHolder.brandImgV, sLoadImageOptions);
                }
            }

            // The divider is hidden under the last row and, while position+1 < count-1, under a
            // brand followed by a header. Example with 6 rows [H, a, b, H, c, d]: position 2 hides
            // it because the next row is a header, position 5 hides it because it is last, and
            // position 4 shows it because 5 < 5 fails.
            if ((position + 1 < getCount() - 1 //不是最后一个
                    && getItemViewType(position + 1) == 101) //下一个为标题
                    || position == getCount() - 1) { //是最后一个
                ViewUtils.gone(viewHolder.lineView);
            } else {
                ViewUtils.visible(viewHolder.lineView);
            }
        }

        return view;
    }

    /**
     * Holds the child views of a brand row, looked up again on each getView call.
     */
    protected class ViewHolder {

        //container
        public LinearLayout mLayout;
        //image
        public RoundedImageView brandImgV;
        //car brand name
        public TextView brandNameTv;
        //line
        public View lineView;
    }

    protected class HeaderViewHolder {
        public TextView brandScTv; //首字母
    }

}

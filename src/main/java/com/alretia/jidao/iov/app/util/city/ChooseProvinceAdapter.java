/*
 * Lays out ChooseCityActivity's province rows, telling letter index rows (district
 * NO_PROVINCE_CODE) apart from province rows, and gives the alphabetic bar the first list position
 * of each initial letter. Province rows show whether they have child cities, which matches the
 * activity's choice between saving a province directly and opening its city list. A new row view
 * is inflated on every getView call.
 */
package com.alretia.jidao.iov.app.util.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ChooseProvinceAdapter extends BaseAdapter {
    private List<CityProvinceEntity> mProvinces = null;
    private LayoutInflater mInflater = null;

    private static final int VIEW_TYPE_INDEX = 0;
    private static final int VIEW_TYPE_PROVINCE = 1;


    public ChooseProvinceAdapter(Context context, QuickAlphabeticBar alphaIndexer, List<CityProvinceEntity> mProvinces) {

        this.mProvinces = mProvinces;
        this.mInflater = LayoutInflater.from(context);

        if (mProvinces != null && !mProvinces.isEmpty()) {

            // Because the activity's index rows carry the upper-case letter as py, each letter
            // maps to its own index row: rows A, anhui, aomen, B, beijing give A=0, B=3. Adapter
            // positions leave out the ListView header, and the map is fixed at construction.
            LinkedHashMap<String, Integer> alphaIndex = new LinkedHashMap<String, Integer>();
            for (int i = 0; i < mProvinces.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getFirstLetter(this.mProvinces.get(i).py);
                if (!alphaIndex.containsKey(currentStr) && !"#".equals(currentStr))
                    alphaIndex.put(currentStr, i);
            }
            alphaIndexer.setAlphaIndexer(alphaIndex);
        }
    }

    /**
     * 获取首字母
     */
    private String getFirstLetter(String pinyin) {
        if (pinyin == null) {
            return "#";
        }

        if (pinyin.trim().length() == 0) {
            return "#";
        }

        // Takes the trimmed first character, upper-cased if it is an ASCII letter; null, blank or
        // any other start yields "#", which the index skips.
        char firstChar = pinyin.trim().substring(0, 1).charAt(0);

        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(firstChar + "").matches()) {
            return (firstChar + "").toUpperCase();
        } else {
            return "#";
        }
    }

    @Override
    public int getCount() {
        return mProvinces != null ? mProvinces.size() : 0;
    }

    @Override
    public CityProvinceEntity getItem(int position) {
        return mProvinces != null ? mProvinces.get(position) : new CityProvinceEntity();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        CityProvinceEntity item = getItem(position);
        // Compares with the marker the activity puts on its index rows, so both classes must use
        // the same constant.
        if (ChooseCityActivity.NO_PROVINCE_CODE == item.district) {
            return VIEW_TYPE_INDEX;
        } else {
            return VIEW_TYPE_PROVINCE;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final CityProvinceEntity item = getItem(position);

        if (getItemViewType(position) == VIEW_TYPE_INDEX) {
            view = mInflater.inflate(R.layout.popup_item_location_title, viewGroup, false);
            VHForCityIndex holder = new VHForCityIndex(view);
            holder.bindData(item.name);
        } else if (getItemViewType(position) == VIEW_TYPE_PROVINCE) {
            view = mInflater.inflate(R.layout.popup_item_location_city, viewGroup, false);
            VHForCity holder1 = new VHForCity(view);
            // children must be non-null; a non-empty list marks a province that opens a city list
            // instead of being saved directly.
            boolean canNext = !item.children.isEmpty();
            // The divider goes only under the last province of a letter group, never at position 0
            // or on the final row.
            boolean showLine = (position > 0) && (position < getCount() - 1)  //0不画 , 最后一个不画
                    && (getItemViewType(position + 1) == VIEW_TYPE_INDEX); //在下边出现的;如果不在下边,不画
            holder1.bindData(item.name, showLine, canNext);
        }
        return view;
    }
}

/*
 * Turns a list of city entries into two kinds of row: letter index rows, marked by
 * ChooseThirdCityActivity.NO_CITY_CODE, and city rows. The constructor also gives the
 * QuickAlphabeticBar a map from each initial letter to its first position in the list. getView
 * inflates a new row on every call and does not reuse the recycled view.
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

public class ChooseCityAdapter extends BaseAdapter {
    private List<CityProvinceEntity> mCities = null;
    private LayoutInflater mInflater = null;

    private static final int VIEW_TYPE_INDEX = 0;
    private static final int VIEW_TYPE_CITY = 1;


    public ChooseCityAdapter(Context context, QuickAlphabeticBar alphaIndexer, List<CityProvinceEntity> mCities) {

        this.mCities = mCities;
        this.mInflater = LayoutInflater.from(context);

        if (mCities != null && !mCities.isEmpty()) {

            // Insertion order is kept, so letters appear in list order; each letter maps to the
            // first position whose py starts with it, and "#" entries are left out. For pys
            // beijing, baoding, changsha the map is B=0, C=2. The map is built once, so later list
            // changes are not reflected.
            LinkedHashMap<String, Integer> alphaIndex = new LinkedHashMap<String, Integer>();
            for (int i = 0; i < mCities.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getFirstLetter(this.mCities.get(i).py);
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

        // Only the first character after trimming counts, and only ASCII letters qualify: "
        // beijing" gives B, while a digit or "$" gives "#".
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
        return mCities != null ? mCities.size() : 0;
    }

    @Override
    public CityProvinceEntity getItem(int position) {
        // With a null list getCount is 0; otherwise position must fall within the list.
        return mCities != null ? mCities.get(position) : new CityProvinceEntity();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        CityProvinceEntity item = getItem(position);
        if (ChooseThirdCityActivity.NO_CITY_CODE == item.district) {
            return VIEW_TYPE_INDEX;
        } else {
            return VIEW_TYPE_CITY;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final CityProvinceEntity item = getItem(position);

        if (getItemViewType(position) == VIEW_TYPE_INDEX) {
            view = mInflater.inflate(R.layout.popup_item_location_title, viewGroup, false);
            VHForCityIndex holder = new VHForCityIndex(view);
            holder.bindData(item.name);
        } else if (getItemViewType(position) == VIEW_TYPE_CITY) {
            view = mInflater.inflate(R.layout.popup_item_location_city, viewGroup, false);
            VHForCity holder1 = new VHForCity(view);
            // A divider is drawn only under a city row that is neither at position 0 nor last and
            // whose next row is an index row; for rows A, anhui, aomen, B, beijing only aomen gets
            // one.
            boolean showLine = (position > 0) && (position < getCount() - 1)  //0不画 , 最后一个不画
                    && (getItemViewType(position + 1) == VIEW_TYPE_INDEX); //在下边出现的;如果不在下边,不画
            // Passes false as the third argument, where ChooseProvinceAdapter passes whether the
            // province has children.
            holder1.bindData(item.name, showLine, false);
        }
        return view;
    }
}

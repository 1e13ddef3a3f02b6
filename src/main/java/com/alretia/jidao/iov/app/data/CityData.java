/*
 * Loads a province and city tree from a bundled raw JSON resource on a background task and answers
 * lookups between names, numeric district codes and province short forms. The constructor starts
 * that load and fills the short-form map; until the task swaps in its result, mProvinceList is an
 * empty list and every lookup returns its default (0, empty string or null-free fallbacks).
 * Top-level entities are provinces whose children are their cities, and both levels end up sorted
 * by the uppercase first letters of their names. Name lookups treat two names as equal when the
 * longer one contains the shorter.
 */
package com.alretia.jidao.iov.app.data;

import android.content.Context;
import android.content.res.Resources;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.thread.BackgroundExecutor;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.util.pingyin.PingYinUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * 城市数据工具类
 *
 */
public class CityData {
    /**
     * Returned by getProvinceShort when the given province contains none of the map's keys.
     */
    private static final String DEFAULT_PROVINCE_SHORT = "渝";
    private static volatile CityData sInstance;
    /**
     * Volatile because the background task replaces the whole reference; readers see either the
     * initial empty list or the fully sorted one, never a half-sorted list.
     */
    private volatile ArrayList<CityProvinceEntity> mProvinceList = new
            ArrayList<CityProvinceEntity>();
    /**
     * Full province name to short form, filled once by the constructor and matched by containment
     * in getProvinceShort.
     */
    HashMap<String, String> provinceShortMap = new HashMap<String, String>();
    private Context mContext;

    private CityData(Context context) {
        mContext = context;
        // The load only schedules a task, so the new instance exists before any city data does.
        loadCityData();
        setProvinceShortMap();
    }

    public synchronized static CityData getInstance(final Context context) {
        if (null == sInstance) {
            sInstance = new CityData(context.getApplicationContext());
        }

        return sInstance;
    }

    /**
     * Returns the live reference, which is the empty list until the background load has completed.
     */
    public ArrayList<CityProvinceEntity> getProvinceList() {
        return mProvinceList;
    }

    private void loadCityData() {
        Log.e("LIU", "获取本地城市数据");
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                //将Json数据解析成相应的映射对象
                try {
                    // Runs on the background thread; any throwable from reading, parsing or
                    // sorting is caught below and printed.
                    String cityJsonString = getCityJsonString(R.raw.city_province);
                    Gson gson = new Gson();
                    ArrayList<CityProvinceEntity> list = gson.fromJson(cityJsonString,
                            new TypeToken<ArrayList<CityProvinceEntity>>() {
                            }.getType());

                    if (list != null) {
                        Log.e(CityData.class.getSimpleName(), PingYinUtil.converterToFirstSpell("重庆市"));
                        // Sorts provinces, then each province's cities; the comparator also writes
                        // each compared entity's first-letter spelling into its py field.
                        Collections.sort(list, new MyComparator());

                        for (CityProvinceEntity cityProvinceEntity : list) {
                            Collections.sort(cityProvinceEntity.children, new MyComparator());
                        }
                        // Swapped in only after a successful parse and sort; on any failure the
                        // empty list stays.
                        mProvinceList = list;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };
        BackgroundExecutor.execute(task);
    }

    /**
     * 获取Json格式的city地址
     * @param fileId raw资源id
     */
    private String getCityJsonString(int fileId) {
        Resources res = mContext.getResources();
        StringBuffer sb = null;
        String strLine = "";
        BufferedReader reader = null;
        InputStream is = res.openRawResource(fileId);
        InputStreamReader converter;
        try {
            converter = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(converter);

            sb = new StringBuffer("");
            // Lines are appended without separators, so the returned text is the resource with its
            // line breaks removed.
            while ((strLine = reader.readLine()) != null) {
                sb.append(strLine);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 通过city码返回province码(网络请求)
     * @param city 区的编码
     * @return city对应的直辖市编码
     */
    public int getProvinceCodeForNetworkRequest(int city) {
        return getProvinceCode(city);
    }

    /**
     * Returns the district of the province that has a child with that district; e.g. if a province
     * with district 10 has a city with district 11, getProvinceCode(11) gives 10. Province-level
     * codes are not matched, and no match yields 0.
     */
    public int getProvinceCode(int city) {
        final int provinceNum = mProvinceList.size();
        for (int i = 0; i < provinceNum; i++) {
            CityProvinceEntity cityProvinceEntity = mProvinceList.get(i);
            ArrayList<CityProvinceEntity> cityEntityList = cityProvinceEntity.children;
            final int cityNum = cityEntityList.size();
            for (int j = 0; j < cityNum; j++) {
                CityProvinceEntity cityEntity = cityEntityList.get(j);
                if (cityEntity.district == city) {
                    return cityProvinceEntity.district;
                }
            }
        }
        return 0;
    }

    /**
     * Name and code holder built by getAddress; codes stay 0 and py stays empty when
     * setAddressCode finds no match.
     */
    public class Address {
        // 省名
        public String province = "";
        // 直辖市/市名
        public String city = "";
        // 省id
        public int province_code;
        // 直辖市/市id
        public int city_code;
        // 市的拼音
        public String py = "";

        public Address() {

        }

        public Address(String province, String city) {
            this.province = province;
            this.city = city;
        }
    }

    /**
     * 通过码查找名称
     * @param code 区的编码
     */
    public String getCityName(int code) {
        String province = "";
        String city = "";
        final int provinceNum = mProvinceList.size();
        // City level first: a matching code with a non-empty city name gives "province-city", or
        // just the city when the province name is empty; a match whose city name is empty is
        // passed over and the scan continues.
        for (int i = 0; i < provinceNum; i++) {
            CityProvinceEntity cityProvinceEntity = mProvinceList.get(i);
            ArrayList<CityProvinceEntity> cityEntityList = cityProvinceEntity.children;
            final int cityNum = cityEntityList.size();
            for (int j = 0; j < cityNum; j++) {
                CityProvinceEntity cityEntity = cityEntityList.get(j);
                if (cityEntity.district == code) {
                    province = cityProvinceEntity.name;
                    city = cityEntity.name;
                    if (MyTextUtils.isNotEmpty(city)) {
                        if (MyTextUtils.isNotEmpty(province)) {
                            return province + "-" + city;
                        } else {
                            return city;
                        }
                    }
                }
            }
        }

        // Falls back to matching the code against provinces themselves and returns the bare
        // province name; an empty string means neither level matched.
        for (CityProvinceEntity cityProvinceEntity : mProvinceList) {
            if (cityProvinceEntity.district == code) {
                return cityProvinceEntity.name;
            }
        }
        return "";
    }

    /**
     * 将GeoCodingAddressDo转换成Address
     */
    public Address getAddress(GeoCodingAddressDO geoCodingAddressDO) {
        Address address;
        // A null input yields an Address with empty names and zero codes; otherwise the codes come
        // from containment matches on the names.
        if (geoCodingAddressDO != null) {
            address = new Address(geoCodingAddressDO.addressProvince,
                    geoCodingAddressDO.addressCity);
            setAddressCode(address);
        } else {
            address = new Address();
        }
        return address;
    }

    public int getCityCode(String tempCityName) {
        int cityCode = 0;
        // A blank name returns 0 at once.
        if (MyTextUtils.isBlank(tempCityName)) {
            return cityCode;
        }
        String cityName = tempCityName;
        // The break only ends the current province, so the scan goes on and the last matching city
        // across all provinces, in sorted order, sets the result.
        for (CityProvinceEntity cityProvinceEntity : mProvinceList) {
            for (CityProvinceEntity cityEntity : cityProvinceEntity.children) {
                if (compareChar(cityName, cityEntity.name)) {
                    cityCode = cityEntity.district;
                    break;
                }
            }
        }
        return cityCode;
    }

    /**
     * 通过city名找到city的编码（网络请求）
     */
    public int getCityCodeForNetworkRequest(String city) {
        return getCityCode(city);
    }

    //设置地址编码
    private void setAddressCode(Address address) {
        //p记录当前省份的编码
        int p = 0;
        //c记录城市编码
        int c = 0;
        String py = "";
        // 查省代码
        for (CityProvinceEntity cityProvinceEntity : mProvinceList) {
            // Takes the first province whose name matches and searches only its cities; if no city
            // matches, the province code is still set while the city code stays 0.
            if (compareChar(address.province, cityProvinceEntity.name)) {
                p = cityProvinceEntity.district;
                // 查市代码
                for (CityProvinceEntity cityEntity : cityProvinceEntity.children) {
                    if (compareChar(address.city, cityEntity.name)) {
                        c = cityEntity.district;
                        py = cityEntity.py;
                        break;
                    }
                }
                break;
            }
        }
        address.province_code = p;
        address.city_code = c;
        // py keeps its empty default unless the matched city carries a non-blank spelling.
        if (MyTextUtils.isNotBlank(py)) {
            address.py = py;
        }
    }

    /**
     * 只要两个地址中长的那个包含短的那个就认为是一样的
     */
    private boolean compareChar(String city1, String city2) {
        // Containment in either direction, e.g. "重庆市" and "重庆" match; an empty string matches any
        // name, and a null argument throws NullPointerException.
        if (city1.length() > city2.length()) {
            return city1.contains(city2);
        } else {
            return city2.contains(city1);
        }
    }

    /**
     * 获取当前地理位置的地址
     */
    public String getLocationCity() {
        String result;
        // Reads the last location stored in shared preferences; null is returned when none is
        // stored.
        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mContext);
        if (geoCodingAddressDO != null) {
            String currentCity = geoCodingAddressDO.addressCity;
            result = currentCity;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Orders entities by the uppercase first-letter spelling of their names, compared
     * case-insensitively, and stores that spelling in py of both entities as a side effect; an
     * entity in a one-element list is never compared, so its py stays as parsed.
     */
    private class MyComparator implements Comparator<CityProvinceEntity> {
        /*
         * 返回负数表示：o1 小于o2，
         * 返回0 表示：o1和o2相等，
         * 返回正数表示：o1大于o2。
         */
        @Override
        public int compare(CityProvinceEntity o1, CityProvinceEntity o2) {
            //将会把所有的省份或城市按照拼音首字母进行排序
            o1.py = PingYinUtil.converterToFirstSpell(o1.name).toUpperCase(Locale.ENGLISH);
            o2.py = PingYinUtil.converterToFirstSpell(o2.name).toUpperCase(Locale.ENGLISH);
            return o1.py.compareToIgnoreCase(o2.py);
        }
    }

    private void setProvinceShortMap() {
        provinceShortMap.put("北京", "京");
        provinceShortMap.put("天津", "津");
        provinceShortMap.put("河北", "冀");
        provinceShortMap.put("山西", "晋");
        provinceShortMap.put("内蒙古", "内蒙古");
        provinceShortMap.put("辽宁", "辽");
        provinceShortMap.put("吉林", "吉");
        provinceShortMap.put("黑龙江", "黑");
        provinceShortMap.put("上海", "沪");
        provinceShortMap.put("江苏", "苏");
        provinceShortMap.put("浙江", "浙");
        provinceShortMap.put("安徽", "皖");
        provinceShortMap.put("福建", "闽");
        provinceShortMap.put("江西", "赣");
        provinceShortMap.put("山东", "鲁");
        provinceShortMap.put("河南", "豫");
        provinceShortMap.put("湖北", "鄂");
        provinceShortMap.put("湖南", "湘");
        provinceShortMap.put("广东", "粤");
        provinceShortMap.put("广西", "桂");
        provinceShortMap.put("海南", "琼");
        provinceShortMap.put("重庆", "渝");
        provinceShortMap.put("四川", "川");
        provinceShortMap.put("云南", "云");
        provinceShortMap.put("贵州", "贵");
        provinceShortMap.put("西藏", "藏");
        provinceShortMap.put("陕西", "陕");
        provinceShortMap.put("甘肃", "甘");
        provinceShortMap.put("青海", "青");
        provinceShortMap.put("宁夏", "宁");
        provinceShortMap.put("新疆", "新");
        provinceShortMap.put("香港", "港");
        provinceShortMap.put("台湾", "台");
        provinceShortMap.put("澳门", "澳");
    }

    /**
     * Returns the value of the first key, in HashMap iteration order, that the given name
     * contains, e.g. "四川省" gives "川"; with no match it returns "渝", and a null name throws
     * NullPointerException.
     */
    public String getProvinceShort(String province) {
        String result = DEFAULT_PROVINCE_SHORT;
        ArrayList<String> keyList = new ArrayList<String>(provinceShortMap.keySet());
        for (int i = 0; i < keyList.size(); i++) {
            if (province.contains(keyList.get(i))) {
                result = provinceShortMap.get(keyList.get(i));
                break;
            }
        }
        return result;
    }

}

// Stand-in for CityPickerView, which no registry serves: three wheels over the small city_data.json beside this file.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads city_data.json from beside this class in init, as a JSON array of provinces whose nested
 * cityList arrays hold cities and then districts; init must run before showCityPicker, which uses
 * its context. showCityPicker drops provinces flagged gat unless the config shows them, then fills
 * three NumberPicker wheels in a dialog at the bottom of the window. Changing the province refills
 * the city and district wheels, changing the city refills the district wheel, and each refilled
 * wheel returns to its first entry. A wheel with no entries shows one blank item. Confirm reports
 * the three ids and names, and cancel reports onCancel.
 */
public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private JSONArray provinces = new JSONArray();

    /** Loads the city data. */
    public void init(Context context) {
        this.context = context;
        try (InputStream in = CityPickerView.class.getResourceAsStream("city_data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("city_data.json is missing or broken", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final JSONArray shown = new JSONArray();
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.optJSONObject(i);
            if (config.isShowGAT() || !province.optBoolean("gat")) {
                shown.put(province);
            }
        }
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = barText("取消", config.getCancelTextColor());
        TextView title = barText(config.getTitle(), config.getTitleTextColor());
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText("确定", config.getConfirmTextColor());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        final NumberPicker provinceWheel = wheel(config.isProvinceCyclic());
        final NumberPicker cityWheel = wheel(config.isCityCyclic());
        final NumberPicker districtWheel = wheel(config.isDistrictCyclic());
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        fill(provinceWheel, shown, config.getDefaultProvinceName());
        fill(cityWheel, children(shown, provinceWheel), config.getDefaultCityName());
        fill(districtWheel, children(children(shown, provinceWheel), cityWheel), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            fill(cityWheel, children(shown, provinceWheel), null);
            fill(districtWheel, children(children(shown, provinceWheel), cityWheel), null);
        });
        cityWheel.setOnValueChangedListener((picker, oldValue, newValue) ->
                fill(districtWheel, children(children(shown, provinceWheel), cityWheel), null));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            JSONObject province = shown.optJSONObject(provinceWheel.getValue());
            JSONObject city = children(shown, provinceWheel).optJSONObject(cityWheel.getValue());
            JSONObject district = children(children(shown, provinceWheel), cityWheel).optJSONObject(districtWheel.getValue());
            if (listener != null) {
                listener.onSelected(new ProvinceBean(province.optString("id"), province.optString("name")),
                        new CityBean(city.optString("id"), city.optString("name")),
                        new DistrictBean(district.optString("id"), district.optString("name")));
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        return wheel;
    }

    /** The entries under the one the wheel shows. */
    private static JSONArray children(JSONArray entries, NumberPicker wheel) {
        JSONObject entry = entries.optJSONObject(wheel.getValue());
        JSONArray children = entry == null ? null : entry.optJSONArray("cityList");
        return children == null ? new JSONArray() : children;
    }

    /** Shows the entries' names, selecting the one named selected if there is one. */
    private static void fill(NumberPicker wheel, JSONArray entries, String selected) {
        String[] names = new String[Math.max(entries.length(), 1)];
        names[0] = "";
        int value = 0;
        for (int i = 0; i < entries.length(); i++) {
            names[i] = entries.optJSONObject(i).optString("name");
            if (names[i].equals(selected)) {
                value = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
    }
}

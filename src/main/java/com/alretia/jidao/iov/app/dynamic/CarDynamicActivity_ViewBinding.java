/*
 * Looks up each of the activity's views by resource id and stores it, cast to the field's type, in
 * the matching activity field; unbind then nulls those same fields. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set when it runs.
 * Every lookup is required: a missing id or a view of another type makes Butter Knife throw, and
 * the description string passed with it names the field in the error. The target field is the only
 * state and also serves as the bound flag.
 */
package com.alretia.jidao.iov.app.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.dynamic.card.CarCheckCard;
import com.alretia.jidao.iov.app.dynamic.card.CarEventCard;
import com.alretia.jidao.iov.app.dynamic.card.CarInfoCard;
import com.alretia.jidao.iov.app.dynamic.card.CarRuleCard;
import com.alretia.jidao.iov.app.dynamic.card.UseCarDiaryCard;
import com.alretia.jidao.iov.app.widget.CircularImage;
import com.alretia.jidao.iov.app.widget.TopScrollView;
import com.amap.api.maps.MapView;

/**
 * Butter Knife binding for CarDynamicActivity. It fills the activity's view fields; unbind
 * clears them and may be called only once.
 */
public class CarDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is what the repeat-call check
     * reads.
     */
    private CarDynamicActivity target;

    /**
     * Passes the decor view as the search root; it holds the whole window, including the content
     * set by setContentView.
     */
    public CarDynamicActivity_ViewBinding(CarDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root whose subtree is searched for every id below; fields are filled in the
     * listed order, so a failing lookup throws before any later field is set.
     */
    public CarDynamicActivity_ViewBinding(CarDynamicActivity target, View source) {
        this.target = target;

        target.mTopScrollView = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'mTopScrollView'", TopScrollView.class);
        // The Top radio group and the plain radio group come from separate ids, so the layout has
        // two sets of car status, diary and property buttons.
        target.carStatusTop = Utils.findRequiredViewAsType(source, R.id.car_status_top, "field 'carStatusTop'", RadioButton.class);
        target.diaryTop = Utils.findRequiredViewAsType(source, R.id.diary_top, "field 'diaryTop'", RadioButton.class);
        target.propertyTop = Utils.findRequiredViewAsType(source, R.id.property_top, "field 'propertyTop'", RadioButton.class);
        target.mRadioGroupTop = Utils.findRequiredViewAsType(source, R.id.radioGroup_top, "field 'mRadioGroupTop'", RadioGroup.class);
        target.mMapParent = Utils.findRequiredViewAsType(source, R.id.map_parent, "field 'mMapParent'", RelativeLayout.class);
        target.carStatus = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'carStatus'", RadioButton.class);
        target.diary = Utils.findRequiredViewAsType(source, R.id.diary, "field 'diary'", RadioButton.class);
        target.property = Utils.findRequiredViewAsType(source, R.id.property, "field 'property'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mCarStatusLayout = Utils.findRequiredViewAsType(source, R.id.car_status_layout, "field 'mCarStatusLayout'", ScrollView.class);
        // The five cards are looked up as their own view classes, so the layout must declare them
        // with those classes or the cast fails.
        target.mCarCheckCard = Utils.findRequiredViewAsType(source, R.id.car_check_card, "field 'mCarCheckCard'", CarCheckCard.class);
        target.mCarRuleCard = Utils.findRequiredViewAsType(source, R.id.car_rule_card, "field 'mCarRuleCard'", CarRuleCard.class);
        target.mCarEventCard = Utils.findRequiredViewAsType(source, R.id.car_event_card, "field 'mCarEventCard'", CarEventCard.class);
        target.mUseCarDiaryCard = Utils.findRequiredViewAsType(source, R.id.use_car_diary_card, "field 'mUseCarDiaryCard'", UseCarDiaryCard.class);
        target.mCarInfoCard = Utils.findRequiredViewAsType(source, R.id.car_info_card, "field 'mCarInfoCard'", CarInfoCard.class);
        // Names and ids differ here: mCarImg takes car_icon, while mCarIcon below takes
        // car_head_img, a CircularImage.
        target.mCarImg = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'mCarImg'", ImageView.class);
        target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mMapLayout'", RelativeLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        // Only the view itself is fetched here; its inner fields and clicks are set by
        // MapDetailFunctionView_ViewBinding when that is constructed.
        target.mFunctionView = Utils.findRequiredViewAsType(source, R.id.map_function_view, "field 'mFunctionView'", MapDetailFunctionView.class);
        target.mMapViewMask = Utils.findRequiredViewAsType(source, R.id.map_view_mark, "field 'mMapViewMask'", ImageView.class);
        target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarType'", TextView.class);
        // Each metric pairs a TextView with a ProgressBar: distance with car_mileage, duration
        // with car_duration, cost with car_oil_cost.
        target.distance = Utils.findRequiredViewAsType(source, R.id.car_mileage, "field 'distance'", TextView.class);
        target.distancePro = Utils.findRequiredViewAsType(source, R.id.car_mileage_pro, "field 'distancePro'", ProgressBar.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.car_duration, "field 'duration'", TextView.class);
        target.durationPro = Utils.findRequiredViewAsType(source, R.id.car_duration_pro, "field 'durationPro'", ProgressBar.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.car_oil_cost, "field 'cost'", TextView.class);
        target.costPro = Utils.findRequiredViewAsType(source, R.id.car_oil_cost_pro, "field 'costPro'", ProgressBar.class);
        target.mDeviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'mDeviceIcon'", ImageView.class);
        target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.car_head_img, "field 'mCarIcon'", CircularImage.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before nulling the views, so a second
        // unbind throws instead of touching the activity again.
        CarDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity stops holding the views; reading
        // any of them after unbind gives null.
        target.mTopScrollView = null;
        target.carStatusTop = null;
        target.diaryTop = null;
        target.propertyTop = null;
        target.mRadioGroupTop = null;
        target.mMapParent = null;
        target.carStatus = null;
        target.diary = null;
        target.property = null;
        target.mRadioGroup = null;
        target.mCarStatusLayout = null;
        target.mCarCheckCard = null;
        target.mCarRuleCard = null;
        target.mCarEventCard = null;
        target.mUseCarDiaryCard = null;
        target.mCarInfoCard = null;
        target.mCarImg = null;
        target.mMapLayout = null;
        target.mRootView = null;
        target.mMapView = null;
        target.mFunctionView = null;
        target.mMapViewMask = null;
        target.mCarType = null;
        target.distance = null;
        target.distancePro = null;
        target.duration = null;
        target.durationPro = null;
        target.cost = null;
        target.costPro = null;
        target.mDeviceIcon = null;
        target.mCarIcon = null;
    }
}

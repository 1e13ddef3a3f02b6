/*
 * Robolectric tests of the car screens against the backend stub: the plate entry, the
 * brand-to-type choice, the plate change, the identity screen's plate lookup and fuel choice, the
 * model parameters, the owner name and picking a model from matches. Each screen is opened from an
 * intent that an ActivityNav launcher queues on a bare caller activity. A child's result is passed
 * back by hand with receiveResult, in the order the framework would deliver it. Where a screen
 * reads a car from the backend, the test first stores the car and its modelId through
 * CarWebService and waits for the backend store to show them. The store is then read back through
 * carOf.
 */
package com.alretia.jidao.iov.app.car;

import static com.alretia.jidao.iov.app.JobTestSupport.clickText;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.activity.CarAddActivity;
import com.alretia.jidao.iov.app.activity.CarLicenseUpdateActivity;
import com.alretia.jidao.iov.app.car.cartype.ChooseCarBrandActivity;
import com.alretia.jidao.iov.app.car.cartype.ChooseCarTypeActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.user.CommonItemUserEditActivity;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Adding a car: its plate, its brand, type and fuel, a plate change, its model's parameters, its owner and its identity. */
@RunWith(RobolectricTestRunner.class)
public class CarAddJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /**
     * Runs before every test. The helper works through reflection, as its
     * ReflectiveOperationException shows, and the click-driven steps below depend on it.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        JobTestSupport.enableClicks();
    }

    /**
     * Turns the car's JSON in the backend store's cars table into a CarInfoEntity. Update requests
     * are built from this entity, so they carry the car as the backend stored it.
     */
    private static CarInfoEntity carOf(String carId) {
        return new Gson().fromJson(BackendStub.store().get("cars", carId), CarInfoEntity.class);
    }

    @Test
    public void thePlateEnteredForTheLicenceIsCheckedAndTakenWithItsProvince() throws Exception {
        // The licence form as the recognition screen opens it for a new car (CarRecognizeActivity.next).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty plate and a fresh CarInfoEntity are passed, as for a car not yet known.
        ActivityNav.car().startCarLicenseActivityForResult(caller, "", new CarInfoEntity(), null, 2112);
        AddCarLicenseActivity licence = Robolectric.buildActivity(AddCarLicenseActivity.class, nextStarted(AddCarLicenseActivity.class)).setup().get();
        licence.findViewById(R.id.car_plate_text_layout).performClick();
        Intent plateIntent = nextStarted(EditCarPlateActivity.class);
        EditCarPlateActivity plate = Robolectric.buildActivity(EditCarPlateActivity.class, plateIntent).setup().get();
        // With no plate given, the plate screen shows 渝 as its province.
        assertEquals("渝", ((TextView) plate.findViewById(R.id.plate_tv)).getText().toString());

        // Saving an empty plate shows the plate_unable_empty toast and leaves the screen open.
        plate.findViewById(R.id.header_right_title).performClick();
        assertEquals(plate.getString(R.string.plate_unable_empty), latestToast());
        assertFalse(plate.isFinishing());
        run(100);
        plate.findViewById(R.id.plate_layout).performClick();
        // The plate_layout click shows the province picker as the latest dialog, and choosing 京
        // dismisses it.
        EditCarPlateDialog provinces = (EditCarPlateDialog) ShadowDialog.getLatestDialog();
        clickText(provinces.getWindow().getDecorView(), "京");
        assertFalse(provinces.isShowing());
        ((EditText) plate.findViewById(R.id.edit_car_plate_text)).setText("a12345");
        run(100);
        // Worked example: province 京 plus the typed "a12345" gives "京A12345" on the licence
        // screen, with the letter shown upper case.
        plate.findViewById(R.id.header_right_title).performClick();
        assertTrue(plate.isFinishing());
        // The plate screen's result code and intent are handed to the licence screen, as the
        // framework would deliver them on return.
        shadowOf(licence).receiveResult(plateIntent, shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        assertEquals("京A12345", ((TextView) licence.findViewById(R.id.car_plate_text)).getText().toString());
    }

    /** Nothing in this version starts the plate change (its launcher has no caller): it opens with the intent its launcher builds. */
    @Test
    public void aCarsPlateIsChangedThroughTheBackend() throws Exception {
        loginWithTeam("13900000601");
        // The helper stores a car with this plate in the backend and returns its id.
        String carId = JobTestSupport.addCarWithUnit("渝A60101", null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startCarLicenseUpdateActivity(caller, carOf(carId), "渝A60101", 2001);
        CarLicenseUpdateActivity update = Robolectric.buildActivity(CarLicenseUpdateActivity.class,
                nextStarted(CarLicenseUpdateActivity.class)).setup().get();
        EditText text = update.findViewById(R.id.edit_car_plate_text);
        // The edit box holds only the part after the province: "渝A60101" shows as "A60101".
        assertEquals("A60101", text.getText().toString());
        text.setText("B60102");
        update.findViewById(R.id.header_right_title).performClick();
        runUntil(update::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // The province is kept, so typing "B60102" gives "渝B60102", both in the result intent and
        // in the stored car's lisence field.
        assertEquals("渝B60102", IntentExtra.getCarPlate(shadowOf(update).getResultIntent()));
        assertEquals("渝B60102", BackendStub.store().get("cars", carId).get("lisence").getAsString());

        // The plate screen saves the plate itself when asked to sync (CarLicenseValidActivity's call).
        ActivityNav.car().startEditCarPlateForResult(caller, "渝B60102", true, carId, 1011, null);
        EditCarPlateActivity plate = Robolectric.buildActivity(EditCarPlateActivity.class, nextStarted(EditCarPlateActivity.class)).setup().get();
        ((EditText) plate.findViewById(R.id.edit_car_plate_text)).setText("C60103");
        plate.findViewById(R.id.header_right_title).performClick();
        runUntil(plate::isFinishing);
        assertEquals("渝C60103", IntentExtra.getCarPlate(shadowOf(plate).getResultIntent()));
        assertEquals("渝C60103", BackendStub.store().get("cars", carId).get("lisence").getAsString());
    }

    @Test
    public void theTypeChosenFromTheBrandsSeriesGoesBackToTheNewCar() throws Exception {
        // loginWithTeam returns the team id, which the add screen is opened for.
        String teamId = loginWithTeam("13900000602");
        // As the team's car list adds a car (YgCarControlActivity).
        Activity cars = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startCarAddActivity(cars, teamId, 2010);
        CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class, nextStarted(CarAddActivity.class)).setup().get();
        add.findViewById(R.id.car_type).performClick();
        Intent brandIntent = nextStarted(ChooseCarBrandActivity.class);
        ChooseCarBrandActivity brand = Robolectric.buildActivity(ChooseCarBrandActivity.class, brandIntent).setup().get();
        ListView brands = brand.findViewById(R.id.data_list);
        runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > 0);
        // vw stays -1 if no brand is named 大众 (Volkswagen). The loop keeps the last match.
        int vw = -1;
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            if ("大众".equals(((CarTypeEntity) brands.getAdapter().getItem(i)).getName())) {
                vw = i;
            }
        }
        brands.performItemClick(null, vw, vw);
        Intent typeIntent = nextStarted(ChooseCarTypeActivity.class);
        ChooseCarTypeActivity type = Robolectric.buildActivity(ChooseCarTypeActivity.class, typeIntent).setup().get();
        ExpandableListView series = type.findViewById(R.id.data_list);
        // The test waits for the three series groups the stub sends for this brand.
        runUntil(() -> series.getExpandableListAdapter() != null && series.getExpandableListAdapter().getGroupCount() == 3);
        series.performItemClick(null, 1, 1); // 朗逸
        runUntil(() -> series.isGroupExpanded(1));
        // Child 0 of the expanded group is built from the adapter, and the click goes to its text.
        clickText(series.getExpandableListAdapter().getChildView(1, 0, true, null, series), "2023款 1.5L 自动满逸版");
        assertTrue(type.isFinishing());
        assertEquals("朗逸 burns 92#, the app's gas number 1", 1, IntentExtra.getGasNum(shadowOf(type).getResultIntent()));
        // Results travel back one screen at a time, from type to brand to add. The brand screen
        // finishes as soon as it gets the type screen's answer.
        shadowOf(brand).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertTrue(brand.isFinishing());
        shadowOf(add).receiveResult(brandIntent, shadowOf(brand).getResultCode(), shadowOf(brand).getResultIntent());
        // The add screen's type row shows the chosen model's name as its hint text.
        assertEquals("2023款 1.5L 自动满逸版", ((FullListHorizontalButton) add.findViewById(R.id.car_type)).getHintText());
    }

    /** Nothing in this version starts the identity screen (its callers, TravelActivity and CarDynamicActivity, are not started): it opens with the intent its launcher builds, for a new car. */
    @Test
    public void aNewCarsIdentityTakesItsProvinceTypeAndFuel() throws Exception {
        loginWithTeam("13900000605");
        String stored = JobTestSupport.addCarWithUnit("粤B60505", null);
        // Model 1005 is stored for the car, so that a plate lookup on 粤B60505 can find it.
        CarWebService.getInstance().addOrUptCar(true, AddOrUptCarTask.modelId(carOf(stored), "1005"), JobTestSupport.expectSuccess());
        runUntil(() -> BackendStub.store().get("cars", stored).has("modelId"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startIdentityEditActivityForResult(caller, null, IdentityEditActivity.TYPE_ADD_CAR, null, 2105);
        IdentityEditActivity identity = Robolectric.buildActivity(IdentityEditActivity.class, nextStarted(IdentityEditActivity.class)).setup().get();
        assertEquals("添加我的爱车", ((TextView) identity.findViewById(R.id.page_name)).getText().toString());
        ((EditText) identity.findViewById(R.id.edit_car_plate_text)).setText("b60505");
        identity.findViewById(R.id.plate_layout).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "粤");
        assertEquals("粤", ((TextView) identity.findViewById(R.id.plate_tv)).getText().toString());
        // Closing the province picker looks the plate up: the model of the car stored under it.
        runUntil(() -> "大众\n朗逸".equals(((TextView) identity.findViewById(R.id.car_type_name)).getText().toString()));
        assertEquals(View.VISIBLE, identity.findViewById(R.id.car_type_layout).getVisibility());

        run(100);
        identity.findViewById(R.id.car_type_arrow).performClick();
        Intent brand = nextStarted(ChooseCarBrandActivity.class);
        Intent chosen = new Intent(); // what the type screen hands back through the brand screen
        IntentExtra.setModelId(chosen, "1007");
        IntentExtra.setBrandName(chosen, "卡罗拉");
        IntentExtra.setModelName(chosen, "2023款 1.2T S-CVT 先锋版");
        // Worked example: gas number 1 shows as 92#汽油 (92-octane petrol), as the check below
        // confirms.
        IntentExtra.setGasNum(chosen, 1);
        shadowOf(identity).receiveResult(brand, Activity.RESULT_OK, chosen);
        assertEquals("卡罗拉\n2023款 1.2T S-CVT 先锋版", ((TextView) identity.findViewById(R.id.car_type_name)).getText().toString());
        assertEquals("92#汽油", ((TextView) identity.findViewById(R.id.car_fuel_name)).getText().toString());

        run(100);
        identity.findViewById(R.id.car_fuel_name).performClick();
        Dialog fuels = ShadowDialog.getLatestDialog();
        // The fuel list sits in the dialog's RecyclerView, and layOut must run first so that its
        // rows exist for clickText.
        RecyclerView list = JobTestSupport.find(fuels.getWindow().getDecorView(), RecyclerView.class);
        JobTestSupport.layOut(list);
        clickText(list, "95#汽油");
        run(500);
        assertFalse(fuels.isShowing());
        assertEquals("95#汽油", ((TextView) identity.findViewById(R.id.car_fuel_name)).getText().toString());

        // Its button scans the unit's label (the scanner's device mode).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        identity.findViewById(R.id.next_btn).performClick();
        run(300);
        // The scanner is asked for view status 1, and the test allows this only after the camera
        // permission has been granted.
        assertEquals(1, IntentExtra.getViewStatus(nextStarted(CaptureCodeActivity.class)));
    }

    /** The plate lookup of the identity screen: a plate no stored car carries shows the code's message and the type row for a manual choice. */
    @Test
    public void anUnknownPlateOnTheIdentityScreenAsksForTheTypeByHand() throws Exception {
        loginWithTeam("13900000606");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startIdentityEditActivityForResult(caller, null, IdentityEditActivity.TYPE_ADD_CAR, null, 2105);
        IdentityEditActivity identity = Robolectric.buildActivity(IdentityEditActivity.class, nextStarted(IdentityEditActivity.class)).setup().get();
        // The type row stays hidden until a plate lookup has run.
        assertEquals(View.GONE, identity.findViewById(R.id.car_type_layout).getVisibility());
        ((EditText) identity.findViewById(R.id.edit_car_plate_text)).setText("Z60606");
        // Calling onSoftKeyboardClosed starts the same lookup that the province picker triggers.
        // Plate "Z60606" matches no stored car, so the failure toast appears and the row shows.
        identity.onSoftKeyboardClosed();
        runUntil(() -> "车型识别失败，请手动选择车型".equals(latestToast()));
        assertEquals(View.VISIBLE, identity.findViewById(R.id.car_type_layout).getVisibility());
    }

    /** Nothing in this version starts the model screen (its caller, MyCarListActivity, stays out of the build): it opens with the intent its launcher builds. */
    @Test
    public void aCarsModelParametersAreShown() throws Exception {
        loginWithTeam("13900000603");
        String carId = JobTestSupport.addCarWithUnit("渝A60303", null);
        MyCarTypeActivity type = openModelScreen(carId, "1005");
        ExpandableListView params = type.findViewById(R.id.data_list);
        assertEquals("渝A60303", ((TextView) type.findViewById(R.id.car_plate_num)).getText().toString());
        StringBuilder shown = new StringBuilder();
        // Each parameter row of group 0 is rendered and added as "name|des;", so the whole list
        // can be compared against a single string.
        for (int i = 0; i < params.getExpandableListAdapter().getChildrenCount(0); i++) {
            View row = params.getExpandableListAdapter().getChildView(0, i, false, null, params);
            shown.append(((TextView) row.findViewById(R.id.name)).getText()).append('|').append(((TextView) row.findViewById(R.id.des)).getText()).append(';');
        }
        assertEquals("品牌|大众;车系|朗逸;车型|2023款 1.5L 自动满逸版;年款|2023;燃油标号|92号;", shown.toString());
    }

    /** The model screen's head names the car's model as well as its plate. */
    @Test
    public void aCarsModelScreenNamesItsModel() throws Exception {
        loginWithTeam("13900004608");
        String carId = JobTestSupport.addCarWithUnit("渝A64608", null);
        MyCarTypeActivity type = openModelScreen(carId, "1005");
        assertEquals("2023款 1.5L 自动满逸版", ((TextView) type.findViewById(R.id.car_type_name)).getText().toString());
    }

    /** The model screen's own row changes the car's model: the parameters shown are the new model's. */
    @Test
    public void aCarsModelParametersFollowItsNewModel() throws Exception {
        loginWithTeam("13900004607");
        String carId = JobTestSupport.addCarWithUnit("渝A64607", null);
        MyCarTypeActivity type = openModelScreen(carId, "1005");
        ExpandableListView params = type.findViewById(R.id.data_list);
        // The car_item row opens the brand chooser, whose intent is captured for the result below.
        type.findViewById(R.id.car_item).performClick();
        Intent brand = nextStarted(ChooseCarBrandActivity.class);
        // The type screen saves the chosen model for the car before it answers (ChooseCarTypeActivity.onCarModelChose).
        CarWebService.getInstance().addOrUptCar(true, AddOrUptCarTask.modelId(carOf(carId), "1007"), JobTestSupport.expectSuccess());
        runUntil(() -> "1007".equals(BackendStub.store().get("cars", carId).get("modelId").getAsString()));
        // An empty result intent is enough. The screen reloads the car's parameters from the
        // backend, where the model is now 1007.
        shadowOf(type).receiveResult(brand, Activity.RESULT_OK, new Intent());
        // Child 1 is the series row, and its description must change to 卡罗拉 (Corolla).
        runUntil(() -> params.getExpandableListAdapter().getChildrenCount(0) > 1 && "卡罗拉".equals(((TextView) params.getExpandableListAdapter()
                .getChildView(0, 1, false, null, params).findViewById(R.id.des)).getText().toString()));
    }

    /** Opens the model screen, as its launcher does, for a car with the model the type screen saved for it (ChooseCarTypeActivity.onCarModelChose). */
    private static MyCarTypeActivity openModelScreen(String carId, String modelId) throws Exception {
        // The model is saved and the store is polled for modelId before the screen opens, because
        // the screen reads the car's model from the backend.
        CarWebService.getInstance().addOrUptCar(true, AddOrUptCarTask.modelId(carOf(carId), modelId), JobTestSupport.expectSuccess());
        runUntil(() -> BackendStub.store().get("cars", carId).has("modelId"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startMyCarTypeActivity(caller, carId, null);
        MyCarTypeActivity type = Robolectric.buildActivity(MyCarTypeActivity.class, nextStarted(MyCarTypeActivity.class)).setup().get();
        ExpandableListView params = type.findViewById(R.id.data_list);
        // The screen is ready once its single parameter group exists and is expanded. Callers read
        // group 0 straight after this.
        runUntil(() -> params.getExpandableListAdapter().getGroupCount() == 1 && params.isGroupExpanded(0));
        return type;
    }

    /** Nothing in this version starts the owner screen (its caller, MyCarListActivity, stays out of the build): it opens with the intent its launcher builds. */
    @Test
    public void aCarsOwnerNameIsEnteredAndShown() throws Exception {
        // The car is built locally, without login or backend, because the owner screen takes its
        // data from the intent.
        CarInfoEntity car = new CarInfoEntity();
        car.setLisence("渝A60304");
        car.setCarOwner("李车主");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startCarOwnerInfoActivity(caller, car, null);
        CarOwnerInfoActivity owner = Robolectric.buildActivity(CarOwnerInfoActivity.class, nextStarted(CarOwnerInfoActivity.class)).setup().get();
        assertEquals("李车主", ((FullListHorizontalButton) owner.findViewById(R.id.car_owner_name)).getHintText());
        owner.findViewById(R.id.car_owner_name).performClick();
        Intent editIntent = nextStarted(CommonItemUserEditActivity.class);
        assertEquals("李车主", IntentExtra.getContent(editIntent));
        CommonItemUserEditActivity edit = Robolectric.buildActivity(CommonItemUserEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.common_item_input)).setText("");
        // Saving an empty name shows "请输入车主姓名" ("enter the owner's name") and does not finish the
        // editor.
        edit.findViewById(R.id.header_right_title).performClick();
        assertEquals("请输入车主姓名", latestToast());
        run(100);
        ((EditText) edit.findViewById(R.id.common_item_input)).setText("王车主");
        edit.findViewById(R.id.header_right_title).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(owner).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The name returned by the editor replaces the earlier owner on the owner screen.
        assertEquals("王车主", ((FullListHorizontalButton) owner.findViewById(R.id.car_owner_name)).getHintText());
    }

    /** Nothing in this version starts this add screen (its callers, CarDetailInfoActivity and CarLicenseValidActivity, are not started or stay out): it opens with the intent its launcher builds. */
    @Test
    public void aCarsModelIsPickedFromTheMatchesOrChosenWithItsFuel() throws Exception {
        RealCarEntity realCar = new RealCarEntity();
        // Two matches to pick from. The last argument of each match is passed as a string.
        realCar.setModelInfoArrs(new ArrayList<>(Arrays.asList(
                new ValidModelInfo("大众", "朗逸", "1005", "1"),
                new ValidModelInfo("大众", "帕萨特", "1006", "2"))));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // AFTER_LOGIN_OF_VIEW is the mode in which the next button reads 立即添加 ("add now").
        ActivityNav.car().startAddCar(caller, AddCarActivity.AFTER_LOGIN_OF_VIEW, realCar, null);
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, nextStarted(AddCarActivity.class)).setup().get();
        assertEquals("立即添加", ((TextView) add.findViewById(R.id.add_car_next_step_btn)).getText().toString());
        ListView matches = add.findViewById(R.id.match_data);
        assertEquals(2, matches.getAdapter().getCount());
        // Picking a match in the list keeps the manual choice layout hidden.
        matches.performItemClick(null, 1, 1);
        assertEquals(View.GONE, add.findViewById(R.id.choose_car_layout).getVisibility());

        add.findViewById(R.id.car_other_model_item).performClick();
        Intent brand = nextStarted(ChooseCarBrandActivity.class);
        Intent chosen = new Intent(); // what the type screen hands back through the brand screen
        IntentExtra.setModelId(chosen, "1007");
        IntentExtra.setBrandName(chosen, "卡罗拉");
        IntentExtra.setModelName(chosen, "2023款 1.2T S-CVT 先锋版");
        // Worked example: gas number 2 comes back as 95#汽油, while gas number 1 showed as 92#汽油 on
        // the identity screen.
        IntentExtra.setGasNum(chosen, 2);
        shadowOf(add).receiveResult(brand, Activity.RESULT_OK, chosen);
        // A model chosen by hand shows the choice layout and hides other_layout.
        assertEquals(View.VISIBLE, add.findViewById(R.id.choose_car_layout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.other_layout).getVisibility());
        assertEquals("卡罗拉", ((TextView) add.findViewById(R.id.brand_name)).getText().toString());
        assertEquals("2023款 1.2T S-CVT 先锋版", ((TextView) add.findViewById(R.id.family_name)).getText().toString());
        assertEquals("95#汽油", ((FullListHorizontalButton) add.findViewById(R.id.add_car_edit_car_oil_layout)).getHintText());
    }
}

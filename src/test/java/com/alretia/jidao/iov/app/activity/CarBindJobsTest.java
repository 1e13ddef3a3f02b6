/*
 * Robolectric tests that drive the app's car-binding, delivery-address, trip-report, trip-detail
 * and scan-text screens against an in-process backend stub, which is started once for the class
 * and stopped after it. Robolectric does not launch the next screen on its own. Each test
 * therefore builds every activity by hand from the intent the previous screen started, taken with
 * nextStarted, and feeds finished screens' results back with receiveResult. Assertions check both
 * what the screens show and the rows the stub's store holds. The store and the logged-in team are
 * shared state, so each test logs in before it seeds anything that reads the team.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.car.travel.TravelDetailActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.stub.device.CarUnit;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a unit and a service to a car, the address, the crop screen, a scan's text and a trip's detail. */
@RunWith(RobolectricTestRunner.class)
public class CarBindJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        // Runs once for the whole class, so every test shares one backend and one store; tests
        // keep apart by using distinct phone numbers, plates and service ids.
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the shared backend only after the last test, so no test may stop or restart it
        // itself.
        BackendStub.stop();
    }

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // Runs before each test because every test clicks views.
        JobTestSupport.enableClicks();
    }

    /** A service the team bought that no car holds yet, with the units it covers (operator data: buying answers unpaid here). */
    private static void seedService(String serviceId, boolean withUnits) {
        // With withUnits false the deviceList is left empty, which is the case the unit-less
        // binding test needs; with true it lists two units, deviceType 2 first and deviceType 3
        // second.
        JsonObject service = JsonParser.parseString("{\"serviceName\":\"云眼服务\",\"bindFlag\":0,\"deviceList\":["
                + (withUnits ? "{\"keyId\":\"1\",\"deviceType\":2,\"deviceName\":\"云眼\"},{\"keyId\":\"2\",\"deviceType\":3,\"deviceName\":\"ADAS\"}" : "")
                + "]}").getAsJsonObject();
        service.addProperty("serviceId", serviceId);
        service.addProperty("serviceCode", "SC" + serviceId);
        // Reads the team of whoever is logged in, so this must be called after loginWithTeam or
        // the service lands on the wrong team.
        service.addProperty("teamId", com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getGlobalTeamId());
        // 400L makes the whole product a long: 400 × 24 × 60 × 60 × 1000 = 34,560,000,000 ms,
        // about 400 days ahead, which would overflow an int.
        service.addProperty("endTimestamp", System.currentTimeMillis() + 400L * 24 * 60 * 60 * 1000);
        // The row is stored under a fresh store id, while serviceId stays the caller's value; the
        // later lookups match on serviceId, not on this key.
        String keyId = BackendStub.store().newId();
        service.addProperty("keyId", keyId);
        BackendStub.store().put("services", keyId, service);
    }

    @Test
    public void aCarsCloudEyeIsBoundWithTheServiceChosenFromTheCarsInfo() throws Exception {
        loginWithTeam("13900000061");
        // Passing null as the second argument gives a car with no din yet, so the din checked at
        // the end can only come from this binding.
        String carId = JobTestSupport.addCarWithUnit("渝K61061", null);
        seedService("7001", true);
        // As the team's car list opens a car (YgCarControlActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsEdit(intent, true);
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        runUntil(() -> ((android.widget.TextView) info.findViewById(R.id.title)).getText().length() > 0); // it opens the binding once the car is loaded
        info.findViewById(R.id.car_device).performClick();
        // Only the intent is captured here; the bind screen exists once it is built from it on the
        // next line.
        Intent bindIntent = nextStarted(CarBindServiceActivity.class);
        CarBindServiceActivity bind = Robolectric.buildActivity(CarBindServiceActivity.class, bindIntent).setup().get();

        bind.findViewById(R.id.service).performClick();
        Intent listIntent = nextStarted(ServiceListActivity.class);
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class, listIntent).setup().get();
        ListView list = JobTestSupport.find(services.findViewById(R.id.list), ListView.class);
        // Waits for the list to hold rows past its headers; clicking before the reply arrives
        // would hit an empty adapter.
        runUntil(() -> list.getCount() > list.getHeaderViewsCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Hands the list screen's result code and intent to the bind screen, standing in for the
        // result delivery Robolectric skips.
        shadowOf(bind).receiveResult(listIntent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        assertEquals("云眼服务", ((android.widget.TextView) bind.findViewById(R.id.service_name)).getText().toString());
        ListView devices = bind.findViewById(R.id.list);
        // Both units that seedService lists appear, in the order seeded.
        assertEquals(2, devices.getAdapter().getCount());
        // Position 0 is the first unit seeded, deviceType 2, which the stored car's deviceType is
        // checked against below.
        devices.performItemClick(null, 0, 0); // 云眼
        // Lets the main looper run so the following click is not swallowed, as at the address save
        // below.
        run(100);
        bind.findViewById(R.id.next).performClick();
        Intent cloudEyeIntent = nextStarted(YunYanBindActivity.class);

        YunYanBindActivity cloudEye = Robolectric.buildActivity(YunYanBindActivity.class, cloudEyeIntent).setup().get();
        ((EditText) cloudEye.findViewById(R.id.car_device_id)).setText("YY610061");
        ((EditText) cloudEye.findViewById(R.id.car_device_sn)).setText("SNYY61");
        cloudEye.findViewById(R.id.save).performClick();
        // Saving is asynchronous, so the test waits until the screen finishes itself before
        // reading the toast.
        runUntil(cloudEye::isFinishing);
        assertEquals("设备绑定成功", latestToast());
        // Returning the cloud-eye result is what makes the bind screen finish with RESULT_OK,
        // asserted next.
        shadowOf(bind).receiveResult(cloudEyeIntent, shadowOf(cloudEye).getResultCode(), shadowOf(cloudEye).getResultIntent());
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The store row shows what the save sent: the entered din and sn, the chosen unit's type
        // and the chosen service.
        JsonObject car = BackendStub.store().get("cars", carId);
        assertEquals("YY610061", car.get("din").getAsString());
        assertEquals("SNYY61", car.get("sn").getAsString());
        assertEquals(2, car.get("deviceType").getAsInt());
        assertEquals("7001", car.get("serviceId").getAsString());
    }

    @Test
    public void aServiceWithoutUnitsIsBoundToTheCarAlone() throws Exception {
        loginWithTeam("13900000066");
        String carId = JobTestSupport.addCarWithUnit("渝K66066", null);
        seedService("7006", false);
        // As the car's info opens the bind screen for a car without a service (CarInfoActivity.car_device).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the bind screen with the car as the store holds it, parsed into CarInfoEntity, and
        // request code 2008.
        ActivityNav.user().startCarBindServiceActivity(caller,
                new com.google.gson.Gson().fromJson(BackendStub.store().get("cars", carId), CarInfoEntity.class), 2008);
        CarBindServiceActivity bind = Robolectric.buildActivity(CarBindServiceActivity.class, nextStarted(CarBindServiceActivity.class)).setup().get();
        bind.findViewById(R.id.service).performClick();
        Intent listIntent = nextStarted(ServiceListActivity.class);
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class, listIntent).setup().get();
        ListView list = JobTestSupport.find(services.findViewById(R.id.list), ListView.class);
        runUntil(() -> list.getCount() > list.getHeaderViewsCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(bind).receiveResult(listIntent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        // A service with an empty deviceList hides the unit picker, so next is pressed with no
        // unit chosen.
        assertEquals(View.GONE, bind.findViewById(R.id.device_layout).getVisibility());
        run(100);
        bind.findViewById(R.id.next).performClick();
        runUntil(bind::isFinishing);
        assertEquals("设备绑定成功", latestToast());
        assertEquals("7006", BackendStub.store().get("cars", carId).get("serviceId").getAsString());
        // Binding without a unit leaves the car without a din.
        assertFalse(BackendStub.store().get("cars", carId).has("din"));
        // The binding is also written on the service row, which now names the car.
        assertEquals(carId, BackendStub.store().first("services", row -> "7006".equals(row.get("serviceId").getAsString())).get("carId").getAsString());
    }

    @Test
    public void bindingOnTheAdasScreenEndsThePhoneTripOfTheCarOnlyWhenTheUserContinues() throws Exception {
        loginWithTeam("13900000062");
        String carId = JobTestSupport.addCarWithUnit("渝K62062", null);
        seedService("7002", true);
        // Opens a phone trip for the car, one that ends only when accOffTime is set, so the ADAS
        // binding has a running trip to end.
        CarWebService.getInstance().phoneCarStart(true, carId, 29.56, 106.55, JobTestSupport.expectSuccess());
        // The trip row is written asynchronously; the test waits for it before reading it.
        runUntil(() -> BackendStub.store().first("trips", row -> carId.equals(row.get("carId").getAsString())) != null);
        JsonObject trip = BackendStub.store().first("trips", row -> carId.equals(row.get("carId").getAsString()));
        // As the bind screen goes on with the ADAS unit of the chosen service (CarBindServiceActivity.next).
        CarInfoEntity car = new com.google.gson.Gson().fromJson(BackendStub.store().get("cars", carId), CarInfoEntity.class);
        // Sets what the bind screen would pass on for this service's ADAS unit, deviceType 3 in
        // seedService.
        car.setServiceId("7002");
        car.setDeviceType(3);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startAdasBindActivity(caller, car, 2010);
        AdasBindActivity adas = Robolectric.buildActivity(AdasBindActivity.class, nextStarted(AdasBindActivity.class)).setup().get();
        ((EditText) adas.findViewById(R.id.car_device_id)).setText("AD620062");
        ((EditText) adas.findViewById(R.id.car_device_sn)).setText("SNAD62");

        adas.findViewById(R.id.save).performClick();
        // Gives the save time to bring up the dialog that asks about the running trip.
        run(1000);
        // Cancelling must leave the trip open (accOffTime still 0) and the car without a din.
        JobTestSupport.clickDialogButton("取消");
        assertEquals(0, trip.get("accOffTime").getAsLong());
        assertTrue(!BackendStub.store().get("cars", carId).has("din"));
        // Lets the looper run again so the second press on save is accepted.
        run(100);
        adas.findViewById(R.id.save).performClick();
        run(1000);
        // Continuing ends the phone trip, accOffTime above 0, and then binds the unit.
        JobTestSupport.clickDialogButton("继续");
        runUntil(adas::isFinishing);
        assertEquals("设备绑定成功", latestToast());
        assertTrue(trip.get("accOffTime").getAsLong() > 0);
        assertEquals("AD620062", BackendStub.store().get("cars", carId).get("din").getAsString());
        assertEquals(3, BackendStub.store().get("cars", carId).get("deviceType").getAsInt());
    }

    /** Nothing in this version starts the buy screen (the app's buy entries open its web page): it is opened as FeeJobsTest does. */
    @Test
    public void theAddressEnteredForADeliveryIsSavedAndComesBackOnTheNextPurchase() throws Exception {
        loginWithTeam("13900000063");
        // The only catalog row this test adds, with addressFlag 1 and a price, so the buy screen
        // shows the address entry it opens below.
        BackendStub.store().put("serviceCatalog", "S63", JsonParser.parseString(
                "{\"keyId\":\"S63\",\"serviceName\":\"云眼服务\",\"singlePrice\":\"10000\",\"showFlag\":\"1\",\"addressFlag\":1}").getAsJsonObject());
        ServiceBuyActivity buy = Robolectric.buildActivity(ServiceBuyActivity.class).setup().get();
        runUntil(() -> ((android.widget.TextView) buy.findViewById(R.id.total)).getText().length() > 0); // priced once the catalog (and the address) are loaded
        buy.findViewById(R.id.address_view).performClick();
        Intent addressIntent = nextStarted(AddressActivity.class);
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, addressIntent).setup().get();
        ((EditText) address.findViewById(R.id.name)).setText("张三");
        ((EditText) address.findViewById(R.id.moblie)).setText("13900000063");
        address.findViewById(R.id.city).performClick();
        JobTestSupport.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // 重庆市 重庆市 江北区, as the screen sets the picker
        // Save stays disabled until the detail line is filled, even with the name, phone and city
        // set.
        assertFalse("no street yet", address.findViewById(R.id.save).isEnabled());
        ((EditText) address.findViewById(R.id.address_detail)).setText("北城天街9号");
        assertTrue(address.findViewById(R.id.save).isEnabled());
        run(100); // ButterKnife lets clicks through again once the main looper runs
        address.findViewById(R.id.save).performClick();
        runUntil(address::isFinishing);
        assertEquals("保存成功", latestToast());
        // Returns the saved address to the buy screen the way Robolectric would not on its own.
        shadowOf(buy).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The shown address joins the picked city parts and the detail with no separators.
        assertEquals("重庆市重庆市江北区北城天街9号", ((android.widget.TextView) buy.findViewById(R.id.address)).getText().toString());

        // A fresh buy screen shows the address only if it was saved on the backend, not just
        // handed back in the result.
        ServiceBuyActivity again = Robolectric.buildActivity(ServiceBuyActivity.class).setup().get();
        android.widget.TextView name = again.findViewById(R.id.name);
        runUntil(() -> "张三".equals(name.getText().toString()));
        assertEquals("重庆市重庆市江北区北城天街9号", ((android.widget.TextView) again.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void theTripReportMessageOpensTheTripsDetailComputedFromWhatTheUnitReported() throws Exception {
        loginWithTeam("13900000065");
        String carId = JobTestSupport.addCarWithUnit("渝K65065", "DIN6565");
        // The simulated unit drives a trip starting ten minutes ago; the trip row it leaves holds
        // the times and start point the report is built from.
        new CarUnit(BackendStub.baseUrl(), "DIN6565").drive(System.currentTimeMillis() - 600000);
        JsonObject trip = BackendStub.store().first("trips", row -> carId.equals(row.get("carId").getAsString()));
        // The report the backend raises for the driver when the trip ends.
        JsonObject content = new JsonObject();
        content.addProperty("title", "渝K65065 行程报告");
        content.addProperty("distance", "3.2");
        // The report carries the trip's own start and end, so the detail screen can look up that
        // trip.
        content.addProperty("startTime", trip.get("accOnTime").getAsLong());
        content.addProperty("endTime", trip.get("accOffTime").getAsLong());
        content.add("latitude", trip.get("startLatitude"));
        content.add("longitude", trip.get("startLongitude"));
        content.addProperty("score", "88");
        JsonObject message = new JsonObject();
        message.addProperty("msgTime", trip.get("accOffTime").getAsLong());
        message.addProperty("msgType", 4);
        message.addProperty("subMsgType", 0);
        message.add("msgContent", content);
        message.addProperty("userId", com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getUserId());
        // The id the store assigns is written back as msgId on the same message.
        message.addProperty("msgId", BackendStub.store().add("messages", message));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        // Type 4 matches the msgType given to the seeded message.
        IntentExtra.setType(intent, 4); // as the message tab opens the trip reports
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ListView list = JobTestSupport.find(messages.findViewById(android.R.id.content), ListView.class);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // The first row past the headers is the seeded report; its trace_report_item view opens
        // the trip detail.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.trace_report_item).performClick();
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class, nextStarted(TravelDetailActivity.class)).setup().get();
        android.widget.TextView mile = detail.findViewById(R.id.track_mile_tv);
        // Distance comes from the report, 3.2 km, and is shown with the 公里 unit.
        runUntil(() -> "3.2公里".equals(mile.getText().toString()));
        assertEquals("5分钟", ((android.widget.TextView) detail.findViewById(R.id.track_time_tv)).getText().toString());
        // 3.2 km over 5 minutes is 3.2 ÷ (5 ÷ 60) = 38.4 km/h.
        assertEquals("38.4公里/小时", ((android.widget.TextView) detail.findViewById(R.id.average_speed_tv)).getText().toString());
    }

    /** The user leaves a trip's detail as its points arrive, before its trace is corrected. */
    @Test
    public void leavingATripsDetailBeforeItsTraceIsCorrectedCrashesNothing() throws Exception {
        loginWithTeam("13900004067");
        String carId = JobTestSupport.addCarWithUnit("渝K67067", "DIN6767");
        new CarUnit(BackendStub.baseUrl(), "DIN6767").drive(System.currentTimeMillis() - 600000);
        JsonObject trip = BackendStub.store().first("trips", row -> carId.equals(row.get("carId").getAsString()));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The trip is opened by its start and end times, read from the row the unit drive
        // produced.
        ActivityNav.car().startTravelDetailActivity(caller, trip.get("accOnTime").getAsLong(), trip.get("accOffTime").getAsLong());
        org.robolectric.android.controller.ActivityController<TravelDetailActivity> detail =
                Robolectric.buildActivity(TravelDetailActivity.class, nextStarted(TravelDetailActivity.class)).create().start().resume();
        android.widget.TextView mile = detail.get().findViewById(R.id.track_mile_tv);
        // One task at a time, so the screen closes right after the reply that shows the trip.
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        // At most 400 rounds; idle rounds sleep 25 ms while background replies arrive, so the wait
        // gives up after roughly ten idle seconds.
        for (int t = 0; t < 400 && !"3.2公里".equals(mile.getText().toString()); t++) {
            if (main.isIdle()) {
                Thread.sleep(25);
            } else {
                // Running a single task at a time stops right after the reply that fills in the
                // mileage, before later work runs.
                main.runOneTask();
            }
        }
        assertEquals("3.2公里", mile.getText().toString());
        // Tears the screen down while later work for the trip may still be pending.
        detail.pause().stop().destroy();
        // Lets any replies still queued run after destroy; the test passes if none of them throws.
        run(1000);
    }

    /** Nothing in this version starts the text result (every scan hands its text back to its caller): it opens through its navigation method. */
    @Test
    public void aScannedCodesTextIsShown() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The string is handed over as is, comma included, and the screen must show it unchanged.
        ActivityNav.common().startCaptureCodeTxtResultActivity(caller, "JD-DIN6666,SN6666");
        CaptureCodeTxtResultActivity result = Robolectric.buildActivity(CaptureCodeTxtResultActivity.class,
                nextStarted(CaptureCodeTxtResultActivity.class)).setup().get();
        assertEquals("JD-DIN6666,SN6666", ((android.widget.TextView) result.findViewById(R.id.txt)).getText().toString());
    }
}

/*
 * Drives the app end to end under Robolectric. Each test logs in, adds a car and usually lets a
 * CarUnit report a drive to the BackendStub, then opens screens and reads what they show. The stub
 * and its store are shared by every test in the class. Tests keep apart by logging in with
 * different phone numbers, adding distinct plates and filtering store rows by car id. A click only
 * records the next intent, so nextStarted fetches it and the test builds that screen itself. run
 * and runUntil let queued work and backend answers arrive before each check.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.addCarWithUnit;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.activity.adapter.YJ;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.sensor.PhoneCarService;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.stub.device.CarUnit;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Traces and warnings from what a car's unit reported through the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceJobsTest {

    /**
     * Runs once before any test in the class, because every login and car lookup below goes to the
     * stub.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    /**
     * Runs once after the last test of the class, so the stub stays up across all of them.
     */
    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void theReportListsTheUnitsTripWhoseDetailAndPlaybackFollow() throws Exception {
        loginWithTeam("13900000002");
        // The returned car id is what the screens are opened with and what store rows are matched
        // on.
        String carId = addCarWithUnit("渝B23456", "DIN0002");
        // The drive starts ten minutes back (600000 ms). The 3.2 km that this test and several
        // others expect is what such a drive reports.
        new CarUnit(BackendStub.baseUrl(), "DIN0002").drive(System.currentTimeMillis() - 600000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraceReportActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, "渝B23456");
        // setup() takes the activity through create, start and resume, which starts its trip
        // request.
        TraceReportActivity report = Robolectric.buildActivity(TraceReportActivity.class, intent).setup().get();
        RecyclerView trips = report.findViewById(R.id.trace_list_data);
        // Polls while letting the main looper run, since the trip list fills only when the backend
        // answers. One drive yields exactly one trip.
        runUntil(() -> trips.getAdapter().getItemCount() > 0);
        assertEquals(1, trips.getAdapter().getItemCount());
        // The header total equals the single trip's distance.
        assertEquals("3.2", ((TextView) report.findViewById(R.id.distance)).getText().toString());

        // The search opens the whole trace list of the car.
        report.findViewById(R.id.header_right_icon).performClick();
        // The search click only recorded an intent; the list screen is built from it here.
        TraceListActivity list = Robolectric.buildActivity(TraceListActivity.class, nextStarted(TraceListActivity.class)).setup().get();
        ListView listed = JobTestSupport.find(list.findViewById(R.id.list), ListView.class);
        runUntil(() -> listed.getAdapter() != null && listed.getAdapter().getCount() > listed.getHeaderViewsCount()); // the pull-to-refresh header is a row too
        // The last adapter position is the trip itself, because position 0 is the refresh header.
        // Passing a null convertView makes the adapter inflate a fresh row to read.
        String row = JobTestSupport.allText(listed.getAdapter().getView(listed.getAdapter().getCount() - 1, null, listed));
        assertTrue(row, row.contains("3.2"));
        // Lets work posted by the list screen finish before going back to the report.
        run(100);

        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition(0) finds nothing to click.
        trips.measure(0, 0);
        trips.layout(0, 0, 480, 800);
        trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view).performClick();
        Intent detailIntent = nextStarted(TraceDetailActivity.class);
        TraceDetailActivity detail = Robolectric.buildActivity(TraceDetailActivity.class, detailIntent).setup().get();
        // Gives the detail screen 1.5 s to load the trip before its mileage line is read.
        run(1500);
        assertEquals("本次行驶3.2公里", ((TextView) detail.findViewById(R.id.track_mile_tv)).getText().toString());

        detail.findViewById(R.id.playback).performClick();
        Intent playIntent = nextStarted(TracePlayBackActivity.class);
        TracePlayBackActivity play = Robolectric.buildActivity(TracePlayBackActivity.class, playIntent).setup().get();
        run(1500);
        // The whole screen text is the failure message. The playback screen must still be open
        // after loading.
        assertTrue(JobTestSupport.allText(play.getWindow().getDecorView()), !play.isFinishing());
    }

    @Test
    public void followingOnlineLocatesTheCarAtItsSmoothedLastPosition() throws Exception {
        loginWithTeam("13900000005");
        String carId = addCarWithUnit("渝E56789", "DIN0005");
        new CarUnit(BackendStub.baseUrl(), "DIN0005").drive(System.currentTimeMillis() - 600000);
        com.google.gson.JsonObject last = null;
        // Picks the row with the largest sysTime among this car's stored positions, which is the
        // unit's last report.
        for (com.google.gson.JsonObject row : BackendStub.store().rows("positions", row -> carId.equals(row.get("carId").getAsString()))) {
            if (last == null || row.get("sysTime").getAsLong() > last.get("sysTime").getAsLong()) {
                last = row;
            }
        }
        // The conversion is called for its effect on reported, whose fields are read again further
        // down. The map shows converted coordinates, so the raw report is compared only after this
        // step.
        GpsLatLng reported = new GpsLatLng(last.get("latitude").getAsDouble(), last.get("longitude").getAsDouble());
        ZoomMapUtils.changeFromWgs84ToGaoDe(reported);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowOnLineActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, "渝E56789");
        FollowOnLineActivity following = Robolectric.buildActivity(FollowOnLineActivity.class, intent).setup().get();
        // The panel's time comes with the answer that follows the car's drawn trip; the map then
        // frames the whole trip in timed steps, which the tap on the car must come after.
        runUntil(() -> ((TextView) following.findViewById(R.id.time)).getText().length() > 0);
        // One second covers the timed framing steps before the tap.
        run(1000);
        // The locate button moves the camera onto the car, whose target is read next.
        following.findViewById(R.id.loc_car).performClick();
        run(100);
        // The batch goes through TraceFilter's Kalman filter before it is drawn; a minute between
        // reports leaves the car within metres of its last one.
        LatLng shown = ((MapView) following.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
        // Straight-line distance in metres between where the camera points and the converted last
        // report. 30 m leaves room for the smoothing.
        float metres = AMapUtils.calculateLineDistance(shown, new LatLng(reported.latitude, reported.longitude));
        assertTrue(String.valueOf(metres), metres < 30);
        // The engine went off with the last report, five minutes ago: the panel tells how long the car has stood.
        assertEquals("5分钟", ((TextView) following.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void todaysWarningsCountByLevelAndOpenOnTheMapAndInTheCarsList() throws Exception {
        loginWithTeam("13900000003");
        String carId = addCarWithUnit("渝C34567", "DIN0003");
        new CarUnit(BackendStub.baseUrl(), "DIN0003").drive(System.currentTimeMillis() - 600000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayWarnActivity.class);
        // The extra is set to an empty list rather than left out.
        IntentExtra.setDptIdList(intent, new ArrayList<>());
        TodayWarnActivity today = Robolectric.buildActivity(TodayWarnActivity.class, intent).setup().get();
        TextView high = today.findViewById(R.id.high_car);
        // Waits on the high-level count, which is filled from the backend, then checks that the
        // other two levels were filled in the same pass.
        runUntil(() -> "1".equals(high.getText().toString()));
        assertEquals("1", ((TextView) today.findViewById(R.id.middle_car)).getText().toString());
        assertEquals("0", ((TextView) today.findViewById(R.id.low_car)).getText().toString());

        ListView list = JobTestSupport.find(today.findViewById(R.id.list), ListView.class);
        View removal = null;
        // Walks every adapter position and keeps the view of the device-removal warning. Items
        // that are not WarnEntity are passed over, and if several match, the last one wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof WarnEntity && ((WarnEntity) item).alarmId == YJ.YuJingTypeDeviceCaixie) {
                removal = list.getAdapter().getView(i, null, list);
            }
        }
        // The item area of the row opens the warning's point on a map.
        removal.findViewById(R.id.item).performClick();
        Intent pointIntent = nextStarted(WarnPointMapActivity.class);
        WarnPointMapActivity point = Robolectric.buildActivity(WarnPointMapActivity.class, pointIntent).setup().get();
        // Allows one second for the map screen to fetch and label the point.
        run(1000);
        String shown = JobTestSupport.allText(point.getWindow().getDecorView());
        assertTrue(shown, shown.contains("设备拆卸报警"));

        // Lets the first click's queued work finish before the same row's car area is clicked.
        run(100);
        removal.findViewById(R.id.car_info).performClick();
        Intent listIntent = nextStarted(WarnListActivity.class);
        // The car's own warning list is opened with the car of the tapped warning.
        assertEquals(carId, IntentExtra.getCarId(listIntent));
        WarnListActivity carWarnings = Robolectric.buildActivity(WarnListActivity.class, listIntent).setup().get();
        runUntil(() -> JobTestSupport.allText(carWarnings.getWindow().getDecorView()).contains("设备拆卸报警"));
        shown = JobTestSupport.allText(carWarnings.getWindow().getDecorView());
        // The list must hold the removal warning but not the overspeed text.
        assertTrue(shown, shown.contains("设备拆卸报警") && !shown.contains("超速报警"));
    }

    @Test
    public void aPhoneDrivesAsTheCarUploadingItsPositionsUntilADeviceIsBoundAndTheTraceShowsThem() throws Exception {
        loginWithTeam("13900000004");
        // A null unit adds a car with no device, which is the kind the phone can stand in for.
        String carId = addCarWithUnit("渝D45678", null);
        // With both location permissions granted, no screen stops to ask for them.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PhoneCarTipActivity tip = Robolectric.buildActivity(PhoneCarTipActivity.class).setup().get();
        tip.findViewById(R.id.choose_car).performClick();
        Intent chooseIntent = nextStarted(PhoneCarChooseCarActivity.class);
        PhoneCarChooseCarActivity choose = Robolectric.buildActivity(PhoneCarChooseCarActivity.class, chooseIntent).setup().get();
        ListView cars = choose.findViewById(R.id.list);
        // The team's single deviceless car is the only row.
        runUntil(() -> cars.getAdapter().getCount() == 1);
        // A null view with position 0 selects that car, as a tap on its row would.
        cars.performItemClick(null, 0, 0);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The first fix is in place before recording starts, so the first upload has a position.
        place(locations, 29.56301, 106.55156);
        choose.findViewById(R.id.start_record).performClick();
        run(1500);
        // Confirms the prompt shown after recording starts; the follow-online screen is launched
        // after it.
        JobTestSupport.clickDialogButton("知道了，继续");
        Intent follow = nextStarted(FollowOnLineActivity.class);
        assertEquals(carId, IntentExtra.getCarId(follow));
        FollowOnLineActivity following = Robolectric.buildActivity(FollowOnLineActivity.class, follow).setup().get();
        run(1000);
        String followed = JobTestSupport.allText(following.getWindow().getDecorView());
        assertTrue(followed, followed.contains("渝D45678"));

        // The phone's positions go up while the service runs, one each six seconds.
        com.alretia.jidao.iov.app.sys.AppHelper.getInstance().startPhoneCarService(RuntimeEnvironment.getApplication(), carId);
        Intent service = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        org.robolectric.android.controller.ServiceController<PhoneCarService> phone =
                Robolectric.buildService(PhoneCarService.class, service).create().startCommand(0, 1);
        // A real second passes before the next fix, so the fix carries a later time from
        // System.currentTimeMillis.
        Thread.sleep(1000);
        place(locations, 29.56410, 106.56630);
        // Waits for a second stored position after the move, and then for a third after the next
        // move. Upload only happens on the service's own schedule.
        runUntil(() -> BackendStub.store().rows("positions", row -> carId.equals(row.get("carId").getAsString())).size() >= 2);
        place(locations, 29.56600, 106.58450);
        runUntil(() -> BackendStub.store().rows("positions", row -> carId.equals(row.get("carId").getAsString())).size() >= 3);

        // Binding a device ends the phone's trip first, when the user goes on.
        CarInfoEntity car = new CarInfoEntity();
        car.setCarId(carId);
        car.setDeviceType(1);
        Intent editIntent = new Intent(RuntimeEnvironment.getApplication(), CarDeviceEditActivity.class);
        IntentExtra.setCarInfoEntity(editIntent, car);
        // The device editor is opened for the phone-driven car.
        CarDeviceEditActivity edit = Robolectric.buildActivity(CarDeviceEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.car_device_id)).setText("DIN0004");
        ((EditText) edit.findViewById(R.id.car_device_sn)).setText("SN0004");
        edit.findViewById(R.id.save).performClick();
        run(1500);
        // Taking the continue choice lets the binding go ahead after the phone's trip is ended.
        JobTestSupport.clickDialogButton("继续");
        runUntil(edit::isFinishing);
        assertEquals("设备绑定成功", JobTestSupport.latestToast());
        // The service stopped by the binding is the same component as the phone service started
        // above.
        assertEquals(service.getComponent(), org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
        phone.destroy(); // the system ends the stopped service

        Intent reportIntent = new Intent(RuntimeEnvironment.getApplication(), TraceReportActivity.class);
        IntentExtra.setCarId(reportIntent, carId);
        TraceReportActivity report = Robolectric.buildActivity(TraceReportActivity.class, reportIntent).setup().get();
        RecyclerView trips = report.findViewById(R.id.trace_list_data);
        runUntil(() -> trips.getAdapter().getItemCount() > 0);
        // The three uploaded fixes lie about 1.43 km and 1.77 km apart, about 3.2 km in all, and
        // that is the total the report shows for the phone's trip.
        assertEquals("3.2", ((TextView) report.findViewById(R.id.distance)).getText().toString());
    }

    @Test
    public void aCarGivenAServiceMeanwhileLeavesThePhoneCarListOnReturn() throws Exception {
        loginWithTeam("13900000404");
        String carId = addCarWithUnit("渝D04404", null);
        org.robolectric.android.controller.ActivityController<PhoneCarChooseCarActivity> choose =
                Robolectric.buildActivity(PhoneCarChooseCarActivity.class).setup();
        ListView cars = choose.get().findViewById(R.id.list);
        runUntil(() -> cars.getCount() == 1);
        // The stored car row is changed directly, out of the app's sight.
        BackendStub.store().get("cars", carId).addProperty("serviceId", "7404"); // bound to a service elsewhere
        // Pausing and resuming makes the screen load its list again on return.
        choose.pause().resume();
        runUntil(() -> choose.get().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // The car bound to a service has gone from the list, which now shows its empty state.
        assertEquals(0, cars.getCount());
    }

    @Test
    public void aStoppedPhoneServiceNoLongerListensForPositions() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The service is created and destroyed with no start command in between, and no location
        // listener may be left behind.
        Robolectric.buildService(PhoneCarService.class).create().destroy();
        assertTrue(org.robolectric.Shadows.shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theDriversBoardEndsAnOverdueDispatchWhichThenShowsInTheHistory() throws Exception {
        String teamId = loginWithTeam("13900000007");
        String carId = addCarWithUnit("渝F67890", null);
        String driverId = com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getUserId();
        // One hour in milliseconds.
        long hour = 3600000;
        long now = System.currentTimeMillis();
        // Dispatches come from the team's web pages, which are not part of the app.
        dispatch(teamId, carId, driverId, now - 3 * hour, now - 2 * hour, "解放碑", "江北机场");
        dispatch(teamId, carId, driverId, now + hour, now + 2 * hour, "观音桥", "重庆北站");

        DriverBoardActivity board = Robolectric.buildActivity(DriverBoardActivity.class).setup().get();
        RecyclerView jobs = board.findViewById(R.id.list);
        runUntil(() -> jobs.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = jobs.getAdapter();
        // The row is bound by hand at position 1, where the overdue dispatch sits, as the next
        // assertion checks.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(jobs, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        String overdue = JobTestSupport.allText(row.itemView);
        assertTrue(overdue, overdue.contains("江北机场"));
        row.itemView.findViewById(R.id.item_view).performClick();
        run(100);
        // Confirms ending the dispatch, and the board then reloads with only the waiting one.
        JobTestSupport.clickDialogButton("确定");
        runUntil(() -> jobs.getAdapter().getItemCount() == 1);

        // The waiting one opens the driver's to-do, which navigates to the pickup point.
        RecyclerView.ViewHolder waiting = adapter.onCreateViewHolder(jobs, adapter.getItemViewType(0));
        adapter.onBindViewHolder(waiting, 0);
        run(100);
        waiting.itemView.findViewById(R.id.item_view).performClick();
        DriverTodoActivity todo = Robolectric.buildActivity(DriverTodoActivity.class, nextStarted(DriverTodoActivity.class)).setup().get();
        // The to-do screen must have loaded the dispatch before its navigate button is used.
        runUntil(() -> ((TextView) todo.findViewById(R.id.name_and_license)).getText().length() > 0); // it navigates once the dispatch is loaded
        todo.findViewById(R.id.nav).performClick();
        // Only checks that the navigation screen sets up from the recorded intent.
        Robolectric.buildActivity(AMapNavActivity.class, nextStarted(AMapNavActivity.class)).setup();
        run(100);

        board.findViewById(R.id.history).performClick();
        Intent historyIntent = nextStarted(DriverHistoryActivity.class);
        DriverHistoryActivity history = Robolectric.buildActivity(DriverHistoryActivity.class, historyIntent).setup().get();
        ListView done = JobTestSupport.find(history.findViewById(R.id.list), ListView.class);
        runUntil(() -> done.getAdapter() != null && done.getAdapter().getCount() > done.getHeaderViewsCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < done.getAdapter().getCount(); i++) {
            shown.append(JobTestSupport.allText(done.getAdapter().getView(i, null, done)));
        }
        // The history holds the ended dispatch and not the waiting one.
        assertTrue(shown.toString(), shown.toString().contains("江北机场") && !shown.toString().contains("重庆北站"));
    }

    /**
     * Writes a dispatch row straight into the stub's dispatches table under a fresh id, with
     * status 0. The pickup is a single place object and the destinations are an array, all placed
     * at the same coordinates. Field names are kept as the store reads them. If from and to are
     * equal, both loop passes take the first branch, so the second pass overwrites the start
     * address and the destination array stays empty.
     */
    private static void dispatch(String teamId, String carId, String driverId, long start, long end, String from, String to) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        String id = BackendStub.store().newId();
        row.addProperty("dispatchId", id);
        row.addProperty("teamId", teamId);
        row.addProperty("carId", carId);
        row.addProperty("driverId", driverId);
        row.addProperty("userId", driverId);
        row.addProperty("starteDate", start);
        row.addProperty("endDate", end);
        row.addProperty("dispatchStatus", 0);
        com.google.gson.JsonArray ends = new com.google.gson.JsonArray();
        for (String name : new String[]{from, to}) {
            com.google.gson.JsonObject place = new com.google.gson.JsonObject();
            place.addProperty("name", name);
            place.addProperty("latitude", 29.56);
            place.addProperty("longitude", 106.57);
            if (name.equals(from)) {
                row.add("starteAddress", place);
            } else {
                ends.add(place);
            }
        }
        row.add("endAddress", ends);
        BackendStub.store().put("dispatches", id, row);
    }

    /** Nothing in this version starts the travel screen: opened directly. */
    @Test
    public void theTravelScreenShowsTheStateAndMileageOfWhatTheUnitReported() throws Exception {
        loginWithTeam("13900000008");
        addCarWithUnit("渝H80808", "DIN0008");
        // The drive starts ten minutes back. The stop length and mileage checked below come from
        // what it reports.
        new CarUnit(BackendStub.baseUrl(), "DIN0008").drive(System.currentTimeMillis() - 600000);
        com.alretia.jidao.iov.app.home.TravelActivity travel = Robolectric.buildActivity(com.alretia.jidao.iov.app.home.TravelActivity.class).setup().get();
        TextView state = travel.findViewById(R.id.state_des);
        runUntil(() -> state.getText().length() > 0);
        assertEquals("静止中", state.getText().toString());
        assertEquals("休息", ((TextView) travel.findViewById(R.id.type_des)).getText().toString());
        assertEquals("渝H80808 已停留5分钟", ((TextView) travel.findViewById(R.id.type_detail)).getText().toString());
        assertEquals("3.2", ((TextView) travel.findViewById(R.id.driving_total_distance)).getText().toString());
        // The cost 1.92 equals 3.2 × 0.6 against the 3.2 km shown above.
        assertEquals("1.92", ((TextView) travel.findViewById(R.id.driving_total_cost)).getText().toString());
    }

    /** A car added from the travel screen's no-car state turns it to the car's state. */
    @Test
    public void theTravelScreenShowsTheCarAddedFromIt() throws Exception {
        JobTestSupport.enableClicks();
        loginWithTeam("13900000018");
        com.alretia.jidao.iov.app.home.TravelActivity travel = Robolectric.buildActivity(com.alretia.jidao.iov.app.home.TravelActivity.class).setup().get();
        // With no car yet, the first load leaves the no-car layout showing.
        run(300);
        assertEquals(View.VISIBLE, travel.findViewById(R.id.no_car_layout).getVisibility());
        travel.findViewById(R.id.add_car).performClick();
        Intent identity = nextStarted(com.alretia.jidao.iov.app.car.IdentityEditActivity.class);
        // The car is added while the identity screen would be open, so the result below finds it
        // on reload.
        addCarWithUnit("渝H81818", null);
        // Hands the travel screen an OK result for the identity request it started, which makes it
        // load again.
        org.robolectric.Shadows.shadowOf(travel).receiveResult(identity, android.app.Activity.RESULT_OK, new Intent());
        runUntil(() -> travel.findViewById(R.id.car_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, travel.findViewById(R.id.no_car_layout).getVisibility());
    }

    @Test
    public void theHistoryTravelListsTheTripTheUnitReportedThisWeek() throws Exception {
        loginWithTeam("13900000009");
        addCarWithUnit("渝H90909", "DIN0009");
        new CarUnit(BackendStub.baseUrl(), "DIN0009").drive(System.currentTimeMillis() - 600000);
        HistoryTravelActivity history = Robolectric.buildActivity(HistoryTravelActivity.class).setup().get();
        RecyclerView trips = history.findViewById(R.id.recyclerview);
        runUntil(() -> trips.getAdapter().getItemCount() > 0);
        assertEquals(1, trips.getAdapter().getItemCount());
        // View type 0 is created and bound by hand. The row view is a single TextView.
        RecyclerView.ViewHolder row = trips.getAdapter().createViewHolder(trips, 0);
        trips.getAdapter().bindViewHolder(row, 0);
        // The row ends with the trip's distance and duration, separated by two spaces.
        assertTrue(((TextView) row.itemView).getText().toString().endsWith("3.2公里  5分钟"));
    }

    /**
     * Enables both the GPS and the network provider and gives each the same fix, stamped with the
     * current time. Code listening on either one receives the place.
     */
    private static void place(LocationManager locations, double latitude, double longitude) {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(provider, true);
            org.robolectric.Shadows.shadowOf(locations).simulateLocation(location);
        }
    }
}

/*
 * Tests, under Robolectric and against the shared BackendStub, the playback screen's time ranges,
 * a message's map, the calendar's date pick, the driver's clock-in, a picture's place, and a
 * dispatch's history and swipes. Drives come from CarUnit, and dispatch rows are written straight
 * into the stub's store. Screens are reached through ActivityNav from a bare Activity, or from a
 * hand-built intent, and fetched with nextStarted. A result from the time chooser reaches the
 * playback screen only when the test passes it on with receiveResult. run and runUntil let posted
 * work and backend answers finish before each check.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.addCarWithUnit;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.calendar.CalendarRecycleView;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.stub.device.CarUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trace's own time range, a message's place and the driver's clock-in. */
@RunWith(RobolectricTestRunner.class)
public class TraceRangeJobsTest {

    /**
     * The chooser's start and end labels are written and read in this form.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Starts the stub once before any test in the class.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    /**
     * Stops the stub after the last test of the class.
     */
    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void aPlaybackOfTheLastDayFindsNothingUntilAChosenRangeHoldsTheDrive() throws Exception {
        loginWithTeam("13900000031");
        String carId = addCarWithUnit("渝A31031", "DIN0031");
        // The drive lies three days back, outside the one-day range that playback loads first, so
        // the first load finds no points.
        long driveStart = System.currentTimeMillis() - 3 * 24 * 3600000L;
        new CarUnit(BackendStub.baseUrl(), "DIN0031").drive(driveStart);

        // Nothing in this version starts the car's own playback (the carId overload of the
        // navigator has no caller): it is opened with the intent that overload builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TracePlayBackActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, "DIN0031");
        IntentExtra.setCarPlate(intent, "渝A31031");
        TracePlayBackActivity play = Robolectric.buildActivity(TracePlayBackActivity.class, intent).setup().get();
        // Waits for the no-points toast of the first, one-day load.
        runUntil(() -> "该时间段没有轨迹点".equals(JobTestSupport.latestToast()));

        play.findViewById(R.id.custom).performClick();
        Intent chooseIntent = nextStarted(ChooseTimeActivity.class);
        ChooseTimeActivity choose = Robolectric.buildActivity(ChooseTimeActivity.class, chooseIntent).setup().get();
        // The chooser opens on a range of one day.
        assertEquals("1天", ((TextView) choose.findViewById(R.id.day_num)).getText().toString());
        TextView start = choose.findViewById(R.id.start_time);
        TextView end = choose.findViewById(R.id.end_time);
        // The default end is kept so a valid range can be restored after the failing tries.
        String endText = end.getText().toString();

        // A start 31 days back with the default end spans more than 30 days, which the search
        // refuses.
        start.setText(TimeUtils.getDate(System.currentTimeMillis() - 31 * 24 * 3600000L, PATTERN));
        choose.findViewById(R.id.search).performClick();
        assertEquals("最多选择时间范围为30天", JobTestSupport.latestToast());
        // Lets the toast and click handling settle before the next try.
        run(100);
        // An end equal to the start is refused as well, and the chooser stays open.
        end.setText(start.getText());
        choose.findViewById(R.id.search).performClick();
        assertEquals("结束时间应大于开始时间", JobTestSupport.latestToast());
        assertFalse(choose.isFinishing());

        run(100);
        end.setText(endText);
        // With the start one hour before the drive and the end at the default, the range holds the
        // whole drive and stays under 30 days.
        start.setText(TimeUtils.getDate(driveStart - 3600000L, PATTERN));
        choose.findViewById(R.id.search).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Passes the chooser's answer to the playback screen, since results are not delivered
        // between hand-built activities.
        shadowOf(play).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        TextView shownStart = play.findViewById(R.id.start_time);
        runUntil(() -> !"--".equals(shownStart.getText().toString()));
        // The start label shows the first point's time, which is the drive's start, in month-day
        // hour:minute form.
        assertEquals(TimeUtils.getDate(driveStart, "MM-dd HH:mm"), shownStart.getText().toString());
    }

    @Test
    public void aPresetRangeTappedAfterAChosenRangeLoadsThePresetAgain() throws Exception {
        loginWithTeam("13900000131");
        String carId = addCarWithUnit("渝A31131", "DIN0131");
        long driveStart = System.currentTimeMillis() - 3 * 24 * 3600000L;
        new CarUnit(BackendStub.baseUrl(), "DIN0131").drive(driveStart);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TracePlayBackActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, "DIN0131");
        TracePlayBackActivity play = Robolectric.buildActivity(TracePlayBackActivity.class, intent).setup().get();
        runUntil(() -> "该时间段没有轨迹点".equals(JobTestSupport.latestToast()));
        play.findViewById(R.id.custom).performClick();
        Intent chooseIntent = nextStarted(ChooseTimeActivity.class);
        Intent chosen = new Intent(); // as ChooseTimeActivity answers
        // The range runs from an hour before the drive up to now.
        IntentExtra.setTraceStartTime(chosen, driveStart - 3600000L);
        IntentExtra.setTraceEndTime(chosen, System.currentTimeMillis());
        shadowOf(play).receiveResult(chooseIntent, Activity.RESULT_OK, chosen);
        TextView shownStart = play.findViewById(R.id.start_time);
        runUntil(() -> !"--".equals(shownStart.getText().toString()));

        // Back to the last day, which holds no drive: the chosen range's track goes.
        play.findViewById(R.id.one_day).performClick();
        // Waits for the loading dialog to close, which marks the preset's load as done.
        runUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The start label is back to "--", so the chosen range's track is no longer shown.
        assertEquals("--", shownStart.getText().toString());
    }

    @Test
    public void aSecondRangeShowsOnlyItsOwnDrivesAlarms() throws Exception {
        loginWithTeam("13900000231");
        String carId = addCarWithUnit("渝A31231", "DIN0231");
        long earlier = System.currentTimeMillis() - 3 * 24 * 3600000L;
        // Two drives for one unit: one three days back and one an hour back. Only the second falls
        // in the default last day.
        new CarUnit(BackendStub.baseUrl(), "DIN0231").drive(earlier);
        new CarUnit(BackendStub.baseUrl(), "DIN0231").drive(System.currentTimeMillis() - 3600000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TracePlayBackActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, "DIN0231");
        TracePlayBackActivity play = Robolectric.buildActivity(TracePlayBackActivity.class, intent).setup().get();
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) play.findViewById(R.id.map_view)).getMap();
        // The last day's drive: its start, end, the car and its two alarms.
        runUntil(() -> map.getMapScreenMarkers().size() == 5);

        play.findViewById(R.id.custom).performClick();
        Intent chooseIntent = nextStarted(ChooseTimeActivity.class);
        Intent chosen = new Intent(); // as ChooseTimeActivity answers
        // A two-hour window around the earlier drive, which leaves out the recent one.
        IntentExtra.setTraceStartTime(chosen, earlier - 3600000L);
        IntentExtra.setTraceEndTime(chosen, earlier + 3600000L);
        shadowOf(play).receiveResult(chooseIntent, Activity.RESULT_OK, chosen);
        TextView shownStart = play.findViewById(R.id.start_time);
        runUntil(() -> TimeUtils.getDate(earlier, "MM-dd HH:mm").equals(shownStart.getText().toString()));
        // After half a second more, the marker count is still five: the earlier drive's own set,
        // with nothing kept from the last day's drive.
        run(500);
        assertEquals(5, map.getMapScreenMarkers().size());
    }

    @Test
    public void aRangeWithoutADriveKeepsNoPausedPlaceOfTheRangeBefore() throws Exception {
        loginWithTeam("13900000331");
        String carId = addCarWithUnit("渝A31331", "DIN0331");
        new CarUnit(BackendStub.baseUrl(), "DIN0331").drive(System.currentTimeMillis() - 3600000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TracePlayBackActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, "DIN0331");
        TracePlayBackActivity play = Robolectric.buildActivity(TracePlayBackActivity.class, intent).setup().get();
        TextView shownStart = play.findViewById(R.id.start_time);
        runUntil(() -> !"--".equals(shownStart.getText().toString()));
        // Play, then pause 300 ms later, so the pause time label is filled.
        play.findViewById(R.id.play_btn).performClick();
        run(300);
        play.findViewById(R.id.play_btn).performClick();
        TextView pausedAt = play.findViewById(R.id.stop_gps_time);
        assertTrue(pausedAt.getText().toString(), pausedAt.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        run(100);
        play.findViewById(R.id.custom).performClick();
        Intent chooseIntent = nextStarted(ChooseTimeActivity.class);
        Intent chosen = new Intent(); // as ChooseTimeActivity answers
        // The range runs from ten to nine days back, where there is no drive.
        IntentExtra.setTraceStartTime(chosen, System.currentTimeMillis() - 10 * 24 * 3600000L);
        IntentExtra.setTraceEndTime(chosen, System.currentTimeMillis() - 9 * 24 * 3600000L);
        shadowOf(play).receiveResult(chooseIntent, Activity.RESULT_OK, chosen);
        runUntil(() -> "该时间段没有轨迹点".equals(JobTestSupport.latestToast()));
        // The pause time from the earlier range is cleared along with its track.
        assertEquals("--", pausedAt.getText().toString());
    }

    @Test
    public void aPulledDevicesMessageShowsItsPlaceWithTheDeviceButton() throws Exception {
        loginWithTeam("13900000032");
        MessageListEntity message = new MessageListEntity();
        // A message with type 9, a current time and a place is all that the map screen is given.
        message.msgType = 9;
        message.msgTime = System.currentTimeMillis();
        message.msgContent = new MessageContent();
        message.msgContent.latitude = 29.56301;
        message.msgContent.longitude = 106.55156;
        // A bare activity is enough as the caller that the navigator starts from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startMessageDetailMapActivity(caller, message);
        MessageDetailMapActivity map = Robolectric.buildActivity(MessageDetailMapActivity.class,
                nextStarted(MessageDetailMapActivity.class)).setup().get();
        // Allows one second for the map to place the message.
        run(1000);
        String shown = JobTestSupport.allText(map.getWindow().getDecorView());
        assertTrue(shown, shown.contains("拔出告警详情"));
        // The device button is shown and the road-condition toggle is hidden.
        assertEquals(View.VISIBLE, map.findViewById(R.id.device).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.road_condition_cb).getVisibility());
    }
    @Test
    public void aDayTappedInTheCalendarGoesBackAsThatDaysTime() throws Exception {
        // MessageActivity's search(), the calendar's only caller, is bound to nothing in this
        // version: the calendar is opened through the navigator as search() does.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts the calendar for a result under this request code.
        ActivityNav.car().startCalendarActivity(caller, 0x89a);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, nextStarted(CalendarActivity.class)).setup().get();
        RecyclerView months = calendar.findViewById(R.id.recycler_view);
        // Two months are listed, and position 1 is the current month, as the final date check
        // shows.
        assertEquals(2, months.getAdapter().getItemCount());
        RecyclerView.ViewHolder thisMonth = months.getAdapter().onCreateViewHolder(months, months.getAdapter().getItemViewType(1));
        months.getAdapter().onBindViewHolder(thisMonth, 1);
        RecyclerView days = JobTestSupport.find(thisMonth.itemView, CalendarRecycleView.class);
        // Binds each day cell in turn and taps the first visible cell reading 15. Hidden cells,
        // which may also carry numbers, are skipped.
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder day = days.getAdapter().onCreateViewHolder(days, days.getAdapter().getItemViewType(i));
            days.getAdapter().onBindViewHolder(day, i);
            TextView number = day.itemView.findViewById(R.id.day);
            if (number.getVisibility() == View.VISIBLE && "15".equals(number.getText().toString())) {
                day.itemView.findViewById(R.id.day_item).performClick();
                break;
            }
        }
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        long chosen = IntentExtra.getDateTime(shadowOf(calendar).getResultIntent());
        // The returned time is midnight on the 15th of the current month.
        assertEquals(TimeUtils.getDate(System.currentTimeMillis(), "yyyy-MM") + "-15 00:00:00", TimeUtils.getDate(chosen, PATTERN));
    }
    @Test
    public void theDriverClocksInThenOffAtThePhonesPlaceAndTheDayKeepsBoth() throws Exception {
        loginWithTeam("13900000033");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Gives both providers the same enabled fix, the same way the place helper in the other
        // test class does.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(22.5431);
            location.setLongitude(114.0579);
            location.setTime(System.currentTimeMillis());
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).simulateLocation(location);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.user().startUserClockActivity(caller);
        Intent clockIntent = nextStarted(UserClockActivity.class);
        UserClockActivity clock = Robolectric.buildActivity(UserClockActivity.class, clockIntent).setup().get();
        // Allows 1.5 s for the screen to locate the phone and load the day's record.
        run(1500);
        TextView button = clock.findViewById(R.id.clock_click_text);
        // Before any clock-in, the button offers to clock in.
        assertEquals("上班打卡", button.getText().toString());

        clock.findViewById(R.id.clock_click).performClick();
        run(100);
        // Dismisses the confirmation. The button then turns to clocking off.
        JobTestSupport.clickDialogButton("知道了");
        assertEquals("下班打卡", button.getText().toString());
        String onDuty = JobTestSupport.allText(clock.findViewById(R.id.on_duty_clock_view));
        // The on-duty card shows its time label and the district text expected for the fix given
        // above.
        assertTrue(onDuty, onDuty.contains("上班打卡时间") && onDuty.contains("福田区"));

        clock.findViewById(R.id.clock_click).performClick();
        run(100);
        JobTestSupport.clickDialogButton("知道了");
        // After clocking off, the button is hidden for the rest of the day.
        assertEquals(View.GONE, clock.findViewById(R.id.clock_click).getVisibility());

        // A fresh screen with the same intent reads the day back from the backend and shows both
        // records.
        UserClockActivity again = Robolectric.buildActivity(UserClockActivity.class, clockIntent).setup().get();
        String offDuty = JobTestSupport.allText(again.findViewById(R.id.off_duty_clock_view));
        assertTrue(offDuty, offDuty.contains("下班打卡时间"));
        assertEquals(View.GONE, again.findViewById(R.id.clock_click).getVisibility());
    }
    @Test
    public void theClockInsTickingEndsWhenTheScreenIsClosed() throws Exception {
        loginWithTeam("13900000339");
        // Threads alive before the screen opens, so the one it starts can be told apart.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        org.robolectric.android.controller.ActivityController<UserClockActivity> clock =
                Robolectric.buildActivity(UserClockActivity.class).setup();
        // Picks the new thread of the screen's own ticking type. get() fails the test if none
        // started.
        Thread ticking = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof UserClockActivity.TimeThread && !before.contains(thread)).findFirst().get();
        clock.pause().stop().destroy();
        // Waits at most three seconds for the thread to end after the screen is destroyed.
        ticking.join(3000);
        assertFalse(ticking.isAlive());
    }
    @Test
    public void aPicturesPlaceIsTheCarsPositionWhenItWasTakenOrNoneBeforeTheDrive() throws Exception {
        loginWithTeam("13900000036");
        addCarWithUnit("渝A36036", "DIN0036");
        long driveStart = System.currentTimeMillis() - 600000;
        new CarUnit(BackendStub.baseUrl(), "DIN0036").drive(driveStart);

        // As the cloud eye's picture list opens a picture (YunImgFileFragment.openFile).
        PictureMapActivity taken = openPicture(driveStart + 120000);
        // Waits for the blocking dialog to close.
        runUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the screen blocks until the backend names the place
        String shown = JobTestSupport.allText(taken.getWindow().getDecorView());
        // The picture taken two minutes into the drive (120000 ms) gets a place. Its file name is
        // shown and the weak-signal notice is absent.
        assertTrue(shown, shown.contains("DIN0036-120.jpg") && shown.contains("照片拍摄位置") && !shown.contains("GPS信号较弱"));

        // A picture taken an hour before the drive has no position to match, so the weak-signal
        // notice is shown.
        PictureMapActivity before = openPicture(driveStart - 3600000);
        runUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        shown = JobTestSupport.allText(before.getWindow().getDecorView());
        assertTrue(shown, shown.contains("GPS信号较弱，无法获取位置信息"));
    }

    /**
     * Builds the intent with the string keys the picture screen reads. The path points at the
     * stub's file server, and the time decides which position is matched.
     */
    private static PictureMapActivity openPicture(long time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureMapActivity.class);
        intent.putExtra("key_din", "DIN0036");
        intent.putExtra("key_remote_4g", true);
        intent.putExtra("key_photo_path", BackendStub.baseUrl() + "fileserver/files/DIN0036-120.jpg");
        intent.putExtra("key_photo_time", time);
        intent.putExtra("key_photo_size", "35.00K");
        intent.putExtra("key_photo_name", "DIN0036-120.jpg");
        return Robolectric.buildActivity(PictureMapActivity.class, intent).setup().get();
    }
    @Test
    public void aFinishedDispatchInTheDriversHistoryOpensWithTheTripDrivenDuringIt() throws Exception {
        String teamId = loginWithTeam("13900000037");
        String carId = addCarWithUnit("渝A37037", "DIN0037");
        String driverId = com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getUserId();
        long driveStart = System.currentTimeMillis() - 3600000;
        new CarUnit(BackendStub.baseUrl(), "DIN0037").drive(driveStart);
        // Dispatches come from the team's web pages, which are not part of the app.
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        String id = BackendStub.store().newId();
        row.addProperty("dispatchId", id);
        row.addProperty("teamId", teamId);
        row.addProperty("carId", carId);
        row.addProperty("driverId", driverId);
        row.addProperty("userId", driverId);
        // The planned window runs from 10 minutes before the drive to 20 minutes after it. The app
        // window, set just below, runs from 1 minute before to 10 minutes after, so the drive
        // starts inside it. Status 2 is written as the finished state.
        row.addProperty("starteDate", driveStart - 600000);
        row.addProperty("endDate", driveStart + 1200000);
        row.addProperty("appStarteDate", driveStart - 60000);
        row.addProperty("appEndDate", driveStart + 600000);
        row.addProperty("dispatchStatus", 2);
        BackendStub.store().put("dispatches", id, row);

        DriverHistoryActivity history = Robolectric.buildActivity(DriverHistoryActivity.class).setup().get();
        android.widget.ListView done = JobTestSupport.find(history.findViewById(R.id.list), android.widget.ListView.class);
        // Waits for more than one row, since position 0 is the refresh header.
        runUntil(() -> done.getAdapter() != null && done.getAdapter().getCount() > 1);
        // Position 1 is the finished dispatch, and tapping it opens the trip driven during it.
        done.performItemClick(null, 1, 0);
        Intent detailIntent = nextStarted(TraceDetailActivity.class);
        TraceDetailActivity detail = Robolectric.buildActivity(TraceDetailActivity.class, detailIntent).setup().get();
        TextView mile = detail.findViewById(R.id.track_mile_tv);
        // The detail shows the drive's 3.2 km once loaded.
        runUntil(() -> "本次行驶3.2公里".equals(mile.getText().toString()));
        String shown = JobTestSupport.allText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("渝A37037"));
    }
    @Test
    public void theDriverSwipesThePickupThenTheEndOfADispatchWhichTheServerRecords() throws Exception {
        String teamId = loginWithTeam("13900000038");
        String carId = addCarWithUnit("渝A38038", "DIN0038");
        String driverId = com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getUserId();
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        String id = BackendStub.store().newId();
        row.addProperty("dispatchId", id);
        row.addProperty("teamId", teamId);
        row.addProperty("carId", carId);
        row.addProperty("driverId", driverId);
        row.addProperty("userId", driverId);
        // Pickup is an hour ahead, so the dispatch is still waiting and its time appears on the
        // screen.
        long pickup = System.currentTimeMillis() + 3600000;
        row.addProperty("starteDate", pickup);
        row.addProperty("endDate", pickup + 3600000);
        row.addProperty("dispatchStatus", 0);
        com.google.gson.JsonObject from = new com.google.gson.JsonObject();
        from.addProperty("name", "观音桥");
        from.addProperty("latitude", 29.58);
        from.addProperty("longitude", 106.53);
        row.add("starteAddress", from);
        com.google.gson.JsonObject to = new com.google.gson.JsonObject();
        to.addProperty("name", "重庆北站");
        to.addProperty("latitude", 29.61);
        to.addProperty("longitude", 106.55);
        com.google.gson.JsonArray ends = new com.google.gson.JsonArray();
        ends.add(to);
        row.add("endAddress", ends);
        BackendStub.store().put("dispatches", id, row);

        // As the drivers' board opens a waiting dispatch (its row's click).
        com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar driver = new com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar();
        driver.dispatchId = id;
        driver.carId = carId;
        // The hand-built entry carries only the ids and type the screen is opened with; the screen
        // loads the rest.
        driver.type = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverTodoActivity.class);
        IntentExtra.setDriverOutCar(intent, driver);
        DriverTodoActivity todo = Robolectric.buildActivity(DriverTodoActivity.class, intent).setup().get();
        runUntil(() -> JobTestSupport.allText(todo.getWindow().getDecorView()).contains(TimeUtils.getDate(pickup, "yyyy-MM-dd HH:mm"))); // the pickup comes with the dispatch
        String shown = JobTestSupport.allText(todo.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待出车") && shown.contains(TimeUtils.getDate(pickup, "yyyy-MM-dd HH:mm")));

        // The first swipe must move the stored status from 0 to 1.
        swipe(todo.findViewById(R.id.seek_bar));
        runUntil(() -> BackendStub.store().get("dispatches", id).get("dispatchStatus").getAsInt() == 1);
        runUntil(() -> JobTestSupport.allText(todo.getWindow().getDecorView()).contains("出车中")); // the screen reloads the dispatch
        shown = JobTestSupport.allText(todo.getWindow().getDecorView());
        assertTrue(shown, shown.contains("出车中"));
        // The address row is shown once the dispatch is under way.
        assertEquals(View.VISIBLE, todo.findViewById(R.id.address_1).getVisibility());

        // The second swipe must move the status to 2, after which the screen closes itself.
        swipe(todo.findViewById(R.id.seek_bar));
        runUntil(() -> BackendStub.store().get("dispatches", id).get("dispatchStatus").getAsInt() == 2);
        runUntil(todo::isFinishing);
    }

    /** Drags the bar's thumb across its whole width and lets it draw, as a finger would. */
    private static void swipe(View bar) {
        // Gives the bar an exact 480 × 120 size and layout, so the touch coordinates below land on
        // its ends.
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 480, 120);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            // Each event has down and event times of 0 and y at the vertical middle (60). Down is
            // at x = 10, and move and up are at the far edge (x = 480).
            bar.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, action == android.view.MotionEvent.ACTION_DOWN ? 10 : 480, 60, 0));
        }
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 120, android.graphics.Bitmap.Config.ARGB_8888)));
    }
    @Test
    public void theDaysReportSumsTheTripsTheUnitDroveThatDay() throws Exception {
        loginWithTeam("13900000039");
        addCarWithUnit("渝A39039", "DIN0039");
        // The drive starts ten minutes back, so it falls on the same day as the message.
        new CarUnit(BackendStub.baseUrl(), "DIN0039").drive(System.currentTimeMillis() - 600000);
        // As the message list's daily report row opens it (VHForEverydayTraceReport).
        MessageListEntity message = new MessageListEntity();
        // Type 4 and the current time are what the report screen is opened with.
        message.msgType = 4;
        message.msgTime = System.currentTimeMillis();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startDayTraceReportActivity(caller, message);
        DayTraceReportActivity report = Robolectric.buildActivity(DayTraceReportActivity.class,
                nextStarted(DayTraceReportActivity.class)).setup().get();
        TextView distance = report.findViewById(R.id.distance);
        runUntil(() -> "3.2".equals(distance.getText().toString()));
        // The title is the message's date followed by the mileage label.
        assertEquals(TimeUtils.getDate(message.msgTime, "yyyy-MM-dd") + " 行驶里程", ((TextView) report.findViewById(R.id.time)).getText().toString());
        android.widget.ListView trips = report.findViewById(R.id.trace_data);
        // The day's one drive gives one trip row.
        assertEquals(1, trips.getAdapter().getCount());
    }
}

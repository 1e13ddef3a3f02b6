/*
 * Runs the home screen in Robolectric against a stub backend that is started fresh for each test.
 * Before HomeActivity opens, the tests write users, teams, cars, unit reports, messages and
 * services into that backend. They then walk the tab bar, the map tab's markers, clustering and a
 * tapped car's panel, the red-dot counts and message list, and the team switch. They also cover
 * starts from a push or a URL, the new-user tip, the PC login scan and the map tab's empty states.
 * Helpers open home through its own navigation, tap a screen point with a down and an up event,
 * and pick car or cluster markers by visibility, type and latitude.
 */
package com.alretia.jidao.iov.app.homepage;

import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.MessageDetailMapActivity;
import com.alretia.jidao.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.jidao.iov.app.activity.PcLoginActivity;
import com.alretia.jidao.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.jidao.iov.app.picker.DeviceGallery;
import com.alretia.jidao.iov.app.picker.SinglePickActivity;
import com.alretia.jidao.iov.app.util.QRCodeUtils;
import com.alretia.jidao.iov.app.bmap.cluster.Cluster;
import com.alretia.jidao.iov.app.homepage.fragment.HomeMapFragment;
import com.alretia.jidao.iov.app.homepage.fragment.LocationFragment;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.MainTabBar;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webview.CommonWebViewActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home screen: its tabs, the team's cars on the map, red dots, and the starts from a push or a URL. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A fresh backend for each test, so no test sees another's users or reports.
     */
    @Before
    public void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() throws Exception {
        JobTestSupport.settle(); // a map poll under way would fail into the next test
        BackendStub.stop();
    }

    /**
     * Takes the next intent the application recorded as started; each call removes one from the
     * queue, so calls must follow the starts in order.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts home through its own navigation method so that the intent carries what that method
     * puts in, builds the activity from it, and runs 1500 ms before returning it.
     */
    static HomeActivity openHome() throws InterruptedException {
        ActivityNav.home().startHomeActivity(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        run(1500);
        return home;
    }

    private static void tap(View view, Point point) {
        // Both events share one down time, with the up 50 ms later at the same point, so neither
        // event moves and the pair reads as a tap.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** The last visible car marker (not a cluster) north of the latitude, or null. */
    private static Marker carMarker(AMap map, double north) {
        Marker car = null;
        for (Marker marker : map.getMapScreenMarkers()) {
            // Later matches replace earlier ones, so with several cars north of the line, the
            // marker returned is the last one the map lists.
            if (marker.isVisible() && !(marker.getObject() instanceof Cluster) && marker.getPosition().latitude > north) {
                car = marker;
            }
        }
        return car;
    }

    /**
     * Keeps only the visible markers whose object is a Cluster, in the order the map lists them.
     */
    private static List<Marker> clusterMarkers(AMap map) {
        List<Marker> clusters = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getObject() instanceof Cluster && marker.isVisible()) {
                clusters.add(marker);
            }
        }
        return clusters;
    }

    @Test
    public void homeShowsItsTabsAndTheTeamsCarsOnTheMapClusteredAndATappedCarsPanel() throws Exception {
        JobTestSupport.loginWithTeam("13900000001", "顺风车队");
        String first = JobTestSupport.addCarWithUnit("京A12345", null);
        String second = JobTestSupport.addCarWithUnit("京B54321", null);
        String third = JobTestSupport.addCarWithUnit("京C11111", null);
        long now = System.currentTimeMillis();
        // The first car reports twice near 39.959 while running, which puts it alone in the north;
        // the other two park a ten-thousandth of a degree apart near 39.909, close enough to fall
        // into one cluster.
        JobTestSupport.report(first, "t1", 39.9587, 116.4975, 42, now - 60000, true);
        JobTestSupport.report(first, "t1", 39.9590, 116.4980, 45, now - 1000, true);
        JobTestSupport.report(second, "t2", 39.9090, 116.3980, 0, now - 2000, false);
        JobTestSupport.report(third, "t3", 39.9091, 116.3981, 0, now - 3000, false);

        HomeActivity home = openHome();
        MainTabBar tabs = home.findViewById(R.id.main_tab);
        // The tab bar has six children, and the work tab is selected when home opens.
        assertEquals(6, tabs.getChildCount());
        assertEquals(HomeActivity.TAB_WORK, tabs.getCurrentTab());
        assertEquals("顺风车队", ((TextView) home.findViewById(R.id.team_name)).getText().toString());

        tabs.getChildAt(HomeActivity.TAB_MAP).performClick();
        run(2500);
        // Tab fragments are tagged home_tab_ followed by the tab index, so the map tab's fragment
        // is found by that tag.
        assertTrue(home.getFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_MAP) instanceof HomeMapFragment);
        MapView mapView = JobTestSupport.find(home.findViewById(R.id.home_container), MapView.class);
        AMap map = mapView.getMap();

        // Clustering: the two parked cars side by side make one marker that counts them.
        home.findViewById(R.id.cluster_mode).performClick();
        runUntil(() -> !clusterMarkers(map).isEmpty()); // drawn from the answer the mode change asks for
        List<Marker> clusters = clusterMarkers(map);
        // Three cars in two clusters: one cluster holds the parked pair and the other the running
        // car alone, so the larger count is 2.
        assertEquals(2, clusters.size());
        int most = Math.max(((Cluster) clusters.get(0).getObject()).getClusterCount(),
                ((Cluster) clusters.get(1).getObject()).getClusterCount());
        assertEquals(2, most);

        // Back to single cars: tapping the running car (the one in the north) opens its panel with what its unit reported.
        home.findViewById(R.id.normal_mode).performClick();
        // 39.95 splits the cars: only the running car, at 39.959, lies north of it.
        runUntil(() -> carMarker(map, 39.95) != null);
        Marker car = carMarker(map, 39.95);
        assertNotNull("the car's marker", car);
        // The projection turns the marker's map position into screen pixels, and the tap is sent
        // to the MapView at that point.
        tap(mapView, map.getProjection().toScreenLocation(car.getPosition()));
        runUntil(() -> "45".equals(((TextView) home.findViewById(R.id.car_speed)).getText().toString())); // the panel asks the car's latest report
        assertEquals("京A12345", ((TextView) home.findViewById(R.id.car_license)).getText().toString());
        assertEquals("行驶中", ((TextView) home.findViewById(R.id.car_acc)).getText().toString());
        assertEquals("45", ((TextView) home.findViewById(R.id.car_speed)).getText().toString());

        // Tapping the two parked cars side by side lists both in the right-hand panel, with its search box.
        for (Marker marker : map.getMapScreenMarkers()) {
            // Keeps the last visible single-car marker south of 39.95, which is one of the parked
            // pair, and reuses car for it.
            if (marker.isVisible() && !(marker.getObject() instanceof Cluster) && marker.getPosition().latitude < 39.95) {
                car = marker;
            }
        }
        tap(mapView, map.getProjection().toScreenLocation(car.getPosition()));
        run(1500);
        // The list holds both parked cars, not only the tapped one.
        assertEquals(2, ((ListView) home.findViewById(R.id.car_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_car_search_view).getVisibility());
    }

    @Test
    public void aSecondTappedCarsPanelShowsItsOwnSpeedNotTheFirstCars() throws Exception {
        JobTestSupport.loginWithTeam("13900000051", "畅行车队");
        String moving = JobTestSupport.addCarWithUnit("京A12345", null);
        String waiting = JobTestSupport.addCarWithUnit("京B54321", null);
        long now = System.currentTimeMillis();
        JobTestSupport.report(moving, "t1", 39.9590, 116.4980, 45, now - 1000, true);
        // The waiting car reports 30 five minutes earlier and then 0, both flagged like the moving
        // car's report, so its panel must show 0 and not the 45 already on screen.
        JobTestSupport.report(waiting, "t2", 39.9080, 116.3970, 30, now - 300000, true);
        JobTestSupport.report(waiting, "t2", 39.9090, 116.3980, 0, now - 1000, true); // running, standing at a light

        HomeActivity home = openHome();
        ((MainTabBar) home.findViewById(R.id.main_tab)).getChildAt(HomeActivity.TAB_MAP).performClick();
        run(2500);
        MapView mapView = JobTestSupport.find(home.findViewById(R.id.home_container), MapView.class);
        AMap map = mapView.getMap();
        runUntil(() -> carMarker(map, 39.95) != null);
        tap(mapView, map.getProjection().toScreenLocation(carMarker(map, 39.95).getPosition()));
        TextView speed = home.findViewById(R.id.car_speed);
        // The first car's 45 must be shown before the second tap, so a value left over from it can
        // be told apart from the second car's.
        runUntil(() -> "45".equals(speed.getText().toString()));

        Marker other = null;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.isVisible() && !(marker.getObject() instanceof Cluster) && marker.getPosition().latitude < 39.95) {
                other = marker;
            }
        }
        tap(mapView, map.getProjection().toScreenLocation(other.getPosition()));
        TextView license = home.findViewById(R.id.car_license), summary = home.findViewById(R.id.dis);
        runUntil(() -> "京B54321".equals(license.getText().toString())
                && !summary.getText().toString().contains("时长：0分钟")); // the car's latest report has come
        // A speed of 0 shows the waiting car's own report, not the 45 left by the first car.
        assertEquals("0", speed.getText().toString());
    }

    @Test
    public void aCloudEyeCarsMapPanelOffersItsUnitsButtonsAndTheCommandsButtonOpensTheCloudEye() throws Exception {
        JobTestSupport.loginWithTeam("13900000008", "云眼车队");
        String carId = JobTestSupport.addCarWithUnit("京D44444", null);
        // The cloud eye found over its Wi-Fi is bound as the bind screens bind it.
        com.alretia.jidao.iov.app.webserver.CarWebService.getInstance().bindServiceAndDevice(true, carId, "", 2, "00000008",
                "866000000000008", JobTestSupport.expectSuccess());
        // The stored car row is watched until it gains its din field, so the report below is made
        // for a bound car.
        JobTestSupport.runUntil(() -> BackendStub.store().get("cars", carId).has("din"));
        JobTestSupport.report(carId, "t8", 39.9587, 116.4975, 0, System.currentTimeMillis() - 1000, false);

        HomeActivity home = openHome();
        ((MainTabBar) home.findViewById(R.id.main_tab)).getChildAt(HomeActivity.TAB_MAP).performClick();
        run(2500);
        MapView mapView = JobTestSupport.find(home.findViewById(R.id.home_container), MapView.class);
        AMap map = mapView.getMap();
        // A latitude of -90 accepts any visible single-car marker, and the team has only this one
        // car.
        runUntil(() -> carMarker(map, -90) != null);
        Marker car = carMarker(map, -90);
        assertNotNull("the car's marker", car);
        tap(mapView, map.getProjection().toScreenLocation(car.getPosition()));
        View buttons = home.findViewById(R.id.button_layout);
        runUntil(() -> !JobTestSupport.allText(buttons).isEmpty()); // the panel's buttons come with the car's latest report
        // The panel holds exactly the cloud eye, voice and commands buttons, in that order.
        assertEquals("云眼|语音|指令", JobTestSupport.allText(buttons));

        JobTestSupport.clickText(buttons, "指令");
        Intent cloudEyeIntent = JobTestSupport.nextStarted(com.alretia.jidao.iov.app.activity.CloudEyeAllActivity.class);
        com.alretia.jidao.iov.app.activity.CloudEyeAllActivity cloudEye = Robolectric.buildActivity(
                com.alretia.jidao.iov.app.activity.CloudEyeAllActivity.class, cloudEyeIntent).setup().get();
        run(1000);
        // The cloud eye screen is tied to the unit number given when binding, shows its voice
        // control, and shows a prompt naming the car's plate.
        assertEquals("866000000000008", cloudEye.getDin());
        assertEquals(View.VISIBLE, cloudEye.findViewById(R.id.voice).getVisibility());
        String page = JobTestSupport.allText(cloudEye.findViewById(R.id.content));
        assertTrue(page, page.contains("向车辆【京D44444】下发指令"));
    }

    /**
     * Reads a tab's count badge: the tab's first child is a group whose second child is the count
     * TextView, so a change to the tab item's layout breaks this path.
     */
    private static String tabCount(MainTabBar tabs, int index) {
        View count = ((ViewGroup) ((ViewGroup) tabs.getChildAt(index)).getChildAt(0)).getChildAt(1);
        return ((TextView) count).getText().toString();
    }

    @Test
    public void redDotsCountJoinRequestsUnreadMessagesAndEndingServicesAndClearingEmptiesTheMessageTab() throws Exception {
        JobTestSupport.loginWithTeam("13900000002", "快运车队");
        // A filter that is always true takes the first team row in the store.
        JsonObject team = BackendStub.store().first("teams", row -> true);
        JobTestSupport.loginByCode("13900000003");
        // A second user joins the team by its code, and the owner then logs back in, so home opens
        // as the owner.
        UserWebService.getInstance().joinTeam(false, JobTestSupport.PASSWORD, team.get("teamCode").getAsString(), null, "小王",
                JobTestSupport.expectSuccess());
        UserWebService.getInstance().loginByPassword(false, "13900000002", JobTestSupport.PASSWORD, JobTestSupport.expectSuccess());
        // What the team's units and the operator raise: an alarm message and a service that ends soon.
        putMessage("m1", "13900000002", 3, "京A12345 急加速");
        JsonObject service = new JsonObject();
        service.addProperty("teamId", team.get("teamId").getAsString());
        // The service ends five days from now: 5 × 24 × 3600 × 1000 = 432,000,000 ms, computed in
        // long arithmetic because of the 5L.
        service.addProperty("endTimestamp", System.currentTimeMillis() + 5L * 24 * 3600 * 1000);
        BackendStub.store().add("services", service);

        HomeActivity home = openHome();
        MainTabBar tabs = home.findViewById(R.id.main_tab);
        // The counts and dots fill in from separate backend answers, so all four are awaited
        // together before any of them is asserted.
        runUntil(() -> "1".equals(tabCount(tabs, HomeActivity.TAB_WORK)) && "1".equals(tabCount(tabs, HomeActivity.TAB_MESSAGE))
                && "1".equals(((TextView) home.findViewById(R.id.dwsp_dot)).getText().toString())
                && home.findViewById(R.id.renew_fee_dot).getVisibility() == View.VISIBLE);
        assertEquals("1", tabCount(tabs, HomeActivity.TAB_WORK));
        assertEquals("1", tabCount(tabs, HomeActivity.TAB_MESSAGE));
        assertEquals("1", ((TextView) home.findViewById(R.id.dwsp_dot)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.renew_fee_dot).getVisibility());

        tabs.getChildAt(HomeActivity.TAB_MESSAGE).performClick();
        runUntil(() -> home.findViewById(R.id.message_list) != null && ((RecyclerView) home.findViewById(R.id.message_list)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.message_list)).getAdapter().getItemCount() > 0 && "1".equals(((TextView) home.findViewById(R.id.meg_num_1)).getText().toString()));
        assertEquals("1", ((TextView) home.findViewById(R.id.meg_num_1)).getText().toString());
        RecyclerView list = home.findViewById(R.id.message_list);
        assertEquals(1, list.getAdapter().getItemCount());
        home.findViewById(R.id.clear).performClick();
        // Both the badge dropping to 0 and the stored message gaining its read flag are awaited,
        // because the clear updates the screen and the backend separately.
        runUntil(() -> "0".equals(tabCount(tabs, HomeActivity.TAB_MESSAGE)) && BackendStub.store().get("messages", "m1").has("read"));
        assertEquals("0", tabCount(tabs, HomeActivity.TAB_MESSAGE));
        assertTrue(BackendStub.store().get("messages", "m1").get("read").getAsBoolean());
    }

    @Test
    public void tappingTheMessageTabAgainAfterAnEmptyListLoadsMessagesThatCameSince() throws Exception {
        JobTestSupport.loginWithTeam("13900000052", "快运车队");
        HomeActivity home = openHome();
        MainTabBar tabs = home.findViewById(R.id.main_tab);
        tabs.getChildAt(HomeActivity.TAB_MESSAGE).performClick();
        // The first visit finds no messages and shows the empty text.
        runUntil(() -> JobTestSupport.findText(home.findViewById(R.id.home_container), "暂无消息") != null);

        // The message is added only after the empty list shows, so a second tap on the same tab
        // must fetch again rather than keep the empty result.
        putMessage("m2", "13900000052", 3, "京A12345 急加速");
        tabs.getChildAt(HomeActivity.TAB_MESSAGE).performClick();
        RecyclerView list = home.findViewById(R.id.message_list);
        runUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pickingAnotherTeamInTheMessageTabsPopupSwitchesToItAndReloadsItsCounts() throws Exception {
        JobTestSupport.loginWithTeam("13900000053", "甲车队");
        String car = JobTestSupport.addCarWithUnit("京A12345", null);
        JobTestSupport.report(car, "t1", 39.9590, 116.4980, 45, System.currentTimeMillis() - 1000, true); // 甲's car is out
        Team other = new Team();
        other.setTeamName("乙车队");
        other.teamAreaId = 110100;
        other.districId = 101;
        other.setCarsRange(1);
        // The same user creates a second team, so the team popup offers two teams.
        UserWebService.getInstance().createTeam(false, JobTestSupport.PASSWORD, "队长53", other, JobTestSupport.expectSuccess());
        HomeActivity home = openHome();
        ((MainTabBar) home.findViewById(R.id.main_tab)).getChildAt(HomeActivity.TAB_MESSAGE).performClick();
        run(1000);
        TextView company = home.findViewById(R.id.company_name), out = home.findViewById(R.id.meg_num_3);
        // Waiting for the count of 1 makes sure the first team's figures have loaded before the
        // switch.
        runUntil(() -> "1".equals(out.getText().toString()));
        assertEquals("甲车队", company.getText().toString());

        home.findViewById(R.id.change_team).performClick();
        ListView teams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.team_list);
        runUntil(() -> teams.getAdapter().getCount() == 2);
        // The test does not rely on the popup's order of teams: the index of 乙车队 is found by its
        // name.
        int second = "乙车队".equals(((Team) teams.getAdapter().getItem(0)).teamName) ? 0 : 1;
        teams.performItemClick(null, second, second);
        // After the switch, the count view is hidden rather than set to zero, because the new team
        // has no car.
        runUntil(() -> "乙车队".equals(company.getText().toString()) && out.getVisibility() == View.GONE);
        assertEquals("乙车队", company.getText().toString());
        assertEquals("no car of 乙 is out", View.GONE, out.getVisibility());
    }

    private static String userIdOf(String mobile) {
        // Maps a mobile number to the backend's userId through the stored users rows.
        return BackendStub.store().first("users", row -> mobile.equals(row.get("userMobile").getAsString())).get("userId").getAsString();
    }

    /** A message for the user with this number, as the backend keeps it. */
    private static void putMessage(String msgId, String mobile, int msgType, String title) {
        // The message is stored under its msgId as the key, so the same id reads the row back
        // later, as the clear test does with its read flag.
        JsonObject message = new JsonObject();
        message.addProperty("msgId", msgId);
        message.addProperty("userId", userIdOf(mobile));
        message.addProperty("msgType", msgType);
        message.addProperty("msgTime", System.currentTimeMillis());
        JsonObject content = new JsonObject();
        content.addProperty("title", title);
        message.add("msgContent", content);
        BackendStub.store().put("messages", msgId, message);
    }

    @Test
    public void homeFromAPushOpensItsMessageAndHomeWithAUrlOpensThePage() throws Exception {
        JobTestSupport.loginWithTeam("13900000004", "急送车队");
        putMessage("m7", "13900000004", 7, "行程报告");

        // A push of message type 7 with its id makes home open that message's map detail.
        ActivityNav.home().startHomeActivityFromPush(RuntimeEnvironment.getApplication(), "m7", 7);
        Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        run(1500);
        Intent detail = JobTestSupport.nextStarted(MessageDetailMapActivity.class);
        assertNotNull("a trip report opens on its map", detail);
        // The detail receives the message entity itself, with the id and title of the stored row.
        assertEquals("m7", IntentExtra.getMessageListEntity(detail).msgId);
        assertEquals("行程报告", IntentExtra.getMessageListEntity(detail).msgContent.title);

        String page = "http://127.0.0.1:18080/h5/news.html";
        // Home started with a URL passes it on unchanged to the shared web view.
        ActivityNav.home().startHomeActivityWithUrl(RuntimeEnvironment.getApplication(), page);
        Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        run(500);
        Intent web = JobTestSupport.nextStarted(CommonWebViewActivity.class);
        assertNotNull("the page opens in the web view", web);
        assertEquals(page, IntentExtra.getWebViewData(web).url);
    }

    /** Nothing in this version starts the tip screen: it opens with the intent its launcher builds. */
    @Test
    public void aNewUserWithNoCarSeesTheTipThenHomeWithTheSingleCarLocationTab() throws Exception {
        JobTestSupport.loginByCode("13900000005");
        // Started with the register type, the tip says that the account was registered.
        ActivityNav.home().startNewUserNoCarTipActivity(RuntimeEnvironment.getApplication(), NewUserNoCarTipActivity.TYPE_REGISTER);
        NewUserNoCarTipActivity tip = Robolectric.buildActivity(NewUserNoCarTipActivity.class, nextStarted()).setup().get();
        assertEquals("账户注册成功", ((TextView) tip.findViewById(R.id.tip)).getText().toString());
        tip.findViewById(R.id.add_car).performClick();
        // The add-car start is taken off the queue so that the next nextStarted returns the skip's
        // start.
        JobTestSupport.nextStarted(com.alretia.jidao.iov.app.activity.CarAddActivity.class);

        run(100);
        tip.findViewById(R.id.not_add_car).performClick();
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        run(1000);
        MainTabBar tabs = home.findViewById(R.id.main_tab);
        tabs.getChildAt(HomeActivity.TAB_MAP).performClick();
        run(1000);
        assertEquals(LocationFragment.class, home.getFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_MAP).getClass());
    }

    /** The camera is a device: the scanner reads the code from a picture of it chosen in the album. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pcLoginByScanningThePcsCodeOnTheMessageTabConfirmsOnceOnly() throws Exception {
        JobTestSupport.loginWithTeam("13900000006", "城配车队");
        // The album is set up with one generated code image before any screen opens, so the
        // picker's first item is that picture.
        DeviceGallery.install();
        // Native graphics mode gives the generated bitmap real pixels, which the scanner must
        // decode.
        DeviceGallery.add(QRCodeUtils.createQRCode("pc-login-8842", 300, 300), "pc.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        HomeActivity home = openHome();
        ((MainTabBar) home.findViewById(R.id.main_tab)).getChildAt(HomeActivity.TAB_MESSAGE).performClick();
        run(1000);
        home.findViewById(R.id.more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.scan).performClick();
        run(300);
        Intent scan = JobTestSupport.nextStarted(CaptureCodeActivity.class);

        CaptureCodeActivity capture = Robolectric.buildActivity(CaptureCodeActivity.class, scan).setup().get();
        capture.findViewById(R.id.capture_choose_picture).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        SinglePickActivity picker = Robolectric.buildActivity(SinglePickActivity.class, pick).setup().get();
        run(300);
        RecyclerView pictures = picker.findViewById(R.id.id_singlepic_recyclerview);
        // layOut gives the recycler view its children, so item 0 exists to click.
        JobTestSupport.layOut(pictures);
        JobTestSupport.find(pictures.getChildAt(0), ImageView.class).performClick();
        assertEquals(SinglePickActivity.SINGLE_RESULT_REFRESH, shadowOf(picker).getResultCode());
        // The picker's result code and data go back to the scanner by hand; the scanner then
        // decodes the picture and starts the PC login screen.
        shadowOf(capture).receiveResult(pick, SinglePickActivity.SINGLE_RESULT_REFRESH, shadowOf(picker).getResultIntent());

        Intent confirm = JobTestSupport.nextStarted(PcLoginActivity.class);
        // If no confirm screen starts, the scanner's result text becomes the failure message.
        assertNotNull(((TextView) capture.findViewById(R.id.capture_result)).getText().toString(), confirm);
        assertEquals("pc-login-8842", IntentExtra.getContent(confirm));
        PcLoginActivity pcLogin = Robolectric.buildActivity(PcLoginActivity.class, confirm).setup().get();
        pcLogin.findViewById(R.id.pc_login).performClick();
        runUntil(pcLogin::isFinishing);
        assertTrue(pcLogin.isFinishing());
        // The backend records the login under the scanned code, tied to the scanning user's id.
        assertEquals(userIdOf("13900000006"), BackendStub.store().get("pcLogins", "pc-login-8842").get("userId").getAsString());

        // The same code a second time: the backend refuses and the screen stays with its message.
        PcLoginActivity again = Robolectric.buildActivity(PcLoginActivity.class, confirm).setup().get();
        again.findViewById(R.id.pc_login).performClick();
        // The refusal appears as a toast, awaited by its text, and the screen is checked not to
        // finish.
        runUntil(() -> "二维码已失效，请刷新后重新扫描".equals(JobTestSupport.latestToast()));
        assertTrue(!again.isFinishing());
        assertEquals("二维码已失效，请刷新后重新扫描", JobTestSupport.latestToast());
    }

    @Test
    public void theMapTabSaysWhyThereIsNoMapForATeamWithoutCarsOrWithoutReports() throws Exception {
        JobTestSupport.loginWithTeam("13900000007", "新建车队");
        HomeActivity home = openHome();
        ((MainTabBar) home.findViewById(R.id.main_tab)).getChildAt(HomeActivity.TAB_MAP).performClick();
        // With no cars, the web layout shows the no-car notice and hides the no-bind one.
        runUntil(() -> home.findViewById(R.id.web_layout) != null && home.findViewById(R.id.web_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.web_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_car).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.no_bind).getVisibility());

        // A car whose unit is not bound and has reported nothing: the map asks for a bound device.
        JobTestSupport.addCarWithUnit("京E33333", null);
        // Switching to cluster mode makes the map ask the backend again, and this time the answer
        // includes the unbound car.
        home.findViewById(R.id.cluster_mode).performClick();
        runUntil(() -> home.findViewById(R.id.no_bind).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.web_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_bind).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.no_car).getVisibility());
    }
}

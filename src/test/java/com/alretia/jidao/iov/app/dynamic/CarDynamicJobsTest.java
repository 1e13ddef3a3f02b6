/*
 * Opens the car dynamic screen for a team car whose unit reports are written straight into the
 * stub backend, then checks what the screen draws. It checks the running trip as the longest
 * polyline on the AMap map, the camera following a newer point, and the property card's plate. For
 * a car with a unit, it checks the device icon and the unbind dialog. Polylines are read through
 * reflection on the map's private list, and card text through a recursive walk of the view tree.
 */
package com.alretia.jidao.iov.app.dynamic;

import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.dynamic.card.CarInfoCard;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ui.dialog.UnBindDialog;
import com.alretia.jidao.stub.backend.BackendStub;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A car's dynamic: its running trip drawn on the map, and its registration data on the property tab. */
@RunWith(RobolectricTestRunner.class)
public class CarDynamicJobsTest {

    /**
     * Each test gets its own backend run: started before the test and stopped after it.
     */
    @Before
    public void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        BackendStub.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<Polyline> lines(AMap map) throws ReflectiveOperationException {
        // The map keeps its polylines in the private field mPolylines, which is read by
        // reflection; if the field is absent, getDeclaredField throws, and longest turns that into
        // an AssertionError.
        Field field = AMap.class.getDeclaredField("mPolylines");
        field.setAccessible(true);
        return (List<Polyline>) field.get(map);
    }

    /** Nothing in this version starts the screen: it opens with the intent its launcher builds. */
    @Test
    public void theRunningTripIsDrawnAndThePropertyTabShowsTheCar() throws Exception {
        JobTestSupport.loginWithTeam("13900000011", "通勤车队");
        String car = JobTestSupport.addCarWithUnit("京D22222", null);
        long now = System.currentTimeMillis();
        // The car type name is written into the stored car row so the panel has a value to show.
        BackendStub.store().get("cars", car).addProperty("carTypeName", "轿车");
        // The report two hours back (7200000 ms), under another trip key and flagged unlike the
        // rest, belongs to an earlier trip. The three reports of the running trip fall within the
        // last two minutes, and the last one carries the speed of 50 that the panel shows.
        JobTestSupport.report(car, "old", 39.80, 116.30, 30, now - 7200000, false);
        JobTestSupport.report(car, "trip", 39.90, 116.40, 30, now - 120000, true);
        JobTestSupport.report(car, "trip", 39.91, 116.41, 40, now - 60000, true);
        JobTestSupport.report(car, "trip", 39.92, 116.42, 50, now - 1000, true);

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startCarDynamicActivity(launcher, car, null);
        CarDynamicActivity dynamic = Robolectric.buildActivity(CarDynamicActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        AMap map = ((MapView) dynamic.findViewById(R.id.map_view)).getMap();
        // Waits until some polyline has points; per the existing note, the same answer also fills
        // the panel's type, state and speed.
        JobTestSupport.runUntil(() -> !longest(map).isEmpty()); // one answer draws the trip and fills the panel
        // Three points show that the earlier trip's point at 39.80 is kept out of the running
        // trip's line.
        assertEquals("the running trip's three points, not the earlier trip's", 3, longest(map).size());
        assertEquals("轿车", ((TextView) dynamic.findViewById(R.id.car_type_name)).getText().toString());
        assertEquals("车辆行驶中", ((TextView) dynamic.findViewById(R.id.acc_small_left)).getText().toString());
        assertEquals("50", ((TextView) dynamic.findViewById(R.id.speed_small)).getText().toString());

        // The first drawing frames the whole trip; a later point is followed.
        JobTestSupport.report(car, "trip", 39.93, 116.43, 60, now, true);
        // Waits for the line to grow to four points, then runs half a second more before the
        // camera's target is read.
        JobTestSupport.runUntil(() -> longest(map).size() == 4);
        run(500);
        LatLng last = longest(map).get(3), center = map.getCameraPosition().target;
        // A tolerance of 1e-6 degrees allows for floating-point difference between the reported
        // point and the camera target.
        assertTrue("the map follows the driving car", Math.abs(last.latitude - center.latitude) < 1e-6
                && Math.abs(last.longitude - center.longitude) < 1e-6);

        // The property tab fills its card from the backend, so the card's text is polled until the
        // plate appears.
        dynamic.findViewById(R.id.property).performClick();
        CarInfoCard card = dynamic.findViewById(R.id.car_info_card);
        JobTestSupport.runUntil(() -> texts(card).contains("京D22222"));
        assertTrue(texts(card).contains("京D22222"));
    }

    /** The car's unit shows as bound once the team's car list comes, and tapping it shows the unit's numbers. */
    @Test
    public void aBoundCarsDeviceIconShowsItBoundAndTappingItShowsTheUnit() throws Exception {
        JobTestSupport.loginWithTeam("13900000012", "通勤车队");
        String car = JobTestSupport.addCarWithUnit("京D33333", "866000000000012");

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startCarDynamicActivity(launcher, car, null);
        CarDynamicActivity dynamic = Robolectric.buildActivity(CarDynamicActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ImageView device = dynamic.findViewById(R.id.device_icon);
        // The icon's drawable is compared by the resource id it was created from; it becomes
        // car_terminal only once the car's unit is known.
        JobTestSupport.runUntil(() -> shadowOf(device.getDrawable()).getCreatedFromResId() == R.drawable.car_terminal);
        assertEquals(R.drawable.car_terminal, shadowOf(device.getDrawable()).getCreatedFromResId());

        device.performClick();
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertTrue(unbind instanceof UnBindDialog && unbind.isShowing());
        // The dialog shows the unit number given to addCarWithUnit, with ID: in front of it.
        assertEquals("ID:866000000000012", ((TextView) unbind.findViewById(R.id.id)).getText().toString());
    }

    /**
     * Returns the points of the polyline with the most points, or an empty list when the map has
     * none. Only a strictly larger size replaces the kept list, so on a tie the first line found
     * wins: sizes 3, 3 and 1 keep the first line's 3 points.
     */
    private static List<LatLng> longest(AMap map) {
        List<LatLng> points = new ArrayList<>();
        try {
            for (Polyline line : lines(map)) {
                points = line.getPoints().size() > points.size() ? line.getPoints() : points;
            }
        } catch (ReflectiveOperationException e) {
            // A failed field lookup fails the test as an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
        return points;
    }

    /**
     * Joins the text of every TextView under the view, in tree order, each followed by "|": two
     * TextViews reading A and B give "A|B|". A TextView's own children are not visited, and a view
     * that is neither kind gives an empty string.
     */
    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}

/*
 * Drives two car screens in Robolectric against a stub backend that the class starts once and
 * stops once. The first is the device binding guide: its buy-a-device link, its camera scan, and
 * the result it returns to its caller. The second is the car detail screen: its plate and masked
 * owner, its check dialog, and the refresh that saves renewed licence data and hands it back. Each
 * screen is built from the intent the step before it started, so a launch is checked through the
 * intent it produced.
 */
package com.alretia.jidao.iov.app.car;

import static com.alretia.jidao.iov.app.JobTestSupport.addCarWithUnit;
import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.jidao.iov.app.event.UpdateRealCar;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.CommonWebViewActivity;
import com.alretia.jidao.stub.backend.BackendStub;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The device binding guide and a car's checked licence details (nothing in this version starts either). */
@RunWith(RobolectricTestRunner.class)
public class CarGuideJobsTest {

    /**
     * The stub backend is shared by every test of the class, so it starts once before the first
     * test and stops after the last.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /**
     * Runs before each test so that the performClick calls below reach the click handlers bound to
     * the views.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        enableClicks();
    }

    /** Opened through its own navigation method (its callers, MyCarListActivity and TravelListActivity, are left out). */
    @Test
    public void theDeviceGuideLeadsToBuyingOrScanningADevice() throws Exception {
        // A plain Activity is the caller because the guide is started for a result; the intent it
        // starts is taken with nextStarted and used to build the guide.
        Activity carList = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty CarInfoEntity and a null last argument are enough for the link and scan paths
        // this test walks.
        ActivityNav.car().startBindCarDeviceGuideForResult(carList, 4, 4900, new CarInfoEntity(), null);
        BindCarDeviceGuideActivity guide = Robolectric.buildActivity(BindCarDeviceGuideActivity.class,
                nextStarted(BindCarDeviceGuideActivity.class)).setup().get();
        // The no-device link opens the product page in the shared web view; the URL is checked in
        // the intent extra, not in a loaded page.
        guide.findViewById(R.id.no_car_device_tv).performClick();
        Intent web = nextStarted(CommonWebViewActivity.class);
        assertEquals(WebViewUrl.BUY_PRODUCTS, IntentExtra.getWebViewData(web).url);

        // Its bind button scans the unit's label; a scan that went through closes the guide for its caller.
        run(100);
        // The camera permission is granted before the bind tap because the scan needs the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        guide.findViewById(R.id.bind_btn).performClick();
        run(300);
        // The scanner is started for a result, so it is read from the guide's own shadow rather
        // than from the application's queue.
        ShadowActivity.IntentForResult scan = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(CaptureCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, IntentExtra.getViewStatus(scan.intent));
        // An OK result with an empty intent is enough: the guide finishes with RESULT_OK without
        // needing any data from the scan.
        shadowOf(guide).receiveResult(scan.intent, Activity.RESULT_OK, new Intent());
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    /** Opened with the intent its own code reads: the checked car's plate and masked owner, then its check dialog shows the team's car. */
    @Test
    public void aCheckedCarShowsItsPlateAndOwnerAndItsCheckShowsTheCar() throws Exception {
        // A logged-in user with a team is needed because the check dialog lists the team's cars,
        // and those come from the backend.
        loginWithTeam("13900000461", "认证车队");
        // addCarWithUnit returns the new car's id; the null leaves the car without a unit number.
        String carId = addCarWithUnit("渝A46101", null);
        RealCarEntity checked = new RealCarEntity();
        checked.setLisence("渝A46101");
        checked.setVehicleOwner("张三丰");
        // The entity's own valid constant marks the licence as checked for the detail screen.
        checked.setValid(RealCarEntity.CAR_LICENSE_VALID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setRealCarEntity(intent, checked);
        // The intent is built by hand and carries only the two extras the detail screen reads: the
        // car id and the checked entity.
        CarDetailInfoActivity detail = Robolectric.buildActivity(CarDetailInfoActivity.class, intent).setup().get();
        assertEquals("渝A46101", ((TextView) detail.findViewById(R.id.car_plate_text)).getText().toString());
        // The owner is shown as the first character followed by one star for each remaining
        // character: three characters give two stars, and the two-character name after the refresh
        // gives one.
        assertEquals("张**", ((TextView) detail.findViewById(R.id.owner_text)).getText().toString());

        detail.findViewById(R.id.update_car_info).performClick();
        // The wait needs both the dialog and the plate in its text, because the dialog's car list
        // arrives from the backend after the dialog opens.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("渝A46101")); // the team's car comes from the backend
        String shown = allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog's whole text is the failure message, so a missing label or plate shows what
        // was actually drawn.
        assertTrue(shown, shown.contains("认证车辆") && shown.contains("渝A46101"));

        // The car's renewed licence data opens the refresh, which saves it with the model picked and hands it back.
        RealCarEntity renewed = new RealCarEntity();
        renewed.setLisence("渝A46102");
        renewed.setVehicleOwner("李四");
        renewed.setValid(RealCarEntity.CAR_LICENSE_VALID);
        // A single model match gives the refresh screen's match list an item at position 0 to
        // pick.
        renewed.setModelInfoArrs(new ArrayList<>(Arrays.asList(new ValidModelInfo("大众", "朗逸", "1005", "1"))));
        // The renewed data reaches the detail screen through the global event bus, and the screen
        // reacts by starting AddCarActivity.
        EventBusManager.global().post(new UpdateRealCar(renewed));
        run(100);
        Intent refreshIntent = nextStarted(AddCarActivity.class);
        AddCarActivity refresh = Robolectric.buildActivity(AddCarActivity.class, refreshIntent).setup().get();
        ListView matches = refresh.findViewById(R.id.match_data);
        // Picking item 0 chooses the model whose id 1005 is then saved with the car.
        matches.performItemClick(null, 0, 0);
        refresh.findViewById(R.id.add_car_next_step_btn).performClick();
        // After the refresh finishes, the stored car row is read for the new plate and for the
        // picked model's id.
        runUntil(refresh::isFinishing);
        assertEquals("渝A46102", BackendStub.store().get("cars", carId).get("lisence").getAsString());
        assertEquals("1005", BackendStub.store().get("cars", carId).get("modelId").getAsString());
        // The refresh's result code and intent are handed to the detail screen as its caller would
        // receive them, and the screen then redraws with the renewed plate and owner.
        shadowOf(detail).receiveResult(refreshIntent, shadowOf(refresh).getResultCode(), shadowOf(refresh).getResultIntent());
        assertEquals("渝A46102", ((TextView) detail.findViewById(R.id.car_plate_text)).getText().toString());
        assertEquals("李*", ((TextView) detail.findViewById(R.id.owner_text)).getText().toString());
    }
}

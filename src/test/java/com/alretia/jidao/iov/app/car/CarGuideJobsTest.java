package com.alretia.jidao.iov.app.car;

import static com.alretia.jidao.iov.app.JobTestSupport.addCarWithUnit;
import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.CommonWebViewActivity;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device binding guide and a car's checked licence details (nothing in this version starts either). */
@RunWith(RobolectricTestRunner.class)
public class CarGuideJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        enableClicks();
    }

    /** Opened through its own navigation method (its callers, MyCarListActivity and TravelListActivity, are left out). */
    @Test
    public void theDeviceGuideLeadsToBuyingADevice() throws Exception {
        Activity carList = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startBindCarDeviceGuideForResult(carList, 4, 4900, new CarInfoEntity(), null);
        BindCarDeviceGuideActivity guide = Robolectric.buildActivity(BindCarDeviceGuideActivity.class,
                nextStarted(BindCarDeviceGuideActivity.class)).setup().get();
        guide.findViewById(R.id.no_car_device_tv).performClick();
        Intent web = nextStarted(CommonWebViewActivity.class);
        assertEquals(WebViewUrl.BUY_PRODUCTS, IntentExtra.getWebViewData(web).url);
    }

    /** Opened with the intent its own code reads: the checked car's plate and masked owner, then its check dialog shows the team's car. */
    @Test
    public void aCheckedCarShowsItsPlateAndOwnerAndItsCheckShowsTheCar() throws Exception {
        loginWithTeam("13900000461", "认证车队");
        String carId = addCarWithUnit("渝A46101", null);
        RealCarEntity checked = new RealCarEntity();
        checked.setLisence("渝A46101");
        checked.setVehicleOwner("张三丰");
        checked.setValid(RealCarEntity.CAR_LICENSE_VALID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setRealCarEntity(intent, checked);
        CarDetailInfoActivity detail = Robolectric.buildActivity(CarDetailInfoActivity.class, intent).setup().get();
        assertEquals("渝A46101", ((TextView) detail.findViewById(R.id.car_plate_text)).getText().toString());
        assertEquals("张**", ((TextView) detail.findViewById(R.id.owner_text)).getText().toString());

        detail.findViewById(R.id.update_car_info).performClick();
        run(800);
        String shown = allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("认证车辆") && shown.contains("渝A46101"));
    }
}

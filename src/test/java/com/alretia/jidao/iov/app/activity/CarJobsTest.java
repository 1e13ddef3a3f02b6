/*
 * Robolectric tests that drive the car and device screens end to end against a backend stub
 * started once for the whole class and stopped after it. Most tests log in with their own phone
 * number and seed cars, services or alarms through JobTestSupport, the web services or the stub's
 * store directly. They then click through activities, catch each started intent with nextStarted
 * and hand results back with receiveResult. Finally they assert on toasts, on view text and on
 * rows in the stub's store. The store is shared by every test, so each test uses its own plates
 * and unit ids, and the waits from run and runUntil let the asynchronous backend calls and the
 * main looper finish before a check.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.activity.adapter.YJ;
import com.alretia.jidao.iov.app.car.AddCarLicenseActivity;
import com.alretia.jidao.iov.app.car.cartype.ChooseCarBrandActivity;
import com.alretia.jidao.iov.app.car.recognize.CarRecImgActivity;
import com.alretia.jidao.iov.app.car.recognize.CarRecognizeActivity;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.SearchLayout;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Cars and devices: adding a car, binding and setting up its device. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    /**
     * Runs once before any test, so every test in the class reaches the same backend stub and the
     * same store of cars, teams, services and settings.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    /**
     * Shuts the stub down after the last test so the next test class can start its own.
     */
    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /**
     * Walks the add-car form from empty to saved, checking each validation toast in turn, and then
     * confirms that the car lands in the logged-in team's rows of the stub store.
     */
    @Test
    public void addingACarChecksThePlateThenSavesItInTheTeam() throws Exception {
        String teamId = loginWithTeam("13900000001");
        // The team id goes in as the dpt id extra because the add screen files the new car under
        // the department the intent names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAddActivity.class);
        IntentExtra.setDptId(intent, teamId);
        CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class, intent).setup().get();
        EditText plate = add.findViewById(R.id.edit_car_plate_text);

        add.findViewById(R.id.next_btn).performClick();
        // Pressing next with no plate gives the empty-plate toast before any format check runs.
        assertEquals(add.getString(R.string.plate_unable_empty), latestToast());
        // "A1234" is too short to pass the plate check, so the next press gives the format toast
        // instead of moving on.
        plate.setText("A1234");
        run(300);
        add.findViewById(R.id.next_btn).performClick();
        assertEquals("车牌号格式不正确", latestToast());

        // "a12345" is accepted. The stored plate asserted further down is "渝A12345", so the screen
        // upper-cases the letter and adds the province character before saving.
        plate.setText("a12345");
        run(100);
        add.findViewById(R.id.car_type).performClick();
        // Picking a car type opens the brand chooser. Its reply is faked with a model id and name,
        // the same two extras the chooser would hand back.
        Intent brand = nextStarted(ChooseCarBrandActivity.class);
        Intent chosen = new Intent();
        IntentExtra.setModelId(chosen, "1005");
        IntentExtra.setModelName(chosen, "2023款 1.5L 自动满逸版");
        shadowOf(add).receiveResult(brand, Activity.RESULT_OK, chosen);
        ((FullListHorizontalButton) add.findViewById(R.id.car_yi_biao_mile)).mEdit.setText("1200.5");
        run(300);
        add.findViewById(R.id.gas_num).performClick();
        run(100);
        // The fuel-grade button opens a list dialog. Clicking row 0 picks its first entry, which
        // is the last field the form needs before next goes on to the bind screen.
        AlertDialog gasNumbers = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView numbers = JobTestSupport.find(gasNumbers.getWindow().getDecorView(), ListView.class);
        numbers.performItemClick(null, 0, 0);
        run(300);
        add.findViewById(R.id.next_btn).performClick();
        Intent bindScreen = nextStarted(CarBindServiceActivity.class);

        CarBindServiceActivity bind = Robolectric.buildActivity(CarBindServiceActivity.class, bindScreen).setup().get();
        // "Just add" saves the car without binding a service, and the bind screen closes once the
        // backend answers.
        bind.findViewById(R.id.just_add).performClick();
        runUntil(bind::isFinishing);
        assertEquals("添加成功", latestToast());
        assertTrue(bind.isFinishing());
        // Looks up the saved row by team rather than by id, because the id is made by the backend
        // and never reaches the test.
        JsonObject car = BackendStub.store().first("cars", row -> teamId.equals(row.get("teamId").getAsString()));
        assertEquals("渝A12345", car.get("lisence").getAsString());
        assertEquals(1200.5, car.get("firstMile").getAsDouble(), 0.01);
    }

    /**
     * Adds a fully filled car through the web service, reopens it for editing from its info
     * screen, and saves it unchanged to show that a loaded car passes every form check.
     */
    @Test
    public void aCarOpenedForEditingCanBeSavedAsItIs() throws Exception {
        loginWithTeam("13900000418");
        CarInfoEntity entered = new CarInfoEntity();
        entered.setLisence("渝K41818");
        entered.setModelId("1005");
        entered.setModelName("2023款 1.5L 自动满逸版");
        entered.setFirstMile(1200.5);
        entered.setEnergy(1);
        entered.setGasNo(1);
        // The raw cast lets the Object callback fit the typed parameter. Because that callback
        // turns errors into assertion failures, a refused add fails the test.
        CarWebService.getInstance().addOrUptCar(true, entered, (MyAppServerCallBack) noAnswer());
        // The add runs asynchronously, so the test polls the store until the plate shows up and
        // then reads the backend-made car id from that row.
        runUntil(() -> BackendStub.store().first("cars", row -> "渝K41818".equals(row.get("lisence").getAsString())) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class);
        IntentExtra.setCarId(intent, BackendStub.store().first("cars", row -> "渝K41818".equals(row.get("lisence").getAsString())).get("carId").getAsString());
        IntentExtra.setIsEdit(intent, true);
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        waitForCar(info);
        // With the edit flag set, tapping the odometer row opens the add screen filled from the
        // loaded car, not an empty form.
        info.findViewById(R.id.car_yi_biao).performClick();
        CarAddActivity edit = Robolectric.buildActivity(CarAddActivity.class, nextStarted(CarAddActivity.class)).setup().get();
        assertTrue("every field is filled", edit.findViewById(R.id.next_btn).isEnabled());
        run(100); // ButterKnife lets clicks through again once the main looper runs
        edit.findViewById(R.id.next_btn).performClick();
        runUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.save_success), latestToast());
    }

    /**
     * Needs native graphics so the recogniser's image screen can decode the photo file the test
     * writes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the taken photo is shown through Android's image decoder
    public void licenceRecognitionFailsOverToManualEntryWithTheUploadedPages() throws Exception {
        // Shows that when recognition is unavailable, both licence pages are still kept as local
        // files and handed to the manual entry screen.
        loginWithTeam("13900000005");
        String carId = JobTestSupport.addCarWithUnit("渝E56789", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarRecognizeActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setType(intent, CarRecognizeActivity.REC_VEHICLE_LICENSE);
        CarRecognizeActivity recognize = Robolectric.buildActivity(CarRecognizeActivity.class, intent).setup().get();
        // Next with no pages taken is refused with a toast asking for the whole licence.
        recognize.findViewById(R.id.next).performClick();
        assertEquals("请上传完整行驶证", latestToast());

        // The front and back pages go through the same camera, preview and result round trip. The
        // short run at the top of each pass lets the screen take the next click.
        for (int page : new int[]{R.id.img_front, R.id.img_back}) {
            run(100);
            recognize.findViewById(page).performClick();
            Intent camera = nextStarted(CameraActivity.class);
            // The camera is a device: the photo it takes lands in the file the app named.
            try (FileOutputStream photo = new FileOutputStream(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH))) {
                // Decodes a fixed base64 image into the output path the app asked the camera to
                // use, so the app finds a real image file when the result comes back.
                photo.write(java.util.Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            }
            // Hands the camera's own request intent back as the result data, so the output-path
            // extra the app set travels back with it.
            shadowOf(recognize).receiveResult(camera, Activity.RESULT_OK, camera);
            Intent imageIntent = nextStarted(CarRecImgActivity.class);
            CarRecImgActivity image = Robolectric.buildActivity(CarRecImgActivity.class, imageIntent).setup().get();
            // Done on the preview tries recognition. The stub has no recogniser, so a toast asks
            // for manual entry, yet the screen still returns RESULT_OK, which lets the flow go on.
            image.findViewById(R.id.done).performClick();
            runUntil(image::isFinishing);
            assertEquals("证件识别服务暂不可用，请手动填写", latestToast());
            ShadowActivity imageShadow = shadowOf(image);
            assertEquals(Activity.RESULT_OK, imageShadow.getResultCode());
            // The preview's result code and intent are fed to the recognize screen, which records
            // that page as uploaded.
            shadowOf(recognize).receiveResult(imageIntent, imageShadow.getResultCode(), imageShadow.getResultIntent());
        }
        run(100);
        recognize.findViewById(R.id.next).performClick();
        Intent manual = nextStarted(AddCarLicenseActivity.class);
        // The manual screen receives a car entity carrying both page paths. Both are under the
        // app's files directory, which shows the photos were copied there.
        CarInfoEntity pages = IntentExtra.getCarInfoEntity(manual);
        assertTrue(pages.getCarMainImg(), pages.getCarMainImg().contains("/files/"));
        assertTrue(pages.getCarSecondImg(), pages.getCarSecondImg().contains("/files/"));
        // Only checks that the manual licence screen can be built and set up with that entity.
        Robolectric.buildActivity(AddCarLicenseActivity.class, manual).setup();
    }

    /**
     * Picks a new recording length on the save-duration screen and checks that the choice reaches
     * the unit's cloud settings in the store.
     */
    @Test
    public void aDevicesSaveDurationIsSetThroughTheCloud() throws Exception {
        loginWithTeam("13900000008");
        JobTestSupport.addCarWithUnit("渝G78901", "DIN0008");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveDurationActivity.class);
        // The content extra is set twice through overloads: first the current label, then the
        // boolean that is false when not on the unit's Wi-Fi, so the change goes through the
        // cloud.
        IntentExtra.setContent(intent, "2分钟(默认)");
        IntentExtra.setContent(intent, false);
        IntentExtra.setDid(intent, "DIN0008");
        SaveDurationActivity duration = Robolectric.buildActivity(SaveDurationActivity.class, intent).setup().get();
        ((android.widget.RadioButton) duration.findViewById(R.id.button_3)).setChecked(true);
        runUntil(() -> BackendStub.store().get("eyeSettings", "DIN0008") != null);
        assertEquals(180, BackendStub.store().get("eyeSettings", "DIN0008").get("videotape").getAsInt());
    }

    /**
     * Two cars in the team make the search meaningful: the list starts with both and narrows to
     * one.
     */
    @Test
    public void aTeamCarIsFoundInTheCarListOpenedAndDeleted() throws Exception {
        loginWithTeam("13900000031");
        String carId = JobTestSupport.addCarWithUnit("渝K31031", null);
        JobTestSupport.addCarWithUnit("渝K31032", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YgCarControlActivity.class);
        IntentExtra.setType(intent, YgCarControlActivity.TYPE_PUBLIC);
        YgCarControlActivity control = Robolectric.buildActivity(YgCarControlActivity.class, intent).setup().get();
        ListView cars = control.findViewById(R.id.car_list);
        runUntil(() -> cars.getAdapter().getCount() > 0);
        assertEquals(2, cars.getAdapter().getCount());
        ((SearchLayout) control.findViewById(R.id.search_view)).getEditText().setText("31031");
        run(300);
        assertEquals(1, cars.getAdapter().getCount());
        cars.performItemClick(null, 0, 0);
        Intent infoIntent = nextStarted(CarInfoActivity.class);

        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, infoIntent).setup().get();
        waitForCar(info);
        assertEquals("渝K31031", ((android.widget.TextView) info.findViewById(R.id.title)).getText().toString());
        // A car added without a unit shows "未关联" on its device row.
        assertEquals("未关联", ((FullListHorizontalButton) info.findViewById(R.id.car_device)).getHintText());
        // Deleting finishes the info screen with RESULT_OK and removes the car's row from the
        // store, which is why the get by car id then returns null.
        info.findViewById(R.id.delete).performClick();
        runUntil(info::isFinishing);
        assertEquals("删除成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals(null, BackendStub.store().get("cars", carId));
    }

    /**
     * Covers a login with no team: the global team is null, yet the staff list and the public car
     * list open without finishing, and add-car still starts its screen.
     */
    @Test
    public void aUserWithoutATeamOpensTheStaffAndCarListsWithoutACrash() throws Exception {
        // As a link (gozoom://jdYuangongguanli, gozoom://jdGongcheguanli) opens them for a user in no team.
        JobTestSupport.loginByCode("13900000039");
        // Login by code completes asynchronously, so the test waits for a logged-in user before
        // reading the global team.
        runUntil(() -> com.alretia.jidao.iov.app.sys.AppHelper.getInstance().existLoginUser());
        assertEquals(null, com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getGlobalTeam());
        YgControlActivity staff = Robolectric.buildActivity(YgControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YgControlActivity.class)).setup().get();
        assertFalse(staff.isFinishing());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YgCarControlActivity.class);
        IntentExtra.setType(intent, YgCarControlActivity.TYPE_PUBLIC);
        YgCarControlActivity cars = Robolectric.buildActivity(YgCarControlActivity.class, intent).setup().get();
        assertFalse(cars.isFinishing());
        cars.findViewById(R.id.add_car).performClick();
        run(100); // lets ButterKnife take clicks again for the next test
        assertNotNull(nextStarted(CarAddActivity.class));
    }

    /**
     * Reports positions for two units, fetches the team's car locations through the web service,
     * and feeds them to the car search screen, which filters by plate and returns the chosen car.
     */
    @Test
    public void theMapsCarsAreSearchedByPlateAndTheChosenCarGoesBack() throws Exception {
        String teamId = loginWithTeam("13900000032");
        String wanted = JobTestSupport.addCarWithUnit("渝K32041", "DIN3241");
        String other = JobTestSupport.addCarWithUnit("渝K32052", "DIN3252");
        // Both reports share one timestamp. Their flags differ: the first is reported with speed
        // 30 and true, the second with 0 and false.
        long now = System.currentTimeMillis();
        JobTestSupport.report(wanted, "T1", 29.56, 106.55, 30, now, true);
        JobTestSupport.report(other, "T2", 29.57, 106.56, 0, now, false);
        // The callback runs outside the test's own code, so the answer is passed back through an
        // AtomicReference that runUntil polls.
        AtomicReference<CarLocationEntity> map = new AtomicReference<>();
        // The team list is wrapped in a mutable ArrayList built from a singleton list.
        CarWebService.getInstance().getCarLocation(true,
                new java.util.ArrayList<>(java.util.Collections.singletonList(teamId)),
                new MyAppServerCallBack<CarLocationEntity>() {
                    @Override
                    public void onSucceed(CarLocationEntity data) {
                        map.set(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailed(Throwable t) {
                    }
                });
        runUntil(() -> map.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSearchActivity.class);
        IntentExtra.setCarLocationInfo(intent, map.get().cars);
        CarSearchActivity search = Robolectric.buildActivity(CarSearchActivity.class, intent).setup().get();
        ListView result = search.findViewById(R.id.result);
        ((SearchLayout) search.findViewById(R.id.search_layout)).getEditText().setText("K32");
        run(300);
        assertEquals(2, result.getAdapter().getCount());
        ((SearchLayout) search.findViewById(R.id.search_layout)).getEditText().setText("2041");
        run(300);
        assertEquals(1, result.getAdapter().getCount());
        // Choosing the row finishes the search screen with RESULT_OK and puts the car's id and
        // plate in the result intent.
        result.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(wanted, IntentExtra.getCarId(shadowOf(search).getResultIntent()));
        assertEquals("渝K32041", IntentExtra.getCarPlate(shadowOf(search).getResultIntent()));
        assertTrue(search.isFinishing());
    }

    /**
     * Adds a car with VIN, owner and family through the web service, then checks that the info
     * screen's more page shows VIN and owner and that the code card shows plate, family and a
     * drawn QR image.
     */
    @Test
    public void aCarsInfoOpensItsDetailsAndItsCodeCard() throws Exception {
        loginWithTeam("13900000033");
        CarInfoEntity entered = new CarInfoEntity();
        entered.setLisence("渝K33033");
        entered.setVin("LSVAM4187C2184847");
        entered.setCarOwner("张三");
        entered.setCarFamily("朗逸");
        // No model id is set here. The code card later shows "朗逸", so its type line uses the car
        // family field.
        CarWebService.getInstance().addOrUptCar(true, entered, (MyAppServerCallBack) noAnswer());
        runUntil(() -> BackendStub.store().first("cars", row -> "渝K33033".equals(row.get("lisence").getAsString())) != null);
        String carId = BackendStub.store().first("cars", row -> "渝K33033".equals(row.get("lisence").getAsString())).get("carId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsEdit(intent, false);
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        waitForCar(info);

        info.findViewById(R.id.more).performClick();
        Intent moreIntent = nextStarted(CarInfoMoreActivity.class);
        CarInfoMoreActivity more = Robolectric.buildActivity(CarInfoMoreActivity.class, moreIntent).setup().get();
        assertEquals("LSVAM4187C2184847", ((FullListHorizontalButton) more.findViewById(R.id.car_shi_bie_dai_hao)).getHintText());
        assertEquals("张三", ((FullListHorizontalButton) more.findViewById(R.id.car_owner)).getHintText());

        // Lets the main looper run so the info screen takes a second click after opening the more
        // page.
        run(100);
        info.findViewById(R.id.er_wei_ma).performClick();
        Intent codeIntent = nextStarted(CarInfoCodeActivity.class);
        CarInfoCodeActivity code = Robolectric.buildActivity(CarInfoCodeActivity.class, codeIntent).setup().get();
        run(100); // ButterKnife lets clicks through again once the main looper runs
        assertEquals("渝K33033", ((android.widget.TextView) code.findViewById(R.id.car_license)).getText().toString());
        assertEquals("朗逸", ((android.widget.TextView) code.findViewById(R.id.car_type)).getText().toString());
        assertNotNull("the car's QR code is drawn", ((android.widget.ImageView) code.findViewById(R.id.qrcode_iv)).getDrawable());
    }

    /**
     * Sets two unit settings in turn on the same device. The second wait only checks for the
     * sensitivity key, because the first part already created the device's settings row.
     */
    @Test
    public void aDevicesVideoQualityAndSensorSensitivityAreSetThroughTheCloud() throws Exception {
        loginWithTeam("13900000034");
        JobTestSupport.addCarWithUnit("渝K34034", "DIN3434");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoQualityActivity.class);
        IntentExtra.setDid(intent, "DIN3434");
        IntentExtra.setContent(intent, "1080P(默认)");
        IntentExtra.setContent(intent, false);
        VideoQualityActivity quality = Robolectric.buildActivity(VideoQualityActivity.class, intent).setup().get();
        ((android.widget.RadioButton) quality.findViewById(R.id.button_2)).setChecked(true);
        runUntil(() -> BackendStub.store().get("eyeSettings", "DIN3434") != null
                && BackendStub.store().get("eyeSettings", "DIN3434").has("resolution"));
        assertEquals(1, BackendStub.store().get("eyeSettings", "DIN3434").get("resolution").getAsInt());

        intent = new Intent(RuntimeEnvironment.getApplication(), CgqSensitivityActivity.class);
        IntentExtra.setDid(intent, "DIN3434");
        IntentExtra.setContent(intent, "中(默认)");
        IntentExtra.setContent(intent, false);
        CgqSensitivityActivity sensor = Robolectric.buildActivity(CgqSensitivityActivity.class, intent).setup().get();
        ((android.widget.RadioButton) sensor.findViewById(R.id.button_1)).setChecked(true);
        runUntil(() -> BackendStub.store().get("eyeSettings", "DIN3434").has("sensitivity"));
        assertEquals(2, BackendStub.store().get("eyeSettings", "DIN3434").get("sensitivity").getAsInt());
    }

    /**
     * Checks that the device info screen shows the bound unit's id and serial, and that unbinding
     * happens only on the dialog's negative button.
     */
    @Test
    public void aCarsUnitIsShownAndUnboundOnlyAfterConfirming() throws Exception {
        loginWithTeam("13900000035");
        String carId = JobTestSupport.addCarWithUnit("渝K35035", "DIN3535");
        // Nothing in this version starts the device info screen: it is opened with the car it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDeviceInfoActivity.class);
        // The car row is read from the store and turned into an entity with Gson, so the screen
        // receives the same fields the backend holds.
        IntentExtra.setCarInfoEntity(intent, new com.google.gson.Gson().fromJson(BackendStub.store().get("cars", carId), CarInfoEntity.class));
        CarDeviceInfoActivity device = Robolectric.buildActivity(CarDeviceInfoActivity.class, intent).setup().get();
        assertEquals("DIN3535", ((android.widget.TextView) device.findViewById(R.id.device_id)).getText().toString());
        assertEquals("SNDIN3535", ((android.widget.TextView) device.findViewById(R.id.device_sn)).getText().toString());

        device.findViewById(R.id.delete_device).performClick();
        // The positive button leaves the binding in place: after the looper and a wait, the car
        // still has its din.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted click work before the backend is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        run(500);
        assertTrue(BackendStub.store().get("cars", carId).has("din"));
        run(100);
        device.findViewById(R.id.delete_device).performClick();
        // The negative button does the unbind. The screen then finishes with RESULT_OK and the
        // car's row loses its din key.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runUntil(device::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(device).getResultCode());
        assertFalse(BackendStub.store().get("cars", carId).has("din"));
    }

    /**
     * Puts a low-voltage alarm for the car straight into the store, opens today's warnings, taps
     * the alarm's row, and checks that the explanation screen shows the description, the voltage
     * and the plate.
     */
    @Test
    public void aLowVoltageWarningOpensItsExplanation() throws Exception {
        loginWithTeam("13900000036");
        String carId = JobTestSupport.addCarWithUnit("渝K36036", "DIN3636");
        JsonObject car = BackendStub.store().get("cars", carId);
        // What the car's unit reports: its battery ran low.
        JsonObject alarm = new JsonObject();
        alarm.addProperty("alarmId", YJ.YuJingTypeDeviceDianyadi);
        alarm.addProperty("alarmDes", "低电压报警");
        alarm.addProperty("level", 2);
        alarm.addProperty("batteryVoltage", "11.8");
        alarm.addProperty("sysTime", System.currentTimeMillis() - 60000);
        alarm.addProperty("latitude", 29.56);
        alarm.addProperty("longitude", 106.55);
        alarm.addProperty("carId", carId);
        alarm.addProperty("lisence", "渝K36036");
        alarm.addProperty("teamId", car.get("teamId").getAsString());
        alarm.addProperty("dptId", car.get("dptId").getAsString());
        // The store's add returns the new alarm's id, which is written back into the same object
        // as its gisId field.
        alarm.addProperty("gisId", BackendStub.store().add("alarms", alarm));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayWarnActivity.class);
        // An empty department list is passed to the warnings screen.
        IntentExtra.setDptIdList(intent, new java.util.ArrayList<>());
        TodayWarnActivity today = Robolectric.buildActivity(TodayWarnActivity.class, intent).setup().get();
        ListView list = JobTestSupport.find(today.findViewById(R.id.list), ListView.class);
        // The list counts its pull-to-refresh header as a row, so the wait is for more rows than
        // headers, not for more than zero.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()); // the pull-to-refresh header is a row too
        // Only rows whose item is a WarnEntity are clicked, which skips the header and any other
        // row types. Each row's view is built on demand, and its inner item view gets the click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof WarnEntity) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.item).performClick();
            }
        }
        Intent explainIntent = nextStarted(GuZhangExplainActivity.class);
        GuZhangExplainActivity explain = Robolectric.buildActivity(GuZhangExplainActivity.class, explainIntent).setup().get();
        String shown = JobTestSupport.allText(explain.getWindow().getDecorView());
        // The voltage text "11.8" comes back as "当前电压：11.8V", so the screen adds a label and a
        // volt suffix.
        assertTrue(shown, shown.contains("低电压报警") && shown.contains("当前电压：11.8V") && shown.contains("渝K36036"));
    }

    /**
     * Runs without a login. The content "JD-DIN3737,12345678" carries the hotspot name and its
     * password split at the comma, so the password screen opens with "12345678".
     */
    @Test
    public void theUnitsHotspotPasswordIsChangedOnlyToOneOfEightToSixteenCharacters() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiControlActivity.class);
        IntentExtra.setContent(intent, "JD-DIN3737,12345678");
        WifiControlActivity control = Robolectric.buildActivity(WifiControlActivity.class, intent).setup().get();
        control.findViewById(R.id.wifi_psw).performClick();
        Intent pswIntent = nextStarted(WifiPswActivity.class);
        WifiPswActivity psw = Robolectric.buildActivity(WifiPswActivity.class, pswIntent).setup().get();
        EditText edit = psw.findViewById(R.id.edit_psw);
        assertEquals("12345678", edit.getText().toString());

        // "abc1234" has 7 characters and is refused with a toast while the screen stays open.
        // "abc12345" has 8 and is accepted.
        edit.setText("abc1234");
        run(100);
        psw.findViewById(R.id.header_right_title).performClick(); // 完成
        assertEquals("请输入有效的热点密码", latestToast());
        assertFalse(psw.isFinishing());
        run(100);
        edit.setText("abc12345");
        psw.findViewById(R.id.header_right_title).performClick(); // 完成
        assertTrue(psw.isFinishing());
        run(100); // ButterKnife lets clicks through again once the main looper runs
        // The password screen's result is fed back to the control screen, which then shows the new
        // password on its row.
        shadowOf(control).receiveResult(pswIntent, shadowOf(psw).getResultCode(), shadowOf(psw).getResultIntent());
        assertEquals("abc12345", ((FullListHorizontalButton) control.findViewById(R.id.wifi_psw)).getHintText());
    }

    /**
     * Starts the Wi-Fi control through the navigation helper with an empty password and checks
     * that the name shows and that the password editor opens blank.
     */
    @Test
    public void aUnitsHotspotWithoutAPasswordOpensWithAnEmptyOne() throws Exception {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.user().startWifiControlActivity(settings, "JD-DIN3737", "", 0x8b4);
        WifiControlActivity control = Robolectric.buildActivity(WifiControlActivity.class, nextStarted(WifiControlActivity.class)).setup().get();
        assertEquals("JD-DIN3737", ((FullListHorizontalButton) control.findViewById(R.id.wifi_name)).getHintText());
        control.findViewById(R.id.wifi_psw).performClick();
        WifiPswActivity psw = Robolectric.buildActivity(WifiPswActivity.class, nextStarted(WifiPswActivity.class)).setup().get();
        assertEquals("", ((EditText) psw.findViewById(R.id.edit_psw)).getText().toString());
    }

    /**
     * On the card screen the positive button is the one marked "放弃" and the negative button "格式化".
     * The test presses each in turn and checks that only the second one reaches the cloud.
     */
    @Test
    public void aDevicesCardIsFormattedThroughTheCloudOnlyAfterConfirming() throws Exception {
        loginWithTeam("13900000038");
        JobTestSupport.addCarWithUnit("渝K38038", "DIN3838");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdcardActivity.class);
        IntentExtra.setDid(intent, "DIN3838");
        IntentExtra.setContent(intent, "12.0 GB");
        IntentExtra.setContent(intent, false);
        SdcardActivity card = Robolectric.buildActivity(SdcardActivity.class, intent).setup().get();
        FullListHorizontalButton use = card.findViewById(R.id.use);
        assertEquals("12.0 GB", use.getHintText());

        card.findViewById(R.id.clear).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // 放弃
        shadowOf(android.os.Looper.getMainLooper()).idle();
        run(500);
        // After the cancel no settings row exists for the unit, which shows that nothing was sent.
        assertEquals(null, BackendStub.store().get("eyeSettings", "DIN3838"));
        run(100);
        card.findViewById(R.id.clear).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // 格式化
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A confirmed format sets the usage row to "0B" once the backend answers, and records
        // diskFormat 1 in the unit's settings.
        runUntil(() -> "0B".equals(use.getHintText()));
        assertEquals(1, BackendStub.store().get("eyeSettings", "DIN3838").get("diskFormat").getAsInt());
    }

    /**
     * With the Wi-Fi flag set and no unit answering, a confirmed format must not leave the block
     * dialog showing after half a second.
     */
    @Test
    public void formattingOverWifiWithoutANewFormatUnitLeavesNoWaitBehind() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdcardActivity.class);
        IntentExtra.setDid(intent, "DIN3939");
        IntentExtra.setContent(intent, "12.0 GB");
        IntentExtra.setContent(intent, true); // on the unit's Wi-Fi, no unit answering the newer "f" form
        SdcardActivity card = Robolectric.buildActivity(SdcardActivity.class, intent).setup().get();
        card.findViewById(R.id.clear).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // 格式化
        shadowOf(android.os.Looper.getMainLooper()).idle();
        run(500);
        assertFalse(card.getBlockDialog().isShowing());
    }

    /**
     * The used space is the video and image figures added together, 20G + 16G = 36G, shown as
     * "36.00G". The remainder 32G − 36G would be −4G and is shown as "0B".
     */
    @Test
    public void theCloudStorageShowsItsUseAndNeverANegativeRemainder() throws Exception {
        // A long multiplier keeps 32 × 1024³ = 34359738368 from overflowing int.
        long gigabyte = 1024L * 1024 * 1024;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageSpaceActivity.class);
        IntentExtra.setLong(intent, "total", 32 * gigabyte);
        IntentExtra.setLong(intent, "use_video", 20 * gigabyte);
        IntentExtra.setLong(intent, "use_img", 16 * gigabyte);
        StorageSpaceActivity space = Robolectric.buildActivity(StorageSpaceActivity.class, intent).setup().get();
        assertEquals("32G", ((android.widget.TextView) space.findViewById(R.id.total)).getText().toString());
        assertEquals("已使用：36.00G", ((android.widget.TextView) space.findViewById(R.id.use)).getText().toString());
        assertEquals("剩余：0B", ((android.widget.TextView) space.findViewById(R.id.last)).getText().toString());
    }

    /**
     * Opens the tips screen in driver-licence hint mode through the navigation helper, with null
     * as the last argument, and checks that only the licence image is shown and drawn.
     */
    @Test
    public void theDriverLicenceHintShowsOnlyTheLicenceImage() throws Exception {
        // Its one caller, the driver licence screen, is started by nothing in this version: the
        // tips open with the intent that caller has the navigation build.
        Activity licence = Robolectric.buildActivity(Activity.class).setup().get();
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.car().starCarInfoTipsActivity(licence,
                com.alretia.jidao.iov.app.car.CarInfoTipsActivity.DrivingLicenseType.DRIVER_LICENCE_HINT, null);
        com.alretia.jidao.iov.app.car.CarInfoTipsActivity tips = Robolectric.buildActivity(com.alretia.jidao.iov.app.car.CarInfoTipsActivity.class,
                nextStarted(com.alretia.jidao.iov.app.car.CarInfoTipsActivity.class)).setup().get();
        android.widget.ImageView image = tips.findViewById(R.id.driving_licence_img);
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
        assertFalse(tips.findViewById(R.id.edit_car_info_img).isShown());
    }

    /**
     * Creates a department in the team, opens the car's info from a plain host activity, picks the
     * department in the chooser tree, and checks that the backend and the info row both show the
     * move.
     */
    @Test
    public void aCarIsMovedToTheDepartmentChosenOnItsInfoScreen() throws Exception {
        String teamId = loginWithTeam("13900000042");
        String carId = JobTestSupport.addCarWithUnit("渝K42042", null);
        // An empty id with a name and team adds a department. Its id is read back from the store
        // by name.
        com.alretia.jidao.iov.app.webserver.UserWebService.getInstance().addOrUptDpt(true, "", "调度部", teamId, (MyAppServerCallBack) noAnswer());
        runUntil(() -> BackendStub.store().first("dpts", row -> "调度部".equals(row.get("dptName").getAsString())) != null);
        String dptId = BackendStub.store().first("dpts", row -> "调度部".equals(row.get("dptName").getAsString())).get("dptId").getAsString();
        // As the team's car list opens a car.
        Activity cars = Robolectric.buildActivity(Activity.class).setup().get();
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.car().startCarInfoActivityForResult(cars, carId, 2219);
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, nextStarted(CarInfoActivity.class)).setup().get();
        waitForCar(info);
        FullListHorizontalButton department = info.findViewById(R.id.suo_shu_bu_men);
        assertEquals("车队0042", department.getHintText());

        department.performClick();
        Intent chooseIntent = nextStarted(DptChooseActivity.class);
        DptChooseActivity choose = Robolectric.buildActivity(DptChooseActivity.class, chooseIntent).setup().get();
        ListView tree = choose.findViewById(R.id.listView);
        runUntil(() -> tree.getAdapter() != null);
        // The chooser tree starts folded, so row 0 is clicked to unfold the team before its
        // departments can be found.
        tree.performItemClick(null, 0, 0); // unfolds the team
        int row = 0;
        // Scans the rebuilt rows until one's text contains the department name, then clicks that
        // row's checkbox to pick it.
        while (!JobTestSupport.allText(tree.getAdapter().getView(row, null, tree)).contains("调度部")) {
            row++;
        }
        JobTestSupport.find(tree.getAdapter().getView(row, null, tree), android.widget.CheckBox.class).performClick();
        // After the chooser's result is fed back, the info screen saves the new department and
        // reloads the car, so the row changes only after that round trip.
        shadowOf(info).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        runUntil(() -> "调度部".equals(department.getHintText())); // shown once the backend saved it and the car is reloaded
        assertEquals(dptId, BackendStub.store().get("cars", carId).get("dptId").getAsString());
        assertEquals("调度部", department.getHintText());
    }

    /**
     * Starts the home screen and waits for it to settle. From the work tab it opens the staff list
     * (one member, the captain) and the car list (one car). From the dashboard tab fragment it
     * opens car control, which shows the car and hides the no-car view.
     */
    @Test
    public void theWorkTabOpensTheStaffAndCarListsAndTheDashboardTabTheCarControl() throws Exception {
        loginWithTeam("13900000043");
        JobTestSupport.addCarWithUnit("渝K43043", null);
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.home().startHomeActivity(RuntimeEnvironment.getApplication());
        com.alretia.jidao.iov.app.homepage.HomeActivity home = Robolectric.buildActivity(com.alretia.jidao.iov.app.homepage.HomeActivity.class,
                nextStarted(com.alretia.jidao.iov.app.homepage.HomeActivity.class)).setup().get();
        run(1500);
        home.findViewById(R.id.yuan_gong_control).performClick();
        YgControlActivity staff = Robolectric.buildActivity(YgControlActivity.class, nextStarted(YgControlActivity.class)).setup().get();
        ListView people = staff.findViewById(R.id.people_list);
        runUntil(() -> people.getAdapter().getCount() > 0);
        assertEquals(1, people.getAdapter().getCount());
        String member = JobTestSupport.allText(people.getAdapter().getView(0, null, people));
        assertTrue(member, member.contains("队长"));

        run(100);
        home.findViewById(R.id.car_control).performClick();
        YgCarControlActivity cars = Robolectric.buildActivity(YgCarControlActivity.class, nextStarted(YgCarControlActivity.class)).setup().get();
        ListView carList = cars.findViewById(R.id.car_list);
        runUntil(() -> carList.getAdapter().getCount() > 0);
        assertEquals(1, carList.getAdapter().getCount());

        ((com.alretia.jidao.iov.app.ui.MainTabBar) home.findViewById(R.id.main_tab)).getChildAt(com.alretia.jidao.iov.app.homepage.HomeActivity.TAB_YI_BIAO).performClick();
        run(1500);
        // The dashboard tab's fragment is looked up by the "home_tab_" tag plus the tab index, and
        // its own car-control button is clicked, not the work tab's.
        home.getFragmentManager().findFragmentByTag("home_tab_" + com.alretia.jidao.iov.app.homepage.HomeActivity.TAB_YI_BIAO)
                .getView().findViewById(R.id.car_control).performClick();
        CarControlActivity control = Robolectric.buildActivity(CarControlActivity.class, nextStarted(CarControlActivity.class)).setup().get();
        runUntil(() -> "渝K43043".equals(((android.widget.TextView) control.findViewById(R.id.car_license)).getText().toString()));
        assertEquals(android.view.View.GONE, control.findViewById(R.id.no_car).getVisibility());
    }

    /** A car added from the car control's no-car state shows there, with its mileage and bound unit, when the screen comes back. */
    @Test
    public void theCarControlShowsTheCarAddedFromIt() throws Exception {
        // Lets clicks through from the start, since this test clicks soon after the screen is
        // built.
        JobTestSupport.enableClicks();
        String teamId = loginWithTeam("13900000146");
        org.robolectric.android.controller.ActivityController<CarControlActivity> controller = Robolectric.buildActivity(CarControlActivity.class).setup();
        CarControlActivity control = controller.get();
        // With no car in the team, the no-car view is visible and its add button starts the add
        // screen with the team id as the department.
        run(300);
        assertEquals(android.view.View.VISIBLE, control.findViewById(R.id.no_car).getVisibility());
        control.findViewById(R.id.add_car).performClick();
        assertEquals(teamId, IntentExtra.getDptId(nextStarted(CarAddActivity.class)));
        // The car is added straight through the support code, not the add screen. The store row
        // then gets a mileage, because the screen shows firstMile.
        String carId = JobTestSupport.addCarWithUnit("渝K46146", "866000000000146");
        BackendStub.store().get("cars", carId).addProperty("firstMile", 12000); // the add-car screen asks for the mileage
        // Going through pause, stop, restart and resume is what returning to the screen looks
        // like. That return makes it load the car again.
        controller.pause().stop().restart().resume();
        runUntil(() -> control.findViewById(R.id.no_car).getVisibility() == android.view.View.GONE);
        assertEquals("渝K46146", ((android.widget.TextView) control.findViewById(R.id.car_license)).getText().toString());
        // The 12000 stored as firstMile shows as "当前里程 12000 公里", and the bound unit as "已绑定".
        assertEquals("当前里程 12000 公里", ((android.widget.TextView) control.findViewById(R.id.mile)).getText().toString());
        assertEquals("已绑定", ((FullListHorizontalButton) control.findViewById(R.id.adb_state)).getHintText());
        run(100); // lets ButterKnife take clicks again for the next test
    }

    /**
     * Seeds a team service with one locating device type, then binds a unit to the car through the
     * info, bind, service list and device edit screens. Back on the info screen, the device row
     * leads to the service page showing the service and unit.
     */
    @Test
    public void aUnitEnteredForACarsServiceIsBoundAndComesBackWithTheCar() throws Exception {
        String teamId = loginWithTeam("13900000044");
        String carId = JobTestSupport.addCarWithUnit("渝K44044", null);
        // A service the team bought (billing is a stand-in that never pays): operator data.
        JsonObject service = new JsonObject();
        service.addProperty("serviceId", "4401");
        service.addProperty("serviceName", "定位服务");
        service.addProperty("teamId", teamId);
        service.addProperty("bindFlag", 0);
        // 400 days in milliseconds is 34560000000, past the int range, so the 400L keeps the sum
        // in long arithmetic.
        service.addProperty("endTimestamp", System.currentTimeMillis() + 400L * 24 * 60 * 60 * 1000);
        service.add("deviceList", com.google.gson.JsonParser.parseString("[{\"keyId\":\"1\",\"deviceType\":1,\"deviceName\":\"定位器\"}]"));
        BackendStub.store().put("services", "4401", service);
        Activity cars = Robolectric.buildActivity(Activity.class).setup().get();
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.car().startCarInfoActivityForResult(cars, carId, 2219);
        org.robolectric.android.controller.ActivityController<CarInfoActivity> infoController =
                Robolectric.buildActivity(CarInfoActivity.class, nextStarted(CarInfoActivity.class)).setup();
        CarInfoActivity info = infoController.get();
        waitForCar(info);

        info.findViewById(R.id.car_device).performClick();
        CarBindServiceActivity bind = Robolectric.buildActivity(CarBindServiceActivity.class, nextStarted(CarBindServiceActivity.class)).setup().get();
        run(100);
        bind.findViewById(R.id.service).performClick();
        Intent servicesIntent = nextStarted(ServiceListActivity.class);
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class, servicesIntent).setup().get();
        ListView serviceRows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) services.findViewById(R.id.list)).getRefreshListView();
        runUntil(() -> serviceRows.getCount() > serviceRows.getHeaderViewsCount());
        // Position 1 is the first service, because position 0 of the refresh list is its header.
        serviceRows.performItemClick(null, 1, 1);
        shadowOf(bind).receiveResult(servicesIntent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        ((ListView) bind.findViewById(R.id.list)).performItemClick(null, 0, 0);
        run(100);
        bind.findViewById(R.id.next).performClick();
        Intent editIntent = nextStarted(CarDeviceEditActivity.class);
        CarDeviceEditActivity edit = Robolectric.buildActivity(CarDeviceEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.car_device_id)).setText("DIN4404");
        // Save stays disabled with only the unit id filled. Entering the serial as well enables
        // it.
        assertFalse(edit.findViewById(R.id.save).isEnabled());
        ((EditText) edit.findViewById(R.id.car_device_sn)).setText("SN4404");
        run(100);
        edit.findViewById(R.id.save).performClick();
        runUntil(edit::isFinishing);
        // Feeding the edit screen's result back to the bind screen makes it finish too.
        shadowOf(bind).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(bind.isFinishing());

        // Back on the car's info, its device row leads to the service and the unit the backend holds.
        infoController.pause().resume();
        runUntil(() -> !"未关联".equals(((FullListHorizontalButton) info.findViewById(R.id.car_device)).getHintText()));
        info.findViewById(R.id.car_device).performClick();
        ServiceCarInfoActivity serviceInfo = Robolectric.buildActivity(ServiceCarInfoActivity.class, nextStarted(ServiceCarInfoActivity.class)).setup().get();
        runUntil(() -> JobTestSupport.allText(serviceInfo.findViewById(android.R.id.content)).contains("定位服务"));
        String shown = JobTestSupport.allText(serviceInfo.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("定位服务") && shown.contains("DIN4404"));
        // The serial typed on the edit screen is saved on the car row as sn.
        assertEquals("SN4404", BackendStub.store().get("cars", carId).get("sn").getAsString());
    }

    /**
     * Starts the dash-cam stub on its default ports, opens the cloud eye binding, turns the
     * phone's Wi-Fi on by broadcast, and binds the unit the search finds. The stub is stopped in
     * finally so its ports are free even if an assertion fails.
     */
    @Test
    public void theUnitFoundOverItsWifiIsBoundToTheCar() throws Exception {
        loginWithTeam("13900000045");
        String carId = JobTestSupport.addCarWithUnit("渝K45045", null);
        com.alretia.jidao.stub.dashcam.DashCamStub.start(com.alretia.jidao.stub.dashcam.DashCamStub.DEFAULT_HTTP_PORT,
                com.alretia.jidao.stub.dashcam.DashCamStub.DEFAULT_WS_PORT, 0);
        try {
            // As the bind screens open the cloud eye's binding for a car.
            Activity bindService = Robolectric.buildActivity(Activity.class).setup().get();
            com.alretia.jidao.iov.app.sys.navi.ActivityNav.car().startYunYanBindActivity(bindService,
                    new com.google.gson.Gson().fromJson(BackendStub.store().get("cars", carId), CarInfoEntity.class), 2010);
            YunYanBindActivity yunYan = Robolectric.buildActivity(YunYanBindActivity.class, nextStarted(YunYanBindActivity.class)).setup().get();
            run(100);
            yunYan.findViewById(R.id.wifi_connect).performClick();
            Intent wifiIntent = nextStarted(CarDeviceYunWifiActivity.class);
            CarDeviceYunWifiActivity wifi = Robolectric.buildActivity(CarDeviceYunWifiActivity.class, wifiIntent).setup().get();
            // The phone's Wi-Fi turns on (it joins the unit's hotspot): the search starts.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, android.net.wifi.WifiManager.WIFI_STATE_ENABLED));
            ListView devices = wifi.findViewById(R.id.device_list);
            runUntil(() -> devices.getAdapter().getCount() > 0);
            assertTrue(wifi.findViewById(R.id.save).isEnabled());
            // The one row found is the stub's hotspot "JD-EYE-0001", and save is enabled as soon
            // as a unit is listed.
            assertEquals("JD-EYE-0001", JobTestSupport.allText(devices.getAdapter().getView(0, null, devices)));
            wifi.findViewById(R.id.save).performClick();
            runUntil(wifi::isFinishing);
            // The din and sn saved on the car come from what the stub unit reports, not from
            // anything the test typed.
            assertEquals("866000000000001", BackendStub.store().get("cars", carId).get("din").getAsString());
            assertEquals("00000001", BackendStub.store().get("cars", carId).get("sn").getAsString());
            // Feeding the Wi-Fi screen's result back makes the binding screen finish as well.
            shadowOf(yunYan).receiveResult(wifiIntent, shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());
            assertTrue(yunYan.isFinishing());
        } finally {
            com.alretia.jidao.stub.dashcam.DashCamStub.stop();
        }
    }

    /**
     * A unit already bound to 渝K46001 is entered for a second car. The backend's message naming
     * the holding car is shown as a toast, the edit screen stays open, and the second car gets no
     * din.
     */
    @Test
    public void aUnitThatAnotherCarHoldsIsRefusedWithTheBackendsMessage() throws Exception {
        loginWithTeam("13900000046");
        JobTestSupport.addCarWithUnit("渝K46001", "DIN4646");
        String carId = JobTestSupport.addCarWithUnit("渝K46002", null);
        CarInfoEntity car = new com.google.gson.Gson().fromJson(BackendStub.store().get("cars", carId), CarInfoEntity.class);
        // The device type is set on the entity before the edit screen opens, since that screen
        // reads the car it is handed.
        car.setDeviceType(1);
        // As the bind screens open the unit's entry for a car.
        Activity bindService = Robolectric.buildActivity(Activity.class).setup().get();
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.car().startCarDeviceEditActivity(bindService, car, 2010);
        CarDeviceEditActivity edit = Robolectric.buildActivity(CarDeviceEditActivity.class, nextStarted(CarDeviceEditActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.car_device_id)).setText("DIN4646");
        ((EditText) edit.findViewById(R.id.car_device_sn)).setText("SN4646");
        run(100);
        edit.findViewById(R.id.save).performClick();
        // The refusal arrives asynchronously, so the test polls until that exact toast is the
        // latest one.
        runUntil(() -> "该设备已绑定车辆渝K46001".equals(latestToast()));
        assertEquals("该设备已绑定车辆渝K46001", latestToast());
        assertFalse(edit.isFinishing());
        assertFalse(BackendStub.store().get("cars", carId).has("din"));
    }

    /**
     * Adds a car with only a model id and binds a team service with a unit to it. The info screen
     * then shows the model name and the service's end date, and the code card shows the family,
     * all filled in from data beyond the model id the car was saved with.
     */
    @Test
    public void aCarsInfoShowsItsModelFromTheCatalogueAndItsBoundServicesEnd() throws Exception {
        String teamId = loginWithTeam("13900000047");
        CarInfoEntity entered = new CarInfoEntity();
        entered.setLisence("渝K47047");
        entered.setModelId("1006"); // as the model chooser hands it back: the id only
        CarWebService.getInstance().addOrUptCar(true, entered, (MyAppServerCallBack) noAnswer());
        runUntil(() -> BackendStub.store().first("cars", row -> "渝K47047".equals(row.get("lisence").getAsString())) != null);
        String carId = BackendStub.store().first("cars", row -> "渝K47047".equals(row.get("lisence").getAsString())).get("carId").getAsString();
        // A service the team bought (billing is a stand-in that never pays): operator data.
        long end = System.currentTimeMillis() + 300L * 24 * 60 * 60 * 1000;
        JsonObject service = new JsonObject();
        service.addProperty("serviceId", "4701");
        service.addProperty("teamId", teamId);
        service.addProperty("bindFlag", 0);
        service.addProperty("endTimestamp", end);
        BackendStub.store().put("services", "4701", service);
        // Binds service 4701 and a unit to the car in one call. The wait ends once the service row
        // records the car id.
        CarWebService.getInstance().bindServiceAndDevice(true, carId, "4701", 1, "SN4747", "DIN4747", (MyAppServerCallBack) noAnswer());
        runUntil(() -> BackendStub.store().get("services", "4701").has("carId"));

        Activity cars = Robolectric.buildActivity(Activity.class).setup().get();
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.car().startCarInfoActivityForResult(cars, carId, 2219);
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, nextStarted(CarInfoActivity.class)).setup().get();
        waitForCar(info);
        assertEquals("2022款 330TSI 精英版", ((FullListHorizontalButton) info.findViewById(R.id.car_type)).getHintText());
        // The device row shows the service's end date as yyyy-MM-dd followed by "到期", formatted
        // here in the default time zone just as the expected text is built.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end)) + "到期",
                ((FullListHorizontalButton) info.findViewById(R.id.car_device)).getHintText());
        JobTestSupport.enableClicks();
        info.findViewById(R.id.er_wei_ma).performClick();
        CarInfoCodeActivity code = Robolectric.buildActivity(CarInfoCodeActivity.class, nextStarted(CarInfoCodeActivity.class)).setup().get();
        run(100); // lets ButterKnife take clicks again for the next test
        assertEquals("帕萨特", ((android.widget.TextView) code.findViewById(R.id.car_type)).getText().toString());
    }

    /** Waits until the car's info screen shows the car it loads. */
    private static void waitForCar(CarInfoActivity info) throws InterruptedException {
        // The title is empty until the car has loaded, so non-empty title text is the signal used,
        // and every caller waits on it before reading or clicking the screen.
        runUntil(() -> ((android.widget.TextView) info.findViewById(R.id.title)).getText().length() > 0);
    }

    /** A callback for a call whose answer the test reads from the backend's store. */
    private static MyAppServerCallBack<Object> noAnswer() {
        // Success is ignored because callers read the result from the stub's store. Errors and
        // failures throw AssertionError so a refused call shows up instead of leaving a runUntil
        // waiting.
        return new MyAppServerCallBack<Object>() {
            @Override
            public void onSucceed(Object data) {
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onFailed(Throwable t) {
                throw new AssertionError(t);
            }
        };
    }
}

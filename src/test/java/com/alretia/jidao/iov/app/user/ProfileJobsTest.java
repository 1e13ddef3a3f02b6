package com.alretia.jidao.iov.app.user;

import static com.alretia.jidao.iov.app.TeamUserTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.find;
import static com.alretia.jidao.iov.app.TeamUserTestSupport.issuedCode;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.TeamUserTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.activity.ForgetPswEditPhoneActivity;
import com.alretia.jidao.iov.app.activity.MoreUserInfoActivity;
import com.alretia.jidao.iov.app.activity.TeamInfoActivity;
import com.alretia.jidao.iov.app.activity.UserInfoActivity;
import com.alretia.jidao.iov.app.activity.UserPhoneActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Profile: my info and its edits, the phone number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        enableClicks();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    private static String hint(Activity activity, int id) {
        return ((FullListHorizontalButton) activity.findViewById(id)).getHintText();
    }

    @Test
    public void myInfoShowsTheAccountAndSavesANewNameAndSex() throws Exception {
        loginWithTeam("13900000041", "资料车队");
        String userId = AppHelper.getInstance().getUserId();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        run(800);
        assertEquals("13900000041", hint(info, R.id.phone_num));

        info.findViewById(R.id.nickname).performClick();
        Intent editIntent = nextStarted(CommonItemUserEditActivity.class);
        CommonItemUserEditActivity edit = Robolectric.buildActivity(CommonItemUserEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.common_item_input)).setText("周师傅");
        edit.findViewById(R.id.header_right_title).performClick();
        run(300);
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        run(800);
        assertEquals("周师傅", BackendStub.store().get("users", userId).get("userNickName").getAsString());
        assertEquals("周师傅", hint(info, R.id.nickname));

        info.findViewById(R.id.sex).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        run(800);
        assertEquals("女", hint(info, R.id.sex));
    }

    @Test
    public void thePhoneNumberChangesAfterTheOldAndTheNewNumbersCodes() throws Exception {
        loginWithTeam("13900000042", "换号车队");
        String userId = AppHelper.getInstance().getUserId();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        run(800);
        info.findViewById(R.id.phone_num).performClick();
        UserPhoneActivity phone = Robolectric.buildActivity(UserPhoneActivity.class, nextStarted(UserPhoneActivity.class)).setup().get();
        phone.findViewById(R.id.change_phone).performClick();
        ForgetPswEditPhoneActivity verifyOld = Robolectric.buildActivity(ForgetPswEditPhoneActivity.class, nextStarted(ForgetPswEditPhoneActivity.class)).setup().get();
        assertEquals("13900000042", ((EditText) verifyOld.findViewById(R.id.phone_num)).getText().toString());
        verifyOld.findViewById(R.id.next).performClick();
        Intent codeScreen = nextStarted(EditVerifyCodeActivity.class);
        EditVerifyCodeActivity code = Robolectric.buildActivity(EditVerifyCodeActivity.class, codeScreen).setup().get();
        run(800);
        find(code.findViewById(R.id.verificationcodeview), EditText.class).setText(issuedCode("13900000042"));
        runUntil(code::isFinishing);
        shadowOf(verifyOld).receiveResult(codeScreen, Activity.RESULT_OK, shadowOf(code).getResultIntent());

        UpdateMobileNoActivity bind = Robolectric.buildActivity(UpdateMobileNoActivity.class, nextStarted(UpdateMobileNoActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.input_mobile_no_et)).setText("13900000043");
        bind.findViewById(R.id.get_verify_code_btn).performClick();
        String newCode = issuedCode("13900000043");
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(newCode.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.update_mobileNo_bind_btn).performClick();
        run(800);
        assertEquals("验证码错误或已失效", latestToast());
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(newCode);
        bind.findViewById(R.id.update_mobileNo_bind_btn).performClick();
        run(800);
        assertTrue(bind.isFinishing());
        JsonObject user = BackendStub.store().get("users", userId);
        assertEquals("13900000043", user.get("userMobile").getAsString());
    }

    @Test
    public void aRecognizedDrivingLicenceIsCompletedAddedSharedAndDeleted() throws Exception {
        loginWithTeam("13900000044", "驾照车队");
        String userId = AppHelper.getInstance().getUserId();
        // What the licence recognition hands on (its OCR service answers nothing here): all but the name.
        UserInfoEntity recognized = new UserInfoEntity();
        recognized.setDriverLicense(new DriverLicense());
        DriverLicense.LicenseInfo licence = new DriverLicense.LicenseInfo();
        licence.licenseNo = "110101199001011234";
        licence.drivingType = "C1";
        licence.issuedDate = "2015-03-01";
        licence.startDate = "2021-03-01";
        licence.endDate = "2031-03-01";
        licence.profileNo = "110100123456";
        recognized.getDriverLicense().drivingLicense = licence;
        Intent addIntent = new Intent(RuntimeEnvironment.getApplication(), AddDriverLicenseActivity.class);
        IntentExtra.setUserInfoEntity(addIntent, recognized);
        IntentExtra.setContent(addIntent, "add_type");
        AddDriverLicenseActivity add = Robolectric.buildActivity(AddDriverLicenseActivity.class, addIntent).setup().get();
        add.findViewById(R.id.add).performClick();
        assertEquals("必填信息不完整", latestToast());
        run(100);
        add.findViewById(R.id.update_driver_license_name).performClick();
        Intent name = nextStarted(CommonItemUserEditActivity.class);
        IntentExtra.setContent(name, "孙驾驶");
        shadowOf(add).receiveResult(name, Activity.RESULT_OK, name);
        run(100);
        add.findViewById(R.id.add).performClick();
        run(800);
        assertTrue(add.isFinishing());

        // As the mine tab opens the user's own licence.
        ActivityNav.user().startCarLicenseInfoActivity(add, null, LicenseInfoActivity.TYPE_OWNER_INFO);
        LicenseInfoActivity shown = Robolectric.buildActivity(LicenseInfoActivity.class, nextStarted(LicenseInfoActivity.class)).setup().get();
        run(800);
        assertEquals("孙驾驶", ((TextView) shown.findViewById(R.id.update_driver_license_name_tv)).getText().toString());
        shown.findViewById(R.id.open_license).performClick();
        run(800);
        assertEquals(1, BackendStub.store().get("users", userId).getAsJsonObject("driverLicense").get("isShare").getAsInt());
        run(100);
        shown.findViewById(R.id.del_license).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        run(800);
        assertEquals("删除成功", latestToast());
        assertTrue(!BackendStub.store().get("users", userId).has("driverLicense"));
    }

    @Test
    public void myInfoListsMyTeamsAndOpensATeamsCardAndTheMoreInfoPage() throws Exception {
        loginWithTeam("13900000045", "名片车队");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        run(800);
        ListView teams = info.findViewById(R.id.list);
        assertTrue(allText(teams.getAdapter().getView(0, null, teams)).contains("名片车队"));
        teams.performItemClick(null, 0, 0);
        TeamInfoActivity card = Robolectric.buildActivity(TeamInfoActivity.class, nextStarted(TeamInfoActivity.class)).setup().get();
        run(800);
        assertEquals("名片车队", ((TextView) card.findViewById(R.id.team_name)).getText().toString());
        assertEquals("主管员: 队长45", ((TextView) card.findViewById(R.id.main_manager)).getText().toString());

        info.findViewById(R.id.more).performClick();
        MoreUserInfoActivity more = Robolectric.buildActivity(MoreUserInfoActivity.class, nextStarted(MoreUserInfoActivity.class)).setup().get();
        assertEquals(AppHelper.getInstance().getUserId(), ((com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity)
                IntentExtra.getUserInfoEntity(more.getIntent())).getUserId());
    }
}

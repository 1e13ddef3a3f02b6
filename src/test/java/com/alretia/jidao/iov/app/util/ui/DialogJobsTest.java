/*
 * Opens each shared dialog over a plain Robolectric activity, or over the screen that builds it.
 * Each test clicks the dialog's views and checks what comes back through its listener and whether
 * it closed. A one-element array carries each value out of a listener lambda, since lambdas may
 * only capture effectively final locals. List and recycler rows are laid out through
 * JobTestSupport.layOut before a child view or view holder is looked up. Only the last test starts
 * the backend, and it stops it in a finally block.
 */
package com.alretia.jidao.iov.app.util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.car.AddCarValidActivity;
import com.alretia.jidao.iov.app.activity.CarAddActivity;
import com.alretia.jidao.iov.app.setting.gesture.GestureEditActivity;
import com.alretia.jidao.iov.app.setting.gesture.GestureSettingActivity;
import com.alretia.jidao.iov.app.setting.gesture.GestureVerifyActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ui.dialog.BaseStringDialog;
import com.alretia.jidao.iov.app.util.ui.dialog.CarDataProtectDialog;
import com.alretia.jidao.iov.app.util.ui.dialog.GasNumDialog;
import com.alretia.jidao.iov.app.util.ui.dialog.LetterDialog;
import com.alretia.jidao.iov.app.util.ui.dialog.LoginEnergyDialog;
import com.alretia.jidao.iov.app.util.ui.dialog.VerificationCodeDialog;
import com.alretia.jidao.stub.backend.BackendStub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The shared dialogs open over a screen, as their screens build them, and hand back the choice. */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets a fresh
     * host activity.
     */
    private final Activity mScreen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theActionSheetReturnsTheTappedRow() {
        // -1 means no row was tapped, so a listener that never fires fails the assert.
        final int[] chosen = {-1};
        CommonActionDialog sheet = new CommonActionDialog(mScreen);
        sheet.addDialogContent(new ArrayList<>(Arrays.asList(
                new ActionDialogAdapter.FontColor("拍照"), new ActionDialogAdapter.FontColor("从相册选择"))));
        sheet.addOnClickListener(position -> chosen[0] = position);
        sheet.show();
        ListView rows = sheet.findViewById(R.id.dialog_list);
        // Before a layout pass the ListView has no child views, and getChildAt(1) would be null.
        JobTestSupport.layOut(rows);
        // Clicking the second row must report index 1, its place in the content list.
        rows.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
    }

    @Test
    public void theDateSheetReturnsThePickedDateWithMonthsFromOne() {
        final int[] done = new int[4];
        // The sheet starts on 2020, 5, 17. The flag set next is handed back unchanged along with
        // the picked date.
        DateActionSheetDialog sheet = new DateActionSheetDialog(mScreen, 2020, 5, 17);
        sheet.setFlag(7);
        sheet.setOnDoneListener((y, m, d, flag) -> {
            done[0] = y;
            done[1] = m;
            done[2] = d;
            done[3] = flag;
        });
        sheet.show();
        ((DatePicker) sheet.findViewById(R.id.day)).updateDate(2021, 0, 31);
        // DatePicker counts months from 0, so updateDate(2021, 0, 31) picks 31 January. The sheet
        // reports that month as 1, giving 2021, 1, 31 and the flag 7.
        sheet.findViewById(R.id.done_btn).performClick();
        // Arrays.toString lets a failure message show all four values at once.
        assertEquals(Arrays.toString(new int[]{2021, 1, 31, 7}), Arrays.toString(done));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theGasNumberSheetReturnsThePickedGradeAndCloses() {
        final String[] chosen = {null};
        GasNumDialog sheet = new GasNumDialog(mScreen);
        // Offers three grades with 92# preselected; the listener receives the tapped string.
        sheet.setData("燃油编号", false, "car1", new String[]{"92#", "95#", "98#"}, "92#", str -> chosen[0] = str);
        sheet.show();
        RecyclerView rows = sheet.findViewById(R.id.recyclerView);
        JobTestSupport.layOut(rows);
        // Adapter position 1 is the second grade, 95#.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("95#", chosen[0]);
        // Whether the sheet closed is only checked after the main looper has run 400 ms of posted
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(sheet.isShowing());
    }

    /** As an offline map row's long press builds it: an empty label hides its button, and the other one answers. */
    @Test
    public void theTwoButtonTextDialogShowsOnlyTheLabelledButtonsAndAnswersTheTappedOne() {
        final String[] tapped = {null};
        BaseStringDialog dialog = new BaseStringDialog(mScreen);
        // The second argument becomes the text view's content, as the assert below checks. Only
        // the second button's handler dismisses the dialog.
        dialog.setData("提示", "删除重庆", "", "删除", new BaseStringDialog.ButtonClickListener() {
            @Override
            public void onClick1(android.view.View v) {
                tapped[0] = "更新";
            }

            @Override
            public void onClick2(android.view.View v) {
                tapped[0] = "删除";
                // This dismiss is what the final isShowing assert depends on.
                dialog.dismiss();
            }
        });
        dialog.show();
        assertEquals("删除重庆", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.button).getVisibility());
        dialog.findViewById(R.id.button2).performClick();
        assertEquals("删除", tapped[0]);
        assertFalse(dialog.isShowing());
    }

    /** Nothing in this version opens the letter and energy dialogs: back leaves them open, their close icon shuts them. */
    @Test
    public void theCenterDialogsIgnoreBackAndCloseByTheirIcon() {
        LoginEnergyDialog energy = new LoginEnergyDialog(mScreen);
        energy.show();
        energy.setEnergy(5);
        assertEquals("好棒！你产生了5新活力", ((TextView) energy.findViewById(R.id.login_energy)).getText().toString());
        LetterDialog letter = new LetterDialog(mScreen);
        letter.show();
        // setTypeFace takes the activity as its context. The check is on the text, which must
        // equal the welcome string resource.
        letter.setTypeFace(mScreen);
        assertEquals(mScreen.getString(R.string.yolo_welcome), ((TextView) letter.findViewById(R.id.text_content)).getText().toString());
        // The same back-then-close check runs on both dialogs.
        for (android.app.Dialog dialog : new android.app.Dialog[]{energy, letter}) {
            // Android's default onBackPressed cancels a cancelable dialog, so a dialog still
            // showing afterwards does not close on back.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /** Nothing in this version opens the car data protection prompt: turning the gesture on edits one, off verifies it, and the setting row opens the settings. */
    @Test
    public void theCarDataProtectionPromptOpensTheGestureScreens() throws Exception {
        CarDataProtectDialog prompt = new CarDataProtectDialog(mScreen);
        prompt.show();
        // The same button is tapped twice. The first tap leads to the gesture editor and the
        // second to the verifier, so the button's target depends on the state the first tap left.
        prompt.findViewById(R.id.open_gesture_btn).performClick();
        JobTestSupport.nextStarted(GestureEditActivity.class);
        prompt.findViewById(R.id.open_gesture_btn).performClick();
        JobTestSupport.nextStarted(GestureVerifyActivity.class);
        prompt.findViewById(R.id.gesture_setting).performClick();
        JobTestSupport.nextStarted(GestureSettingActivity.class);
    }

    /** Nothing in this version opens the model sheet: it opens as its constructor reads, and hands back the tapped model or no match. */
    @Test
    public void theModelSheetReturnsTheTappedModelOrNoMatch() {
        final Object[] chosen = {null};
        // Two models of one brand. Adapter position 1 is the second one, whose key is k2.
        MatchCarTypeDialog sheet = new MatchCarTypeDialog(mScreen, new ArrayList<>(Arrays.asList(
                new ValidModelInfo("大众", "宝来", "k1", "92#"), new ValidModelInfo("大众", "速腾", "k2", "95#"))));
        sheet.setMatchCarTypeListener(new MatchCarTypeDialog.MatchCarTypeListener() {
            @Override
            public void match(ValidModelInfo info) {
                chosen[0] = info;
            }

            @Override
            public void noMatch() {
                chosen[0] = "none";
            }
        });
        sheet.show();
        RecyclerView rows = sheet.findViewById(R.id.match_car_type_data);
        // Scrolling first makes sure position 1 is bound to a view holder once laid out; otherwise
        // findViewHolderForAdapterPosition could return null.
        rows.scrollToPosition(1);
        JobTestSupport.layOut(rows);
        assertEquals("速腾", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.family_name)).getText().toString());
        // Tapping the row selects it. The model is checked at the listener only after the sure
        // button is pressed.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
        sheet.findViewById(R.id.sure).performClick();
        assertEquals("k2", ((ValidModelInfo) chosen[0]).keyId);
        assertFalse(sheet.isShowing());
        // Shown again after it closed, to try the no-match button on the same instance.
        sheet.show();
        sheet.findViewById(R.id.no_match).performClick();
        assertEquals("none", chosen[0]);
    }

    /** As the add-car screen opens it: an empty plate is refused, and a car without a plate goes straight on to adding it. */
    @Test
    public void theCarCheckDialogAsksAPlateOrGoesOnToAddingACarWithout() throws Exception {
        JobTestSupport.enableClicks();
        Intent status = new Intent(mScreen, AddCarValidActivity.class);
        IntentExtra.setViewStatus(status, 2);
        AddCarValidActivity screen = Robolectric.buildActivity(AddCarValidActivity.class, status).setup().get();
        screen.findViewById(R.id.add_car).performClick();
        // Idling the main looper lets work posted by the click run before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        CarValidActionDialog dialog = (CarValidActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("添加车辆", ((TextView) dialog.findViewById(R.id.to_valid_title)).getText().toString());
        // With the plate field empty, the start button only raises a toast.
        dialog.findViewById(R.id.start_valid).performClick();
        assertEquals("请输入车牌号", JobTestSupport.latestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Checking no-plate relabels the start button and disables the plate field. The same
        // button then starts the add-car screen with request code 2086 and closes the dialog.
        dialog.findViewById(R.id.no_plate_check).performClick();
        assertEquals("下一步", ((TextView) dialog.findViewById(R.id.start_valid)).getText().toString());
        assertFalse(dialog.findViewById(R.id.edit_car_plate_text).isEnabled());
        dialog.findViewById(R.id.start_valid).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CarAddActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2086, next.requestCode);
        assertFalse(dialog.isShowing());
    }

    /** As the gesture check opens it after too many wrong gestures: a code for the user's own mobile. */
    @Test
    public void theVerificationCodeDialogAsksACodeForTheLoggedInMobile() throws Exception {
        JobTestSupport.startBackend();
        try {
            JobTestSupport.loginByCode("13900000031");
            // Any stored code for this mobile is removed, so the later non-null check can only
            // pass on a code issued for the dialog's request.
            BackendStub.store().remove("smsCodes", "13900000031");
            VerificationCodeDialog dialog = new VerificationCodeDialog(mScreen, VerificationCodeDialog.TYPE_PSW_ERROR, null);
            dialog.show();
            // The dialog shows the logged-in mobile formatted by MyTextUtils.formatMobileNo, not
            // as raw digits.
            assertEquals(MyTextUtils.formatMobileNo("13900000031"), ((TextView) dialog.findViewById(R.id.uer_mobile)).getText().toString());
            dialog.findViewById(R.id.get_verify_code_btn).performClick();
            JobTestSupport.runUntil(() -> BackendStub.store().get("smsCodes", "13900000031") != null);
            assertNotNull("the backend issued a code for the user's mobile", BackendStub.store().get("smsCodes", "13900000031"));
        } finally {
            // The backend is stopped even when an assert fails, as this class has no @After method
            // to do it.
            BackendStub.stop();
        }
    }
}

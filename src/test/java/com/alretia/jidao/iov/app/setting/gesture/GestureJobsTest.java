/*
 * Exercises the gesture lock screens by feeding synthetic touch strokes to the drawing pad,
 * against a backend stub shared by the class, with one mobile number per test. draw and stroke
 * turn point numbers into down, move and final events at the centres of a three by three grid, and
 * every stroke ends with run(1000) so the pad is ready for the next one. The tests read the tip
 * text, toasts, started intents and finishing state to check a new pattern's rules, a cancelled
 * stroke and the SMS way out of verification.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.find;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginByCode;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.widget.gesture.GestureDrawline;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Gesture lock: drawing a new pattern twice, and the verify screen's way out. */
@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {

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

    /** Draws through the pad's points, numbered 1 to 9 row by row, in one stroke. */
    private static void draw(View pad, int... points) throws InterruptedException {
        // The last event lifts the finger, which is what finishes a pattern for the pad.
        stroke(pad, MotionEvent.ACTION_UP, points);
    }

    /** A stroke through the points whose last event is the given one (the finger lifts, or the stroke is cancelled there). */
    private static void stroke(View pad, int lastAction, int... points) throws InterruptedException {
        // Each cell is a third of the pad's width, and the rows use the same size, so the pad is
        // treated as square.
        float block = pad.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Points are numbered from 1: point 6 gives index 5, column 5 % 3 = 2 and row 5 / 3 =
            // 1, so on a 300-pixel pad the touch lands at (250, 150), the centre of that cell.
            int index = points[i] - 1;
            // The first point goes down, the last uses lastAction and all others move; a single
            // point sends only the down event, so that stroke never lifts.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? lastAction : MotionEvent.ACTION_MOVE;
            // Every event shares the same down time, event times are one step apart, and metaState
            // is 0.
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, (index % 3) * block + block / 2, (index / 3) * block + block / 2, 0));
        }
        run(1000); // the pad clears itself for the next stroke
    }

    /** Logs in and opens drawing a new gesture from the trace protection screen. */
    private static GestureEditActivity openNewGesture(String mobile) throws InterruptedException {
        loginByCode(mobile);
        // Nothing in this version starts the trace protection screen: opened directly.
        TranceProtectActivity protect = Robolectric.buildActivity(TranceProtectActivity.class).setup().get();
        protect.findViewById(R.id.open_gesture_btn).performClick();
        return Robolectric.buildActivity(GestureEditActivity.class, nextStarted(GestureEditActivity.class)).setup().get();
    }

    @Test
    public void aNewGestureIsDrawnTwiceAlikeWithAtLeastFourPoints() throws Exception {
        GestureEditActivity edit = openNewGesture("13900000031");
        // The touches go to the drawing view found inside the container, and that view's width
        // sets the grid.
        View pad = find(edit.findViewById(R.id.gesture_container), GestureDrawline.class);
        TextView tip = edit.findViewById(R.id.text_tip);

        // Three points are too few; four points are accepted as the first drawing, and the tip
        // asks for a repeat.
        draw(pad, 1, 2, 3);
        assertEquals("最少链接4个点, 请重新输入", tip.getText().toString());
        draw(pad, 1, 2, 3, 6);
        assertEquals("请再次绘制解锁图案", tip.getText().toString());
        // A repeat along a different path (1, 4, 7, 8) is refused and the screen stays open;
        // repeating 1, 2, 3, 6 then saves the pattern and finishes the screen.
        draw(pad, 1, 4, 7, 8);
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        assertFalse(edit.isFinishing());
        draw(pad, 1, 2, 3, 6);
        assertEquals("设置成功", latestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aStrokeCancelledBeforeTheFingerLiftsCountsForNothing() throws Exception {
        GestureEditActivity edit = openNewGesture("13900000033");
        View pad = find(edit.findViewById(R.id.gesture_container), GestureDrawline.class);
        // The cancelled stroke is followed by a three-point drawing, which must still get the
        // too-few tip as if nothing had come before.
        stroke(pad, MotionEvent.ACTION_CANCEL, 7, 8, 8);

        draw(pad, 1, 2, 3);
        assertEquals("最少链接4个点, 请重新输入", ((TextView) edit.findViewById(R.id.text_tip)).getText().toString());
    }

    @Test
    public void editingTheGestureFirstVerifiesAndOffersTheSmsWayOut() throws Exception {
        loginByCode("13900000032");
        GestureSettingActivity setting = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        setting.findViewById(R.id.edit_gesture_psw).performClick();
        android.content.Intent verifyIntent = nextStarted(GestureVerifyActivity.class);
        // The settings row opens verification in its verify-to-edit mode, and in that mode the
        // lost-gesture layout with the forget link shows.
        assertEquals(GestureVerifyActivity.TYPE_VERIFY_TO_EDIT, IntentExtra.getOpenType(verifyIntent));
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, verifyIntent).setup().get();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ges_code_lose_effect_layout).getVisibility());
        verify.findViewById(R.id.text_forget_gesture).performClick();
        android.app.Dialog codeDialog = ShadowDialog.getLatestDialog();
        assertTrue(codeDialog.isShowing());

        // The SMS way out: a wrong code is refused, the one sent to the user's mobile goes on to drawing a new gesture.
        BackendStub.store().remove("smsCodes", "13900000032");
        // With the old code cleared, the code read next can only be the one this tap issues.
        codeDialog.findViewById(R.id.get_verify_code_btn).performClick();
        String code = JobTestSupport.issuedCode("13900000032");
        EditText codeEdit = find(codeDialog.findViewById(R.id.verificationcodeview), EditText.class);
        // Picks a code that is sure to differ from the issued one: 1111 if the issued code is
        // 0000, otherwise 0000.
        codeEdit.setText("0000".equals(code) ? "1111" : "0000");
        JobTestSupport.runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());
        codeEdit.setText(code);
        // With the right code, the dialog closes, the edit screen is started and the verify screen
        // finishes.
        run(1000);
        nextStarted(GestureEditActivity.class);
        assertFalse(codeDialog.isShowing());
        assertTrue(verify.isFinishing());
    }
}

/*
 * Runs the app headless under Robolectric, with native graphics so that screens draw into real
 * bitmaps. The loop advances the main looper in 200 ms slices for 120 steps, about 24 s of app
 * time. Each step handles at most one new dialog and one newly started activity, and BackendStub
 * is stopped after the loop ends.
 */
package com.alretia.jidao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.stub.backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): the host's part only. It starts the backend stand-in, launches the
 * manifest's launcher activity with the real Application, follows each activity it starts, taps "同意"
 * on the agreement dialog as a person would, prints each screen's class and saves it as a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /**
     * Counts saved screens and numbers the files, so the third is saved as 03-name.png and the
     * files sort in capture order.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        BackendStub.start(BackendStub.DEFAULT_PORT);
        Activity current = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(current);
        Dialog handled = null;
        for (int step = 0; step < 120; step++) {
            run(200);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each dialog is saved and answered once: handled remembers the last one, and a dialog
            // that is not showing is skipped.
            if (dialog != null && dialog != handled && dialog.isShowing()) {
                handled = dialog;
                show(dialog.getWindow().getDecorView(), "dialog");
                if (dialog instanceof AlertDialog) {
                    // The agree button is the negative one here. It is clicked only when its text
                    // is exactly 同意, so other dialogs are only saved.
                    Button agree = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (agree != null && "同意".contentEquals(agree.getText())) {
                        agree.performClick();
                    }
                }
            }
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // built once; a second start in the same step waits for the next step.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                show(current);
            }
        }
        BackendStub.stop();
    }

    private static void run(long millis) throws InterruptedException {
        Thread.sleep(20); // lets the app's own threads (HTTP calls) answer
        // idleFor moves the fake clock forward and runs the main-thread tasks that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void show(Activity activity) throws Exception {
        // With 0 ms, only tasks already due run, so work posted during setup happens before the
        // screen is drawn.
        run(0);
        show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void show(View root, String name) throws Exception {
        // A view that was never laid out has zero size; 480 x 800 is then used so that
        // createBitmap still gets a valid size.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + String.format("%02d", ++screens) + "-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + screens + ": " + name + " -> " + out);
    }
}

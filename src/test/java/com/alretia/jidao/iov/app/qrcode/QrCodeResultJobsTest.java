/*
 * Drives the scan result screen under Robolectric, building it from an intent that carries the
 * result text. The first test reads the shown text, long-presses it and taps copy in the sheet
 * that opens, then checks the clipboard and the latest toast. The second test builds the screen
 * with no text extra and expects the copy to fail with a toast instead.
 */
package com.alretia.jidao.iov.app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A scan's text result: shown, and copied from the long-press sheet. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeResultJobsTest {

    /** Nothing in this version starts the result screen: it opens with the extra its own code reads. */
    @Test
    public void theResultShowsTheTextAndTheLongPressSheetCopiesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeScanResultActivity.class);
        intent.putExtra(QRCodeScanResultActivity.QRCODE_SCAN_RESULT_TEXT_KEY, "车辆编号 8842");
        // setup() takes the screen through creation and resume, so the text view is already filled
        // when the test reads it.
        QRCodeScanResultActivity result = Robolectric.buildActivity(QRCodeScanResultActivity.class, intent).setup().get();
        TextView text = result.findViewById(R.id.scan_result_tv);
        assertEquals("车辆编号 8842", text.getText().toString());

        text.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_copy_btn).performClick();
        // The main looper is drained after the tap so that any work the copy posts has run before
        // the clipboard and toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("车辆编号 8842", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(result.getString(R.string.copy_text_success), JobTestSupport.latestToast());
    }

    @Test
    public void anEmptyResultCannotBeCopied() {
        // No text extra is put on this intent, so the screen has nothing to copy and the copy
        // button must answer with the failure message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeScanResultActivity.class);
        QRCodeScanResultActivity result = Robolectric.buildActivity(QRCodeScanResultActivity.class, intent).setup().get();
        result.findViewById(R.id.scan_result_tv).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_copy_btn).performClick();
        assertEquals(result.getString(R.string.copy_failure), JobTestSupport.latestToast());
    }
}

package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.addCarWithUnit;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.stub.device.CarUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Traces and warnings from what a car's unit reported through the backend. TraceFilter's native
 * library (native-lib) is not in the project: Robolectric instruments the class, which skips the
 * library load and answers its native calls with 0/false (the track is drawn uncorrected).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alretia.jidao.iov.app.util.TraceFilter")
public class TraceJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void theReportListsTheUnitsTripWhoseDetailAndPlaybackFollow() throws Exception {
        loginWithTeam("13900000002");
        String carId = addCarWithUnit("渝B23456", "DIN0002");
        new CarUnit(BackendStub.baseUrl(), "DIN0002").drive(System.currentTimeMillis() - 600000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraceReportActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, "渝B23456");
        TraceReportActivity report = Robolectric.buildActivity(TraceReportActivity.class, intent).setup().get();
        RecyclerView trips = report.findViewById(R.id.trace_list_data);
        runUntil(() -> trips.getAdapter().getItemCount() > 0);
        assertEquals(1, trips.getAdapter().getItemCount());
        assertEquals("3.2", ((TextView) report.findViewById(R.id.distance)).getText().toString());

        trips.measure(0, 0);
        trips.layout(0, 0, 480, 800);
        trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view).performClick();
        Intent detailIntent = nextStarted(TraceDetailActivity.class);
        TraceDetailActivity detail = Robolectric.buildActivity(TraceDetailActivity.class, detailIntent).setup().get();
        run(1500);
        assertEquals("本次行驶3.2公里", ((TextView) detail.findViewById(R.id.track_mile_tv)).getText().toString());

        detail.findViewById(R.id.playback).performClick();
        Intent playIntent = nextStarted(TracePlayBackActivity.class);
        TracePlayBackActivity play = Robolectric.buildActivity(TracePlayBackActivity.class, playIntent).setup().get();
        run(1500);
        assertTrue(JobTestSupport.allText(play.getWindow().getDecorView()), !play.isFinishing());
    }
}

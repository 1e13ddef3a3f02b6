/*
 * Robolectric tests of the map place search against the backend stub. The first test opens the
 * location chooser, goes to the search screen through the intent that the chooser starts, tries a
 * query with no match and then a real one, and checks that the place chosen returns to the chooser
 * as a RESULT_OK intent. It then checks that the search screen's no_want button still starts the
 * NoWantPlaceActivity screen. The second test opens the car map's search screen directly and
 * checks that its suggestion list fills up, empties on a query with no match, and closes the
 * screen when a row is clicked.
 */
package com.alretia.jidao.iov.app.activity.map;

import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.widget.SearchLayout;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Map search: places through the map search stand-in, chosen on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * One backend serves every test in the class, and each test logs in with its own phone number.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void aSearchedPlaceIsChosenOnTheMap() throws Exception {
        loginWithTeam("13900000006");
        MapLocationChooseActivity choose = Robolectric.buildActivity(MapLocationChooseActivity.class).setup().get();
        choose.findViewById(R.id.search).performClick();
        // nextStarted gives back the intent the chooser queued for LocationSearchActivity, so the
        // search screen gets the chooser's extras.
        Intent searchIntent = nextStarted(LocationSearchActivity.class);
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, searchIntent).setup().get();
        SearchLayout field = search.findViewById(R.id.search_layout);
        // A query with no matching place: after one second of run time, the tip view holds the
        // not-found message.
        field.getEditText().setText("没有这个地方");
        run(1000);
        assertEquals("未找到匹配的地点", ((TextView) search.findViewById(R.id.tip)).getText().toString());

        // Changing the text starts a new search, and runUntil waits for its results to reach the
        // list adapter.
        field.getEditText().setText("华强北");
        ListView places = search.findViewById(R.id.result);
        runUntil(() -> places.getAdapter().getCount() > 0);
        // The row view comes from the adapter and is clicked as the user would. The search screen
        // then finishes, handing the place back to the chooser.
        places.getAdapter().getView(0, null, places).performClick();
        run(500);
        assertTrue(search.isFinishing());
        run(100);
        // The choose button ends the chooser with RESULT_OK. The content in its result intent must
        // begin with 114.08 and name 福田区 (Futian District), which places it near the 华强北
        // (Huaqiangbei) result.
        choose.findViewById(R.id.choose).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        String chosen = IntentExtra.getContent(shadowOf(choose).getResultIntent());
        assertTrue(chosen, chosen.startsWith("114.08") && chosen.contains("福田区"));

        run(100);
        // The search screen is already finishing, but its no_want button still starts
        // NoWantPlaceActivity, and building that screen from the queued intent must not fail.
        search.findViewById(R.id.no_want).performClick();
        Robolectric.buildActivity(NoWantPlaceActivity.class, nextStarted(NoWantPlaceActivity.class)).setup();
    }
    @Test
    public void theCarMapsSearchListsSuggestionsAndClosesOnAChosenOne() throws Exception {
        loginWithTeam("13900000034");
        // Nothing in this version starts the car map's search: it is opened directly.
        HomeMapCarSearchActivity search = Robolectric.buildActivity(HomeMapCarSearchActivity.class).setup().get();
        SearchLayout field = search.findViewById(R.id.search_layout);
        ListView places = search.findViewById(R.id.result);
        field.getEditText().setText("华强北");
        runUntil(() -> places.getAdapter().getCount() > 0);
        // allText gathers the text of the whole row view, so the first suggestion must mention the
        // query.
        String first = JobTestSupport.allText(places.getAdapter().getView(0, null, places));
        assertTrue(first, first.contains("华强北"));
        field.getEditText().setText("没有这个地方");
        // A query with no match has to clear the earlier suggestions, bringing the count back to
        // zero.
        runUntil(() -> places.getAdapter().getCount() == 0);

        field.getEditText().setText("华强北");
        runUntil(() -> places.getAdapter().getCount() > 0);
        places.getAdapter().getView(0, null, places).performClick();
        run(500);
        assertTrue(search.isFinishing());
    }
}

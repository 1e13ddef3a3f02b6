/*
 * Runs the navigation address search end to end against a backend started once for the class. A
 * logged-in user types a keyword, the suggestion list replaces the history row, and tapping the
 * first suggestion starts the map screen. The map shows the keyword, and tapping its search field
 * finishes it with a result that goes back to the search page and refills the field. Clearing the
 * field must bring back the single history row, so the test tells history from suggestions by view
 * type rather than by text.
 */
package com.alretia.jidao.iov.app.navigation;

import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Address search for navigation, through the map search stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    /**
     * Runs once before any test in the class, so every login and lookup in the class goes to the
     * same backend.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    /**
     * Pairs with startBackend and stops the backend once all tests in the class have run.
     */
    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void aSuggestedAddressOpensOnTheMapWhoseKeywordComesBackToBeSearchedAgain() throws Exception {
        loginWithTeam("13900000035");
        // Nothing in this version calls NavAddressSearchActivity.newIntent: it is opened with it.
        Intent intent = NavAddressSearchActivity.newIntent(RuntimeEnvironment.getApplication(), null);
        NavAddressSearchActivity search = Robolectric.buildActivity(NavAddressSearchActivity.class, intent).setup().get();
        EditText keyword = search.findViewById(R.id.search_input);
        RecyclerView list = search.findViewById(R.id.content_list);
        // The page opens on the history, which this program never fills: only its nothing-to-clear row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The history row's view type is kept for two checks: a change of type shows that
        // suggestions arrived, and at the end it confirms the list went back to history.
        int historyRow = list.getAdapter().getItemViewType(0);
        keyword.setText("华强北");
        // Suggestions load asynchronously, so the looper runs until row 0 is no longer of the
        // history type.
        runUntil(() -> list.getAdapter().getItemViewType(0) != historyRow);
        // The list is measured and laid out at 480 by 800 so that view holders exist; without
        // this, findViewHolderForAdapterPosition(0) would give null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        String first = JobTestSupport.allText(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first, first.contains("华强北"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The tap only records the started intent, so the map activity is built from that intent
        // here.
        Intent mapIntent = nextStarted(NavigationMapActivity.class);
        NavigationMapActivity map = Robolectric.buildActivity(NavigationMapActivity.class, mapIntent).setup().get();
        // One second of looper time lets the map load and show the chosen address before its text
        // is read.
        run(1000);
        String shown = JobTestSupport.allText(map.getWindow().getDecorView());
        assertTrue(shown, shown.contains("华强北"));
        map.findViewById(R.id.search_input).performClick();
        assertTrue(map.isFinishing());
        // The map's result reaches the search page only through receiveResult, as if the map had
        // been started for a result with mapIntent.
        shadowOf(search).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The field must now hold the search content carried in mapIntent, which is how the
        // keyword comes back to be searched again.
        assertEquals(IntentExtra.getSearchContent(mapIntent), keyword.getText().toString());
        // Each pause lets a text change settle before the next step.
        run(500);
        keyword.setText("");
        run(500);
        assertEquals("clearing the field shows the history again", 1, list.getAdapter().getItemCount());
        assertEquals(historyRow, list.getAdapter().getItemViewType(0));
    }
}

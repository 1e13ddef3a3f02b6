/*
 * Checks both tabs of the offline map screen. On the all-cities tab, an expandable list of groups
 * and cities fills in, and clicking a city's row starts a download that fails and shows a toast.
 * The downloaded tab must then not list that city.
 */
package com.alretia.jidao.iov.app.offlinemap;

import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.amap.api.maps.offlinemap.OfflineMapCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline map: the city lists come from the map stand-in, whose maps are on its maker's
 * servers, so a chosen city's download ends in the code's network error path.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapJobsTest {

    @Test
    public void theCityListsShowAndAChosenCitysDownloadReportsTheNetworkFailure() throws Exception {
        OfflineMapActivity offline = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
        // One second lets the city lists load before the tab is switched.
        run(1000);
        offline.findViewById(R.id.download_list_text).performClick();
        run(300);
        ExpandableListView all = offline.findViewById(R.id.province_download_list);
        ExpandableListAdapter cities = all.getExpandableListAdapter();
        // The test waits for at least two groups and at least one child in group 1, because the
        // first city of group 1 is the one picked.
        runUntil(() -> cities.getGroupCount() > 1 && cities.getChildrenCount(1) > 0);
        OfflineMapCity city = (OfflineMapCity) cities.getChild(1, 0);
        // With a null convertView, getChildView builds a fresh row for that city, and clicking the
        // row should start its download.
        cities.getChildView(1, 0, false, null, all).performClick();
        run(500);
        // After half a second the failed download has reported, and its toast text is compared.
        assertEquals("网络异常", JobTestSupport.latestToast());

        offline.findViewById(R.id.downloaded_list_text).performClick();
        run(300);
        String downloaded = JobTestSupport.allText(offline.findViewById(R.id.downloaded_map_list));
        // The assertion message holds both the city name and the listed text, so a failure shows
        // what was listed.
        assertFalse(city.getCity() + " in " + downloaded, downloaded.contains(city.getCity()));
    }
}

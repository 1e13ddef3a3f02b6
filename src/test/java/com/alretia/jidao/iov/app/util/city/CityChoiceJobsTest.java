/*
 * Runs the city picker end to end under Robolectric. A user screen asks for it through
 * ActivityNavCommon, and the province list opens the city list for a result. The chosen city's
 * code is then saved on the user in the backend and handed back up through both screens. The first
 * test follows that chain and checks the stored cityCode and the joined province-city name that
 * the province screen returns. The second test draws the alphabetic index bar into a recording
 * canvas to find where a letter sits, then touches that spot.
 */
package com.alretia.jidao.iov.app.util.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Choosing a city: a province, then one of its cities, saved on the user as the user screen asks. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceJobsTest {

    @Before
    public void startBackend() throws InterruptedException {
        // Started before each test so that the login and the city save in the first test have a
        // backend to answer them.
        JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // Runs after each test even when it fails, so a started backend never outlives its test.
        BackendStub.stop();
    }

    @Test
    public void aProvinceOpensItsCitiesAndTheChosenCityIsSavedAndReturned() throws Exception {
        // Logs in a user on a team. Its id is read back so that the saved city can be looked up
        // under the users collection.
        JobTestSupport.loginWithTeam("13900000021", "城际车队");
        String userId = AppHelper.getInstance().getUserData().getLoginUserData().getUserId();
        Activity userScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 2057 must reappear on the city-list intent, which shows that the province
        // screen forwards it.
        ActivityNavCommon.getInstance().startSelectCityActivity(userScreen, userId, 2057);
        // The picker is not launched for real: its intent is taken from the host's started
        // activities and built by hand.
        Intent chooseCity = shadowOf(userScreen).getNextStartedActivity();
        ChooseCityActivity provinces = Robolectric.buildActivity(ChooseCityActivity.class, chooseCity).setup().get();

        ListView provinceList = provinces.findViewById(R.id.data_list);
        // Starts at 1, skipping position 0, and walks to the first row that is a province with at
        // least one child city. Rows of any other type fail the instanceof check. The loop has no
        // bound, so the list must hold such a province.
        int position = 1;
        while (!(provinceList.getItemAtPosition(position) instanceof CityProvinceEntity)
                || ((CityProvinceEntity) provinceList.getItemAtPosition(position)).children == null
                || ((CityProvinceEntity) provinceList.getItemAtPosition(position)).children.isEmpty()) {
            position++;
        }
        CityProvinceEntity province = (CityProvinceEntity) provinceList.getItemAtPosition(position);
        // The click starts the city list for a result, which is read back from the province
        // screen's shadow.
        provinceList.performItemClick(null, position, 0);
        ShadowActivity.IntentForResult citiesIntent = shadowOf(provinces).getNextStartedActivityForResult();
        assertEquals(2057, citiesIntent.requestCode);
        assertEquals(province.name, IntentExtra.getProvince(citiesIntent.intent).name);

        ChooseThirdCityActivity cities = Robolectric.buildActivity(ChooseThirdCityActivity.class, citiesIntent.intent).setup().get();
        ListView cityList = cities.findViewById(R.id.data_list);
        // Walks to the first city row with a positive district, because the district is the code
        // that both the save and the result carry.
        int cityPosition = 0;
        while (!(cityList.getItemAtPosition(cityPosition) instanceof CityProvinceEntity)
                || ((CityProvinceEntity) cityList.getItemAtPosition(cityPosition)).district <= 0) {
            cityPosition++;
        }
        CityProvinceEntity city = (CityProvinceEntity) cityList.getItemAtPosition(cityPosition);
        cityList.performItemClick(null, cityPosition, 0);
        JobTestSupport.runUntil(cities::isFinishing); // once the backend saved the city
        // Fails if the wait above ended without the screen finishing.
        assertTrue(cities.isFinishing());
        // The user's record in the backend store must now hold the clicked row's district as its
        // cityCode.
        assertEquals(city.district, BackendStub.store().get("users", userId).get("cityCode").getAsInt());

        // Hands the city screen's result back to the province screen the way Android would, under
        // the same intent. The province screen then finishes with a result of its own.
        shadowOf(provinces).receiveResult(citiesIntent.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        // The name joins province and city with a hyphen, so province A and city B give "A-B".
        assertEquals(province.name + "-" + city.name, IntentExtra.getCityName(shadowOf(provinces).getResultIntent()));
        assertEquals(city.district, IntentExtra.getCityCode(shadowOf(provinces).getResultIntent()));
    }

    @Test
    public void touchingALetterOnTheIndexShowsThatLetter() {
        // No login or user id is needed here. The screen is made visible so the bar is laid out
        // and can be drawn.
        Activity userScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavCommon.getInstance().startSelectCityActivity(userScreen, null, 2057);
        ChooseCityActivity provinces = Robolectric.buildActivity(ChooseCityActivity.class, shadowOf(userScreen).getNextStartedActivity()).setup().visible().get();
        QuickAlphabeticBar bar = provinces.findViewById(R.id.quick_alphabetic_bar);
        List<Object[]> letters = new ArrayList<>();
        // The Canvas subclass records each letter the bar draws together with its vertical middle,
        // so the touch below can land on a letter without knowing the bar's spacing.
        bar.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                letters.add(new Object[] {text, y - paint.getTextSize() / 2}); // the glyph's middle, above its baseline
            }
        });

        Object[] second = letters.get(1);
        // x is fixed at 10 and y is the recorded middle of the second letter; a baseline at 60
        // with a text size of 20, for example, gives 50.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, (float) second[1], 0));
        // The touched letter must appear in the overlay text view.
        assertEquals(second[0], ((TextView) provinces.findViewById(R.id.quick_alphabetic_tv)).getText().toString());
    }
}

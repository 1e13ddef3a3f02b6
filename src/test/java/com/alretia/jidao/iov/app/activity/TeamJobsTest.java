package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.TeamUserTestSupport.findView;
import static com.alretia.jidao.iov.app.TeamUserTestSupport.latestToast;
import static com.alretia.jidao.iov.app.TeamUserTestSupport.loginByCode;
import static com.alretia.jidao.iov.app.TeamUserTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.TeamUserTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityCreateTeamBinding;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.util.city.ChooseCityActivity;
import com.alretia.jidao.iov.app.setting.SetNameAndPswActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.team.TradeActivity;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Teams: create, join by code, join-or-create, invite, departments. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStub.start(BackendStub.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void aNewUserCreatesATeamFromJoinOrCreateAndGoesHomeAsItsManager() throws Exception {
        loginByCode("13900000001");
        JoinOrCreateTeamActivity joinOrCreate = Robolectric.buildActivity(JoinOrCreateTeamActivity.class).setup().get();
        joinOrCreate.findViewById(R.id.create_team).performClick();
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, nextStarted(CreateTeamActivity.class)).setup().get();

        ActivityCreateTeamBinding form = DataBindingUtil.findBinding(((ViewGroup) create.findViewById(android.R.id.content)).getChildAt(0));
        form.next.performClick();
        assertEquals("公司名称1-30个字符", latestToast());

        form.companyName.setText("顺风车队");
        form.hangYe.performClick();
        Intent tradeIntent = nextStarted(TradeActivity.class);
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, tradeIntent).setup().get();
        run(500);
        clickText(trade.findViewById(R.id.recycler_view), "交通运输");
        run(200);
        clickText(trade.findViewById(R.id.recycler_view), "道路货运");
        run(200);
        shadowOf(create).receiveResult(tradeIntent, Activity.RESULT_OK, shadowOf(trade).getResultIntent());

        form.diQu.performClick();
        Intent city = nextStarted(ChooseCityActivity.class); // the city list answers with its own intent and the city
        IntentExtra.setCityCode(city, 110100);
        IntentExtra.setCityName(city, "北京市");
        shadowOf(create).receiveResult(city, Activity.RESULT_OK, city);
        form.guiMo.performClick();
        ListView sizes = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sizes.performItemClick(null, 1, 1);
        form.next.performClick();

        // No password or name yet: the next screen asks for both, then creates the team.
        SetNameAndPswActivity setName = Robolectric.buildActivity(SetNameAndPswActivity.class, nextStarted(SetNameAndPswActivity.class)).setup().get();
        ((EditText) setName.findViewById(R.id.real_name)).setText("王队长");
        ((EditText) setName.findViewById(R.id.login_password)).setText("abc12345");
        setName.findViewById(R.id.commit).performClick();
        run(1500);
        nextStarted(HomeActivity.class);

        JsonObject team = BackendStub.store().first("teams", row -> "顺风车队".equals(row.get("teamName").getAsString()));
        assertEquals("交通运输-道路货运", team.get("districName").getAsString());
        assertEquals("北京市", team.get("teamAreaName").getAsString());
        assertEquals(2, team.get("carsRange").getAsInt());
        assertEquals(AppHelper.getInstance().getUserId(), team.get("managerId").getAsString());
    }

    static void clickText(View view, String text) {
        View found = findText(view, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Drives a team manager's screens end to end against the backend stub. Each test logs in with its
 * own phone number and team. It then builds every next screen from the intent the previous one
 * launched, clicks through it, and checks the toasts and the team rows the stub stores. The stub
 * is started once for the class and stopped after the last test. Clicks are enabled before each
 * test, and the pending home loads are settled after it. openTeamControl is shared by three tests
 * and returns only once the team name has arrived, so later steps see loaded data.
 */
package com.alretia.jidao.iov.app.team;

import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.binding;
import static com.alretia.jidao.iov.app.JobTestSupport.issuedCode;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alretia.jidao.databinding.ActivityChangeTeamManagerBinding;
import com.alretia.jidao.databinding.ActivityControlBinding;
import com.alretia.jidao.databinding.ActivityDeleteTeamBinding;
import com.alretia.jidao.databinding.ActivityDeleteTeamSureBinding;
import com.alretia.jidao.databinding.ActivityTeamControlBinding;
import com.alretia.jidao.databinding.ActivityTeamInfoControlBinding;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A team's manager: the control screen, team info, change of manager and deletion, all data-binding screens. */
@RunWith(RobolectricTestRunner.class)
public class TeamControlJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        // Starts the shared stub once for all tests; every test reads and writes the same store,
        // which is why each one uses a distinct phone number.
        JobTestSupport.startBackend();
    }

    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        // Runs before every test because each test builds fresh activities whose click handlers
        // must be wired.
        enableClicks();
    }

    /** The home's loads must not answer into the next test. */
    @After
    public void settle() throws Exception {
        JobTestSupport.settle();
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the stub only after the last test, so the store's rows persist between the tests
        // of this class.
        BackendStub.stop();
    }

    /** Opens the control screen as the work tab does and goes on to team control. */
    private static TeamControlActivity openTeamControl() throws InterruptedException {
        // Built directly rather than through the home screen, so the team-control entry must
        // already be visible from the logged-in user's role.
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        // Gives the control screen time to load before the entry's visibility is checked.
        run(800);
        ActivityControlBinding controlView = binding(control);
        assertEquals(View.VISIBLE, controlView.teamControl.getVisibility());
        controlView.teamControl.performClick();
        // Builds the team screen from the intent the click started, since built activities are not
        // linked by the test framework.
        TeamControlActivity teamControl = Robolectric.buildActivity(TeamControlActivity.class, nextStarted(TeamControlActivity.class)).setup().get();
        JobTestSupport.runUntil(() -> ((ActivityTeamControlBinding) binding(teamControl)).teamName.getText().length() > 0); // the team comes from the backend
        return teamControl;
    }

    @Test
    public void theWorkTabShowsTheManagerTheManageEntryWhichOpensTheControlScreen() throws Exception {
        // Logs in as a manager of a fresh team; the home screen then needs about 1500 ms of
        // loading before the manage entry is shown.
        loginWithTeam("13900000014", "管理车队");
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.home().startHomeActivity(org.robolectric.RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(HomeActivity.class)).setup().get();
        run(1500);
        // The entry is looked up by id on the home screen itself; the test only checks that the
        // click starts ControlActivity.
        View manage = home.findViewById(com.alretia.jidao.R.id.control);
        assertEquals(View.VISIBLE, manage.getVisibility());
        manage.performClick();
        nextStarted(ControlActivity.class);
    }

    @Test
    public void theManagerRenamesTheTeamOnceItHasAnIcon() throws Exception {
        String teamId = loginWithTeam("13900000011", "老车队");
        TeamControlActivity teamControl = openTeamControl();
        ActivityTeamControlBinding teamView = binding(teamControl);
        assertEquals("老车队", teamView.teamName.getText().toString());
        teamView.teamInfo.performClick();
        TeamInfoControlActivity info = Robolectric.buildActivity(TeamInfoControlActivity.class, nextStarted(TeamInfoControlActivity.class)).setup().get();
        ActivityTeamInfoControlBinding infoView = binding(info);

        // Saving before any avatar is chosen must fail with the avatar-missing toast, even though
        // a team name already exists.
        infoView.save.performClick();
        assertEquals("请完善头像信息", latestToast());

        infoView.userAvatarLayout.performClick();
        Intent icon = nextStarted(com.alretia.jidao.iov.app.activity.UserIconActivity.class);
        // Hands back an image address as if the icon screen had uploaded one; the result must be
        // delivered by hand to the info screen.
        shadowOf(info).receiveResult(icon, Activity.RESULT_OK, new Intent().putExtra("imgUrl", "fileserver/files/1"));
        infoView.teamName.performClick();
        Intent nameEdit = nextStarted(com.alretia.jidao.iov.app.user.CommonItemUserEditActivity.class);
        IntentExtra.setContent(nameEdit, "新车队");
        // The edit intent itself, with its content set to the new name, is returned as the result
        // data.
        shadowOf(info).receiveResult(nameEdit, Activity.RESULT_OK, nameEdit);
        infoView.save.performClick();
        JobTestSupport.runUntil(() -> "保存成功".equals(latestToast()));
        assertEquals("保存成功", latestToast());
        // Checks the rename in the stub's team row, not only on screen.
        assertEquals("新车队", BackendStub.store().get("teams", teamId).get("teamName").getAsString());
    }

    @Test
    public void changingTheManagerFirstChecksTheManagersCode() throws Exception {
        loginWithTeam("13900000012", "换人车队");
        ActivityTeamControlBinding teamView = binding(openTeamControl());
        teamView.changeManager.performClick();
        ChangeTeamManagerActivity change = Robolectric.buildActivity(ChangeTeamManagerActivity.class, nextStarted(ChangeTeamManagerActivity.class)).setup().get();
        ActivityChangeTeamManagerBinding changeView = binding(change);
        changeView.getCode.performClick();
        run(800);
        String code = issuedCode("13900000012");
        // Picks a code that surely differs from the issued one: if the stub issued "0000" the test
        // types "1111", and otherwise it types "0000".
        changeView.codeEdit.setText(code.equals("0000") ? "1111" : "0000");
        changeView.next.performClick();
        JobTestSupport.runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());

        changeView.codeEdit.setText(issuedCode("13900000012"));
        changeView.next.performClick();
        // The same button changes its label once the code passes; the wait ends on that label
        // change.
        JobTestSupport.runUntil(() -> "确定".equals(changeView.next.getText().toString())); // the checked code leads on to choosing the new manager
        // At this second stage the code field no longer matters; clicking with no new manager
        // chosen gives the choose-manager toast immediately.
        changeView.codeEdit.setText("1234");
        changeView.next.performClick();
        assertEquals("请选择新管理员", latestToast());
    }

    @Test
    public void theManagerDeletesAnEmptyTeamWithTheSmsCode() throws Exception {
        String teamId = loginWithTeam("13900000013", "散伙车队");
        ActivityTeamControlBinding teamView = binding(openTeamControl());
        teamView.deleteTeam.performClick();
        DeleteTeamActivity delete = Robolectric.buildActivity(DeleteTeamActivity.class, nextStarted(DeleteTeamActivity.class)).setup().get();
        ((ActivityDeleteTeamBinding) binding(delete)).delete.performClick();
        // The first delete screen needs time before it starts the confirmation screen.
        run(800);
        DeleteTeamSureActivity sure = Robolectric.buildActivity(DeleteTeamSureActivity.class, nextStarted(DeleteTeamSureActivity.class)).setup().get();
        ActivityDeleteTeamSureBinding sureView = binding(sure);
        sureView.getCode.performClick();
        run(800);
        String code = issuedCode("13900000013");
        sureView.codeEdit.setText(code.equals("0000") ? "1111" : "0000");
        sureView.delete.performClick();
        JobTestSupport.runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());
        // A wrong code must leave the team row in place.
        assertTrue(BackendStub.store().get("teams", teamId) != null);

        sureView.codeEdit.setText(code);
        sureView.delete.performClick();
        run(800);
        nextStarted(HomeActivity.class);
        // With the right code the team row is gone, and the app returns to the home screen.
        assertNull(BackendStub.store().get("teams", teamId));
    }
}

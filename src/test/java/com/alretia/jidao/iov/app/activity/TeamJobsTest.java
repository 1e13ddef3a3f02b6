/*
 * Robolectric tests that drive the team screens end to end against an in-process backend stub and
 * then check toasts, dialogs and the stub's stored rows. Each test logs a phone number in through
 * JobTestSupport and builds the first activity. It clicks views, then builds the next activity
 * from the intent the app started, taken with nextStarted. Results go back to the caller by hand
 * with receiveResult. Answers that arrive later are awaited with run or runUntil. One backend
 * serves the whole class, so its store is shared, and each test logs in its own phone number.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.clickText;
import static com.alretia.jidao.iov.app.JobTestSupport.expectSuccess;
import static com.alretia.jidao.iov.app.JobTestSupport.find;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginByCode;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.databinding.ActivityCreateTeamBinding;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.util.city.ChooseCityActivity;
import com.alretia.jidao.iov.app.setting.SetNameAndPswActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.team.TradeActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.result.user.TeamXUser;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Teams: create, join by code, join-or-create, invite, departments. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * Starts the stub once for the class, so rows written by one test stay in the store while
     * later tests run.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    /**
     * Runs before every test, so the activities each test builds get the clicks that enableClicks
     * turns on.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        enableClicks();
    }

    /**
     * Stops the stub after the last test of the class.
     */
    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void aNewUserCreatesATeamFromJoinOrCreateAndGoesHomeAsItsManager() throws Exception {
        // A number that has no team yet, so the join-or-create page is where this user starts.
        loginByCode("13900000001");
        JoinOrCreateTeamActivity joinOrCreate = Robolectric.buildActivity(JoinOrCreateTeamActivity.class).setup().get();
        joinOrCreate.findViewById(R.id.create_team).performClick();
        // nextStarted gives the intent the click started. Building the activity from it gives the
        // new screen the same extras the app put in.
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, nextStarted(CreateTeamActivity.class)).setup().get();

        ActivityCreateTeamBinding form = DataBindingUtil.findBinding(((ViewGroup) create.findViewById(android.R.id.content)).getChildAt(0));
        // The form is still empty, so the first check to fail is the company name's length.
        form.next.performClick();
        assertEquals("公司名称1-30个字符", latestToast());

        form.companyName.setText("顺风车队");
        form.hangYe.performClick();
        Intent tradeIntent = nextStarted(TradeActivity.class);
        // The trade screen is built from the started intent. Its result is handed back to the
        // create screen by hand below.
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, tradeIntent).setup().get();
        runUntil(() -> JobTestSupport.findText(trade.findViewById(R.id.recycler_view), "交通运输") != null); // a worker thread reads the list
        clickText(trade.findViewById(R.id.recycler_view), "交通运输");
        runUntil(() -> JobTestSupport.findText(trade.findViewById(R.id.recycler_view), "道路货运") != null);
        clickText(trade.findViewById(R.id.recycler_view), "道路货运");
        // Gives the second click time to set the trade screen's result before it is read.
        run(200);
        shadowOf(create).receiveResult(tradeIntent, Activity.RESULT_OK, shadowOf(trade).getResultIntent());

        form.diQu.performClick();
        Intent city = nextStarted(ChooseCityActivity.class); // the city list answers with its own intent and the city
        // The same intent carries the request and, with the city code and name added, the answer.
        IntentExtra.setCityCode(city, 110100);
        IntentExtra.setCityName(city, "北京市");
        shadowOf(create).receiveResult(city, Activity.RESULT_OK, city);
        form.guiMo.performClick();
        ListView sizes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Chooses the size item at position 1. The stored team later holds a carsRange of 2 for
        // this choice.
        sizes.performItemClick(null, 1, 1);
        // The form is complete now, so the click moves on instead of showing another toast.
        form.next.performClick();

        // No password or name yet: the next screen asks for both, then creates the team.
        SetNameAndPswActivity setName = Robolectric.buildActivity(SetNameAndPswActivity.class, nextStarted(SetNameAndPswActivity.class)).setup().get();
        ((EditText) setName.findViewById(R.id.real_name)).setText("王队长");
        ((EditText) setName.findViewById(R.id.login_password)).setText("abc12345");
        setName.findViewById(R.id.commit).performClick();
        // Gives the name, password and team requests time to be answered before the home screen is
        // built.
        run(1500);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(HomeActivity.class)).setup().get();
        // The team and the manager's rights come in separate answers: wait for both.
        runUntil(() -> "顺风车队".equals(((TextView) home.findViewById(R.id.team_name)).getText().toString())
                && home.findViewById(R.id.yuan_gong_control).getVisibility() == android.view.View.VISIBLE);
        // Home reads the new team and the manager's rights: the work tab shows the team and staff management.
        assertEquals("顺风车队", ((TextView) home.findViewById(R.id.team_name)).getText().toString());
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.yuan_gong_control).getVisibility());

        // Reads the team back by its name. The trade is stored as the two chosen levels joined
        // with a dash. The manager is the user who is logged in now.
        JsonObject team = BackendStub.store().first("teams", row -> "顺风车队".equals(row.get("teamName").getAsString()));
        assertEquals("交通运输-道路货运", team.get("districName").getAsString());
        assertEquals("北京市", team.get("teamAreaName").getAsString());
        assertEquals(2, team.get("carsRange").getAsInt());
        assertEquals(AppHelper.getInstance().getUserId(), team.get("managerId").getAsString());
    }

    @Test
    public void aUserJoinsATeamByItsCodeAndWaitsForTheManager() throws Exception {
        // The first number creates the team and becomes its manager. The team code is then read
        // straight from the store.
        String teamId = loginWithTeam("13900000002", "码车队");
        String teamCode = BackendStub.store().get("teams", teamId).get("teamCode").getAsString();
        // Logs in a second user, who joins with the code read above.
        loginByCode("13900000003");
        JoinOrCreateTeamActivity joinOrCreate = Robolectric.buildActivity(JoinOrCreateTeamActivity.class).setup().get();
        joinOrCreate.findViewById(R.id.join_team).performClick();
        TeamCodeJoinActivity join = Robolectric.buildActivity(TeamCodeJoinActivity.class, nextStarted(TeamCodeJoinActivity.class)).setup().get();
        // Clicking with an empty code field only shows a prompt.
        join.findViewById(R.id.join).performClick();
        assertEquals("请输入团队码", latestToast());

        ((EditText) join.findViewById(R.id.edit_team_code)).setText(teamCode);
        // Lets pending main-looper work run before the code is submitted.
        run(300);
        join.findViewById(R.id.join).performClick();
        run(800);
        SetNameAndPswActivity setName = Robolectric.buildActivity(SetNameAndPswActivity.class, nextStarted(SetNameAndPswActivity.class)).setup().get();
        // The code lookup found the team, and its name is carried onto the name and password page.
        assertEquals("码车队", ((TextView) setName.findViewById(R.id.team_name)).getText().toString());
        ((EditText) setName.findViewById(R.id.real_name)).setText("李司机");
        ((EditText) setName.findViewById(R.id.login_password)).setText("abc12345");
        setName.findViewById(R.id.commit).performClick();
        // The request is sent after the commit, so the test waits for the confirmation dialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("申请已提交", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // Membership rows are keyed by the team id and the user id joined with a colon. A request
        // waiting for the manager is stored with status 2.
        JsonObject request = BackendStub.store().get("teamUsers", teamId + ":" + AppHelper.getInstance().getUserId());
        assertEquals(2, request.get("userStatus").getAsInt());
        // The real name typed on the page is stored as the user's nickname.
        assertEquals("李司机", BackendStub.store().get("users", AppHelper.getInstance().getUserId()).get("userNickName").getAsString());
    }

    @Test
    public void whereTheTeamCodeIsShowsItsPage() {
        // Nothing in this version starts it: opened directly.
        WhereTeamCodeActivity where = Robolectric.buildActivity(WhereTeamCodeActivity.class).setup().get();
        // Only checks that the page stays open after setup.
        assertTrue(!where.isFinishing());
    }

    @Test
    public void aUserWithTeamsPicksOneToEnter() throws Exception {
        // Logs in a manager with one team. The intent below carries that user's team list.
        String teamId = loginWithTeam("13900000004", "已入车队");
        // As ServiceClockDialog starts it, with the teams the user is in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinYouTeamActivity.class);
        IntentExtra.setMobile(intent, "13900000004");
        IntentExtra.setTeam(intent, AppHelper.getInstance().getTeams());
        // Clears the chosen team, so the id checked at the end can only come from the pick made on
        // this page.
        AppHelper.getInstance().removeGlobalTeamId();
        JoinYouTeamActivity youTeams = Robolectric.buildActivity(JoinYouTeamActivity.class, intent).setup().get();
        // The tip is built from the mobile number passed in the intent.
        assertEquals("以下是+86 13900000004已加入的团队，可直接进入", ((TextView) youTeams.findViewById(R.id.tip)).getText().toString());
        ListView list = youTeams.findViewById(R.id.list);
        // Row 0 is built through the adapter and its text is searched for the team name.
        assertTrue(allText(list.getAdapter().getView(0, null, list)).contains("已入车队"));
        // Picking row 0 enters that team and opens the home screen.
        list.performItemClick(null, 0, 0);
        nextStarted(HomeActivity.class);
        assertEquals(teamId, AppHelper.getInstance().getGlobalTeamId());
    }

    @Test
    public void theManagerInvitesAPersonByPhoneIntoADepartment() throws Exception {
        String teamId = loginWithTeam("13900000005", "邀请车队");
        // As the work tab's invite entry starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitePeopleActivity.class);
        // The team id is passed as the department id, so the invite goes to the team's top level.
        IntentExtra.setDptId(intent, teamId);
        InvitePeopleActivity invite = Robolectric.buildActivity(InvitePeopleActivity.class, intent).setup().get();
        invite.findViewById(R.id.phone_invite).performClick();
        PhoneInviteActivity phone = Robolectric.buildActivity(PhoneInviteActivity.class, nextStarted(PhoneInviteActivity.class)).setup().get();
        phone.findViewById(R.id.add).performClick();
        // Adding with no phone number stops at the first check.
        assertEquals("请输入手机号", latestToast());
        run(100);

        phone.findViewById(R.id.nickname).performClick();
        // The shared item editor is started for the name. Its own intent, with the content added,
        // serves as the answer.
        Intent name = nextStarted(com.alretia.jidao.iov.app.user.CommonItemUserEditActivity.class);
        IntentExtra.setContent(name, "赵师傅");
        shadowOf(phone).receiveResult(name, Activity.RESULT_OK, name);
        // Lets the delivered result reach the page before the next field is opened.
        run(100);
        phone.findViewById(R.id.phone_num).performClick();
        Intent mobile = nextStarted(com.alretia.jidao.iov.app.user.CommonItemUserEditActivity.class);
        IntentExtra.setContent(mobile, "13900000006");
        shadowOf(phone).receiveResult(mobile, Activity.RESULT_OK, mobile);
        run(100);
        phone.findViewById(R.id.add).performClick();
        // Name and phone are filled in now, so the next check is the driver choice.
        assertEquals("请选择是否为驾驶员", latestToast());
        run(100);
        phone.findViewById(R.id.driver).performClick();
        // Picks the first item of the driver dialog that the click opened.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        run(100);
        phone.findViewById(R.id.add).performClick();
        // The invite is answered later, so the test waits for the success toast.
        runUntil(() -> "邀请成功".equals(latestToast()));
        assertEquals("邀请成功", latestToast());
        // The invited mobile now has a user row. Its membership row, keyed team id colon user id,
        // holds the name entered on the page.
        JsonObject invited = BackendStub.store().first("users", row -> "13900000006".equals(row.get("userMobile").getAsString()));
        JsonObject membership = BackendStub.store().get("teamUsers", teamId + ":" + invited.get("userId").getAsString());
        assertEquals("赵师傅", membership.get("userTeamName").getAsString());
    }

    @Test
    public void theManagerAddsNestedDepartmentsAndDeletesOneWithItsMember() throws Exception {
        String teamId = loginWithTeam("13900000007", "部门车队");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DptControlActivity.class);
        IntentExtra.setTitleBarList(intent, new ArrayList<>()); // as the web page's department entry starts it
        // The controller is kept so that addDepartment can pause, stop, restart and resume the
        // page around each add.
        ActivityController<DptControlActivity> controller = Robolectric.buildActivity(DptControlActivity.class, intent).setup();
        DptControlActivity control = controller.get();
        // Gives the page time to load its departments before the first add.
        run(800);
        // A null parent adds the department under the page's own level, the team here.
        addDepartment(controller, "运输部", null);
        ListView departments = control.findViewById(R.id.dpt_list);
        runUntil(() -> departments.getAdapter().getCount() > 0); // the page reloads its departments
        // Row 0 of the reloaded list is the new department.
        assertTrue(allText(departments.getAdapter().getView(0, null, departments)).contains("运输部"));

        // A second department under the first, chosen in the department tree.
        addDepartment(controller, "一队", "运输部");
        // Both departments are read back by name. The child's parent field holds the first
        // department's id.
        JsonObject first = BackendStub.store().first("dpts", row -> "运输部".equals(row.get("dptName").getAsString()));
        JsonObject second = BackendStub.store().first("dpts", row -> "一队".equals(row.get("dptName").getAsString()));
        assertEquals(first.get("dptId").getAsString(), second.get("ppDptId").getAsString());

        // A member invited into the second department: deleting the first asks to delete everything.
        UserInfoEntity member = new UserInfoEntity();
        member.setTeamId(teamId);
        member.setUserMobile("13900000008");
        member.teamXUser = new TeamXUser();
        member.teamXUser.setDptId(second.get("dptId").getAsString());
        member.teamXUser.setUserTeamName("钱师傅");
        // Puts a member into the child department through the web service directly, without the
        // invite screens. expectSuccess is the callback for the answer.
        UserWebService.getInstance().inviteTeam(false, member, expectSuccess());
        // Opens the first department's own control page, whose settings hold the delete action.
        departments.performItemClick(null, 0, 0);
        DptControlActivity firstPage = Robolectric.buildActivity(DptControlActivity.class, nextStarted(DptControlActivity.class)).setup().get();
        // Lets the department page load before its settings are opened.
        run(800);
        firstPage.findViewById(R.id.dpt_setting).performClick();
        AddOrSetDptActivity setting = Robolectric.buildActivity(AddOrSetDptActivity.class, nextStarted(AddOrSetDptActivity.class)).setup().get();
        setting.findViewById(R.id.delete).performClick();
        // The delete click shows a confirmation dialog, and its negative button confirms.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main-looper work the button click posted, which sends the delete request.
        shadowOf(Looper.getMainLooper()).idle();
        runUntil(() -> ShadowDialog.getLatestDialog() != sure && ShadowDialog.getLatestDialog() instanceof AlertDialog); // the backend's answer asks again
        AlertDialog notEmpty = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second dialog offers to delete everything, because the department tree still holds a
        // member.
        assertEquals("全部删除", notEmpty.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        notEmpty.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete is answered later, so the test waits until the department's row is gone.
        runUntil(() -> BackendStub.store().get("dpts", first.get("dptId").getAsString()) == null);
        assertNull(BackendStub.store().get("dpts", first.get("dptId").getAsString()));
        // The member is found by name. The test expects its department id to be the team id after
        // the delete.
        JsonObject moved = BackendStub.store().first("teamUsers", row -> "钱师傅".equals(row.get("userTeamName").getAsString()));
        assertEquals("the member moves up to the team", teamId, moved.get("dptId").getAsString());
    }

    @Test
    public void aDepartmentsCarsAreListedForTheMapAndTheMapsDepartmentTreeShowsTheTeam() throws Exception {
        loginWithTeam("13900000009", "地图车队");
        // Adds a car with its unit to the logged-in team, so the car list has one row.
        JobTestSupport.addCarWithUnit("渝A12345", "880000000009");
        // As the home map's car count opens it.
        ActivityNav.car().startDptCarListActivityForResult(Robolectric.buildActivity(JoinOrCreateTeamActivity.class).setup().get(),
                new ArrayList<>(), "1", "0", new ArrayList<>(), 2214);
        // Built from the intent the navigation call started.
        DptCarListActivity cars = Robolectric.buildActivity(DptCarListActivity.class, nextStarted(DptCarListActivity.class)).setup().get();
        RecyclerView list = cars.findViewById(R.id.data_list);
        // The list fills after the backend answers, so the test waits for an adapter with at least
        // one item.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Row 0 is created and bound through the adapter, and its text is searched for the plate.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(allText(row.itemView).contains("渝A12345"));

        // Nothing in this version starts the map's department tree: opened directly.
        MapDptChooseActivity tree = Robolectric.buildActivity(MapDptChooseActivity.class).setup().get();
        // The map's tree lists the team as its first node.
        ListView nodes = tree.findViewById(R.id.listView);
        runUntil(() -> nodes.getAdapter() != null && nodes.getAdapter().getCount() > 0);
        assertTrue(allText(nodes.getAdapter().getView(0, null, nodes)).contains("地图车队"));
    }

    @Test
    public void uncheckingTheOnlyDepartmentInTheMapsTreeUnchecksTheTeamAboveIt() throws Exception {
        loginWithTeam("13900000010", "树车队");
        // Adds one department with null parent arguments, so the tree shows the team with a single
        // department under it.
        UserWebService.getInstance().addOrUptDpt(false, null, "装卸部", null, expectSuccess());
        MapDptChooseActivity tree = Robolectric.buildActivity(MapDptChooseActivity.class).setup().get();
        ListView nodes = tree.findViewById(R.id.listView);
        runUntil(() -> nodes.getAdapter() != null && nodes.getAdapter().getCount() > 0);
        nodes.performItemClick(null, 0, 0); // unfolds the team
        find(nodes.getAdapter().getView(0, null, nodes), CheckBox.class).performClick(); // the team with its department
        find(nodes.getAdapter().getView(1, null, nodes), CheckBox.class).performClick(); // the department off again
        // The back key ends the page and sets its result, which is read right after.
        tree.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Checking the team checked its department too. Unchecking that only department leaves no
        // id selected, and the team is unchecked with it.
        assertEquals(new ArrayList<String>(), IntentExtra.getDptIdList(shadowOf(tree).getResultIntent()));
    }

    /** Adds a department from the control page, under the page's department or the one picked in the tree. */
    private static void addDepartment(ActivityController<DptControlActivity> controller, String name, String parent) throws InterruptedException {
        // The page must be the one inside the controller, because its lifecycle is driven below.
        DptControlActivity control = controller.get();
        control.findViewById(R.id.add_child).performClick();
        // Pauses and stops the page, as happens when the add screen covers it. The restart and
        // resume at the end make it reload.
        controller.pause().stop();
        Intent addIntent = nextStarted(AddOrSetDptActivity.class);
        AddOrSetDptActivity add = Robolectric.buildActivity(AddOrSetDptActivity.class, addIntent).setup().get();
        ((FullListHorizontalButton) add.findViewById(R.id.dpt_name)).mEdit.setText(name);
        // With a parent given, the parent is picked in the department tree. Otherwise the add
        // screen keeps the department it was opened with.
        if (parent != null) {
            add.findViewById(R.id.up_dpt).performClick();
            Intent chooseIntent = nextStarted(DptChooseActivity.class);
            DptChooseActivity choose = Robolectric.buildActivity(DptChooseActivity.class, chooseIntent).setup().get();
            ListView tree = choose.findViewById(R.id.listView);
            // The tree loads after the backend answers, so the test waits for its adapter.
            runUntil(() -> tree.getAdapter() != null);
            // Clicking row 0 unfolds the team so its departments show as rows.
            tree.performItemClick(null, 0, 0); // unfolds the team
            // Scans rows from the top for the parent's name, so the parent must already be in the
            // tree.
            int row = 0;
            while (!allText(tree.getAdapter().getView(row, null, tree)).contains(parent)) {
                row++;
            }
            find(tree.getAdapter().getView(row, null, tree), CheckBox.class).performClick();
            // Hands the tree's result back to the add screen, as the chooser would on return.
            shadowOf(add).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        }
        add.findViewById(R.id.save).performClick();
        // Saving finishes the add screen once the backend answers, so the test waits for that
        // before checking the toast.
        runUntil(add::isFinishing);
        assertEquals("保存成功", latestToast());
        // Hands the add screen's result back to the control page that started it.
        shadowOf(control).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        controller.restart().resume();
        // Gives the page time to reload its departments after it resumes.
        run(800);
    }
}

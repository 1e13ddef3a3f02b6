package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.TestSession.allText;
import static com.alretia.jidao.iov.app.TestSession.latestToast;
import static com.alretia.jidao.iov.app.TestSession.nextStarted;
import static com.alretia.jidao.iov.app.TestSession.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.TestSession;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud eye screen's tabs, voice commands and dash cam files, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static final String DIN = "860000000000001";
    private TestSession mSession;

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        TestSession.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void logIn() throws Exception {
        mSession = TestSession.login(TestSession.newMobile());
    }

    /** The cloud eye screen on a tab, opened with the intent the home map's car panel builds. */
    private static CloudEyeAllActivity openCloudEye(int tab, int videoType) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavUser.getInstance().startCloudAllActivity(home, tab, "C1", DIN, "京A88888", videoType, true, true, 0L);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CloudEyeAllActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceCommandsAreCreatedListedOfferedAsKeywordsSentAndDeleted() throws Exception {
        ZhiLingCreateActivity create = Robolectric.buildActivity(ZhiLingCreateActivity.class).setup().get();
        click(create.findViewById(R.id.save));
        assertEquals("模版内容不能为空", latestToast());
        ((EditText) create.findViewById(R.id.edit_text)).setText("请回公司");
        click(create.findViewById(R.id.save));
        run(1500);
        assertEquals("添加成功", latestToast());
        assertTrue(create.isFinishing());

        CloudEyeAllActivity cloudEye = openCloudEye(4, 1);
        run(1500);
        View page = cloudEye.findViewById(R.id.content);
        assertTrue(allText(page), allText(page).contains("向车辆【京A88888】下发指令"));
        EditText command = page.findViewById(R.id.edit_text);
        click(page.findViewById(R.id.send));
        assertEquals("指令不能为空", latestToast());
        ViewGroup keywords = page.findViewById(R.id.fl_keyword);
        assertEquals(1, keywords.getChildCount());
        click(keywords.getChildAt(0));
        assertEquals("请回公司", command.getText().toString());
        click(page.findViewById(R.id.send));
        run(1500);
        assertEquals("指令发送成功", latestToast());
        JsonObject sent = BackendStub.store().first("ttsMessages", row -> DIN.equals(row.get("din").getAsString()));
        assertEquals("请回公司", sent.get("message").getAsString());

        click(page.findViewById(R.id.setting));
        Intent settingIntent = nextStarted();
        while (settingIntent != null && !ZhiLingSettingActivity.class.getName().equals(settingIntent.getComponent().getClassName())) {
            settingIntent = nextStarted();
        }
        assertNotNull(settingIntent);
        ZhiLingSettingActivity setting = Robolectric.buildActivity(ZhiLingSettingActivity.class, settingIntent).setup().get();
        run(1500);
        androidx.recyclerview.widget.RecyclerView list = setting.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("请回公司", ((android.widget.TextView) row.findViewById(R.id.name)).getText().toString());
        click(row.findViewById(R.id.delete));
        run(1500);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, BackendStub.store().rows("ttsCommands", r -> mSession.teamId.equals(r.get("teamId").getAsString())).size());
    }
}

package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.TestSession.allText;
import static com.alretia.jidao.iov.app.TestSession.latestToast;
import static com.alretia.jidao.iov.app.TestSession.nextStarted;
import static com.alretia.jidao.iov.app.TestSession.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.TestSession;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Services, renewals, the wallet and sharing, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeeJobsTest {

    private TestSession mSession;

    @BeforeClass
    public static void startBackend() {
        BackendStub.start(BackendStub.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void logIn() throws Exception {
        mSession = TestSession.login("13900139000");
    }

    /** The wallet's balance comes from bonuses the operator pays in: seeded as the backend keeps it. */
    private JsonObject seedWallet(String fen) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("userCash", fen);
        wallet.addProperty("totalMoney", fen);
        wallet.addProperty("dayMoney", "0");
        wallet.addProperty("textContent", "24小时内到账");
        wallet.addProperty("aliBindStatus", 1);
        wallet.addProperty("wxBindStatus", 0);
        return BackendStub.store().put("wallets", mSession.userId, wallet);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redBagExchangeTakesTheAmountOffTheBalanceWhichTheWalletThenShows() throws Exception {
        JsonObject wallet = seedWallet("5000");
        ExchangeRedBagActivity exchange = Robolectric.buildActivity(ExchangeRedBagActivity.class).setup().get();
        run(1500);
        EditText money = exchange.findViewById(R.id.money_edit);
        assertEquals("可兑换红包50", money.getHint().toString());
        assertFalse("an empty amount can't be sent", exchange.findViewById(R.id.ti_xian).isEnabled());

        click(exchange.findViewById(R.id.ali_pay));
        money.setText("12.5");
        assertTrue(exchange.findViewById(R.id.ti_xian).isEnabled());
        click(exchange.findViewById(R.id.ti_xian));
        run(1500);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的兑换申请已经提交成功，24小时内将到账。", shadowOf(done).getMessage().toString());
        assertEquals("3750", wallet.get("userCash").getAsString());

        MyMoneyActivity myMoney = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        run(1500);
        assertEquals("37.5", ((TextView) myMoney.findViewById(R.id.yu_e)).getText().toString());
        assertEquals(1, myMoney.mAdapter.getCount());
        View row = myMoney.mAdapter.getView(0, null, null);
        assertEquals("支付宝", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("-12.5", ((TextView) row.findViewById(R.id.money)).getText().toString());
    }

    @Test
    public void anAmountOverTheBalanceShowsTheBackendsMessageAndAnUnchosenWayAsksForOne() throws Exception {
        seedWallet("1000");
        ExchangeRedBagActivity exchange = Robolectric.buildActivity(ExchangeRedBagActivity.class).setup().get();
        run(1500);
        EditText money = exchange.findViewById(R.id.money_edit);
        money.setText("20");
        click(exchange.findViewById(R.id.ti_xian));
        assertEquals("您需要添加（选择）一种到账方式！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(exchange.findViewById(R.id.ali_pay));
        click(exchange.findViewById(R.id.ti_xian));
        run(1500);
        assertEquals("余额不足", latestToast());
        assertEquals("1000", BackendStub.store().get("wallets", mSession.userId).get("userCash").getAsString());
    }

    @Test
    public void cashOutManagerUnbindsTheBoundWay() throws Exception {
        JsonObject wallet = seedWallet("0");
        CashOutManagerActivity manager = Robolectric.buildActivity(CashOutManagerActivity.class).setup().get();
        run(1500);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ali_un_bind).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.ali_pay).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.wei_xin_un_bind).getVisibility());

        click(manager.findViewById(R.id.ali_un_bind));
        run(1500);
        assertEquals(0, wallet.get("aliBindStatus").getAsInt());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ali_pay).getVisibility());
    }
}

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

    /**
     * A service the team bought for a device (operator data: buying answers unpaid here), with
     * its renewal prices; the catalog entry prices it at 100 yuan a year.
     */
    private JsonObject seedService(String serviceId, String license, long endTimestamp) {
        JsonObject catalog = new JsonObject();
        catalog.addProperty("keyId", "S1");
        catalog.addProperty("serviceName", "云眼服务");
        catalog.addProperty("singlePrice", "10000");
        catalog.addProperty("showFlag", "1");
        BackendStub.store().put("serviceCatalog", "S1", catalog);
        JsonObject service = com.google.gson.JsonParser.parseString("{\"serviceKeyId\":\"S1\",\"serviceName\":\"云眼服务\","
                + "\"servicePriceList\":[{\"serviceKeyId\":\"S1\",\"years\":1,\"price\":\"10000\",\"originPrice\":\"12000\"},"
                + "{\"serviceKeyId\":\"S1\",\"years\":2,\"price\":\"18000\",\"originPrice\":\"24000\"}]}").getAsJsonObject();
        String keyId = BackendStub.store().newId();
        service.addProperty("keyId", keyId);
        service.addProperty("serviceId", serviceId);
        service.addProperty("teamId", mSession.teamId);
        service.addProperty("lisence", license);
        service.addProperty("din", "D" + serviceId);
        service.addProperty("sn", "SN" + serviceId);
        service.addProperty("bindFlag", 1);
        service.addProperty("endTimestamp", endTimestamp);
        return BackendStub.store().put("services", keyId, service);
    }

    private static android.widget.ListView list(android.app.Activity activity) {
        View list = activity.findViewById(R.id.list);
        return list instanceof android.widget.ListView ? (android.widget.ListView) list
                : ((com.handmark.pulltorefresh.library.PullToRefreshListView) list).getRefreshListView();
    }

    private static View row(android.widget.ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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

    @Test
    public void renewalListsTheTeamsServicesByStatusAndPaysThroughUnionPayWhichAnswersUnpaid() throws Exception {
        long day = 24L * 60 * 60 * 1000;
        JsonObject soon = seedService("1001", "京A12345", System.currentTimeMillis() + 10 * day);
        seedService("1002", "京B54321", System.currentTimeMillis() - day);
        RenewFeeActivity renew = Robolectric.buildActivity(RenewFeeActivity.class).setup().get();
        run(1500);
        android.widget.ListView fees = list(renew);
        assertEquals(3, fees.getAdapter().getCount());
        assertEquals("京A12345", text(row(fees, 1), R.id.license));
        assertEquals("即将到期", text(row(fees, 1), R.id.status));
        click(renew.findViewById(R.id.end));
        assertEquals(2, fees.getAdapter().getCount());
        assertEquals("已到期", text(row(fees, 1), R.id.status));
        click(renew.findViewById(R.id.sure));
        assertEquals("至少选择一个", latestToast());

        // The amount screen takes the chosen services as its own code reads them.
        android.content.Intent intent = new android.content.Intent(renew, RenewFeeMoneyActivity.class);
        java.util.ArrayList<com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity> feeList = new java.util.ArrayList<>();
        feeList.add(new com.google.gson.Gson().fromJson(soon, com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity.class));
        com.alretia.jidao.iov.app.sys.IntentExtra.setFeeList(intent, feeList);
        RenewFeeMoneyActivity money = Robolectric.buildActivity(RenewFeeMoneyActivity.class, intent).setup().get();
        assertEquals("¥100", text(money.findViewById(android.R.id.content), R.id.total));
        click(money.findViewById(R.id.to_pay));
        AlertDialog payWays = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(payWays).clickOnItem(2); // 银联支付
        run(1500);
        android.content.Intent payScreen = nextStarted();
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), payScreen.getComponent().getClassName());
        JsonObject order = BackendStub.store().first("orders", row -> mSession.userId.equals(row.get("userId").getAsString()));
        assertEquals(order.get("outTradeNo").getAsString(), payScreen.getStringExtra(com.unionpay.uppay.PayActivity.EXTRA_TN));
        assertEquals("10000", order.get("totalFee").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        android.app.Activity unionPay = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, payScreen).setup().get();
        shadowOf(money).receiveResult(payScreen, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        run(500);
        assertEquals("支付失败", latestToast());
        assertFalse(money.isFinishing());
    }

    @Test
    public void paidOrdersAreListedAsRecordsWithTheirServicesInTheDetail() throws Exception {
        JsonObject service = seedService("2001", "京C11111", System.currentTimeMillis());
        JsonObject order = com.google.gson.JsonParser.parseString("{\"optType\":1,\"payType\":3,\"totalFee\":\"20000\","
                + "\"chargeDvcList\":[{\"keyId\":\"" + service.get("keyId").getAsString() + "\",\"serviceKeyId\":\"S1\",\"years\":2}]}").getAsJsonObject();
        order.addProperty("teamId", mSession.teamId);
        order.addProperty("userId", mSession.userId);
        order.addProperty("outTradeNo", "T1");
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("paid", true); // billing answers unpaid: only a test marks an order paid
        order.addProperty("applyStatus", 0);
        BackendStub.store().put("orders", "T1", order);

        RenewFeeRecordActivity records = Robolectric.buildActivity(RenewFeeRecordActivity.class).setup().get();
        run(1500);
        android.widget.ListView list = list(records);
        assertEquals("设备1台", text(row(list, 1), R.id.dvc_num));
        list.performItemClick(row(list, 1), 1, 1);
        android.content.Intent detailIntent = nextStarted();
        RenewFeeRecordDetailActivity detail = Robolectric.buildActivity(RenewFeeRecordDetailActivity.class, detailIntent).setup().get();
        run(1500);
        android.widget.ListView services = list(detail);
        View first = row(services, services.getHeaderViewsCount());
        assertEquals("2001", text(first, R.id.service_id));
        assertEquals("2年", text(first, R.id.years));
    }
}

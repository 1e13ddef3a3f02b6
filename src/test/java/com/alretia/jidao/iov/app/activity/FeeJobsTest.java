/*
 * Drives the app's fee, service, wallet, sharing and launch-ad screens under Robolectric against
 * BackendStub, checking both what each screen shows and what the backend's store holds afterwards.
 * The backend starts once for the class, and each test logs in with a new mobile number, so the
 * wallets, services and orders a test seeds sit under its own session's user and team ids. Helpers
 * read list rows through the adapters, click and then drain the main looper, and poll with
 * runUntil until a network answer has reached the screen. A screen that the app opens is built
 * from the intent it started, and results are fed back by hand.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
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
import com.alretia.jidao.iov.app.JobTestSupport;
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

    /**
     * Session of the user logged in before each test; its userId keys the wallet and its teamId
     * the services and cars, so rows from earlier tests stay apart from this one.
     */
    private JobTestSupport.Session mSession;

    /**
     * Started once for the whole class, so the backend's store outlives single tests; the lookups
     * below filter by the session's ids for that reason.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void logIn() throws Exception {
        // A new mobile number gives each test a fresh account, so a wallet or order from another
        // test never shows on its screens.
        mSession = JobTestSupport.login(JobTestSupport.newMobile());
    }

    /** The wallet's balance comes from bonuses the operator pays in: seeded as the backend keeps it. */
    private JsonObject seedWallet(String fen) {
        // The amounts are strings in fen: a value of "5000" is 50 yuan on screen.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("userCash", fen);
        wallet.addProperty("totalMoney", fen);
        wallet.addProperty("dayMoney", "0");
        wallet.addProperty("textContent", "24小时内到账");
        // Alipay starts bound (1) and WeChat unbound (0); tests that need another state change
        // these fields on the returned object.
        wallet.addProperty("aliBindStatus", 1);
        wallet.addProperty("wxBindStatus", 0);
        // The tests treat the returned object as the one the store keeps: they read the app's
        // changes from it, such as userCash after an exchange, and add fields to it after the put.
        return BackendStub.store().put("wallets", mSession.userId, wallet);
    }

    /**
     * A service the team bought for a device (operator data: buying answers unpaid here), with
     * its renewal prices; the catalog entry prices it at 100 yuan a year.
     */
    private JsonObject seedService(String serviceId, String license, long endTimestamp) {
        // The catalog entry S1 is written again on each call under the same key, so it is the same
        // entry whatever the service.
        JsonObject catalog = new JsonObject();
        catalog.addProperty("keyId", "S1");
        catalog.addProperty("serviceName", "云眼服务");
        // 10000 fen, the 100 yuan a year that the buy and renew screens price from.
        catalog.addProperty("singlePrice", "10000");
        catalog.addProperty("showFlag", "1");
        BackendStub.store().put("serviceCatalog", "S1", catalog);
        // The price list offers one year at 10000 and two years at 18000, each with a higher
        // origin price.
        JsonObject service = com.google.gson.JsonParser.parseString("{\"serviceKeyId\":\"S1\",\"serviceName\":\"云眼服务\","
                + "\"servicePriceList\":[{\"serviceKeyId\":\"S1\",\"years\":1,\"price\":\"10000\",\"originPrice\":\"12000\"},"
                + "{\"serviceKeyId\":\"S1\",\"years\":2,\"price\":\"18000\",\"originPrice\":\"24000\"}]}").getAsJsonObject();
        // The store hands out the key, while serviceId stays the caller's, so two seeds never
        // clash in the store even when they share a catalog entry.
        String keyId = BackendStub.store().newId();
        service.addProperty("keyId", keyId);
        service.addProperty("serviceId", serviceId);
        service.addProperty("teamId", mSession.teamId);
        // "lisence" is spelled as the app's JSON field reads it; the renew and service lists show
        // it as the license plate.
        service.addProperty("lisence", license);
        // din is "D" plus the service id, so service 4001 gets "D4001", which the car test binds
        // and then expects on screen.
        service.addProperty("din", "D" + serviceId);
        service.addProperty("sn", "SN" + serviceId);
        service.addProperty("bindFlag", 1);
        // Sets the status the renew list shows: ten days ahead counts as soon due, a day past as
        // expired.
        service.addProperty("endTimestamp", endTimestamp);
        return BackendStub.store().put("services", keyId, service);
    }

    /**
     * Some screens put a plain ListView under R.id.list and others a PullToRefreshListView; the
     * latter is unwrapped to the ListView inside it, so callers get the same type either way.
     */
    private static android.widget.ListView list(android.app.Activity activity) {
        View list = activity.findViewById(R.id.list);
        return list instanceof android.widget.ListView ? (android.widget.ListView) list
                : ((com.handmark.pulltorefresh.library.PullToRefreshListView) list).getRefreshListView();
    }

    /**
     * Builds the row fresh from the adapter with no view to reuse. When the list has headers,
     * ListView.getAdapter returns the wrapping adapter, so positions count the headers too, which
     * is why tests pass getHeaderViewsCount() or 1 as the first row.
     */
    private static View row(android.widget.ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs what the click posted, such as a dialog or a started screen,
     * before the test asserts on it.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs until the wallet shows the balance it loads (and with it the bound ways). */
    private static void untilBalanceShown(ExchangeRedBagActivity exchange) throws InterruptedException {
        // The hint reads "可兑换红包" and the amount only once the balance has loaded; the bound ways
        // come with the same answer, so their tags are set by then.
        runUntil(() -> ((EditText) exchange.findViewById(R.id.money_edit)).getHint().toString().startsWith("可兑换红包"));
    }

    /** Runs until the app starts a screen (once the backend answered). */
    private static void untilStarted() throws InterruptedException {
        // peekNextStartedActivity leaves the intent in the queue, so nextStarted can still take it
        // after this wait.
        runUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void redBagExchangeTakesTheAmountOffTheBalanceWhichTheWalletThenShows() throws Exception {
        // 5000 fen, so the hint shows 50.
        JsonObject wallet = seedWallet("5000");
        ExchangeRedBagActivity exchange = Robolectric.buildActivity(ExchangeRedBagActivity.class).setup().get();
        untilBalanceShown(exchange);
        EditText money = exchange.findViewById(R.id.money_edit);
        assertEquals("可兑换红包50", money.getHint().toString());
        // The send button stays disabled until an amount is typed.
        assertFalse("an empty amount can't be sent", exchange.findViewById(R.id.ti_xian).isEnabled());

        // Choosing Alipay first matters: without a chosen way the send only asks for one, as the
        // next test shows.
        click(exchange.findViewById(R.id.ali_pay));
        money.setText("12.5");
        assertTrue(exchange.findViewById(R.id.ti_xian).isEnabled());
        // 12.5 yuan is 1250 fen, so the backend leaves 5000 - 1250 = 3750 fen.
        click(exchange.findViewById(R.id.ti_xian));
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的兑换申请已经提交成功，24小时内将到账。", shadowOf(done).getMessage().toString());
        // Read from the seeded object, so this checks the backend's own balance, not just the
        // screen.
        assertEquals("3750", wallet.get("userCash").getAsString());

        // A fresh wallet screen loads the balance and the exchange record from the backend on its
        // own.
        MyMoneyActivity myMoney = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        // Waits for both loads, since the balance and the record list come from separate answers.
        runUntil(() -> ((TextView) myMoney.findViewById(R.id.yu_e)).getText().length() > 0 && myMoney.mAdapter.getCount() > 0);
        // 3750 fen shown in yuan is 37.5.
        assertEquals("37.5", ((TextView) myMoney.findViewById(R.id.yu_e)).getText().toString());
        assertEquals(1, myMoney.mAdapter.getCount());
        View row = myMoney.mAdapter.getView(0, null, null);
        assertEquals("支付宝", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The record shows the way it went to and the amount taken off, with a minus sign.
        assertEquals("-12.5", ((TextView) row.findViewById(R.id.money)).getText().toString());
    }

    @Test
    public void aRedBagExchangeOfFenTakesExactlyThatAmount() throws Exception {
        JsonObject wallet = seedWallet("5000");
        ExchangeRedBagActivity exchange = Robolectric.buildActivity(ExchangeRedBagActivity.class).setup().get();
        untilBalanceShown(exchange);
        click(exchange.findViewById(R.id.ali_pay));
        ((EditText) exchange.findViewById(R.id.money_edit)).setText("0.29");
        click(exchange.findViewById(R.id.ti_xian));
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("4971", wallet.get("userCash").getAsString());
    }

    @Test
    public void anAmountOverTheBalanceShowsTheBackendsMessageAndAnUnchosenWayAsksForOne() throws Exception {
        // 1000 fen is 10 yuan, less than the 20 typed below.
        seedWallet("1000");
        ExchangeRedBagActivity exchange = Robolectric.buildActivity(ExchangeRedBagActivity.class).setup().get();
        untilBalanceShown(exchange);
        EditText money = exchange.findViewById(R.id.money_edit);
        money.setText("20");
        // No way is chosen yet, so the screen asks for one without calling the backend.
        click(exchange.findViewById(R.id.ti_xian));
        assertEquals("您需要添加（选择）一种到账方式！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(exchange.findViewById(R.id.ali_pay));
        click(exchange.findViewById(R.id.ti_xian));
        // With Alipay chosen the request goes out, and the backend's refusal is shown as its
        // message in a toast.
        runUntil(() -> "余额不足".equals(latestToast()));
        assertEquals("余额不足", latestToast());
        // Read back from the store to prove the refused exchange took nothing off.
        assertEquals("1000", BackendStub.store().get("wallets", mSession.userId).get("userCash").getAsString());
    }

    @Test
    public void aWayUnboundInTheManagerIsNoLongerTheOneTheExchangeGoesTo() throws Exception {
        JsonObject wallet = seedWallet("5000");
        // The controller is kept so the wallet can be paused and resumed after the manager screen
        // has changed the binding.
        org.robolectric.android.controller.ActivityController<ExchangeRedBagActivity> controller =
                Robolectric.buildActivity(ExchangeRedBagActivity.class).setup();
        ExchangeRedBagActivity exchange = controller.get();
        untilBalanceShown(exchange);
        // Alipay is chosen here, so the later prompt shows that unbinding dropped the choice.
        click(exchange.findViewById(R.id.ali_pay));
        click(exchange.findViewById(R.id.manager));
        // The manager is built from the intent the wallet's manager button started.
        CashOutManagerActivity manager = Robolectric.buildActivity(CashOutManagerActivity.class,
                nextStarted(CashOutManagerActivity.class)).setup().get();
        // The unbind button shows only once the manager has loaded the bound ways.
        runUntil(() -> manager.findViewById(R.id.ali_un_bind).getVisibility() == View.VISIBLE);
        click(manager.findViewById(R.id.ali_un_bind));
        // The store's field turns 0 once the backend has handled the unbind.
        runUntil(() -> wallet.get("aliBindStatus").getAsInt() == 0);

        controller.pause().resume(); // back on the wallet, which reloads the bound ways
        // NOT_ADD is the tag for a way that isn't bound, so the reload has seen the unbind.
        runUntil(() -> ExchangeRedBagActivity.NOT_ADD.equals(exchange.findViewById(R.id.ali_pay).getTag()));
        ((EditText) exchange.findViewById(R.id.money_edit)).setText("12.5");
        click(exchange.findViewById(R.id.ti_xian));
        assertEquals("您需要添加（选择）一种到账方式！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The prompt stopped the exchange, so the balance keeps its 5000.
        assertEquals("5000", wallet.get("userCash").getAsString());
    }

    @Test
    public void cashOutManagerUnbindsTheBoundWay() throws Exception {
        // A zero balance is enough here; only the bound ways matter to the manager.
        JsonObject wallet = seedWallet("0");
        CashOutManagerActivity manager = Robolectric.buildActivity(CashOutManagerActivity.class).setup().get();
        runUntil(() -> manager.findViewById(R.id.ali_un_bind).getVisibility() == View.VISIBLE);
        // Alipay is seeded as bound, so its unbind button shows and its bind button is hidden.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ali_un_bind).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.ali_pay).getVisibility());
        // WeChat is seeded unbound, so it has no unbind button.
        assertEquals(View.GONE, manager.findViewById(R.id.wei_xin_un_bind).getVisibility());

        click(manager.findViewById(R.id.ali_un_bind));
        // After the unbind the manager swaps back to the bind button.
        runUntil(() -> manager.findViewById(R.id.ali_pay).getVisibility() == View.VISIBLE);
        assertEquals(0, wallet.get("aliBindStatus").getAsInt());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ali_pay).getVisibility());
    }

    @Test
    public void renewalListsTheTeamsServicesByStatusAndPaysThroughUnionPayWhichAnswersUnpaid() throws Exception {
        // One day in milliseconds, for end times relative to now.
        long day = 24L * 60 * 60 * 1000;
        // A team without services gets the fail state; its retry loads the list again.
        RenewFeeActivity renew = Robolectric.buildActivity(RenewFeeActivity.class).setup().get();
        // With no services seeded, the screen ends in its fail state with the data hidden.
        runUntil(() -> renew.findViewById(R.id.load_fail_btn).isShown());
        assertEquals(View.GONE, renew.findViewById(R.id.data_layout).getVisibility());
        // Ten days ahead counts as soon due; this one is later handed to the amount screen.
        JsonObject soon = seedService("1001", "京A12345", System.currentTimeMillis() + 10 * day);
        seedService("1002", "京B54321", System.currentTimeMillis() - day);
        // The retry loads the list again and now finds the two services.
        click(renew.findViewById(R.id.load_fail_btn));
        runUntil(() -> renew.findViewById(R.id.data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, renew.findViewById(R.id.data_layout).getVisibility());
        android.widget.ListView fees = list(renew);
        // The adapter count is 3 with the first service at position 1, so services start after
        // position 0.
        assertEquals(3, fees.getAdapter().getCount());
        assertEquals("京A12345", text(row(fees, 1), R.id.license));
        assertEquals("即将到期", text(row(fees, 1), R.id.status));
        // The end filter keeps only the expired service, which drops the count to 2.
        click(renew.findViewById(R.id.end));
        assertEquals(2, fees.getAdapter().getCount());
        assertEquals("已到期", text(row(fees, 1), R.id.status));
        click(renew.findViewById(R.id.sure));
        // Confirming with nothing chosen shows a toast and goes nowhere.
        assertEquals("至少选择一个", latestToast());

        // The amount screen takes the chosen services as its own code reads them.
        android.content.Intent intent = new android.content.Intent(renew, RenewFeeMoneyActivity.class);
        java.util.ArrayList<com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity> feeList = new java.util.ArrayList<>();
        feeList.add(new com.google.gson.Gson().fromJson(soon, com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity.class));
        com.alretia.jidao.iov.app.sys.IntentExtra.setFeeList(intent, feeList);
        RenewFeeMoneyActivity money = Robolectric.buildActivity(RenewFeeMoneyActivity.class, intent).setup().get();
        // One service at 10000 fen for one year shows as ¥100.
        assertEquals("¥100", text(money.findViewById(android.R.id.content), R.id.total));
        click(money.findViewById(R.id.to_pay));
        AlertDialog payWays = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the pay-way dialog is UnionPay.
        shadowOf(payWays).clickOnItem(2); // 银联支付
        // The pay screen starts only after the backend has answered with an order.
        untilStarted();
        android.content.Intent payScreen = nextStarted();
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), payScreen.getComponent().getClassName());
        // The order is found by the session's user id, so orders from other tests don't match.
        JsonObject order = BackendStub.store().first("orders", row -> mSession.userId.equals(row.get("userId").getAsString()));
        // The UnionPay screen gets the order's outTradeNo as its transaction number.
        assertEquals(order.get("outTradeNo").getAsString(), payScreen.getStringExtra(com.unionpay.uppay.PayActivity.EXTRA_TN));
        // The total in fen matches the ¥100 shown.
        assertEquals("10000", order.get("totalFee").getAsString());
        // Creating the order doesn't pay it.
        assertFalse(order.get("paid").getAsBoolean());

        // The UnionPay screen is run from the started intent, and its result code and data are
        // handed back to the amount screen by hand.
        android.app.Activity unionPay = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, payScreen).setup().get();
        shadowOf(money).receiveResult(payScreen, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        // Gives the amount screen time to handle the result before its toast is read.
        run(500);
        assertEquals("支付失败", latestToast());
        // A failed payment leaves the screen open so the user can try again.
        assertFalse(money.isFinishing());
    }

    @Test
    public void paidOrdersAreListedAsRecordsWithTheirServicesInTheDetail() throws Exception {
        // Ends now, so its status doesn't matter here; only its keyId and serviceId are used.
        JsonObject service = seedService("2001", "京C11111", System.currentTimeMillis());
        // The order charges one device, linked by the service's keyId, for two years under catalog
        // entry S1.
        JsonObject order = com.google.gson.JsonParser.parseString("{\"optType\":1,\"payType\":3,\"totalFee\":\"20000\","
                + "\"chargeDvcList\":[{\"keyId\":\"" + service.get("keyId").getAsString() + "\",\"serviceKeyId\":\"S1\",\"years\":2}]}").getAsJsonObject();
        order.addProperty("teamId", mSession.teamId);
        order.addProperty("userId", mSession.userId);
        // The outTradeNo is also the store key, so the order can be looked up as T1.
        order.addProperty("outTradeNo", "T1");
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("paid", true); // billing answers unpaid: only a test marks an order paid
        order.addProperty("applyStatus", 0);
        BackendStub.store().put("orders", "T1", order);

        RenewFeeRecordActivity records = Robolectric.buildActivity(RenewFeeRecordActivity.class).setup().get();
        android.widget.ListView list = list(records);
        // Waits until a row past the headers has loaded.
        runUntil(() -> list.getCount() > list.getHeaderViewsCount());
        // One entry in chargeDvcList shows as one device.
        assertEquals("设备1台", text(row(list, 1), R.id.dvc_num));
        // Clicking the record opens its detail, whose intent is taken from the started screens
        // below.
        list.performItemClick(row(list, 1), 1, 1);
        android.content.Intent detailIntent = nextStarted();
        RenewFeeRecordDetailActivity detail = Robolectric.buildActivity(RenewFeeRecordDetailActivity.class, detailIntent).setup().get();
        android.widget.ListView services = list(detail);
        runUntil(() -> services.getCount() > services.getHeaderViewsCount());
        // The first row after the headers holds the service.
        View first = row(services, services.getHeaderViewsCount());
        assertEquals("2001", text(first, R.id.service_id));
        // Shows the years from the order's device entry, 2, not from the price list.
        assertEquals("2年", text(first, R.id.years));
    }

    @Test
    public void serviceListShowsTheTeamsServicesAndPickingOneHandsItBack() throws Exception {
        // 400 days ahead keeps it clear of soon due; bindFlag is set to 0 on the stored object
        // after the put.
        seedService("3001", "京D22222", System.currentTimeMillis() + 400L * 24 * 60 * 60 * 1000).addProperty("bindFlag", 0);
        android.content.Intent intent = new android.content.Intent();
        com.alretia.jidao.iov.app.sys.IntentExtra.setIsTipNoDevice(intent, false); // as the car's bind screen asks
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        android.widget.ListView list = list(services);
        runUntil(() -> list.getCount() > list.getHeaderViewsCount());
        assertEquals("云眼服务", text(row(list, 1), R.id.service_name));
        assertEquals("京D22222", text(row(list, 1), R.id.license));
        list.performItemClick(row(list, 1), 1, 1);
        // Picking a service finishes the list and returns the service in its result intent.
        assertTrue(services.isFinishing());
        // The result carries the seeded serviceId, 3001.
        assertEquals("3001", com.alretia.jidao.iov.app.sys.IntentExtra.getServiceEntity(shadowOf(services).getResultIntent()).serviceId);
    }

    @Test
    public void carServiceInfoShowsTheServiceAndChangingTheDeviceUnbindsItAndOffersTheServicesDevices() throws Exception {
        JsonObject service = seedService("4001", "京E33333", System.currentTimeMillis() + 400L * 24 * 60 * 60 * 1000);
        // The service gets two devices, which the chooser later lists.
        service.add("deviceList", com.google.gson.JsonParser.parseString(
                "[{\"keyId\":\"1\",\"deviceType\":1,\"deviceName\":\"定位器\"},{\"keyId\":\"2\",\"deviceType\":2,\"deviceName\":\"云眼\"}]"));
        // The car is made through the backend's own API with the plate, and the backend gives it a
        // carId.
        JobTestSupport.call("jd-car-car/car/addOrUpdateCar", mSession.token, "{\"lisence\":\"京E33333\"}");
        // The only car for this session's team is the one just made.
        JsonObject car = BackendStub.store().first("cars", row -> mSession.teamId.equals(row.get("teamId").getAsString()));
        // A second call binds device D4001 of type 2 with service 4001 to the car.
        JobTestSupport.call("jd-car-car/car/addOrUpdateCar", mSession.token, "{\"carId\":\"" + car.get("carId").getAsString()
                + "\",\"din\":\"D4001\",\"deviceType\":2,\"isBind\":1,\"serviceId\":\"4001\"}");
        // Links the service back to the car.
        service.addProperty("carId", car.get("carId").getAsString());
        // The car detail as the backend answers it becomes the screen's intent data, so the screen
        // starts from the same fields the app would receive.
        JsonObject carInfo = JobTestSupport.call("jd-car-car/car/carDetail", mSession.token,
                "{\"carId\":\"" + car.get("carId").getAsString() + "\"}").getAsJsonObject();

        android.content.Intent intent = new android.content.Intent();
        com.alretia.jidao.iov.app.sys.IntentExtra.setCarInfoEntity(intent, new com.google.gson.Gson().fromJson(carInfo,
                com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity.class));
        ServiceCarInfoActivity info = Robolectric.buildActivity(ServiceCarInfoActivity.class, intent).setup().get();
        // Waits until the service name has loaded onto the screen.
        runUntil(() -> allText(info.findViewById(android.R.id.content)).contains("云眼服务"));
        String shown = allText(info.findViewById(android.R.id.content));
        // The service name and the device's din must both be shown.
        assertTrue(shown, shown.contains("云眼服务") && shown.contains("D4001"));

        click(info.findViewById(R.id.device_change));
        // The change dialog's negative button goes ahead with the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        untilStarted();
        // The unbind has cleared din from the stored car.
        assertFalse(car.has("din"));
        android.content.Intent choose = nextStarted();
        assertEquals(ServiceDeviceChooseActivity.class.getName(), choose.getComponent().getClassName());

        ServiceDeviceChooseActivity devices = Robolectric.buildActivity(ServiceDeviceChooseActivity.class, choose).setup().get();
        android.widget.ListView list = list(devices);
        // Clicks the second row after the headers, with id 2, and then moves on to the bind
        // screen.
        list.performItemClick(row(list, list.getHeaderViewsCount() + 1), list.getHeaderViewsCount() + 1, 2);
        click(devices.findViewById(R.id.next));
        // The chosen device leads to the YunYanBindActivity bind screen.
        assertEquals(com.alretia.jidao.iov.app.activity.YunYanBindActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buyingPricesYearsAndUnitsFromTheCatalogAndWeChatPayAnswersUnpaid() throws Exception {
        seedService("5001", "京F44444", System.currentTimeMillis());
        ServiceBuyActivity buy = Robolectric.buildActivity(ServiceBuyActivity.class).setup().get();
        // The total is empty until the catalog has loaded.
        runUntil(() -> ((TextView) buy.findViewById(R.id.total)).getText().length() > 0); // priced once the catalog is loaded
        ((android.widget.RadioButton) buy.findViewById(R.id.two_year)).setChecked(true);
        // Two years and one added unit: 10000 fen x 2 years x 2 units = 40000 fen, shown as ¥400.
        click(buy.findViewById(R.id.add));
        assertEquals("¥400", ((TextView) buy.findViewById(R.id.total)).getText().toString());
        click(buy.findViewById(R.id.to_pay));
        // Item 1 of the pay-way dialog is WeChat Pay.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 微信支付
        // The order appears in the store once the backend has answered.
        runUntil(() -> BackendStub.store().first("orders", row -> mSession.userId.equals(row.get("userId").getAsString())) != null);
        JsonObject order = BackendStub.store().first("orders", row -> mSession.userId.equals(row.get("userId").getAsString()));
        // The order's total matches the ¥400 shown.
        assertEquals("40000", order.get("totalFee").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // Running the WeChat pay entry screen from the started intent delivers its answer back to
        // the app.
        Robolectric.buildActivity(com.alretia.jidao.wxapi.WXPayEntryActivity.class,
                com.alretia.jidao.iov.app.JobTestSupport.nextStarted(com.alretia.jidao.wxapi.WXPayEntryActivity.class)).setup();
        assertEquals("支付失败", latestToast());
        // As with UnionPay, a failed payment keeps the buy screen open.
        assertFalse(buy.isFinishing());
    }

    @Test
    public void allServicesListsTheTeamsServicesAndNoBoundDeviceLeadsToTheBuyPage() throws Exception {
        seedService("6001", "京G55555", System.currentTimeMillis() + 400L * 24 * 60 * 60 * 1000);
        ServiceAllActivity all = Robolectric.buildActivity(ServiceAllActivity.class).setup().get();
        // Waits until the team's service has been loaded onto the screen.
        runUntil(() -> allText(all.findViewById(android.R.id.content)).contains("云眼服务"));
        String shown = allText(all.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("云眼服务"));
        android.widget.ListView list = list(all);
        // The first row after the headers carries the seeded plate.
        assertEquals("京G55555", text(row(list, list.getHeaderViewsCount()), R.id.license));

        // Built on its own, without an intent, since the button needs no data.
        NoBindToBuyActivity noBind = Robolectric.buildActivity(NoBindToBuyActivity.class).setup().get();
        click(noBind.findViewById(R.id.to_buy));
        android.content.Intent web = nextStarted();
        assertEquals(com.alretia.jidao.iov.app.webview.CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Leaving for the web page also finishes this screen.
        assertTrue(noBind.isFinishing());
    }

    @Test
    public void sharingAPlaceAsksTheBackendForTheShareAndHandsItToWeChat() throws Exception {
        // A plain activity is enough to host the share dialog.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.alretia.jidao.iov.app.webserver.request.ShareRequestData place = new com.alretia.jidao.iov.app.webserver.request.ShareRequestData();
        place.address = "北京市朝阳区";
        // Share type 5 with only the address set.
        com.alretia.jidao.iov.app.share.ShareServerUtils.showShareDialog(host, 5, place);
        // The positive button confirms the share and sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any share row will do; this test makes the only one.
        runUntil(() -> BackendStub.store().first("shares", row -> true) != null);
        run(500); // lets the answer reach the app, where a failure would show
        JsonObject share = BackendStub.store().first("shares", row -> true);
        // The backend received the share type the dialog was given.
        assertEquals(5, share.get("type").getAsInt());
        // The backend's answer takes its title from the address sent.
        assertEquals("北京市朝阳区", share.getAsJsonObject("answer").get("title").getAsString());
        // No toast means the answer reached the app without a failure.
        org.junit.Assert.assertNull("no failure shown", latestToast());
    }

    @Test
    public void theLaunchAdIsDownloadedOnceAndThenShownFromTheCache() throws Exception {
        // The bytes are only compared after download, so their content matters only for equality.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The picture bytes and their content type are stored apart; both are needed to serve the
        // file.
        BackendStub.store().putFile("ad1", picture);
        JsonObject file = new JsonObject();
        file.addProperty("contentType", "image/png");
        BackendStub.store().put("files", "ad1", file);
        JsonObject ad = new JsonObject();
        ad.addProperty("keyId", "A1");
        ad.addProperty("position", 1);
        // The ad points at the file under the backend's own base URL, so the app downloads it from
        // there.
        ad.addProperty("faceUrl", BackendStub.baseUrl() + "fileserver/files/ad1/ad.png");
        // Together with keyId, the update time names the cached file.
        ad.addProperty("updateTimestamp", 1700000000000L);
        BackendStub.store().put("ads", "A1", ad);
        // Called before the launch, which then goes on to load the ad.
        com.alretia.jidao.iov.app.util.SharedPreferencesUtils.agreeList(org.robolectric.RuntimeEnvironment.getApplication());
        com.alretia.jidao.iov.app.webserver.result.AdEntity entity = new com.google.gson.Gson().fromJson(ad,
                com.alretia.jidao.iov.app.webserver.result.AdEntity.class);
        com.alretia.jidao.iov.app.ad.AdvertisingController ads = com.alretia.jidao.iov.app.sys.AppHelper.getInstance().getAdvertisingController();
        // Nothing is cached yet, so the ad isn't ready to show.
        assertFalse(ads.isDisplayAD(entity));

        Robolectric.buildActivity(com.alretia.jidao.iov.app.launch.LaunchActivity.class).setup();
        // stillUntil waits until the ad can be shown.
        JobTestSupport.stillUntil(() -> ads.isDisplayAD(entity)); // the launch fetches it only when the backend names it within its 2 s
        assertTrue("the ad picture is cached under its key and update time", ads.isDisplayAD(entity));
        // The cache name joins the MD5 of the URL, the keyId and the update time: md5Hex(url) +
        // "_A1_1700000000000.png".
        java.io.File cached = new java.io.File(com.alretia.jidao.iov.app.config.LocalFliePathConfig.getADSavePath(),
                org.apache.commons.codec.digest.DigestUtils.md5Hex(entity.faceUrl) + "_A1_1700000000000.png");
        // The file holds exactly the bytes the backend served.
        org.junit.Assert.assertArrayEquals(picture, java.nio.file.Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void bindingAlipayFromTheWalletGoesThroughTheSignInWhereACancelBindsNothing() throws Exception {
        // Both ways start unbound here, since Alipay's status is set to 0 after seeding.
        seedWallet("0").addProperty("aliBindStatus", 0);
        // The phone has an app for alipays:// links, as the code checks before it asks the sign-in.
        android.content.pm.ResolveInfo alipayApp = new android.content.pm.ResolveInfo();
        alipayApp.activityInfo = new android.content.pm.ActivityInfo();
        alipayApp.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipayApp.activityInfo.name = "Launcher";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new android.content.Intent(
                android.content.Intent.ACTION_VIEW, android.net.Uri.parse("alipays://platformapi/startApp")), alipayApp);
        // The wallet's controller is kept to resume it after the binding.
        org.robolectric.android.controller.ActivityController<ExchangeRedBagActivity> wallet =
                Robolectric.buildActivity(ExchangeRedBagActivity.class).setup();
        untilBalanceShown(wallet.get());
        click(wallet.get().findViewById(R.id.manager));
        CashOutManagerActivity manager = Robolectric.buildActivity(CashOutManagerActivity.class,
                com.alretia.jidao.iov.app.JobTestSupport.nextStarted(CashOutManagerActivity.class)).setup().get();
        // Waits for the loading dialog to close, so clicks reach the screen and not the dialog.
        runUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the screen blocks while it loads the bound ways

        click(manager.findViewById(R.id.ali_pay));
        // Gives the sign-in time to show its dialog.
        run(1500);
        // Cancelling the sign-in must leave the way unbound.
        com.alretia.jidao.iov.app.JobTestSupport.clickDialogButton("取消");
        run(1500);
        // The stored status is still 0 and the bind button is still shown.
        assertEquals(0, BackendStub.store().get("wallets", mSession.userId).get("aliBindStatus").getAsInt());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ali_pay).getVisibility());

        click(manager.findViewById(R.id.ali_pay));
        run(1500);
        // Granting the sign-in binds Alipay.
        com.alretia.jidao.iov.app.JobTestSupport.clickDialogButton("授权");
        runUntil(() -> manager.findViewById(R.id.ali_un_bind).getVisibility() == View.VISIBLE);
        // The backend now holds Alipay as bound.
        assertEquals(1, BackendStub.store().get("wallets", mSession.userId).get("aliBindStatus").getAsInt());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ali_un_bind).getVisibility());
        wallet.pause().resume();
        // NOT_CHOOSE is the tag for a way that is bound but not chosen, which the resumed wallet
        // must now show.
        runUntil(() -> ExchangeRedBagActivity.NOT_CHOOSE.equals(wallet.get().findViewById(R.id.ali_pay).getTag()));
        assertEquals(ExchangeRedBagActivity.NOT_CHOOSE, wallet.get().findViewById(R.id.ali_pay).getTag());
    }

    @Test
    public void payingByAlipayAnswersUnpaidAndTheScreenShowsAlipaysMemo() throws Exception {
        // Any seeded service loads the catalog the buy screen prices from.
        seedService("7001", "京H66666", System.currentTimeMillis());
        ServiceBuyActivity buy = Robolectric.buildActivity(ServiceBuyActivity.class).setup().get();
        runUntil(() -> ((TextView) buy.findViewById(R.id.total)).getText().length() > 0); // priced once the catalog is loaded
        ((android.widget.RadioButton) buy.findViewById(R.id.two_year)).setChecked(true);
        click(buy.findViewById(R.id.to_pay));
        // Item 0 of the pay-way dialog is Alipay.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 支付宝支付
        // The failure shows as a toast once the payment has answered.
        runUntil(() -> "订单支付失败".equals(latestToast()));
        JsonObject order = BackendStub.store().first("orders", row -> mSession.userId.equals(row.get("userId").getAsString()));
        // payType 1 records that Alipay was used.
        assertEquals(1, order.get("payType").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("订单支付失败", latestToast());
        // The buy screen stays open after the failure.
        assertFalse(buy.isFinishing());
    }

    @Test
    public void bindingWeChatFromTheWalletGoesThroughTheSignInAndTheWalletOffersIt() throws Exception {
        JsonObject wallet = seedWallet("0");
        // WeChat is seeded unbound, so it starts with the NOT_ADD tag.
        ExchangeRedBagActivity exchange = Robolectric.buildActivity(ExchangeRedBagActivity.class).setup().get();
        untilBalanceShown(exchange);
        assertEquals(ExchangeRedBagActivity.NOT_ADD, exchange.findViewById(R.id.wei_xin_pay).getTag());
        click(exchange.findViewById(R.id.wei_xin_pay));
        // Granting the sign-in starts the WeChat entry screen.
        com.alretia.jidao.iov.app.JobTestSupport.clickDialogButton("授权");
        // Running that screen from its intent hands the sign-in's answer back, which makes the
        // backend bind WeChat.
        Robolectric.buildActivity(com.alretia.jidao.wxapi.WXEntryActivity.class,
                com.alretia.jidao.iov.app.JobTestSupport.nextStarted(com.alretia.jidao.wxapi.WXEntryActivity.class)).setup();
        // The wallet moves WeChat to NOT_CHOOSE once it is bound.
        runUntil(() -> ExchangeRedBagActivity.NOT_CHOOSE.equals(exchange.findViewById(R.id.wei_xin_pay).getTag()));
        // The store's WeChat status is now 1.
        assertEquals(1, wallet.get("wxBindStatus").getAsInt());
        assertEquals(ExchangeRedBagActivity.NOT_CHOOSE, exchange.findViewById(R.id.wei_xin_pay).getTag());
    }
}

/*
 * Runs the app's web view screens under Robolectric against a backend started once for the class,
 * logging in a new team user before each test. Pages open the way the app opens them, through
 * ActivityNav.common(). openPage then builds the started CommonWebViewActivity from the host's
 * intent. jsCall acts as the page's script: it fetches the JSBridge object the web view exposes,
 * calls an API with success and failure callback names, and returns the last JavaScript the app
 * evaluated. Most answers are checked through that last script. webView finds the WebView by
 * walking the content view tree.
 */
package com.alretia.jidao.iov.app.webview;

import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webview.jsbridge.JSBridge;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's web views: a page opens and its JS calls reach the app through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Static, so the backend starts once for every test in the class and the per-test logins share
     * it.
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
        // The counter is incremented before formatting and padded to eight digits, so the first
        // test logs in as 13700000001 and the next as 13700000002.
        JobTestSupport.loginWithTeam(String.format("137%08d", ++sMobiles));
    }

    /**
     * Static, so the count carries on across the separate test instances JUnit creates. It starts
     * at 0.
     */
    private static int sMobiles;

    /** Opens a page in the common web view as the app does. */
    private static CommonWebViewActivity openPage(String page) throws InterruptedException {
        // The host only serves to start the web screen; its next started intent is read back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.common().startCommonWebView(host, page, null);
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits 300 through JobTestSupport.run before handing the screen back, so the page load
        // has had time to proceed.
        run(300);
        return web;
    }

    /** Makes the page's JS call through the bridge and returns the script the app answers with. */
    private static String jsCall(CommonWebViewActivity web, String api, String param) throws InterruptedException {
        WebView view = webView(web.findViewById(android.R.id.content));
        ((JSBridge) shadowOf(view).getJavascriptInterface(JSBridge.INTERFACE_NAME)).call(api, param, "onOk", "onFail");
        run(300);
        // The answer is the last script evaluated on the view, such as
        // javascript:onOk('29.5','106.5'). If the call evaluated nothing, the previous script is
        // returned.
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    /**
     * Depth-first search. Returns the view itself if it is a WebView, otherwise the first WebView
     * found among a group's children in child order.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a view that is neither a WebView nor a group, or for a group with no WebView
        // below it.
        return null;
    }

    @Test
    public void theCommonWebViewLoadsAPageWhoseJsCallsOpenTheAppsScreens() throws Exception {
        String page = BackendStub.baseUrl() + "h5/service.html";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.common().startCommonWebView(host, page, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Waits 500 here, longer than openPage's 300.
        run(500);
        WebView view = webView(web.findViewById(android.R.id.content));
        // The loaded URL only has to begin with the page address; it is also passed as the
        // message, so a failure shows it.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(page));

        JSBridge bridge = (JSBridge) shadowOf(view).getJavascriptInterface(JSBridge.INTERFACE_NAME);
        assertNotNull("the page reaches the app as window.JSBridge", bridge);
        // Called directly, as the page's script would call window.JSBridge; onOk and onFail are
        // the callback names the app answers through.
        bridge.call("gozoom_open_xufei", "{}", "onOk", "onFail");
        run(300);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The renewal API opens another CommonWebViewActivity that carries the buy-service URL in
        // its web view data.
        assertEquals("the renewal call opens the buy-service page", com.alretia.jidao.iov.app.webserver.url.WebViewUrl.BUY_SERVICE,
                IntentExtra.getWebViewData(next).url);
    }

    @Test
    public void aUrlTypedIntoTheTestScreenOpensInTheWebViewAndAnEmptyOneIsRefused() throws Exception {
        WebUrlTestActivity test = Robolectric.buildActivity(WebUrlTestActivity.class).setup().get();
        EditText url = test.findViewById(R.id.h5_add);
        // Whitespace alone is refused: the click must raise the error toast rather than open a
        // page.
        url.setText("  ");
        test.findViewById(R.id.start_h5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入不正确", latestToast());
        // The button also drops down the list of test items.
        android.widget.ListView items = null;
        // The list drops down in its own window, so every window the window manager holds is
        // searched and the first ListView found is kept.
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(test.getWindowManager())).getViews()) {
            items = items != null ? items : JobTestSupport.find(window, android.widget.ListView.class);
        }
        // allText gathers the text of a row's views; the first item must read Test A.
        assertEquals("Test A", JobTestSupport.allText(items.getAdapter().getView(0, null, items)));

        url.setText(BackendStub.baseUrl() + "h5/test.html");
        test.findViewById(R.id.start_h5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
        assertTrue(shadowOf(webView(web.findViewById(android.R.id.content))).getLastLoadedUrl().startsWith(BackendStub.baseUrl() + "h5/test.html"));
    }

    @Test
    public void scoreTaskAndShareWebViewsLoadTheUrlTheirIntentCarries() throws Exception {
        Intent score = new Intent();
        // The URL travels inside OpenHttpUrlData together with a second value, 3.
        IntentExtra.setWebViewData(score, new com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData("file:///android_asset/score.html", 3));
        ScoreTaskWebViewActivity task = Robolectric.buildActivity(ScoreTaskWebViewActivity.class, score).setup().get();
        // Exact equality here, unlike the share screen's startsWith check below.
        assertEquals("file:///android_asset/score.html", shadowOf(webView(task.findViewById(android.R.id.content))).getLastLoadedUrl());

        Intent share = new Intent();
        IntentExtra.setWebViewUrl(share, BackendStub.baseUrl() + "h5/share.html");
        // LINK is the only share type tried.
        IntentExtra.setWebViewShareType(share, ShareWebViewActivity.ShareType.LINK);
        ShareWebViewActivity shareView = Robolectric.buildActivity(ShareWebViewActivity.class, share).setup().get();
        assertTrue(shadowOf(webView(shareView.findViewById(android.R.id.content))).getLastLoadedUrl().startsWith(BackendStub.baseUrl() + "h5/share.html"));
    }

    @Test
    public void aPaymentFromThePageGoesToUnionPayWhichAnswersUnpaidAndAPaidAnswerIsCheckedWithTheBackend() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/pay.html");
        jsCall(web, "gozoom_unionpay", "{\"tn\":\"TN1001\",\"unionPayType\":0}");
        // The payment SDK's screen must be the next activity started.
        Intent pay = nextStarted(com.unionpay.uppay.PayActivity.class);
        com.unionpay.uppay.PayActivity payScreen = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, pay).setup().get();
        // The SDK screen's own result code and intent are passed back unchanged, as if it had been
        // left without paying.
        shadowOf(web).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        run(300);
        assertEquals("UnionPay's answer reaches the page as unpaid", "javascript:onOk('3','1')",
                shadowOf(webView(web.findViewById(android.R.id.content))).getLastEvaluatedJavascript());

        // A success that the SDK would report is checked with the backend, whose order is unpaid.
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        order.addProperty("outTradeNo", "TN1001");
        order.addProperty("paid", false);
        // Keyed by the same tn the page sent, so the app's check finds this order and sees paid
        // set to false.
        BackendStub.store().put("orders", "TN1001", order);
        shadowOf(web).receiveResult(pay, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "success").putExtra("result_data", "{\"tn\":\"TN1001\"}"));
        // String.valueOf turns a missing toast into "null" instead of throwing, so the wait keeps
        // polling.
        runUntil(() -> String.valueOf(latestToast()).contains("订单未支付"));
        // A reported success that the backend contradicts ends in onFail with an empty argument.
        assertEquals("javascript:onFail('')", shadowOf(webView(web.findViewById(android.R.id.content))).getLastEvaluatedJavascript());
    }

    @Test
    public void thePageAsksTheLocationOnceAndGetsItOnlyWithThePermission() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/locate.html");
        // Before the location permissions are granted, the call fails with 9999.
        assertEquals("javascript:onFail('9999')", jsCall(web, "gozoom_locate_once", "{}"));

        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) web.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(29.5);
        location.setLongitude(106.5);
        location.setTime(System.currentTimeMillis());
        // A GPS fix at 29.5, 106.5 is fed to the location manager. The same call, now permitted,
        // answers onOk with latitude first and longitude second.
        shadowOf(manager).simulateLocation(location);
        assertEquals("javascript:onOk('29.5','106.5')", jsCall(web, "gozoom_locate_once", "{}"));
    }

    /** The board page's task opens the driver's to-do; its slide bar draws before the dispatch has loaded. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the bar is drawn for real
    public void aTaskFromTheBoardPageOpensTheDriversToDoWhichDraws() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/kanban.html");
        jsCall(web, "gozoom_kanban_detail", "{\"dispatchId\":\"1\",\"carId\":\"1\"}");
        com.alretia.jidao.iov.app.activity.DriverTodoActivity todo = Robolectric.buildActivity(
                com.alretia.jidao.iov.app.activity.DriverTodoActivity.class,
                nextStarted(com.alretia.jidao.iov.app.activity.DriverTodoActivity.class)).setup().get();
        View bar = todo.findViewById(R.id.seek_bar);
        // Measured and laid out at 480 by 120 by hand. Drawing into a real bitmap is the whole
        // check: there is no assert, so any exception thrown while drawing fails the test.
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 480, 120);
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 120, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** A bar colour the page gives in CSS shorthand is not one Android parses: the page stays open. */
    @Test
    public void aBarColourThatCannotBeParsedLeavesThePageOpen() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/service.html");
        // Android's Color.parseColor accepts #RRGGBB or #AARRGGBB only, so three-digit #fff cannot
        // be parsed by it.
        jsCall(web, "gozoom_change_bar_color", "{\"color\":\"#fff\"}");
        assertTrue(!web.isFinishing());
    }

    @Test
    public void aShareFromThePageOpensTheShareSheet() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/share.html");
        jsCall(web, "gozoom_share", "{\"title\":\"分享\",\"webURL\":\"" + BackendStub.baseUrl() + "h5/share.html\"}");
        // The share sheet is a dialog, fetched as the latest one shown. Its wei_xin view only has
        // to exist.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.alretia.jidao.iov.app.util.ui.CommonShareDialog);
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.wei_xin));
    }

    @Test
    public void aPhotoTakenForThePageIsUploadedAndItsAddressHandedBack() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/photo.html");
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // fileName comes back as the second argument of the answer.
        jsCall(web, "gozoom_take_photo", "{\"server_type\":1,\"no_pic\":1,\"fileName\":\"car.jpg\"}");
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        // Other activities may be started for a result before the camera. They are skipped until
        // one with the capture request code turns up, or the queue runs out and camera becomes
        // null.
        while (camera != null && camera.requestCode != WebViewController.REQUEST_CAPTURE_IMAGE) {
            camera = shadowOf(web).getNextStartedActivityForResult();
        }
        assertNotNull("the camera is asked for a photo", camera);

        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.BLUE);
        // The photo is written to the temp file path TempFileProvider gives for 101, as a camera
        // would have saved it. That is why the result intent below can be null.
        java.io.File file = new java.io.File(com.alretia.jidao.iov.app.data.TempFileProvider.getTempFilePath(web, 101));
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, null);
        WebView view = webView(web.findViewById(android.R.id.content));
        // Waits for an answer containing /files/, which appears in the uploaded file's address.
        runUntil(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("/files/"));
        // The answer must be onOk with the file's URL under awsfileserver/files/digits/name, then
        // car.jpg, then a number. Pattern.quote keeps characters such as the dots in the base URL
        // literal.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript()
                .matches("javascript:onOk\\('" + java.util.regex.Pattern.quote(BackendStub.baseUrl()) + "awsfileserver/files/\\d+/[^']+','car.jpg','\\d+'\\)"));
    }

    /** A call the page makes while a plate photo is read does not take the plate's answer. */
    @Test
    public void aPlateReadWhileThePageMadeAnotherCallAnswersThePlateCall() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/plate.html");
        WebView view = webView(web.findViewById(android.R.id.content));
        ((JSBridge) shadowOf(view).getJavascriptInterface(JSBridge.INTERFACE_NAME)).call("gozoom_ocr_car_plate", "{\"server_type\":1}", "onPlate", "onPlateFail");
        run(300);
        // Read straight after the plate call and before the second call, so it is the activity the
        // plate call started.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        // A second bridge call is made while the plate read is still pending.
        jsCall(web, "gozoom_update_title", "{\"title\":\"车牌\"}");

        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888);
        // The photo is written to the file FileUtil.getSaveFile names for the application.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(com.alretia.jidao.iov.app.ocr.util.FileUtil.getSaveFile(web.getApplication()))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, null);
        runUntil(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("/files/"));
        // The final answer must go to the plate call's callback, not to the later call's.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript().startsWith("javascript:onPlate('"));
    }

    @Test
    public void linksWithTheAppsSchemesOpenTheAppsScreensAndDismissClosesThePage() throws Exception {
        CommonWebViewActivity web = openPage(BackendStub.baseUrl() + "h5/links.html");
        WebView view = webView(web.findViewById(android.R.id.content));
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        String page = BackendStub.baseUrl() + "h5/detect.html";
        // appcall links are taken over by the app, so the method returns true. openurl opens the
        // decoded URL in a new web screen.
        assertTrue(client.shouldOverrideUrlLoading(view, "appcall://openurl?url=" + android.net.Uri.encode(page) + "&topstyle=car_detect_notice"));
        CommonWebViewActivity opened = Robolectric.buildActivity(CommonWebViewActivity.class, nextStarted(CommonWebViewActivity.class)).setup().get();
        assertTrue(shadowOf(webView(opened.findViewById(android.R.id.content))).getLastLoadedUrl().startsWith(page));

        assertTrue(client.shouldOverrideUrlLoading(view, "appcall://photos?urls=" + android.net.Uri.encode(BackendStub.baseUrl() + "a.jpg")));
        nextStarted(com.alretia.jidao.iov.app.picturegallery.PictureViewActivity.class);

        assertTrue(client.shouldOverrideUrlLoading(view, "gozoom://personEdit"));
        nextStarted(com.alretia.jidao.iov.app.activity.UserInfoActivity.class);

        // A plain web address returns false, so the WebView loads it itself.
        assertTrue("a plain web address loads in the view", !client.shouldOverrideUrlLoading(view, page));
        // The dismiss link finishes the page's own screen.
        assertTrue(client.shouldOverrideUrlLoading(view, "appcall://dismiss"));
        assertTrue(web.isFinishing());
    }
}

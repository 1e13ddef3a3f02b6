/*
 * Two Robolectric tests of platform hooks. The first test mimics a Huawei device: it sets the
 * build manufacturer, installs a launcher package and registers a content provider under the
 * launcher's settings authority. It then delivers one push notification to the app's JPush
 * receiver and checks the badge extras that reached the provider. The second test writes bytes
 * through the app's capture-image content URI, the way a camera app would, and reads them back
 * from the temp file path that TempFileProvider reports.
 */
package com.alretia.jidao.iov.app.badge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.alretia.jidao.iov.app.data.TempFileProvider;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.push.jpush.MyJPushMessageReceiver;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The app badge a push raises on the launcher, and the temp files a camera app writes through TempFileProvider. */
@RunWith(RobolectricTestRunner.class)
public class BadgeAndTempFileJobsTest {

    /** A Huawei launcher (a device): keeps the badge the app asks it to show. */
    public static class HuaweiLauncher extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself. The test reads the
         * last change_badge extras from here, and the field stays null until such a call arrives.
         */
        static Bundle sBadge;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only the change_badge method is recorded. Every call returns null, whatever the
            // method.
            if ("change_badge".equals(method)) {
                sBadge = extras;
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining provider operations do nothing, since the badge arrives only through
         * call().
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void anArrivingPushSetsTheBadgeOnTheHuaweiLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver reaches the launcher only with the manufacturer, the installed launcher
        // package and the provider under its authority all in place.
        ShadowBuild.setManufacturer("HUAWEI");
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.huawei.android.launcher";
        launcher.versionCode = 63029;
        shadowOf(app.getPackageManager()).installPackage(launcher);
        Robolectric.setupContentProvider(HuaweiLauncher.class, "com.huawei.android.launcher.settings");

        // One empty NotificationMessage is enough, and it sets the badge number to 1.
        new MyJPushMessageReceiver().onNotifyMessageArrived(app, new NotificationMessage());
        assertEquals(1, HuaweiLauncher.sBadge.getInt("badgenumber"));
        assertEquals(app.getPackageName(), HuaweiLauncher.sBadge.getString("package"));
        // The badge names the app's package and LaunchActivity as its component.
        assertEquals(LaunchActivity.class.getName(), HuaweiLauncher.sBadge.getString("class"));
    }

    @Test
    public void whatACameraAppWritesToTheCaptureUriIsTheAppsCaptureTempFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] photo = {1, 2, 3, 4, 5};
        // Try-with-resources closes the stream, so all five bytes are written out before the file
        // is read back.
        try (OutputStream out = app.getContentResolver().openOutputStream(TempFileProvider.CONTENT_URI_CAPTURE_IMAGE, "w")) {
            out.write(photo);
        }
        // The URI and getTempFilePath with CODE_CAPTURE_IMAGE must resolve to the same file, so
        // the bytes read back equal the bytes written.
        assertArrayEquals(photo, Files.readAllBytes(Paths.get(TempFileProvider.getTempFilePath(app, TempFileProvider.CODE_CAPTURE_IMAGE))));
    }
}

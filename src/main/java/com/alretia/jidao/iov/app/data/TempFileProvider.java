/*
 * Serves fixed temporary image files in the app's cache directories to other apps through content
 * URIs, and gives in-app code the matching file paths. init(authority) must run before openFile or
 * getTopicImageUri, since it creates the authority URI and the URI matcher they use. openFile maps
 * a URI to an integer code through the matcher, the code to a path through getTempFilePath, and
 * opens that file read-write, creating or truncating it. Topic images get one code per index,
 * registered on demand.
 */
package com.alretia.jidao.iov.app.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 提供临时文件访问的provider，返回临时文件给其他uid调用
 *
 */
public final class TempFileProvider extends ContentProvider {

    /**
     * init registers only the capture and crop codes, so share and quote files are reachable as
     * paths from getTempFilePath but never through openFile.
     */
    public static final int CODE_CAPTURE_IMAGE = 101;

    public static final int CODE_CROP_IMAGE = 102;

    public static final int CODE_SHARE_IMAGE = 103;

    public static final int CODE_QUOTE_IMAGE = 104;

    /**
     * Topic codes are 1040 + index; with index at most Short.MAX_VALUE (32767) the top code is
     * 1040 + 32767 = 33807, which is CODE_TOPIC_IMAGE_MAX, and the range stays above codes 101 to
     * 104.
     */
    private static final int CODE_TOPIC_IMAGE_FIRST = 1040;

    private static final int CODE_TOPIC_IMAGE_MAX = 33807;

    private static final String CONTENT_PATH_CAPTURE_IMAGE = "captureimage";

    private static final String CONTENT_PATH_CROP_IMAGE = "cropimage";

    private static final String CONTENT_PATH_TOPIC_IMAGE = "topicimage";

    private static Uri AUTHORITY_URI;

    public static Uri CONTENT_URI_CAPTURE_IMAGE;

    public static Uri CONTENT_URI_CROP_IMAGE;

    private static UriMatcher sURLMatcher;

    /**
     * @param authority contentprovider 的authority
     */
    public static void init(String authority) {
        // Calling init again builds a new matcher, which drops any topic paths registered earlier.
        String uriStr = "content://" + authority;
        AUTHORITY_URI = Uri.parse(uriStr);
        CONTENT_URI_CAPTURE_IMAGE = Uri.withAppendedPath(AUTHORITY_URI, CONTENT_PATH_CAPTURE_IMAGE);
        CONTENT_URI_CROP_IMAGE = Uri.withAppendedPath(AUTHORITY_URI, CONTENT_PATH_CROP_IMAGE);
        sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURLMatcher.addURI(authority, CONTENT_PATH_CAPTURE_IMAGE, CODE_CAPTURE_IMAGE);
        sURLMatcher.addURI(authority, CONTENT_PATH_CROP_IMAGE, CODE_CROP_IMAGE);
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Like insert, query and update, this changes nothing; the provider hands out data only
        // through openFile.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri) {
        // Answers a wildcard MIME type for every URI without inspecting it.
        return "*/*";
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String,
     * java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues, java.lang.String,
     * java.lang.String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#openFile(android.net.Uri, java.lang.String)
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An unregistered URI gives UriMatcher.NO_MATCH, for which getTempFilePath returns null;
        // new File(null) then throws, and the catch below turns that into a null descriptor.
        int code = sURLMatcher.match(uri);
        return getTempFilePfd(code);
    }

    private ParcelFileDescriptor getTempFilePfd(int code) {
        ParcelFileDescriptor pfd = null;
        String path = getTempFilePath(getContext(), code);
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // Missing parent directories are created first; if that fails, null is returned
            // without trying to open the file.
            if (!parent.exists()) {
                if (!parent.mkdirs()) {
                    return null;
                }
            }
            // Create plus truncate means each open hands the caller an empty file, replacing
            // whatever an earlier open wrote.
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (Exception e) {
        }
        return pfd;
    }

    /**
     * 获取话题发布的图片URI
     * @param index 图片索引
     */
    public static Uri getTopicImageUri(int index) {
        // Accepts 0 through Short.MAX_VALUE; e.g. index 3 registers path "topicimage3" under code
        // 1043, which openFile then maps to topicimage_1043.jpg in the internal cache directory.
        if (index < 0 || index > Short.MAX_VALUE) {
            throw new IllegalArgumentException("index的范围必须在0~8");
        }
        String path = CONTENT_PATH_TOPIC_IMAGE + index;
        // Registered on each call, so a topic URI resolves in openFile only after this method has
        // run since the last init in this process.
        sURLMatcher.addURI(AUTHORITY_URI.getAuthority(), path, CODE_TOPIC_IMAGE_FIRST + index);
        return Uri.withAppendedPath(AUTHORITY_URI, path);
    }

    /**
     * 获取话题发布的图片文件路径
     * @param index 图片索引
     */
    public static String getTopicImageFilePath(Context context, int index) {
        // Uses the same 1040 + index code as getTopicImageUri, so the path and the URI name the
        // same file.
        return getTempFilePath(context, CODE_TOPIC_IMAGE_FIRST + index);
    }

    public static String getTempFilePath(Context context, final int code) {
        // The topic range is checked before the switch; codes 101 and 102 map to the internal
        // cache, 103 and 104 to the external cache, and any other code gives null.
        if (code >= CODE_TOPIC_IMAGE_FIRST && code <= CODE_TOPIC_IMAGE_MAX) {
            return getInternalTempFilePath(context, "topicimage_" + code + ".jpg");
        } else {
            switch (code) {
                case CODE_CAPTURE_IMAGE:
                    return getInternalTempFilePath(context, "captureimage.jpg");
                case CODE_CROP_IMAGE:
                    return getInternalTempFilePath(context, "cropimage.jpg");
                case CODE_SHARE_IMAGE:
                    return getExternalTempFilePath(context, "shareimage.jpg");
                case CODE_QUOTE_IMAGE:
                    return getExternalTempFilePath(context, "quoteimage.jpg");
                default:
                    return null;
            }
        }
    }

    /**
     * 获取上传图片的临时文件路径
     * @param context Android 上下文
     */
    public static String getTempFilePathForUploadImage(Context context) {
        // Index 0 gives uploadimage0.jpg in the external cache; upload files have no provider code
        // and are used only as paths.
        return getTempFilePathForUploadImage(context, 0);
    }

    /**
     * 获取上传图片的临时文件路径
     * @param context Android 上下文
     */
    public static String getTempFilePathForUploadImage(Context context, int index) {
        return getExternalTempFilePath(context, "uploadimage" 
                                       + index + ".jpg");
    }

    private static String getInternalTempFilePath(Context context, String fileName) {
        return new StringBuilder(
                                 context.getCacheDir().getAbsolutePath()).append("/").append(fileName).toString();
    }

    private static String getExternalTempFilePath(Context context, String fileName) {
        try {
            // getExternalCacheDir exists from API level 8, so earlier releases fall back to the
            // external storage root; any exception, such as a null directory when external storage
            // is unavailable, yields an empty string.
            if (Build.VERSION.SDK_INT > 7) {
                return new StringBuilder(context.getExternalCacheDir().getAbsolutePath()).append("/").append(fileName)
                .toString();
            } else {
                return new StringBuilder(
                                         Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(fileName).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

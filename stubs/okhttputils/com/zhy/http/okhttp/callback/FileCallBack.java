// Stand-in for okhttputils, which no registry serves; it hands on to OkHttp 3: saves the body to a file, reporting progress.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread before the request goes out. */
    public void onBefore(Request request, int id) {
    }

    /** progress runs from 0 to 1; total is the body's length in bytes, or -1 when unknown. */
    public abstract void inProgress(float progress, long total, int id);

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    /** Runs on OkHttp's thread: writes the body to destFileDir/destFileName. */
    public File saveFile(Response response, final int id) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[8192];
        long sum = 0;
        int shownPercent = -1;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sum += n;
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                if ((int) (progress * 100) == shownPercent) {
                    continue;
                }
                shownPercent = (int) (progress * 100);
                OkHttpUtils.getInstance().runOnMainThread(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}

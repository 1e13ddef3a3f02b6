// Stand-in for XUpdate, which no registry serves (JitPack only): one update, from check through prompt to download and install.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Runs one update straight from an entity handed in, with no check against an update URL; a null
 * prompter downloads at once, where the library would show its own default prompt dialog, and
 * isIgnorable is kept but never checked, so no version the user chose to skip is passed over.
 */
public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private final IUpdatePrompter prompter;

    private UpdateManager(Context context, IUpdatePrompter prompter) {
        this.context = context;
        this.prompter = prompter;
    }

    /** Checks the entity, then prompts (or, in auto mode, downloads at once). */
    public void update(UpdateEntity updateEntity) {
        XUpdate xUpdate = XUpdate.get();
        if (updateEntity == null || !updateEntity.isHasUpdate()) {
            xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version", null));
        } else if (xUpdate.isAutoMode() || prompter == null) {
            startDownload(updateEntity, null);
        } else {
            prompter.showPrompt(updateEntity, this, new PromptEntity());
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startDownload(final UpdateEntity updateEntity, final IUpdateHttpService.DownloadCallback listener) {
        IUpdateHttpService service = XUpdate.get().getHttpService();
        String url = updateEntity.getDownloadUrl();
        if (service == null || TextUtils.isEmpty(url)) {
            fail(UpdateError.DOWNLOAD_FAILED, "no http service or download url", null, listener);
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        File dir = new File(context.getCacheDir(), "xupdate");
        dir.mkdirs();
        service.download(url, dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (listener != null) {
                    listener.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                String expected = updateEntity.getMd5();
                if (!TextUtils.isEmpty(expected) && !expected.equalsIgnoreCase(md5Of(file))) {
                    file.delete();
                    fail(UpdateError.DOWNLOAD_MD5_MISMATCH, "md5 mismatch: " + file, null, listener);
                    return;
                }
                updateEntity.setDownloadSuccess(true);
                install(file);
                if (listener != null) {
                    listener.onSuccess(file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                fail(UpdateError.DOWNLOAD_FAILED, "download failed: " + throwable, throwable, listener);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            XUpdate.get().onFailure(new UpdateError(UpdateError.INSTALL_FAILED, "no installer: " + e, e));
        }
    }

    private void fail(int code, String message, Throwable cause, IUpdateHttpService.DownloadCallback listener) {
        XUpdate.get().onFailure(new UpdateError(code, message, cause));
        if (listener != null) {
            listener.onError(cause != null ? cause : new IllegalStateException(message));
        }
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private final Context context;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        /** The download runs behind the prompt in any case; the prompt stays the app's. */
        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(context, prompter);
        }
    }
}

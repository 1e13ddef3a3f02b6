/*
 * Caches advertisement images on disk and answers whether a cached image exists for a given ad.
 * saveHtmlToFile downloads the image asynchronously into a shared temp.png, then moves it to a
 * name built from the MD5 hex of the URL plus a caller-supplied suffix, and reports through
 * AdvertisingDownloadTaskCallback. isDisplayAD rebuilds that name from an AdEntity and checks
 * whether the file exists. The two names match only when displayRedirect equals keyId + "_" +
 * updateTimestamp.
 */
package com.alretia.jidao.iov.app.ad;

import android.text.TextUtils;

import com.alretia.jidao.iov.app.config.LocalFliePathConfig;
import com.alretia.jidao.iov.app.util.FileUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;

import org.apache.android.commons.codec.digest.DigestUtils;
import org.apache.http.Header;

public class AdvertisingController {

    /**
     * 请求最新的广告图缓存到本地
     *
     * @param faceUrl
     * @param displayRedirect
     * @param res_handler
     */
    public void saveHtmlToFile(final String faceUrl, String displayRedirect, final AdvertisingDownloadTaskCallback res_handler) {
        // The name is the 32-character MD5 hex of the URL, then "_", the suffix and ".png"; for
        // example, suffix "7_1500" gives "<md5>_7_1500.png".
        final String fileName = DigestUtils.md5Hex(faceUrl) + "_" + displayRedirect + ".png";
        Log.e("ad", "缓存新广告  " + fileName);

        // This cleanup runs with the final name before temp.png is created, so it cannot touch the
        // download that follows.
        FileUtils.deleteOtherFiles(LocalFliePathConfig.getADSavePath(), fileName);

        final File tempfile = new File(LocalFliePathConfig.getADSavePath() + File.separator + "temp.png");
        // If temp.png cannot be created, the callback's onFailure fires and no request is sent.
        if (!tempfile.exists()) {
            try {
                tempfile.createNewFile();
            } catch (IOException e) {
                res_handler.onFailure();
                return;
            }
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(faceUrl, new FileAsyncHttpResponseHandler(tempfile) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.e("ad", "缓存新广告失败");
                res_handler.onFailure();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                File newfile = new File(LocalFliePathConfig.getADSavePath() + File.separator + fileName);
                // An existing target is overwritten by copying; otherwise a rename moves the temp
                // file. After a rename the delete below finds nothing to remove.
                if (newfile.exists()) {
                    FileUtils.copyFile(tempfile.getAbsolutePath(),LocalFliePathConfig.getADSavePath(),fileName);
                } else {
                    tempfile.renameTo(newfile);
                }
                tempfile.delete();
                Log.e("ad", "缓存新广告成功");
                res_handler.onSuccess(statusCode, headers, file);
            }
        });
    }

    public boolean isDisplayAD(AdEntity adData){
        if (adData==null){
            return  false;
        }
        if (TextUtils.isEmpty(adData.faceUrl)){
            return  false;
        }
        // Any change to the URL, keyId or updateTimestamp yields a different name, so an outdated
        // cached image is not found here.
        String chacheImgId = DigestUtils.md5Hex(adData.faceUrl) + "_" + adData.keyId+"_"+adData.updateTimestamp + ".png";
        Log.e("ad", "找缓存广告 "  + chacheImgId);
        File disreadyFile = new File(LocalFliePathConfig.getADSavePath() + File.separator + chacheImgId);
        if (disreadyFile.exists()) {//有缓存广告
            return true;
        }
        return  false;
    }

    public void deleteADCache(){
        FileUtils.deleteAllFileInPath(LocalFliePathConfig.getADSavePath());
    }

}

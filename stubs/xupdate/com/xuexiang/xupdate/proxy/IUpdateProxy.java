// Stand-in for XUpdate, which no registry serves (JitPack only): what a prompt may ask of the update in progress.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateProxy {
    Context getContext();

    /**
     * Downloads the entity's package through the app's IUpdateHttpService, checks its MD5, marks the
     * entity downloaded and opens the installer. listener may be null.
     */
    void startDownload(UpdateEntity updateEntity, IUpdateHttpService.DownloadCallback listener);
}

/*
 * Shows the update dialog and reports the user's choice by posting the UpdateEntity on the global
 * event bus, so subscribers decide what happens next. showPrompt ignores the PromptEntity and
 * hands the proxy's context, the entity and the proxy to DialogUtils together with a click
 * listener.
 */
package com.alretia.jidao.iov.app.launch.xupdate;

import android.content.DialogInterface;

import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

/**
 * 自定义更新提示器
 */
public class CustomUpdatePrompter implements IUpdatePrompter {


    /**
     * 更新消息通知
     *
     * @param updateEntity  更新实体
     * @param updateProxy   更新代理
     */
    private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        DialogUtils.showUpdateDialog(updateProxy.getContext(), updateEntity, updateProxy,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any other button value, such as neutral, is ignored, and the dialog is
                        // left open.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                // The entity is posted with whatever download flag it already
                                // carries.
                                EventBusManager.global().post(updateEntity);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                // Clearing the download flag before posting is the only way
                                // subscribers can tell this button from the positive one.
                                updateEntity.setDownloadSuccess(false);
                                EventBusManager.global().post(updateEntity);
                                break;
                        }
                    }
                });
    }


    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        showUpdatePrompt(updateEntity,updateProxy);
    }
}

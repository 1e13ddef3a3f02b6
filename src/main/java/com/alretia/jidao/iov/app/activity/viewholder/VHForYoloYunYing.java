/*
 * Binds an operations message to a list row. It shows the time, title and plain-text content,
 * loads the icon URL into the image view through the image loader's avatar display, and sets a
 * click that opens the message's jump URL in the common web view. The generated binding injects
 * the views when the holder is constructed.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * 运营消息
 */
public class VHForYoloYunYing {
    View yunYingItem;

    TextView time;

    TextView title;

    TextView content;

    ImageView icon;

    public VHForYoloYunYing(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 绑定数据
     */
    public void bindData(final Context context, MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent contentInfo = data.msgContent;
        title.setText(contentInfo.title);
        // Here the content is set as plain text, unlike the system-notice row, which parses it as
        // HTML.
        content.setText(contentInfo.content);

        ImageLoaderHelper.displayAvatar(contentInfo.icon, icon);

        // Set again on every bind, so the click opens the URL captured from the entity bound last.
        yunYingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.common().startCommonWebView(context, contentInfo.jumpUrl, null);
            }
        });
    }
}

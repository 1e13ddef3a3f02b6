/*
 * Binds a system-notice message to a list row. It shows the time, the title and the content with a
 * highlighted "view details" label appended, and sets a click that opens the message's jump URL in
 * the common web view. The generated binding injects the views when the holder is constructed.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * 系统通知
 */
public class VHForXiTong {
    View xiTongItem;

    TextView time;

    TextView title;

    TextView content;

    public VHForXiTong(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 绑定数据
     */
    public void bindData(final Context context, MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent contentInfo = data.msgContent;
        title.setText(contentInfo.title);
        // The server text is parsed as HTML together with the appended label, so any markup in the
        // content is rendered as well.
        content.setText(Html.fromHtml(contentInfo.content + "<font color=#41b24e>【点击查看详情】<font/>"));

        // Each bind replaces the listener, so a recycled row always opens the URL of the message
        // bound last.
        xiTongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.common().startCommonWebView(context, contentInfo.jumpUrl, null);
            }
        });

    }
}

/*
 * Binds a service notification message to a list row. It builds one text block from a subtitle
 * line plus one line per content item. It also inflates one button per button entry, and each
 * button opens its own jumpUrl in a web view.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

public class VHForServiceNotification {
    TextView time;
    TextView title;
    TextView content;
    LinearLayout mLayout;

    public VHForServiceNotification(View root) {
        ButterKnife.bind(this, root);
    }

    public void bindData(final Context context, final MessageListEntity data){
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        MessageContent msgContent = data.msgContent;
        title.setText(msgContent.title);
        StringBuilder builder = new StringBuilder();
        // Example: subTitle "A" with two content items gives three lines: "A：" plus the date as
        // MM月dd日 HH:mm, then each title directly followed by its value, every line ending in a
        // newline.
        builder.append(msgContent.subTitle).append("：").append(TimeUtils.getDate(data.msgTime, "MM月dd日 HH:mm")).append("\n");
        if(msgContent.contentList != null && !msgContent.contentList.isEmpty()){
            for (MessageContent.ContentList contentList : msgContent.contentList){
                builder.append(contentList.title).append(contentList.value).append("\n");
            }
        }
        content.setText(builder.toString());
        // Buttons from the previous bind are removed first, because the row is reused and buttons
        // are only ever added here.
        mLayout.removeAllViews();
        if(msgContent.buttonList != null && !msgContent.buttonList.isEmpty()){
            for (final MessageContent.ButtonList buttonList : msgContent.buttonList){
                LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.service_button_layout, null);
                // The button text is the child at index 1 of service_button_layout, so that layout
                // must keep a TextView in that position.
                TextView child = (TextView) layout.getChildAt(1);
                child.setText(buttonList.title);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNav.common().startCommonWebView(context, buttonList.jumpUrl, null);
                    }
                });
                mLayout.addView(layout);
            }
        }
    }
}

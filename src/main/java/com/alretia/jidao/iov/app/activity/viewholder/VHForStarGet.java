/*
 * Binds a star stone reward message to a list row: time, title, a colored stone amount, text
 * content and an icon loaded through ImageLoaderHelper. Clicking the row opens msgContent.jumpUrl
 * in a web view.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

public class VHForStarGet {
    View starGetItem;
    TextView time;
    TextView title;
    TextView stone;
    TextView content;
    ImageView icon;

    public VHForStarGet(View root) {
        ButterKnife.bind(this, root);
    }

    public void bindData(final Context context, MessageListEntity data){
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent msgContent = data.msgContent;
        title.setText(msgContent.title);
        // Only the number is wrapped in the font color tag; the unit text after it keeps the
        // default color.
        stone.setText(Html.fromHtml("<font color=#41b24e>" + msgContent.stone + "</font>星石"));
        content.setText(msgContent.content);
        starGetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msgContent is final, so the click handler reads the content of the message bound
                // when the listener was set.
                ActivityNav.common().startCommonWebView(context, msgContent.jumpUrl, null);
            }
        });
        ImageLoaderHelper.displayAvatar(msgContent.icon, icon);
    }
}

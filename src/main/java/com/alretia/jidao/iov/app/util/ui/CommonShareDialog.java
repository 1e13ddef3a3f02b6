/*
 * Bottom share sheet with two share buttons and a cancel button. Each share button sets a type on
 * the caller's WeiXinShareData and hands it to ShareUtils.shareToWX, and the dialog stays open
 * after sharing.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.share.ShareUtils;
import com.alretia.jidao.iov.app.webview.data.WeiXinShareData;

public class CommonShareDialog extends Dialog
{
    public CommonShareDialog(Context context, WeiXinShareData shareData)
    {
        this(context, 0, shareData);
    }

    /**
     * context must be an Activity because the click handlers cast it, and a theme of 0 selects the
     * ActionSheetDialog style.
     */
    public CommonShareDialog(final Context context, int theme, final WeiXinShareData shareData)
    {
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_share_sheet_dialog, null);
        contentView.findViewById(R.id.wei_xin).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Writes the type into the caller's own object, so that instance keeps the last
                // chosen type: 0 for the wei_xin button and 1 for wei_xin_friend.
                shareData.type = 0;
                ShareUtils.shareToWX((Activity) context, shareData, "");
            }
        });
        contentView.findViewById(R.id.wei_xin_friend).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                shareData.type = 1;
                ShareUtils.shareToWX((Activity) context, shareData, "");
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
        this.setContentView(contentView);

    }
}

/*
 * Bottom action-sheet dialog that spans the screen width and lists FontColor rows through an
 * ActionDialogAdapter. An optional title and message sit above the list and a cancel button below
 * it. The constructor builds the window and all views, so the setters work any time after
 * construction. Row clicks go to the listener given to addOnClickListener, and the dialog stays
 * open unless that listener dismisses it.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.widget.ListViewNoVScroll;

import java.util.List;

public class CommonActionDialog extends Dialog
{
    private Button mCancelBtn;
    private TextView mPromptTv;
    private TextView mPromptContent;
    private ListViewNoVScroll mDialogList;
    private ActionDialogAdapter mAdapter;

    public CommonActionDialog(Context context)
    {
        // A theme of 0 makes the two-argument constructor use the ActionSheetDialog style.
        this(context, 0);
    }

    public void addOnClickListener(RecyclerViewItemClickListener listener) {
        if(mAdapter != null) {
            mAdapter.setOnClickListener(listener);
        }
    }

    public void addDialogContent(List<ActionDialogAdapter.FontColor> list) {
        if(mAdapter != null) {
            mAdapter.addData(list);
        }
    }

    public void setTopPrompt(String promptTitle, String promptContent) {
        // Each prompt part is shown and filled only when it is non-empty. An empty part keeps
        // whatever visibility it already had, so passing null does not hide a part shown earlier.
        if(MyTextUtils.isNotEmpty(promptTitle))
        {
            ViewUtils.visible(mPromptTv);
            mPromptTv.setText(promptTitle);
        }
        if(MyTextUtils.isNotEmpty(promptContent)) {
            ViewUtils.visible(mPromptContent);
            mPromptContent.setText(promptContent);
        }
    }

    public void setGoneTopPrompt() {
        // Hides only the title; the message view is left as it is.
        ViewUtils.gone(mPromptTv);
    }

    public void setCancelTxt(String cancelTxt) {
        mCancelBtn.setText(cancelTxt);
    }

    public CommonActionDialog(Context context, int theme)
    {
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding with a MATCH_PARENT width lets the sheet span edge to edge, and the
        // transparent window background leaves only the layout's own drawing visible.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_action_sheet_dialog, null);
        mDialogList = (ListViewNoVScroll) contentView.findViewById(R.id.dialog_list);
        mCancelBtn = (Button) contentView.findViewById(R.id.dialog_btn_cancel);
        mPromptTv = (TextView) contentView.findViewById(R.id.dialog_tip_title);
        mPromptContent = (TextView) contentView.findViewById(R.id.dialog_tip_content);

        // The adapter exists from here on, so the null checks in addOnClickListener and
        // addDialogContent always pass once construction ends.
        mAdapter = new ActionDialogAdapter();
        mDialogList.setAdapter(mAdapter);

        mCancelBtn.setOnClickListener(new View.OnClickListener()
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

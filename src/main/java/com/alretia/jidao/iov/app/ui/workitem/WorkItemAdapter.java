/*
 * Feeds WorkItem entries to a list or grid view, binding each entry's tabName and tabIcon into a
 * reused work_item cell and attaching a click handler per cell. The adapter keeps its own copy of
 * the entries, and setList swaps the contents and asks the view to redraw. On click, a non-empty
 * sub-item list opens a second-level dialog. Otherwise, a GoZoom URL whose authority is
 * jdWorkNoteAlert shows a note dialog. Anything else dismisses open dialogs and opens appPath.
 */
package com.alretia.jidao.iov.app.ui.workitem;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.result.one.WorkItem;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;

import java.util.ArrayList;

public class WorkItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned copy: the constructor and setList copy entries in, so later changes to the caller's
     * list are not seen until setList is called again.
     */
    private ArrayList<WorkItem> list = new ArrayList<>();

    public WorkItemAdapter(Context context, ArrayList<WorkItem> list) {
        this.context = context;
        this.list.addAll(list);
    }

    public void setList(ArrayList<WorkItem> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WorkItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A fresh cell is inflated only when the view has nothing to recycle; the holder stored as
        // its tag spares the findViewById calls on reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.work_item, null);

            holder = new ViewHolder();
            holder.item = view.findViewById(R.id.item);
            holder.imageView = (ImageView) view.findViewById(R.id.img);
            holder.textView = (TextView) view.findViewById(R.id.text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        WorkItem work = getItem(i);

        holder.textView.setText(work.tabName);
        ImageLoaderHelper.displayIcon(work.tabIcon, holder.imageView);

        // The listener is replaced on every bind because a recycled cell may now show a different
        // item; it captures this position's work.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sub-items take precedence: an item with a non-empty subItemList never reaches
                // appPath handling.
                if (work.subInfo != null && work.subInfo.subItemList != null && !work.subInfo.subItemList.isEmpty()) {
                    DialogUtils.showWorkSecondNoteDialog(context, work.subInfo.subTitle, work.subInfo.subDesc, work.subInfo.subItemList);
                } else {
                    String appPath = work.appPath;

                    // Only GoZoom URLs are parsed for the note-alert authority; other or empty
                    // paths go straight to openUrl.
                    if (appPath != null && !appPath.equals("") && GoZoomDataUtils.isGoZoomUrl(appPath)) {
                        try {
                            Uri targetUrl = Uri.parse(appPath);
                            String host = targetUrl.getAuthority();
                            if (MyTextUtils.isNotEmpty(host)) {
                                if (host.equals("jdWorkNoteAlert")) {
                                    DialogUtils.showWorkNoteDialog(context, work.tabName, work.tabIcon);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure falls through to the normal openUrl path below.
                            e.printStackTrace();
                        }
                    }

                    // Reached for every path except the jdWorkNoteAlert case, which returns early.
                    DialogUtils.dismiss();
                    GoZoomDataUtils.openUrl(context, work.appPath, "jump_mode_normal");
                }
            }
        });

        return view;
    }
}

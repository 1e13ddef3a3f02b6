/*
 * Holds the caller's team list by reference. Each row keeps a Holder in its tag so a recycled view
 * reuses the views already looked up. Binding sets the header view and the name from one Team.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

import java.util.ArrayList;

/**
 * Rows of the teams a phone number has already joined: the team's header and name.
 */
public class YouTeamAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports no rows.
     */
    private final ArrayList<Team> data;

    public YouTeamAdapter(Context context, ArrayList<Team> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Team getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The Holder is created once per inflated view and stored as its tag, so findViewById runs
        // only for new views.
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.you_team_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Team team = data.get(position);
        // The header image and the team name are passed together with a fixed third argument of 1.
        holder.teamIcon.setContent(team.teamHeader, team.teamName, 1);
        holder.name.setText(team.teamName);
        return convertView;
    }

    static class Holder {
        HeaderImgView teamIcon;
        TextView name;

        Holder(View view) {
            teamIcon = (HeaderImgView) view.findViewById(R.id.team_icon);
            name = (TextView) view.findViewById(R.id.team_name);
        }
    }
}

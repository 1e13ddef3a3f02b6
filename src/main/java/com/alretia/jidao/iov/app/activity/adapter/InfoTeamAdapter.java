/*
 * Fills a list with team rows. getView inflates info_team_item only when there is no row to reuse,
 * caches a Holder in the row's tag, then writes the team's icon, its name, the user's in-team name
 * and the main-team marker. setData swaps the backing list and asks the list to redraw. The list
 * is kept by reference, not copied, so getData returns the same instance the caller passed in.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

import java.util.ArrayList;

public class InfoTeamAdapter extends BaseAdapter {

    private final Context context;
    private LayoutInflater inflater;

    private ArrayList<Team> data;

    public InfoTeamAdapter(Context context, ArrayList<Team> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(ArrayList<Team> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<Team> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to reuse. Otherwise the Holder stored in its
        // tag by an earlier call is reused, which skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.info_team_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Team team = data.get(position);

        holder.teamIcon.setContent(team.teamHeader, team.teamName, 1);
        holder.name.setText(team.teamName);
        // A missing in-team name is shown as an empty string after the fixed label, instead of the
        // text null.
        holder.teamUserName.setText(String.format("我在团队的名字: %s", team.userTeamName == null ? "" : team.userTeamName));

        // Both branches are needed because a recycled row may still show the marker from its
        // previous team.
        if (team.isMainTeam()) {
            ViewUtils.visible(holder.main);
        } else {
            ViewUtils.gone(holder.main);
        }

        return convertView;
    }


    public static class Holder {
        @BindView(R.id.team_icon)
        HeaderImgView teamIcon;
        @BindView(R.id.team_name)
        TextView name;
        @BindView(R.id.team_user_name)
        TextView teamUserName;
        @BindView(R.id.main)
        TextView main;
        @BindView(R.id.set_main)
        TextView setMain;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

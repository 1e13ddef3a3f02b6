/*
 * Supplies one change_team_item row per Team, showing the team's name and a mark only on the team
 * whose id equals the app's global team id. That id is read again at every bind. setData swaps the
 * list and redraws. The adapter keeps the caller's list itself, so the rows read whatever that
 * list holds.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.Team;

import java.util.ArrayList;

/**
 * Rows of the team switch popup: each team's name, the one now in use marked.
 */
public class ChangeTeamAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero rows, so the list asks for no views.
     */
    private ArrayList<Team> data;

    public ChangeTeamAdapter(Activity activity, ArrayList<Team> data) {
        this.mActivity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
    }

    /**
     * Keeps the given list itself; null empties the rows.
     */
    public void setData(ArrayList<Team> data) {
        this.data = data;
        notifyDataSetChanged();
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
        // The row position doubles as its id, so an id names a different team after setData
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.change_team_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Team team = data.get(position);
        holder.name.setText(team.teamName);
        // Read for each row rather than cached, so a redraw after the global team changes moves
        // the mark.
        String globalTeamId = AppHelper.getInstance().getGlobalTeamId();
        // A team with no id is never marked, and the null check keeps equals from being called on
        // null.
        if (team.teamId != null && team.teamId.equals(globalTeamId)) {
            ViewUtils.visible(holder.choose);
        } else {
            ViewUtils.gone(holder.choose);
        }
        return convertView;
    }

    static class Holder {
        TextView name;
        ImageView choose;

        Holder(View view) {
            name = (TextView) view.findViewById(R.id.team_name);
            choose = (ImageView) view.findViewById(R.id.team_choose);
        }
    }
}

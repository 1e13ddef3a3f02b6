/*
 * Supplies rows for a list of users in one of two modes, chosen by setData. Search mode draws the
 * name in bold and shows the mobile number and department; normal mode uses regular weight and
 * hides them. getView reuses a tagged Holder per row, then fills the icon, name, status marker,
 * mobile and department from the entity and its teamXUser, which may be null. isSearch is read on
 * every getView call, so a mode change applies to all rows after the next redraw.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

import java.util.ArrayList;

public class PeopleAdapter extends BaseAdapter {

    private final Context context;
    private LayoutInflater inflater;

    private ArrayList<UserInfoEntity> data;

    public PeopleAdapter(Context context, ArrayList<UserInfoEntity> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * The list and the mode are both replaced before notifyDataSetChanged, so the redraw sees them
     * together. The list is kept by reference.
     */
    public void setData(ArrayList<UserInfoEntity> data, boolean isSearch) {
        this.data = data;
        this.isSearch = isSearch;
        notifyDataSetChanged();
    }

    public ArrayList<UserInfoEntity> getData() {
        return data;
    }

    private boolean isSearch;

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public UserInfoEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.people_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Typeface and visibility are set in both branches because a recycled row keeps whatever
        // the previous mode left.
        if (isSearch) {
            holder.userName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ViewUtils.visible(holder.userMobile, holder.userDpt);
        } else {
            holder.userName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ViewUtils.gone(holder.userMobile, holder.userDpt);
        }

        UserInfoEntity userInfoEntity = data.get(position);

        // The status marker is shown only for users whose isUserNormal is false.
        holder.userStatus.setVisibility(userInfoEntity.isUserNormal() ? View.GONE : View.VISIBLE);

        // With no teamXUser, the icon and the name get an empty name instead of throwing.
        holder.userIcon.setContent(userInfoEntity.getHeadImg(), userInfoEntity.teamXUser == null ? "" : userInfoEntity.teamXUser.getUserTeamName(),
                2);
        holder.userName.setText(userInfoEntity.teamXUser != null ? userInfoEntity.teamXUser.getUserTeamName() : "");
        holder.userMobile.setText("手机号：" + userInfoEntity.getUserMobile());

        // The department is cleared explicitly so a recycled row does not keep another user's
        // department.
        if (userInfoEntity.teamXUser != null) {
            holder.userDpt.setText(userInfoEntity.teamXUser.getDptName());
        } else {
            holder.userDpt.setText("");
        }

        return convertView;
    }


    public class Holder {
        @BindView(R.id.user_icon)
        HeaderImgView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_mobile)
        TextView userMobile;
        @BindView(R.id.user_dpt)
        TextView userDpt;
        @BindView(R.id.user_status)
        View userStatus;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Edits a team's profile, working directly on the Team object passed in as an extra. The user
 * picks a header image, name, area and trade on child pages, and a fleet size in a dialog. The
 * child pages report back through onActivityResult, keyed by request code, and each result is
 * written into that Team. save checks the required fields locally, sends the whole Team to
 * uptTeamInfo behind a blocking dialog, and closes the page on success. If the extra is missing,
 * team is null and no listener is attached, so the page does nothing.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityTeamInfoControlBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;

/**
 * 修改团队信息
 */

public class TeamInfoControlActivity extends BaseActivity {
    private ActivityTeamInfoControlBinding binding;

    /**
     * The object being edited. Each pick writes into it, and save uploads it as it stands.
     */
    private Team team;

    public static void startActivity(Activity activity, Team team) {
        Intent intent = new Intent(activity, TeamInfoControlActivity.class);
        intent.putExtra("team", team);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_team_info_control);
        bindHeaderView();

        // Null when the extra is absent, in which case the whole block below is skipped.
        team = (Team) getIntent().getSerializableExtra("team");

        binding.setContext(mActivity);

        if (team != null) {
            binding.userAvatarIcon.setContent(team.teamHeader, team.teamName, 1);
            binding.setTeam(team);

            binding.userAvatarLayout.setOnClickListener(v -> {
                // The request codes REQUEST_CODE_CHANGE_IMG, REQUEST_CODE_TEAM_NAME,
                // REQUEST_CODE_SELECT_CITY and REQUEST_CODE_CHOOSE_TRADE must match the cases in
                // onActivityResult.
                ActivityNav.user().startIconActivity(mActivity, team.teamHeader, ActivityRequestCode.REQUEST_CODE_CHANGE_IMG);
            });

            binding.teamName.setOnClickListener(v -> {
                // The field's current hint text is passed as the starting value for the edit page.
                ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, ActivityRequestCode.REQUEST_CODE_TEAM_NAME,
                        binding.teamName.getHintText(), false);
            });

            binding.teamArea.setOnClickListener(v -> {
                ActivityNavCommon.getInstance().startSelectCityActivity(mActivity, null, ActivityRequestCode.REQUEST_CODE_SELECT_CITY);
            });

            binding.teamHy.setOnClickListener(v -> {
                TradeActivity.startActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CHOOSE_TRADE);
            });

            binding.carArea.setOnClickListener(v -> {
                showCarAreaDialog();
            });

            binding.save.setOnClickListener(v -> {
                save();
            });
        }
    }

    private void save() {
        // The header is checked first and has its own message. Only after it passes are the other
        // required fields considered.
        if (MyTextUtils.isEmpty(team.teamHeader)) {
            ToastUtils.show(mActivity, "请完善头像信息");
            return;
        }
        // A field counts as unset only when it is empty or exactly 0. For example, a districId of
        // -1 passes this check.
        if (MyTextUtils.isNotEmpty(team.teamName) && team.teamAreaId != 0
                && team.districId != 0 && team.carsRange != 0) {
            // The dialog is shown before the request and dismissed in each of the three callbacks,
            // so every outcome closes it.
            mBlockDialog.show();
            UserWebService.getInstance().uptTeamInfo(true, team, new MyAppServerCallBack<Team>() {
                @Override
                public void onSucceed(Team data) {
                    mBlockDialog.dismiss();
                    ToastUtils.show(mActivity, "保存成功");
                    // Leaving the page lets TeamControlActivity refetch the team in its onResume.
                    onBackBtnClick();
                }

                @Override
                public void onError(int errorCode, String message) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, message);
                }

                @Override
                public void onFailed(Throwable e) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        } else {
            ToastUtils.show(mActivity, "请完善必填信息");
        }
    }

    /**
     * The dialog lists the car_area string array, and the current hint text (or "" when it is
     * null) is passed as the selected value. Positions are zero-based but stored one higher, so
     * picking the third item (position 2) sets carsRange to 3. That keeps 0 meaning "not chosen",
     * which save rejects.
     */
    private void showCarAreaDialog() {
        final String[] carArea = mActivity.getResources().getStringArray(R.array.car_area);
        DialogUtils.showChooseDialog(mActivity, "车队规模", binding.carArea.getHintText() == null ? "" : binding.carArea.getHintText(),
                carArea, true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String item = carArea[position];
                        team.carsRange = position + 1;
                        team.setCarsRange(position + 1);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied. A cancelled pick leaves team unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_CHANGE_IMG:
                    String headPicPath = data.getStringExtra("imgUrl");
                    team.teamHeader = headPicPath;
                    // The avatar view is redrawn by hand with the new header and the current name.
                    binding.userAvatarIcon.setContent(team.teamHeader, team.teamName, 1);
                    break;

                case ActivityRequestCode.REQUEST_CODE_TEAM_NAME:
                    String content = IntentExtra.getContent(data);
                    team.setTeamName(content);
                    break;

                case ActivityRequestCode.REQUEST_CODE_SELECT_CITY:
                    String cityName = IntentExtra.getCityName(data);
                    int cityCode = IntentExtra.getCityCode(data);
                    // The city code becomes teamAreaId, which save requires to be non-zero.
                    team.teamAreaId = cityCode;
                    team.setTeamAreaName(cityName);
                    break;

                case ActivityRequestCode.REQUEST_CODE_CHOOSE_TRADE:
                    // The keys match those TradeActivity puts in its result. The default -1 is
                    // used when the extra is missing, and the name arrives already joined as
                    // "parent-child".
                    int districId = data.getIntExtra("districId", -1);
                    String districName = data.getStringExtra("districName");
                    team.districId = districId;
                    team.setDistricName(districName);
                    break;
                default:
                    break;
            }
        }
    }
}

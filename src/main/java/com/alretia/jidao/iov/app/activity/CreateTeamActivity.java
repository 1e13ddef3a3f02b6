/*
 * Collects a new team's company name, trade, region and fleet size into one Team object that is
 * bound to the layout, then either creates the team on the server or passes it on to the
 * name-and-password setup screen. Trade and city come back from picker activities through
 * onActivityResult, and fleet size comes from a choice dialog. next() validates the form and picks
 * the path. createTeam() submits the team behind a blocking dialog. On success it either opens the
 * home screen or finishes with RESULT_OK, depending on the isToHome flag read from the launching
 * intent.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityCreateTeamBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.data.UserData;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.team.TradeActivity;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.CreateTeamTask;

public class CreateTeamActivity extends BaseActivity {
    /**
     * Single Team instance filled step by step by the pickers, the dialog and next(); the same
     * instance is handed to the binding, the web service and the setup screen.
     */
    private Team mTeam = new Team();
    private ActivityCreateTeamBinding binding;
    /**
     * Read once in onCreate; decides where a successful creation goes and is forwarded unchanged
     * to the name-and-password screen.
     */
    private boolean isToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_create_team);
        bindHeaderView();
        isToHome = IntentExtra.isToHome(getIntent());
        // The binding gets the same object the pickers later write into, so no second copy of the
        // form state exists.
        binding.setTeam(mTeam);
        // The request codes REQUEST_CODE_CHOOSE_TRADE and REQUEST_CODE_SELECT_CITY must match the
        // cases in onActivityResult.
        binding.hangYe.setOnClickListener(v -> TradeActivity.startActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CHOOSE_TRADE));
        binding.diQu.setOnClickListener(v -> ActivityNavCommon.getInstance().startSelectCityActivity(mActivity, null, ActivityRequestCode.REQUEST_CODE_SELECT_CITY));
        // Fleet size has no picker activity, so it is chosen in-place and never arrives through
        // onActivityResult.
        binding.guiMo.setOnClickListener(v -> showCarAreaDialog());
        binding.next.setOnClickListener(v -> next());
    }

    private void next() {
        // The name is checked first and stored only if it passes, so a rejected name never
        // overwrites the one in mTeam.
        String companyName = binding.companyName.getText().toString().trim();
        if(!MyRegExUtils.checkCompanyName(companyName)) {
            ToastUtils.show(mActivity,"公司名称1-30个字符");
            return;
        }
        mTeam.setTeamName(companyName);
        // A value of 0 in teamAreaId, districId or carsRange counts as not chosen. For example,
        // with city and trade picked but no fleet size chosen, carsRange is 0 and only the toast
        // is shown.
        if (!MyTextUtils.isNotEmpty(mTeam.teamName) ||
                mTeam.teamAreaId == 0 ||
                mTeam.districId == 0 ||
                mTeam.carsRange == 0) {
            ToastUtils.show(mActivity, "请完善必填信息");
        } else {
            UserData userData = AppHelper.getInstance().getUserData();
            // The team is created here only when the user already has a password and a non-empty
            // nickname; otherwise the filled Team goes to the setup screen instead.
            if (userData.isUserSettingPsw() && MyTextUtils.isNotEmpty(userData.getLoginUserData().getUserNickName())) {
                createTeam();
            } else {
                ActivityNav.user().startCreateSetNameAndPswActivity(mActivity, mTeam, isToHome);
            }
        }
    }

    private void createTeam() {
        // The blocking dialog is dismissed in each of the three callbacks, so every outcome
        // releases it.
        mBlockDialog.show();
        UserWebService.getInstance().createTeam(true, null, null, mTeam, new MyAppServerCallBack<CreateTeamTask.ResJO>() {
            @Override
            public void onSucceed(CreateTeamTask.ResJO data) {
                mBlockDialog.dismiss();
                if (isToHome) {
                    ActivityNav.home().startHomeActivity(mActivity);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                // Server-side errors show the returned message in a one-button dialog, while
                // transport failures in onFailed get only a generic toast.
                DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip), errorMsg, "知道了", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void showCarAreaDialog() {
        String[] dataList = mActivity.getResources().getStringArray(R.array.car_area);
        // The field's current hint text is passed as the preselected entry, or "" when the hint is
        // null.
        DialogUtils.showChooseDialog(mActivity, "车队规模", binding.guiMo.getHintText() == null ? "" : binding.guiMo.getHintText(), dataList, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.guiMo.setHintTextColor(getColor(R.color.black_33));
                // The list position starts at 0, so it is shifted by one to keep 0 meaning unset:
                // the first entry gives carsRange 1, which passes the check in next().
                mTeam.setCarsRange(position + 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the team password request ends this screen with OK too; the switch
        // below has no case for that code, so nothing else happens for it.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_TEAM_PSW) {
            setResult(RESULT_OK);
            finish();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_SELECT_CITY:
                    String cityName = IntentExtra.getCityName(data);
                    // The city code is stored as teamAreaId, which is the region value next()
                    // checks against 0.
                    mTeam.teamAreaId = IntentExtra.getCityCode(data);
                    mTeam.setTeamAreaName(cityName);
                    binding.diQu.setHintTextColor(getColor(R.color.black_33));
                    break;
                case ActivityRequestCode.REQUEST_CODE_CHOOSE_TRADE:
                    // If the extras are missing, the id defaults to -1 and the name to null.
                    int districId = data.getIntExtra("districId", -1);
                    String districName = data.getStringExtra("districName");
                    mTeam.districId = districId;
                    mTeam.setDistricName(districName);
                    // The hint colour is darkened here and in the other pickers to mark the field
                    // as filled.
                    binding.hangYe.setHintTextColor(getColor(R.color.black_33));
                    break;
            }
        }
    }
}

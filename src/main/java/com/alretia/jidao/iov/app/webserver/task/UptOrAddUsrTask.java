/*
 * Builds partial user records and posts them to the user update-or-add endpoint. Each static
 * factory creates a fresh UserInfoEntity holding only the fields for one kind of edit, and the
 * caller hands that entity to the constructor together with a callback. Most factories also stamp
 * the global team id, read from AppHelper at the moment of the call. Team-specific values go into
 * a nested TeamXUser rather than onto the entity itself.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.TeamXUser;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class UptOrAddUsrTask extends BaseTask {
    public static final class ResJO {
    }

    /**
     * The entity is sent as the POST body. Null is passed as the last argument, so no response
     * processor is attached, unlike the login task.
     */
    public UptOrAddUsrTask(boolean isAsync, UserInfoEntity bodyJO, MyAppServerCallBack callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.UPT_OR_ADD, isAsync, bodyJO, callBack, null);
    }

    public static UserInfoEntity userMobile(String userMobile) {
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserMobile(userMobile);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        return entity;
    }

    public static UserInfoEntity userIcon(String headImag){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setHeadImg(headImag);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        return entity;
    }

    /**
     * Unlike the other factories, this one sets no team id. The password is hashed with
     * MyRegExUtils.shaEncrypt before it is stored, so the plain text never goes into the body.
     */
    public static UserInfoEntity nicknamePsw(String nickname,String password){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserNickName(nickname);
        entity.setPassword(MyRegExUtils.shaEncrypt(password));
        return entity;
    }

    public static UserInfoEntity nickname(String nickname){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserNickName(nickname);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        return entity;
    }


    /**
     * Takes the team id from the caller instead of the global one. The name is set as the user's
     * team name inside TeamXUser, which is separate from the field that nickname() sets.
     */
    public static UserInfoEntity teamNickname(String teamId,String userId,String nickname){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setTeamId(teamId);
        entity.setUserId(userId);
        TeamXUser teamXUser=new TeamXUser();
        teamXUser.setUserTeamName(nickname);
        entity.teamXUser=teamXUser;
        return entity;
    }
    public static UserInfoEntity sex(String sex){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserSex(sex);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        return entity;
    }

    public static UserInfoEntity birthday(String userId,long time){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setBirthday(time);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        return entity;
    }

    /**
     * classInfo is stored as the driver value of the nested TeamXUser.
     */
    public static UserInfoEntity drive(String userId,String classInfo){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        entity.setUserId(userId);
        TeamXUser teamXUser=new TeamXUser();
        teamXUser.setDriver(classInfo);
        entity.teamXUser=teamXUser;
        return entity;
    }


    /**
     * Both the numeric code and its display string are sent, and nothing here checks that they
     * agree.
     */
    public static UserInfoEntity cityCode(String userId,int cityCode,String cityStr){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setCityCode(cityCode);
        entity.setCityCodeStr(cityStr);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        return entity;
    }


    public static UserInfoEntity ruZhi(String userId,long inTime){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        TeamXUser teamXUser=new TeamXUser();
        teamXUser.setInTime(inTime);
        entity.teamXUser=teamXUser;
        return entity;
    }

    public static UserInfoEntity dpt(String userId,String dptId,String dptName){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        TeamXUser teamXUser=new TeamXUser();
        teamXUser.setDptId(dptId);
        teamXUser.setDptName(dptName);
        entity.teamXUser=teamXUser;
        return entity;
    }


    /**
     * A null or empty mark or job number is skipped. For example, gongHaoMark(id, "", "x") sends
     * only the remark and leaves the job number unset. When both are empty, an empty TeamXUser is
     * still attached.
     */
    public static UserInfoEntity gongHaoMark(String userId,String gongHao,String mark){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        TeamXUser teamXUser=new TeamXUser();
        if (MyTextUtils.isNotEmpty(mark)) {
            teamXUser.setUserRemark(mark);
        }
        if (MyTextUtils.isNotEmpty(gongHao)) {
            teamXUser.setJobNumber(gongHao);
        }
        entity.teamXUser=teamXUser;
        return entity;
    }


    /**
     * Maps one of four fixed labels to a numeric user type. Any other label matches no case and
     * leaves the type unset. A null type throws NullPointerException, because the switch is on a
     * String.
     */
    public static UserInfoEntity userType(String userId, String type){
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        TeamXUser teamXUser = new TeamXUser();
        switch (type) {
            case "实习生":
                teamXUser.setUserType(2);
                break;
            case "顾问":
                teamXUser.setUserType(4);
                break;
            case "外包":
                teamXUser.setUserType(3);
                break;
            case "正式员工":
                teamXUser.setUserType(1);
                break;
        }
        entity.teamXUser=teamXUser;
        return entity;
    }
}

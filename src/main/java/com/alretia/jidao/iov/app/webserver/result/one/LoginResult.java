/*
 * The login response, holding the token, user info, permission ids, the team list, the current
 * team and the team-user link.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.user.TeamXUser;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.util.ArrayList;

public class LoginResult {
    public String token;
    public UserInfoEntity userInfo;
    public AuthInfo auth;
    public ArrayList<Team> teamList;
    public Team currentTeam;
    public TeamXUser teamXUser;
}

package com.alretia.jidao.iov.app.webview.data;

import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.util.ArrayList;

public class ChooseData {

	// type == 0 部门已选择 type == 1 人员已选择 type == 2 部门未选择 type == 3 人员未选择
	public int type;

    public ArrayList<DptData> dpts;

	public ArrayList<UserInfoEntity> users;

	/**
	 * A non-static inner class, so each DptData needs an enclosing ChooseData instance.
	 */
	public class DptData {
		public String dptId;
		public String dptName;
		public int userNum;
	}
}

/*
 * Groups three lists of AssignUserListBean entries behind plain accessors. Each list is null until
 * set and is kept by reference, so one list passed to two setters appears under both getters.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;
import java.util.List;

public class TargetAssignBean implements Serializable {

	private static final long serialVersionUID = 143422408075566087L;
	
	/**
	 * Java serialization of this bean needs every element in these lists to be serializable as
	 * well.
	 */
	private List<AssignUserListBean> recentAssignUserList;
	private List<AssignUserListBean> teamUserList;
	private List<AssignUserListBean> allUserList;

	public List<AssignUserListBean> getRecentAssignUserList() {
		return recentAssignUserList;
	}
	public void setRecentAssignUserList(List<AssignUserListBean> recentAssignUserList) {
		this.recentAssignUserList = recentAssignUserList;
	}
	public List<AssignUserListBean> getTeamUserList() {
		return teamUserList;
	}
	public void setTeamUserList(List<AssignUserListBean> teamUserList) {
		this.teamUserList = teamUserList;
	}
	public List<AssignUserListBean> getAllUserList() {
		return allUserList;
	}
	public void setAllUserList(List<AssignUserListBean> allUserList) {
		this.allUserList = allUserList;
	}
	
	

}

/*
 * Pairs an integer total with a list of nested SubBean records holding rates, times, names, paging
 * values and task counters, all behind plain getters and setters. Nothing is computed, validated
 * or copied: each getter hands back the last value set, or 0, 0.0 or null if none was. The total
 * is kept apart from the list. SubBean is a non-static inner class, so each record belongs to an
 * enclosing instance of this class.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;
import java.util.List;

public class ProjectStaticsBean implements Serializable{
	/**
	 * Pinned serialization version; altering it stops previously written instances from
	 * deserializing and raises InvalidClassException.
	 */
	private static final long serialVersionUID = 1837063912859966574L;
	/**
	 * Exposed as getTotalCount and setTotalCount, so accessor-based code sees the name totalCount
	 * rather than total.
	 */
	private int total;
	/**
	 * Starts null; the setter stores the given reference rather than a copy, so the caller and
	 * this bean share one list.
	 */
	private List<SubBean> list;
	/**
	 * Reports the stored total only: a list of three records and setTotalCount(40) give 40 here
	 * and 3 from getList().size().
	 */
	public int getTotalCount() {
		return total;
	}
	public void setTotalCount(int totalCount) {
		this.total = totalCount;
	}
	public List<SubBean> getList() {
		return list;
	}
	public void setList(List<SubBean> list) {
		this.list = list;
	}
	/**
	 * Needs an enclosing ProjectStaticsBean to be constructed, and serializing a SubBean on its
	 * own also writes that enclosing object, whose list holds the other records.
	 */
	public class SubBean implements Serializable{
		private static final long serialVersionUID = 8714711887632586053L;
		/**
		 * Each rate exists as a double and as a separate String; setting one leaves the other
		 * unchanged.
		 */
		private double completeRate;
		private String completeRatePre;
		/**
		 * createTime and createTimeTStr are independent; the class never formats the long into the
		 * string.
		 */
		private long createTime;
		private String createTimeTStr;
		private String creator;
		private String creatorUsername;
		private double delayRate;
		private String delayRatePre;
		private String descript;
		private long endTime;
		/**
		 * Read and written through getEndTimeTStr and setEndTimeTStr, so here the field name and
		 * the accessor name differ, unlike createTimeTStr.
		 */
		private String endTimeStr;
		private int memberNum;
		private String name;
		/**
		 * Paging values travel with every record and are not used by any code in this class.
		 */
		private int page;
		private int pageNum;
		private int pageSize;
		private long projectId;
		private String projectLeader;
		private String projectLeaderUsername;
		private String pubDb;
		private int rows;
		private int startRow;
		private long startTime;
		/**
		 * Likewise reached through getStartTimeTStr and setStartTimeTStr, although the field is
		 * named startTimeStr.
		 */
		private String startTimeStr;
		/**
		 * Counters are stored without checks, so negative values or counts above taskNum pass
		 * through unchanged.
		 */
		private int taskCompleteNum;
		private int taskDelayNum;
		private int taskNum;
		private int taskProgressNum;
		private int taskUnCompleteNum;
		private int taskUndoNum;
		private int taskWarnNum;
		public double getCompleteRate() {
			return completeRate;
		}
		public void setCompleteRate(double completeRate) {
			this.completeRate = completeRate;
		}
		public String getCompleteRatePre() {
			return completeRatePre;
		}
		public void setCompleteRatePre(String completeRatePre) {
			this.completeRatePre = completeRatePre;
		}
		public long getCreateTime() {
			return createTime;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public String getCreateTimeTStr() {
			return createTimeTStr;
		}
		public void setCreateTimeTStr(String createTimeTStr) {
			this.createTimeTStr = createTimeTStr;
		}
		public String getCreator() {
			return creator;
		}
		public void setCreator(String creator) {
			this.creator = creator;
		}
		public String getCreatorUsername() {
			return creatorUsername;
		}
		public void setCreatorUsername(String creatorUsername) {
			this.creatorUsername = creatorUsername;
		}
		public double getDelayRate() {
			return delayRate;
		}
		public void setDelayRate(double delayRate) {
			this.delayRate = delayRate;
		}
		public String getDelayRatePre() {
			return delayRatePre;
		}
		public void setDelayRatePre(String delayRatePre) {
			this.delayRatePre = delayRatePre;
		}
		public String getDescript() {
			return descript;
		}
		public void setDescript(String descript) {
			this.descript = descript;
		}
		public long getEndTime() {
			return endTime;
		}
		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}
		/**
		 * Returns endTimeStr, the field that setEndTimeTStr writes.
		 */
		public String getEndTimeTStr() {
			return endTimeStr;
		}
		public void setEndTimeTStr(String endTimeTStr) {
			this.endTimeStr = endTimeTStr;
		}
		public int getMemberNum() {
			return memberNum;
		}
		public void setMemberNum(int memberNum) {
			this.memberNum = memberNum;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getPage() {
			return page;
		}
		public void setPage(int page) {
			this.page = page;
		}
		public int getPageNum() {
			return pageNum;
		}
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
		public int getPageSize() {
			return pageSize;
		}
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public long getProjectId() {
			return projectId;
		}
		public void setProjectId(long projectId) {
			this.projectId = projectId;
		}
		public String getProjectLeader() {
			return projectLeader;
		}
		public void setProjectLeader(String projectLeader) {
			this.projectLeader = projectLeader;
		}
		public String getProjectLeaderUsername() {
			return projectLeaderUsername;
		}
		public void setProjectLeaderUsername(String projectLeaderUsername) {
			this.projectLeaderUsername = projectLeaderUsername;
		}
		public String getPubDb() {
			return pubDb;
		}
		public void setPubDb(String pubDb) {
			this.pubDb = pubDb;
		}
		public int getRows() {
			return rows;
		}
		public void setRows(int rows) {
			this.rows = rows;
		}
		public int getStartRow() {
			return startRow;
		}
		public void setStartRow(int startRow) {
			this.startRow = startRow;
		}
		public long getStartTime() {
			return startTime;
		}
		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
		public String getStartTimeTStr() {
			return startTimeStr;
		}
		public void setStartTimeTStr(String startTimeTStr) {
			this.startTimeStr = startTimeTStr;
		}
		public int getTaskCompleteNum() {
			return taskCompleteNum;
		}
		public void setTaskCompleteNum(int taskCompleteNum) {
			this.taskCompleteNum = taskCompleteNum;
		}
		public int getTaskDelayNum() {
			return taskDelayNum;
		}
		public void setTaskDelayNum(int taskDelayNum) {
			this.taskDelayNum = taskDelayNum;
		}
		public int getTaskNum() {
			return taskNum;
		}
		public void setTaskNum(int taskNum) {
			this.taskNum = taskNum;
		}
		public int getTaskProgressNum() {
			return taskProgressNum;
		}
		public void setTaskProgressNum(int taskProgressNum) {
			this.taskProgressNum = taskProgressNum;
		}
		public int getTaskUnCompleteNum() {
			return taskUnCompleteNum;
		}
		public void setTaskUnCompleteNum(int taskUnCompleteNum) {
			this.taskUnCompleteNum = taskUnCompleteNum;
		}
		public int getTaskUndoNum() {
			return taskUndoNum;
		}
		public void setTaskUndoNum(int taskUndoNum) {
			this.taskUndoNum = taskUndoNum;
		}
		public int getTaskWarnNum() {
			return taskWarnNum;
		}
		public void setTaskWarnNum(int taskWarnNum) {
			this.taskWarnNum = taskWarnNum;
		}
		
		
	}
}

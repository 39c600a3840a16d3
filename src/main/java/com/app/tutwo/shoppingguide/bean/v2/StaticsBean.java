/*
 * Holds task statistics for one named entry: an identifier and name, a people count, three decimal
 * figures and a set of integer counters. Every value is a plain field, stored and returned as
 * given; nothing is computed or validated.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class StaticsBean implements Serializable {

	/**
	 * Pinned serialization version; changing it breaks reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 6105172759420297346L;
	/**
	 * taskNumPerPeople is not worked out from taskNum and peopleNum: with taskNum 12 and peopleNum
	 * 4 it stays 0.0 unless setTaskNumPerPeople(3.0) is called.
	 */
	private double taskNumPerPeople;//	任务数/人
    private double completeRate;//	完成率(%)
    private double delayRate;//	延误率(%)
    private String name;//	部门或者个人名字	String
    /**
     * No division by this count happens here, so 0 is stored without error.
     */
    private int peopleNum;//	人员人数	int
    /**
     * Kept as a String, with no parsing or format check applied.
     */
    private String statisticId;//	玩个或者个人ID	String
    private int  taskCancelNum;//	任务取消记录数	int
    private int taskCompleteNum;//	完成任务数	int
    private int taskDelayNum;//	延误任务数	int
    private int taskExCancelNum;//	任务申请撤销记录数	int
    /**
     * Not checked against the per-state counters, which may add up to more or less.
     */
    private int taskNum;//	任务总数	int
    private int taskProgressNum;//	进行中的任务数	int
    private int taskUndoNum;//	未开始任务数(包括草稿)	int
    private int taskWarnNum;//	预警任务数	int

    
	
	public double getCompleteRate() {
		return completeRate;
	}
	public void setCompleteRate(double completeRate) {
		this.completeRate = completeRate;
	}
	public double getDelayRate() {
		return delayRate;
	}
	public void setDelayRate(double delayRate) {
		this.delayRate = delayRate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public int getPeopleNum() {
		return peopleNum;
	}
	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}
	public String getStatisticId() {
		return statisticId;
	}
	public void setStatisticId(String statisticId) {
		this.statisticId = statisticId;
	}
	public int getTaskCancelNum() {
		return taskCancelNum;
	}
	public void setTaskCancelNum(int taskCancelNum) {
		this.taskCancelNum = taskCancelNum;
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
	public int getTaskExCancelNum() {
		return taskExCancelNum;
	}
	public void setTaskExCancelNum(int taskExCancelNum) {
		this.taskExCancelNum = taskExCancelNum;
	}
	public int getTaskNum() {
		return taskNum;
	}
	public void setTaskNum(int taskNum) {
		this.taskNum = taskNum;
	}
	/**
	 * Returns the stored figure exactly; the getter does no rounding.
	 */
	public double getTaskNumPerPeople() {
		return taskNumPerPeople;
	}
	public void setTaskNumPerPeople(double taskNumPerPeople) {
		this.taskNumPerPeople = taskNumPerPeople;
	}
	public int getTaskProgressNum() {
		return taskProgressNum;
	}
	public void setTaskProgressNum(int taskProgressNum) {
		this.taskProgressNum = taskProgressNum;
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

/*
 * Holds statistics for one task category: a type code and name, two decimal rates and several
 * integer counters, each a plain field stored and returned as given.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class TaskProfileBean implements Serializable {
	/**
	 * Fixed serialization version; changing it stops earlier serialized instances from being read
	 * back.
	 */
	private static final long serialVersionUID = 2108372215687482545L;
    /**
     * Both rates are stored independently of the counters: taskNum 8 with taskDelayNum 2 does not
     * make delayRate 25.0, so setDelayRate must be called.
     */
    private double completeRate;//	完成率(%)
    private double delayRate;//	延误率(%)
    private int  taskCancelNum;//	任务取消记录数	int
    private int taskCompleteNum;//	完成任务数	int
    private int taskDelayNum;//	延误任务数	int
    private int taskNum;//	任务总数	int
    private int taskProgressNum;//	进行中的任务数	int
    /**
     * The type code and its name are separate Strings; setting one never updates the other.
     */
    private String taskType;//	任务分类	String	Y
    private String taskTypeName;//	任务名称	String	Y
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
	/**
	 * Returns the stored total; it is not the sum of the per-state counters.
	 */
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
	public String getTaskType() {
		return taskType;
	}
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
	public String getTaskTypeName() {
		return taskTypeName;
	}
	public void setTaskTypeName(String taskTypeName) {
		this.taskTypeName = taskTypeName;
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

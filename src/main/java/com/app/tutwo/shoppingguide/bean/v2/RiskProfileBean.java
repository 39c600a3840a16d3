/*
 * Holds four integer counters, each defaulting to 0 and stored as given with no range check, so
 * negative values pass through unchanged.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class RiskProfileBean implements Serializable{
	private static final long serialVersionUID = -8214141313193868917L;
	private int difficultTaskNum;
	private int idlePeopleNum;
	private int ignoreTaskNum;
	private int slowTaskNum;
	/**
	 * Accessors are declared in a different order from the fields; the order affects neither
	 * behaviour nor Java serialization.
	 */
	public int getIgnoreTaskNum() {
		return ignoreTaskNum;
	}
	public void setIgnoreTaskNum(int ignoreTaskNum) {
		this.ignoreTaskNum = ignoreTaskNum;
	}
	public int getDifficultTaskNum() {
		return difficultTaskNum;
	}
	public void setDifficultTaskNum(int difficultTaskNum) {
		this.difficultTaskNum = difficultTaskNum;
	}
	public int getIdlePeopleNum() {
		return idlePeopleNum;
	}
	public void setIdlePeopleNum(int idlePeopleNum) {
		this.idlePeopleNum = idlePeopleNum;
	}
	public int getSlowTaskNum() {
		return slowTaskNum;
	}
	public void setSlowTaskNum(int slowTaskNum) {
		this.slowTaskNum = slowTaskNum;
	}
	
	
}

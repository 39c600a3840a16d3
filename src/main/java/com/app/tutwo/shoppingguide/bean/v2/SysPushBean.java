/*
 * Stores two strings in fields sub_biz_type and sub_biz_id, reached through accessors named
 * getBiz_type/setBiz_type and getBiz_id/setBiz_id, so field and accessor names differ.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class SysPushBean implements Serializable{
	
	private static final long serialVersionUID = -524421623625581865L;
	private String sub_biz_type;
	private String sub_biz_id;
	
	public String getBiz_type() {
		return sub_biz_type;
	}

	public void setBiz_type(String biz_type) {
		this.sub_biz_type = biz_type;
	}

	public String getBiz_id() {
		return sub_biz_id;
	}

	public void setBiz_id(String biz_id) {
		this.sub_biz_id = biz_id;
	}

	
}

package com.app.tutwo.shoppingguide.bean.grow;

/**
 * 提交考试结果（调用方未读取任何字段）
 */
public class SubmitResultBean {
}

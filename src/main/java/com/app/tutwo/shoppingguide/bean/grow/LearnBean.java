package com.app.tutwo.shoppingguide.bean.grow;

/**
 * 课程学习详情（调用方未读取任何字段）
 */
public class LearnBean {
}

package com.app.tutwo.shoppingguide.bean.task;

/**
 * 陈列任务详情
 */
public class TaskBean {
}

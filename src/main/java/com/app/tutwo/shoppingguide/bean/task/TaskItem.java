package com.app.tutwo.shoppingguide.bean.task;

/**
 * 巡店任务子项(保存用)
 */
public class TaskItem {
}

/*
 * Plain holder with public fields and no logic; date is kept as text.
 */
package com.app.tutwo.shoppingguide.widget.bean;

/**
 * 柱状图的一天：人数（灰柱）、得分（蓝柱）
 */
public class Sale {

    public String date;
    public int person;
    public int score;
}

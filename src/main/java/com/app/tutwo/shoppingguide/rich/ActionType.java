package com.app.tutwo.shoppingguide.rich;

/**
 * 富文本编辑页（assets/richEditor.html）报告的字体样式类型，名称与页面里传回的一致
 */
public enum ActionType {
    /**
     * 字号
     */
    SIZE
}

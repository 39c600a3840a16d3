/*
 * Orders contacts by their sort letter, placing every contact under "#" after all the letter
 * groups.
 */
package com.app.tutwo.shoppingguide.widget.pinyin;

import com.app.tutwo.shoppingguide.bean.im.ContactBean;

import java.util.Comparator;

/**
 * 类描述：根据拼音来排列ListView里面的数据
 */

public class PinyinComparator implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
            return 0;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            // Neither letter is "#", so plain string order applies and "A" comes before "B".
            // Comparing "#" with "A" returns 1 via the branch above.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}

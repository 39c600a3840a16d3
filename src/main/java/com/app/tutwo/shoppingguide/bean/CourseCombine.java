/*
 * Bundles a SummaryBean with a list of CourseSortBean items so both can be handed on as one
 * serializable object. Both values are set in the constructor and can be swapped later through the
 * setters.
 */
package com.app.tutwo.shoppingguide.bean;

import com.app.tutwo.shoppingguide.bean.grow.SummaryBean;

import java.io.Serializable;
import java.util.List;

//摘要/课程的综合bean对象
public class CourseCombine implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible edits; changing it makes older
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4297833487031844619L;
    private SummaryBean summaryBean;
    private List<CourseSortBean> courseList;

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show up
     * through getCourseList and the reverse.
     */
    public CourseCombine(SummaryBean summaryBean, List<CourseSortBean> courseList) {
        this.summaryBean = summaryBean;
        this.courseList = courseList;
    }

    public SummaryBean getSummaryBean() {
        return summaryBean;
    }

    public void setSummaryBean(SummaryBean summaryBean) {
        this.summaryBean = summaryBean;
    }

    public List<CourseSortBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseSortBean> courseList) {
        this.courseList = courseList;
    }
}

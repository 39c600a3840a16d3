/*
 * Wraps a single list of TargetIdBean entries with a getter and a setter that share the caller's
 * list reference rather than copying it.
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.io.Serializable;
import java.util.List;

/**
 * 携带参数VIP类
 */
public class VipJsonBean implements Serializable {
    private static final long serialVersionUID = 7253204790290835997L;

    private List<TargetIdBean> target;

    public List<TargetIdBean> getTarget() {
        return target;
    }

    public void setTarget(List<TargetIdBean> target) {
        this.target = target;
    }

}

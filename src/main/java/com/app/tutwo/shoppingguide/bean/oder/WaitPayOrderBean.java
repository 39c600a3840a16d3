package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;

/**
 * Description 待支付订单页面封装的实体对象Java Bean
 */
public class WaitPayOrderBean implements Serializable {
    /**
     * Description 用来校验对象一致性
     */
    private static final long serialVersionUID = 1799249366841232275L;

}

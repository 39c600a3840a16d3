/*
 * Serializable type with no fields besides its fixed serialVersionUID.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.io.Serializable;

public class ApproveRemarkBean implements Serializable {
    private static final long serialVersionUID = 269653324518761391L;
}

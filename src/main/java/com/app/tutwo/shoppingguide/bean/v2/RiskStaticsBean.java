/*
 * Declares only a serialization version; instances carry no data.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class RiskStaticsBean implements Serializable {
	private static final long serialVersionUID = 6774502575796011594L;
}

/*
 * Public description plus a list of child strings; both start null.
 */
package com.app.tutwo.shoppingguide.entity;

import java.util.List;

public class FilterType {
    public String desc;
    public List<String> child;
}

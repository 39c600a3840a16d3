/*
 * Stand-in for flexbox's FlexWrap (com.google.android.flexbox), which no registry here serves.
 * The app only passes WRAP (items that do not fit go on to the next row) to FlexboxLayoutManager.setFlexWrap.
 */
package com.google.android.flexbox;

public interface FlexWrap {

    int WRAP = 1;
}

/*
 * Stand-in for flexbox's FlexDirection (com.google.android.flexbox), which no registry here serves.
 * The app only passes ROW (items run left to right) to FlexboxLayoutManager.setFlexDirection.
 */
package com.google.android.flexbox;

public interface FlexDirection {

    int ROW = 0;
}

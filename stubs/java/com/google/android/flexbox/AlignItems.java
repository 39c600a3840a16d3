/*
 * Stand-in for flexbox's AlignItems (com.google.android.flexbox), which no registry here serves.
 * The app only passes STRETCH (each item takes its row's height) to FlexboxLayoutManager.setAlignItems.
 */
package com.google.android.flexbox;

public interface AlignItems {

    int STRETCH = 4;
}

/*
 * Default values for a text effect whose Y delta moves from 0 to DISTANCE while its alpha fades
 * from 1 to 0.
 */
package com.app.tutwo.shoppingguide.widget.v2.goodview;

import android.graphics.Color;

public interface IGoodView {

    int DISTANCE = 60;
    int DURATION = 800;
    int TEXT_SIZE = 16;
    int TO_Y_DELTA = DISTANCE;
    int FROM_Y_DELTA = 0;
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;
    String TEXT = "";
    int TEXT_COLOR = Color.BLACK;
}

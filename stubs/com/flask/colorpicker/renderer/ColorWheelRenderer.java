// Stand-in replacement for the colour picker library's ColorWheelRenderer,
// written for this project.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one dot of the colour wheel.
 */
public interface ColorWheelRenderer {

    /**
     * Draws a dot centred at (x, y).
     *
     * @param canvas the canvas to draw on
     * @param x centre x in pixels
     * @param y centre y in pixels
     * @param radius dot radius in pixels
     * @param color the dot's ARGB colour
     * @param paint a paint the renderer may change freely
     */
    void drawDot(Canvas canvas, float x, float y, float radius, int color, Paint paint);
}

// Stand-in replacement for the colour picker library's renderer factory,
// written for this project.
package com.flask.colorpicker.builder;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

/**
 * Makes the renderer that belongs to a wheel type.
 */
public final class ColorWheelRendererBuilder {

    private ColorWheelRendererBuilder() {
    }

    /** Returns a renderer for the given wheel type. */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE type) {
        // FLOWER is the only wheel type.
        return new FlowerRenderer();
    }

    /** Draws each dot as a filled circle. The view makes outer dots a little larger. */
    private static final class FlowerRenderer implements ColorWheelRenderer {

        /**
         * The library's renderers draw the whole wheel at once; this stub's renderer draws one dot
         * per call.
         */
        @Override
        public void drawDot(Canvas canvas, float x, float y, float radius, int color, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}

// Stand-in replacement for the colour picker library's ColorPickerView,
// written for this project.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A colour wheel made of rings of dots. Hue follows the angle, saturation the ring (value is
 * always 1). Touching the wheel selects the nearest dot; lifting the finger tells every listener
 * in {@link #listeners}.
 */
public class ColorPickerView extends View {

    /** Wheel looks. Each type has its own renderer. */
    public enum WHEEL_TYPE {
        /**
         * This stub has only FLOWER; the library's enum also has CIRCLE.
         */
        FLOWER
    }

    /** Listeners called with the picked colour when the finger is lifted. */
    public ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();

    private static final int MIN_DENSITY = 2;
    private static final float MAX_SIZE_DP = 300f;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Dot> dots = new ArrayList<>();

    private ColorWheelRenderer renderer;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private int selectedIndex = -1;

    private EditText colorEdit;
    private Integer colorEditTextColor;

    /** One dot of the wheel. */
    private static final class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the renderer that draws each dot. */
    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** Sets the number of rings, at least 2. */
    public void setDensity(int density) {
        this.density = Math.max(MIN_DENSITY, density);
        computeDots(getWidth(), getHeight());
        invalidate();
    }

    /** Sets the text colour of the attached hex EditText, now or when one is attached. */
    public void setColorEditTextColor(int color) {
        colorEditTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    /** Sets the colour selected before any touch. The nearest dot gets the mark. */
    public void setInitialColor(int color) {
        selectedColor = color;
        selectedIndex = nearestDotToColor(color);
        updateEdit();
        invalidate();
    }

    /** Returns the selected colour as ARGB. */
    public int getSelectedColor() {
        return selectedColor;
    }

    /** Attaches an EditText that shows the selected colour as #AARRGGBB. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        if (colorEditTextColor != null) {
            edit.setTextColor(colorEditTextColor);
        }
        updateEdit();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = Math.round(MAX_SIZE_DP * getResources().getDisplayMetrics().density);
        int size = limit(max, widthMeasureSpec);
        size = limit(size, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    /** Caps size by the spec unless the spec is unspecified. */
    private static int limit(int size, int spec) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return size;
        }
        return Math.min(size, MeasureSpec.getSize(spec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeDots(w, h);
    }

    /** Lays out density rings of dots; ring r has about 6r dots. */
    private void computeDots(int w, int h) {
        dots.clear();
        if (w <= 0 || h <= 0) {
            selectedIndex = -1;
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        int rings = density;
        float spacing = ringSpacing(w, h);
        for (int r = 0; r < rings; r++) {
            float dist = r * spacing;
            float saturation = r / (float) (rings - 1);
            // Dots grow a little toward the outer rings.
            float dotRadius = spacing * (0.3f + 0.15f * saturation);
            int count = r == 0 ? 1 : Math.max(6, Math.round((float) (2 * Math.PI * r)));
            // Every other ring is turned half a step so the dots sit between the neighbours'.
            double offset = (r % 2 == 0) ? 0 : Math.PI / count;
            for (int k = 0; k < count; k++) {
                double angle = offset + 2 * Math.PI * k / count;
                float x = cx + (float) (dist * Math.cos(angle));
                float y = cy - (float) (dist * Math.sin(angle));
                float hue = (float) Math.toDegrees(angle) % 360f;
                // Value is fixed at 1 and alpha at 255 here, while the library can change
                // lightness and alpha through its sliders.
                int color = Color.HSVToColor(new float[] {hue, saturation, 1f});
                dots.add(new Dot(x, y, dotRadius, color));
            }
        }
        selectedIndex = nearestDotToColor(selectedColor);
    }

    /** Distance between rings. The outer dots and the selection mark must fit inside the view. */
    private float ringSpacing(int w, int h) {
        float half = Math.min(w, h) / 2f;
        return half / (density - 1 + 0.8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Dot dot : dots) {
            renderer.drawDot(canvas, dot.x, dot.y, dot.radius, dot.color, dotPaint);
        }
        if (selectedIndex >= 0 && selectedIndex < dots.size()) {
            Dot dot = dots.get(selectedIndex);
            float stroke = Math.max(2f, dot.radius * 0.25f);
            markPaint.setStrokeWidth(stroke);
            markPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(dot.x, dot.y, dot.radius + stroke * 1.5f, markPaint);
            markPaint.setColor(Color.WHITE);
            canvas.drawCircle(dot.x, dot.y, dot.radius + stroke * 0.5f, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
            && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int index = nearestDot(event.getX(), event.getY());
        if (index >= 0) {
            selectedIndex = index;
            selectedColor = dots.get(index).color;
            updateEdit();
            invalidate();
        }
        if (action == MotionEvent.ACTION_UP) {
            if (index >= 0) {
                for (OnColorSelectedListener listener : new ArrayList<>(listeners)) {
                    listener.onColorSelected(selectedColor);
                }
            }
        }
        return true;
    }

    /** Index of the dot nearest to (x, y), or -1 if there are no dots. */
    private int nearestDot(float x, float y) {
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            Dot dot = dots.get(i);
            float dx = dot.x - x;
            float dy = dot.y - y;
            float d = dx * dx + dy * dy;
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    /** Index of the dot nearest to where the colour's hue and saturation lie on the wheel. */
    private int nearestDotToColor(int color) {
        if (dots.isEmpty()) {
            return -1;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float spacing = ringSpacing(getWidth(), getHeight());
        float dist = hsv[1] * (density - 1) * spacing;
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (dist * Math.cos(angle));
        float y = cy - (float) (dist * Math.sin(angle));
        return nearestDot(x, y);
    }

    /** Writes the selected colour into the attached EditText. */
    private void updateEdit() {
        if (colorEdit == null) {
            return;
        }
        colorEdit.setText(String.format(Locale.US, "#%08X", selectedColor));
    }
}

/*
 * Supplies the editor's fixed looks as 4 by 5 colour matrices passed through one private helper.
 * For each output channel, a row takes a weighted sum of the input R, G, B and A plus its offset,
 * and the result is clamped to 0..255. Alpha is unchanged in every filter but one.
 */
package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour filters. Each sets on the view a ColorMatrixColorFilter, replacing any
 * filter it had: rows give R, G, B and A from R, G, B, A and an offset in 0..255.
 */
public final class ColorFilters {
    private ColorFilters() {
    }

    /**
     * The varargs are read as four rows of five, so at least 20 values are needed.
     */
    private static void apply(ImageView view, float... matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** No change. */
    public static void applyIdentity(ImageView view) {
        // Passes every channel through unchanged, so the image looks as it did before any filter.
        apply(view,
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Brown old-photo tones. */
    public static void applySepia(ImageView view) {
        // Each row sums to more than 1, so white becomes about (345,307,239), which clamps to
        // (255,255,239), a pale yellow.
        apply(view,
                0.393f, 0.769f, 0.189f, 0f, 0f,
                0.349f, 0.686f, 0.168f, 0f, 0f,
                0.272f, 0.534f, 0.131f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Grey by luminance. */
    public static void applyDesaturate(ImageView view) {
        // Every row uses the same weights, which sum to 1, so white stays white and pure red
        // (255,0,0) becomes grey 76.
        apply(view,
                0.299f, 0.587f, 0.114f, 0f, 0f,
                0.299f, 0.587f, 0.114f, 0f, 0f,
                0.299f, 0.587f, 0.114f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Doubled contrast around mid-grey. */
    public static void applyHighContrast(ImageView view) {
        // The output is 2v - 128: 128 stays 128, 64 falls to 0, and 192 rises to 256, which clamps
        // to 255.
        apply(view,
                2f, 0f, 0f, 0f, -128f,
                0f, 2f, 0f, 0f, -128f,
                0f, 0f, 2f, 0f, -128f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Much brighter. */
    public static void applyStrongBright(ImageView view) {
        // 100 is added to each colour channel, so any value from 155 up becomes 255.
        apply(view,
                1f, 0f, 0f, 0f, 100f,
                0f, 1f, 0f, 0f, 100f,
                0f, 0f, 1f, 0f, 100f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Brighter with more contrast. */
    public static void applyBrightContrast(ImageView view) {
        // The output is 1.5v + 10: 100 becomes 160, and values from 164 up clamp to 255.
        apply(view,
                1.5f, 0f, 0f, 0f, 10f,
                0f, 1.5f, 0f, 0f, 10f,
                0f, 0f, 1.5f, 0f, 10f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Every channel doubled. */
    public static void applyDoubleBright(ImageView view) {
        // Values from 128 up clamp to 255, so bright areas wash out to white.
        apply(view,
                2f, 0f, 0f, 0f, 0f,
                0f, 2f, 0f, 0f, 0f,
                0f, 0f, 2f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Brighter, shifted toward red. */
    public static void applyBrightWithShift(ImageView view) {
        // The output is 1.2v plus 50, 30 and 10 for R, G and B, so grey 100 becomes (170,150,130).
        apply(view,
                1.2f, 0f, 0f, 0f, 50f,
                0f, 1.2f, 0f, 0f, 30f,
                0f, 0f, 1.2f, 0f, 10f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Negative of the sepia tones. */
    public static void applyInvertedSepia(ImageView view) {
        // Each row is 255 minus the sepia sums, so black becomes white and white becomes about
        // (0,0,16) after clamping.
        apply(view,
                -0.393f, -0.769f, -0.189f, 0f, 255f,
                -0.349f, -0.686f, -0.168f, 0f, 255f,
                -0.272f, -0.534f, -0.131f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Negative with a blue tint. */
    public static void applyNegativeTint(ImageView view) {
        // Black becomes (200,230,255), and any channel above its offset, such as 255, clamps to 0.
        apply(view,
                -1f, 0f, 0f, 0f, 200f,
                0f, -1f, 0f, 0f, 230f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** More red, less blue. */
    public static void applyWarmTint(ImageView view) {
        // For white, red clamps at 255 and green stays 255, while blue falls to 204.
        apply(view,
                1.2f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 0.8f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Less red, more blue. */
    public static void applyCoolTint(ImageView view) {
        apply(view,
                0.8f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1.2f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Red strengthened. */
    public static void applyRedBoost(ImageView view) {
        // Red is multiplied by 1.6, so it reaches 255 from 160 up.
        apply(view,
                1.6f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Colours kept, only the alpha halved. */
    public static void applyAlphaOnly(ImageView view) {
        apply(view,
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 0.5f, 0f);
    }

    /** Red raised. */
    public static void applyBrightenRed(ImageView view) {
        // 80 is added to red only, so red from 175 up clamps to 255.
        apply(view,
                1f, 0f, 0f, 0f, 80f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Green raised. */
    public static void applyBrightenGreen(ImageView view) {
        apply(view,
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 80f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Blue raised. */
    public static void applyBrightenBlue(ImageView view) {
        apply(view,
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 80f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** A little more contrast. */
    public static void applyContrastBoost(ImageView view) {
        // The output is 1.3v - 38, which leaves about 127 unchanged (38 / 0.3 is about 126.7); 200
        // rises to 222 and 50 falls to 27.
        apply(view,
                1.3f, 0f, 0f, 0f, -38f,
                0f, 1.3f, 0f, 0f, -38f,
                0f, 0f, 1.3f, 0f, -38f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Darker. */
    public static void applyDarken(ImageView view) {
        // Each colour channel is scaled to 60 percent, so white becomes 153.
        apply(view,
                0.6f, 0f, 0f, 0f, 0f,
                0f, 0.6f, 0f, 0f, 0f,
                0f, 0f, 0.6f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Faded toward blue. */
    public static void applyCoolFade(ImageView view) {
        // Black becomes (20,30,60), and white becomes (224,234,255) after blue is clamped from
        // 264.
        apply(view,
                0.8f, 0f, 0f, 0f, 20f,
                0f, 0.8f, 0f, 0f, 30f,
                0f, 0f, 0.8f, 0f, 60f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Faded toward red. */
    public static void applyFadeWarm(ImageView view) {
        // Black becomes (60,30,10), and white becomes (255,234,214) after red is clamped from 264.
        apply(view,
                0.8f, 0f, 0f, 0f, 60f,
                0f, 0.8f, 0f, 0f, 30f,
                0f, 0f, 0.8f, 0f, 10f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Gently warmer. */
    public static void applySoftWarm(ImageView view) {
        // White becomes about (255,255,217) once red (290.5) and green (260) are clamped.
        apply(view,
                1.1f, 0f, 0f, 0f, 10f,
                0f, 1f, 0f, 0f, 5f,
                0f, 0f, 0.85f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f);
    }

    /** Faded, warm and bright. */
    public static void applyFadeWarmBright(ImageView view) {
        // Black lifts to (90,60,30), and white becomes (255,255,234) once red and green are
        // clamped.
        apply(view,
                0.8f, 0f, 0f, 0f, 90f,
                0f, 0.8f, 0f, 0f, 60f,
                0f, 0f, 0.8f, 0f, 30f,
                0f, 0f, 0f, 1f, 0f);
    }
}

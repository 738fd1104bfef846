/*
 * Holds the target size and one Random used for all colour choices; randomColors returns a new
 * array on every call.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Point;

import java.util.Random;

/**
 * Random colours for a gradient shader over a view of the given size.
 */
public final class GradientGenerator {
    public final Point size;
    public final Random random = new Random();

    public GradientGenerator(Point size) {
        this.size = size;
    }

    /**
     * Two to four opaque colours, as many as a shader needs at least.
     */
    public int[] randomColors() {
        // nextInt(3) gives 0, 1 or 2, so the array holds 2 to 4 colours, and Color.rgb makes each
        // one fully opaque.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}

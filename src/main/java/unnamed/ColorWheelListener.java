/*
 * Receives each colour chosen on the colour picker library's wheel and only writes it to the debug
 * log, changing no state.
 */
package unnamed;

import android.util.Log;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Logs each colour picked on the wheel. The dialog's OK button applies the colour.
 */
public final class ColorWheelListener implements OnColorSelectedListener {
    @Override
    public void onColorSelected(int selectedColor) {
        Log.d("ColorWheel", "onColorSelected: 0x" + Integer.toHexString(selectedColor));
    }
}

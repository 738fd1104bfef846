// Stand-in replacement for the colour picker library's OnColorSelectedListener,
// written for this project.
package com.flask.colorpicker;

/**
 * Called when the user lifts the finger after picking a colour on a {@link ColorPickerView}.
 */
public interface OnColorSelectedListener {

    /** Receives the colour that was picked, as an ARGB int. */
    void onColorSelected(int selectedColor);
}

// Stand-in replacement for the colour picker library's ColorPickerClickListener,
// written for this project.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Called when the positive button of the colour picker dialog is pressed.
 */
public interface ColorPickerClickListener {

    /**
     * @param dialog the dialog whose button was pressed
     * @param selectedColor the colour picked on the wheel
     * @param allColors the builder's colour slots, slot 0 holding the picked colour
     */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

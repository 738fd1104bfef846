// Stand-in replacement for the colour picker library's dialog builder,
// written for this project.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/**
 * Builds an AlertDialog that holds a {@link ColorPickerView} and, if {@link #isColorEditVisible}
 * is set, an EditText showing the selected colour as hex.
 */
public class ColorPickerDialogBuilder {

    /** The underlying dialog builder; callers may add buttons to it. */
    public AlertDialog.Builder builder;

    /** The colour wheel shown in the dialog. */
    public ColorPickerView colorPickerView;

    /** Colour slots. Slot 0 is the wheel's initial colour; empty slots are null. */
    public Integer[] initialColor = new Integer[5];

    /** Whether to show the hex EditText under the wheel. */
    public boolean isColorEditVisible;

    /**
     * Unlike the library, whose builder comes from its static with method, this stub offers only
     * this public constructor.
     */
    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(builder.getContext());
    }

    /**
     * Sets the positive button. On press the listener gets the selected colour and a copy of
     * {@link #initialColor} with slot 0 replaced by it.
     */
    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selected = colorPickerView.getSelectedColor();
                Integer[] all = initialColor.clone();
                all[0] = selected;
                listener.onClick(dialog, selected, all);
            }
        });
        return this;
    }

    /**
     * Lays out the wheel (and the EditText when {@link #isColorEditVisible}) and creates the
     * dialog.
     */
    public AlertDialog build() {
        Context context = builder.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * dp);

        // Only the wheel and the optional hex field are laid out. The library's builder can also
        // add lightness and alpha sliders, which this stub lacks.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);

        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(colorPickerView, wheelParams);

        if (isColorEditVisible) {
            EditText edit = new EditText(context);
            edit.setFocusable(false);
            layout.addView(edit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            colorPickerView.setColorEdit(edit);
        }

        if (initialColor[0] != null) {
            colorPickerView.setInitialColor(initialColor[0]);
        }

        builder.setView(layout);
        return builder.create();
    }
}

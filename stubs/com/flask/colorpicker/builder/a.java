// Stand-in replacement for the colour picker library's dialog builder,
// written for this project. The short class and member names match what the caller uses.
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
 * Builds an AlertDialog that holds a {@link ColorPickerView} and, if {@link #j} is set, an
 * EditText showing the selected colour as hex.
 */
public class a {

    /** The underlying dialog builder; callers may add buttons to it. */
    public AlertDialog.Builder a;

    /** The colour wheel shown in the dialog. */
    public ColorPickerView c;

    /** Colour slots. Slot 0 is the wheel's initial colour; empty slots are null. */
    public Integer[] m = new Integer[5];

    /** Whether to show the hex EditText under the wheel. */
    public boolean j;

    public a(Context context) {
        a = new AlertDialog.Builder(context);
        c = new ColorPickerView(a.getContext());
    }

    /**
     * Sets the positive button. On press the listener gets the selected colour and a copy of
     * {@link #m} with slot 0 replaced by it.
     */
    public a d(String text, final ColorPickerClickListener listener) {
        a.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selected = c.getSelectedColor();
                Integer[] all = m.clone();
                all[0] = selected;
                listener.onClick(dialog, selected, all);
            }
        });
        return this;
    }

    /** Lays out the wheel (and the EditText when {@link #j}) and creates the dialog. */
    public AlertDialog a() {
        Context context = a.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * dp);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);

        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(c, wheelParams);

        if (j) {
            EditText edit = new EditText(context);
            edit.setFocusable(false);
            layout.addView(edit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            c.setColorEdit(edit);
        }

        if (m[0] != null) {
            c.setInitialColor(m[0]);
        }

        a.setView(layout);
        return a.create();
    }
}

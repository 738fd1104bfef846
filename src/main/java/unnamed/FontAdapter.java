/*
 * Fills each cell of a font chooser with the fixed word Abc, set in the typeface at that list
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The text screen's font grid: a sample of text in each typeface, in the order of the list.
 */
public final class FontAdapter extends ArrayAdapter<Typeface> {
    public FontAdapter(Context context, ArrayList<Typeface> typefaces) {
        super(context, 0, typefaces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Text, colour, size and padding are set only when a cell is created; a reused cell keeps
        // them and gets only the typeface for its new position.
        TextView sample = (TextView) convertView;
        if (sample == null) {
            sample = new TextView(getContext());
            sample.setGravity(Gravity.CENTER);
            sample.setTextColor(Color.WHITE);
            // The size is in scaled pixels, while the padding is in raw pixels.
            sample.setTextSize(22);
            sample.setPadding(8, 16, 8, 16);
            sample.setText("Abc");
        }
        sample.setTypeface(getItem(position));
        return sample;
    }
}

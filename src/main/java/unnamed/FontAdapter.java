package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The text screen's font grid: a sample of text in each typeface, in the order of the list.
 */
public final class FontAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Typeface> typefaces;

    public FontAdapter(Context context, ArrayList<Typeface> typefaces) {
        this.context = context;
        this.typefaces = typefaces;
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample = (TextView) convertView;
        if (sample == null) {
            sample = new TextView(context);
            sample.setGravity(Gravity.CENTER);
            sample.setTextColor(Color.WHITE);
            sample.setTextSize(22);
            sample.setPadding(8, 16, 8, 16);
            sample.setText("Abc");
        }
        sample.setTypeface(typefaces.get(position));
        return sample;
    }
}

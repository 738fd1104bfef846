/*
 * Turns a list of drawable resource ids into fixed-size ImageViews, reusing a recycled view and
 * only swapping its image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's sticker strip: one square image a drawable, in the order of the list.
 */
public final class StickerAdapter extends ArrayAdapter<Integer> {
    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        super(context, 0, drawableIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 64 dp in pixels: at density 2 this is 128 px.
            int size = Math.round(64 * getContext().getResources().getDisplayMetrics().density);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            // An eighth of the size on each side: 128 px gives 16 px of padding and a 96 px
            // drawing area.
            imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}

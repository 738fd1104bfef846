/*
 * Backs a grid of image files, where each cell is a plain ImageView that is 150 dp tall, as wide
 * as its column, and filled centre-cropped from the file path at the same list position. A view
 * passed back in for reuse keeps its size and scale type and only gets a new bitmap.
 */
package fantasy.videopeshayarilikhe.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The saved-images grid: each cell shows the image at one path, decoded at a quarter size.
 */
public class GallaryAdapter extends ArrayAdapter<String> {
    public GallaryAdapter(Context context, ArrayList<String> imagePaths) {
        super(context, 0, imagePaths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(150 * getContext().getResources().getDisplayMetrics().density)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each side is decoded at a quarter of its size, so a 4000 by 3000 photo becomes 1000 by
        // 750. A file that cannot be decoded gives null, which leaves the cell blank.
        options.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
        return imageView;
    }
}

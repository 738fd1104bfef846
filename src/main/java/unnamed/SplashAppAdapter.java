/*
 * Binds each promoted app to a grid cell. The name is set at once, while the image is fetched on a
 * fresh background thread and posted back to the cell's ImageView. The items, and so the count,
 * come from the URL list; the other two lists are read by the same position and must be at least
 * as long.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fantasy.videopeshayarilikhe.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid cells for promoted apps: the app's image, loaded from its app_img URL off the UI thread,
 * over its name. The three lists are parallel.
 */
public class SplashAppAdapter extends ArrayAdapter<String> {
    private final ArrayList<String> imageUrls;
    private final ArrayList<String> appNames;

    public SplashAppAdapter(Context context, ArrayList<String> appUrls, ArrayList<String> imageUrls, ArrayList<String> appNames) {
        // Resource 0 is never inflated, because getView builds every cell itself.
        super(context, 0, appUrls);
        this.imageUrls = imageUrls;
        this.appNames = appNames;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.app_item, parent, false);
        ((TextView) cell.findViewById(R.id.app_name)).setText(appNames.get(position));
        final ImageView icon = cell.findViewById(R.id.app_icon);
        final String imageUrl = imageUrls.get(position);
        // Clearing first keeps a recycled cell from showing the previous app's image while the new
        // one downloads.
        icon.setImageDrawable(null);
        // The tag tells a recycled cell's late download that it belongs to another app now.
        icon.setTag(imageUrl);
        // Every bind starts a new download with no cache, so scrolling back to a cell fetches its
        // image again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(imageUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    icon.post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageUrl.equals(icon.getTag())) {
                                icon.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download leaves the cell's image empty.
                    e.printStackTrace();
                }
            }
        }).start();
        return cell;
    }
}

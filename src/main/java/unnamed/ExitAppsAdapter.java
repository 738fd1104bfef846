/*
 * Passes the three lists straight to SplashAppAdapter, which builds every cell; this subclass adds
 * no behaviour of its own.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid cells for the exit screen's apps, the same cell as the home grid.
 */
public final class ExitAppsAdapter extends SplashAppAdapter {
    public ExitAppsAdapter(Context context, ArrayList<String> appUrls, ArrayList<String> imageUrls, ArrayList<String> appNames) {
        super(context, appUrls, imageUrls, appNames);
    }
}

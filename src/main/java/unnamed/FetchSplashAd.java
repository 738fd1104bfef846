/*
 * Serves as the Runnable that refreshes the home grid, and lends its static download method to
 * ExitAppsLoader. After a successful download, run stores the body under splash1_json, stores the
 * fetch time, sets hasRetried, and calls populateSplashGrid, in that order.
 */
package unnamed;

import android.content.Context;

import fantasy.videopeshayarilikhe.Activity.MainActivity;
import fantasy.videopeshayarilikhe.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Downloads the promoted-apps list for the home grid, caches it with the time of the fetch, and
 * redraws the grid. A failed download stores nothing and does not call back, so no fetch loop
 * starts.
 */
public final class FetchSplashAd implements Runnable {
    private final MainActivity activity;

    public FetchSplashAd(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = download(activity);
        if (json == null) {
            return;
        }
        activity.appConfig.setValue("splash1_json", json);
        activity.appConfig.setValue("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        activity.hasRetried = true;
        activity.populateSplashGrid();
    }

    /**
     * The JSON array of {app_name, url, app_img} from the server that apps_server_url names, or
     * null when it cannot be had.
     */
    public static String download(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.apps_server_url)).openConnection();
            // Connecting and reading each have their own 10 second limit, and the read limit
            // applies to each wait, so a slow server can take longer than 10 seconds in all.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getInputStream throws an IOException for an HTTP error status, so such replies also
            // end in null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies 4 KB at a time until read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Runs after try-with-resources has closed the stream, on success and on failure
                // alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            // A malformed URL, a timeout and a network error all arrive here as an IOException.
            e.printStackTrace();
            return null;
        }
    }
}

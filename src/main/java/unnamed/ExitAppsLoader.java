/*
 * Each run downloads through FetchSplashAd.download. Only on success does it store the body under
 * exit_json with its fetch time, set the activity's jsonRequested flag, and then call
 * showExitApps, in that order.
 */
package unnamed;

import fantasy.videopeshayarilikhe.Activity.Back_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Downloads the apps list for the exit grid from the same server as the home grid, caches it with
 * the time of the fetch, and redraws the grid. A failed download stores nothing and does not call
 * back.
 */
public final class ExitAppsLoader implements Runnable {
    private final Back_Activity activity;

    public ExitAppsLoader(Back_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = FetchSplashAd.download(activity);
        if (json == null) {
            return;
        }
        activity.appSettings.setValue("exit_json", json);
        // The time is written as day-month-year with a 24-hour clock, in the default time zone.
        activity.appSettings.setValue("time_of_get_app_EXIT", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        activity.jsonRequested = true;
        activity.showExitApps();
    }
}

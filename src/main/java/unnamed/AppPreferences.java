/*
 * Each call opens the preferences through the static context and appName, so both must be set
 * before the first read or write.
 */
package unnamed;

import android.content.Context;

/**
 * The cached promoted-apps lists and their fetch times, kept in SharedPreferences named after
 * app_name. The screens set context and appName before they read.
 */
public final class AppPreferences {
    public static Context context;
    public static String appName;
    public static AppPreferences instance;

    /**
     * A key that was never stored reads as "".
     */
    public String getValue(String key) {
        return context.getSharedPreferences(appName, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once, so getValue sees them immediately, and
        // writes them to disk in the background.
        context.getSharedPreferences(appName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

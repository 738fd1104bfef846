/*
 * Static fields carry values between screens; each holds the value last set and starts out null.
 */
package unnamed;

import android.net.Uri;

/**
 * Values handed from one screen to the next: the picked photo to the editor, and the saved file to
 * the share screen.
 */
public final class AppData {
    public static Uri selectedImageUri;
    public static String finalImagePath;

    private AppData() {
    }
}

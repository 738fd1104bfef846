/*
 * Starts the app as the launcher would and saves a picture of its home screen. The steps run in a
 * fixed order: resolve and build the launcher activity, advance the main looper so the splash
 * starts the next activity, build that activity from the intent the shadow recorded, wait for the
 * grid's adapter, then draw the decor view to a PNG.
 */
package fantasy.videopeshayarilikhe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command runs it. Robolectric stands in for Android: the
 * manifest's launcher activity starts as Android would start it, the splash's 4 s pass, the home
 * screen waits for its promoted-apps grid, and the screen is rendered to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The shadow only records started intents, so the activity is built here from the component's
     * class name and taken through its lifecycle up to visible. A null component or a class that
     * is not an Activity throws.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Showing " + type.getSimpleName());
        return activity;
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity in this package that matches MAIN and LAUNCHER is used; if there is
        // none, get(0) throws.
        launcher.setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        Activity splash = launch(launcher);
        // Runs the work the splash posted with delays of up to four seconds on the paused main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity home = launch(shadowOf(splash).getNextStartedActivity());

        GridView grid = home.findViewById(R.id.splash_app);
        // At most 100 rounds of 40 ms (about 4 s), but at least 25 rounds (about 1 s) even after
        // the adapter appears. Sleeping lets other threads post their results, and idle then runs
        // them.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || i < 25); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Promoted apps in the grid: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()));

        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen rendered to " + png);
    }
}

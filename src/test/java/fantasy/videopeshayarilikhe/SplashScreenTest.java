/*
 * Checks that the launcher entry is the splash screen and that it moves to home after its delay,
 * and that the home screen's interstitial field follows its load callback.
 */
package fantasy.videopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import fantasy.videopeshayarilikhe.Activity.MainActivity;
import fantasy.videopeshayarilikhe.Activity.Splash_screen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.MainAdLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void launcherShowsSplashThenHomeAfterFourSeconds() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asks the package manager which activity answers a launcher intent for this app.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(Splash_screen.class.getName(), info.activityInfo.name);

        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class, launch).setup().get();
        // 3900 ms is too early; 100 ms more reaches exactly 4000 ms, when home starts and the
        // splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialIsKeptWhenLoadedAndDroppedWhenALoadFails() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Right after setup the home screen already holds an ad, so a load succeeds in this test
        // setup.
        assertTrue(home.interstitialAd != null);
        // Calls the callback directly, as the ads library would on a failed load, to show that the
        // field is cleared.
        new MainAdLoadCallback(home).onAdFailedToLoad("no fill");
        assertNull(home.interstitialAd);
    }
}

/*
 * Robolectric tests of the exit screen: its promoted-apps grid, filled from a fresh cached list or
 * fetched from AppsServer; its anchored banner size at two screen widths; and the No button of its
 * exit dialog.
 */
package fantasy.videopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import fantasy.videopeshayarilikhe.Activity.Back_Activity;
import fantasy.videopeshayarilikhe.Activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {
    /**
     * Builds through create, start and resume, then runs the main looper so that work the screen
     * posted during startup has happened.
     */
    private static Back_Activity start() {
        Back_Activity exit = Robolectric.buildActivity(Back_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    private static GridView grid(Back_Activity exit) {
        return exit.findViewById(R.id.exit_app);
    }

    @Test
    public void gridComesFromARecentCacheAndATapOpensTheApp() {
        // Stores the list with a timestamp of now, using the preferences file, keys and date
        // pattern the screen reads, so the cache counts as recent and no server is needed.
        RuntimeEnvironment.getApplication().getSharedPreferences("Photo Pe Shayri Likhe", Context.MODE_PRIVATE).edit()
                .putString("exit_json", AppsServer.APPS)
                .putString("time_of_get_app_EXIT", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()))
                .commit();
        Back_Activity exit = start();
        assertEquals(2, grid(exit).getAdapter().getCount());
        // Position 1 is the second entry, so its market URL for app two must open.
        grid(exit).performItemClick(null, 1, 1);
        assertEquals(Uri.parse("market://details?id=two"), shadowOf(exit).getNextStartedActivity().getData());
    }

    @Test
    public void gridComesFromTheServerWithoutACache() throws Exception {
        try (AppsServer server = new AppsServer(AppsServer.APPS)) {
            Back_Activity exit = start();
            // The adapter is set after the background fetch returns, so the test pumps the looper
            // until it appears.
            assertTrue(AppsServer.await(() -> grid(exit).getAdapter() != null));
            TextView name = grid(exit).getAdapter().getView(0, null, grid(exit)).findViewById(R.id.app_name);
            assertEquals("One", name.getText().toString());
            // With no cache stored, the screen must have asked the server.
            assertTrue(exit.jsonRequested);
        }
    }

    /**
     * On a 360 dp wide screen the banner spans the full width at 56 dp tall and is anchored
     * adaptive; the next test expects 87 dp at a width of 700 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bannerOfANarrowScreenIsScaledFromTheSmallBand() {
        AdSize size = start().adView.getAdSize();
        assertEquals(360, size.width);
        assertEquals(56, size.height);
        assertTrue(size.anchoredAdaptive);
    }

    @Test
    @Config(qualifiers = "w700dp-h1200dp")
    public void bannerOfAWideScreenIsScaledFromTheLeaderboardBand() {
        AdSize size = start().adView.getAdSize();
        assertEquals(700, size.width);
        assertEquals(87, size.height);
    }

    @Test
    public void noInTheExitDialogReopensHome() {
        Back_Activity exit = start();
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }
}

/*
 * Robolectric tests of the home screen: the permission request, picking a photo for the editor,
 * the album button, the promoted-apps grid and its six-hour cache, and the rating dialog that back
 * opens until the user has rated. Promo lists come either from cache(), which fakes a stored list
 * of a chosen age, or from AppsServer. Tests wait on the background fetch with AppsServer.await.
 */
package fantasy.videopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import fantasy.videopeshayarilikhe.Activity.Back_Activity;
import fantasy.videopeshayarilikhe.Activity.Edit_Activity;
import fantasy.videopeshayarilikhe.Activity.MainActivity;
import fantasy.videopeshayarilikhe.Activity.My_Creation;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Stamps the list ageMillis before now in the screen's date pattern; a negative age gives a
     * time in the future.
     */
    private static void cache(String json, long ageMillis) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Photo Pe Shayri Likhe", Context.MODE_PRIVATE).edit()
                .putString("splash1_json", json)
                .putString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis)))
                .commit();
    }

    private static MainActivity start() {
        // Unlike start() in the exit and editor tests, this does not idle the main looper; tests
        // that need posted work use AppsServer.await.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static GridView grid(MainActivity home) {
        return home.findViewById(R.id.splash_app);
    }

    @Test
    public void permissionsAreAskedOnStart() {
        ShadowActivity.PermissionsRequest request = shadowOf(start()).getLastRequestedPermission();
        // Request code 10, with storage read as the first permission asked.
        assertEquals(10, request.requestCode);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[0]);
    }

    @Test
    public void startPicksAnImageAndOpensTheEditor() {
        MainActivity home = start();
        home.findViewById(R.id.start_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Code 100 is the image pick; the returned data URI is stored in AppData.selectedImageUri
        // before the editor opens.
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, AppData.selectedImageUri);
        assertEquals(Edit_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAlbumOpensMyCreationAndFinishesHome() {
        MainActivity home = start();
        home.findViewById(R.id.myalbum_btn).performClick();
        assertEquals(My_Creation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void gridIsFetchedFromTheServerAndATapOpensTheApp() throws Exception {
        try (AppsServer server = new AppsServer(AppsServer.APPS)) {
            MainActivity home = start();
            assertTrue(AppsServer.await(() -> grid(home).getAdapter() != null));
            assertEquals(2, grid(home).getAdapter().getCount());
            View cell = grid(home).getAdapter().getView(1, null, grid(home));
            assertEquals("Two", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());

            // The URL opened follows the position argument, 0 here, and not the view passed, which
            // is cell 1.
            grid(home).performItemClick(cell, 0, 0);
            assertEquals(Uri.parse("market://details?id=one"), shadowOf(home).getNextStartedActivity().getData());
            // From here Robolectric fails any start whose intent no activity resolves, so the
            // second tap takes the no-store path and shows a toast.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            grid(home).performItemClick(cell, 1, 1);
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cacheUnderSixHoursIsUsedAndAnOlderOrFutureOneIsFetchedAgain() throws Exception {
        try (AppsServer server = new AppsServer(AppsServer.APPS)) {
            // A cache 5 hours old is used as it is: after the grid shows and 300 ms more, the
            // server has had no request.
            cache(AppsServer.APPS, 5 * 3600_000L);
            MainActivity home = start();
            assertTrue(AppsServer.await(() -> grid(home).getAdapter() != null));
            Thread.sleep(300);
            assertEquals(0, server.requests.get());

            // At 7 hours the cache is too old, and one fetch follows.
            cache(AppsServer.APPS, 7 * 3600_000L);
            start();
            assertTrue(AppsServer.await(() -> server.requests.get() == 1));

            // A stamp 2 hours in the future is fetched again too, so only a past age under six
            // hours counts as fresh.
            cache(AppsServer.APPS, -2 * 3600_000L);
            start();
            assertTrue(AppsServer.await(() -> server.requests.get() == 2));
        }
    }

    @Test
    public void anEmptyFetchedListIsNotFetchedTwice() throws Exception {
        // Waits for hasRetried, then checks that the server still saw a single request and that
        // the grid has no adapter.
        try (AppsServer server = new AppsServer("[]")) {
            MainActivity home = start();
            assertTrue(AppsServer.await(() -> home.hasRetried));
            Thread.sleep(300);
            assertEquals(1, server.requests.get());
            assertNull(grid(home).getAdapter());
        }
    }

    @Test
    public void anEntryWithoutAKeyLeavesNoAdapter() throws Exception {
        // An age of 0 makes the cache fresh, so it is parsed without any server; the missing
        // app_img key leaves the grid without an adapter.
        cache("[{\"app_name\":\"One\",\"url\":\"market://details?id=one\"}]", 0);
        MainActivity home = start();
        assertNull(grid(home).getAdapter());
    }

    /**
     * Back from home opens the rating dialog while the app is unrated.
     */
    private static Dialog ratingDialog(MainActivity home) {
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean rated(MainActivity home) {
        return home.getSharedPreferences("rate", 0).getBoolean("rateus", false);
    }

    @Test
    public void lowRatingRevealsRateNowWhichAsksForAComment() {
        MainActivity home = start();
        Dialog rating = ratingDialog(home);
        View rateNow = rating.findViewById(R.id.ratenow);
        // Rate now is hidden until a low rating is picked. Pressing it marks the app rated and
        // shows a comment dialog that Yes closes.
        assertEquals(View.GONE, rateNow.getVisibility());
        rating.findViewById(R.id.star123).performClick();
        assertEquals(View.VISIBLE, rateNow.getVisibility());

        rateNow.performClick();
        assertTrue(rated(home));
        Dialog comment = ShadowDialog.getLatestDialog();
        assertTrue(comment.isShowing());
        comment.findViewById(R.id.btn_yes).performClick();
        assertFalse(comment.isShowing());
    }

    @Test
    public void highRatingIsStoredAndOpensTheStoreThenBackGoesStraightToExit() {
        MainActivity home = start();
        ratingDialog(home).findViewById(R.id.star45).performClick();
        assertTrue(rated(home));
        // A high rating opens the store page of the app's own package.
        assertEquals(Uri.parse("market://details?id=fantasy.videopeshayarilikhe"), shadowOf(home).getNextStartedActivity().getData());

        // A fresh home screen reads the stored flag, so back skips the dialog, opens the exit
        // screen and finishes home.
        MainActivity again = start();
        again.onBackPressed();
        assertEquals(Back_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void highRatingWithNoStoreAppShowsAToast() {
        MainActivity home = start();
        // With no store activity to resolve the intent, the rating is still stored and a toast
        // replaces the store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ratingDialog(home).findViewById(R.id.star45).performClick();
        assertTrue(rated(home));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void maybeLaterOpensTheExitScreen() {
        MainActivity home = start();
        // Maybe later leaves the app unrated and moves straight to the exit screen.
        ratingDialog(home).findViewById(R.id.maybe).performClick();
        assertFalse(rated(home));
        assertEquals(Back_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

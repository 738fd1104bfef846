/*
 * Robolectric tests of the share screen and the album. share() saves a 2 KB JPEG under DCIM,
 * points AppData.finalImagePath at it and opens the share screen. That screen's buttons send the
 * file to other apps through the FileProvider, show it full screen or move on. The album test
 * writes its own files to check which of them My_Creation lists.
 */
package fantasy.videopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import fantasy.videopeshayarilikhe.Activity.MainActivity;
import fantasy.videopeshayarilikhe.Activity.My_Creation;
import fantasy.videopeshayarilikhe.Activity.Share_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationTest {
    /**
     * Creates the app's DCIM folder if needed and writes a file of the given length filled with
     * zero bytes, so only its name and size matter.
     */
    private static File saved(String name, int bytes) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo Pe Shayri Likhe");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static Share_Activity share() throws Exception {
        // On a device DCIM lies in external storage; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps the roots of the first test's folders; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is not public, so reflection opens it; clearing the static map makes
        // FileProvider rebuild its roots for this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Set before the screen is built, since the screen shows and shares this path.
        AppData.finalImagePath = saved("20261215_120000.jpeg", 2048).getPath();
        return Robolectric.buildActivity(Share_Activity.class).setup().get();
    }

    @Test
    public void sharingToAnAppSendsTheSavedImageAsAContentUri() throws Exception {
        Share_Activity screen = share();
        screen.findViewById(R.id.ivWhatsApp).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        // The send is aimed at the WhatsApp package and carries a content URI from the app's
        // FileProvider authority, not the raw file path.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("fantasy.videopeshayarilikhe.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Photo Pe Shayri Likhe/20261215_120000.jpeg"));
    }

    @Test
    public void aMissingAppShowsAToast() throws Exception {
        Share_Activity screen = share();
        // Makes starting an intent fail when no activity resolves it, so the Facebook tap reaches
        // its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.ivFacebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnThePictureOpensItFullScreen() throws Exception {
        share().findViewById(R.id.ivFinalImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_image) != null);
    }

    @Test
    public void myCreationOpensTheAlbumAndBackReturnsHome() throws Exception {
        Share_Activity screen = share();
        screen.findViewById(R.id.llForMyCreation).performClick();
        assertEquals(My_Creation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // My creation finishes the share screen, so back is tried on a fresh one.
        assertTrue(screen.isFinishing());

        Share_Activity again = share();
        again.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationListsOnlyImagesOverOneKilobyteAndATapOpensOne() throws Exception {
        File kept = saved("20261215_120001.jpg", 2048);
        // 1000 bytes is under the size cut, even though the name is an image.
        saved("20261215_120002.png", 1000);
        // 4 KB is large enough, but a .txt name is not listed.
        saved("notes.txt", 4096);
        My_Creation album = Robolectric.buildActivity(My_Creation.class).setup().get();
        // imagePaths is static, is filled while the album starts, and holds full paths.
        assertEquals(Collections.singletonList(kept.getPath()), My_Creation.imagePaths);
        GridView grid = album.findViewById(R.id.lv_my_creation);
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        album.findViewById(R.id.back).performClick();
        Intent home = shadowOf(album).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Back clears the task and starts home in a new one, so nothing stays under it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}

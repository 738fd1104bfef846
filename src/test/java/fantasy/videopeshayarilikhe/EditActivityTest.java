/*
 * Robolectric tests of the photo editor: filter thumbnails, stickers from the strip and from the
 * text screen, saving the visible picture as a JPEG, and the back button. Each test builds a fresh
 * editor with start(), which runs the main looper once so startup work has finished. A @Before
 * step clears the picked photo, so only the save test has one.
 */
package fantasy.videopeshayarilikhe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fantasy.videopeshayarilikhe.Activity.Edit_Activity;
import fantasy.videopeshayarilikhe.Activity.MainActivity;
import fantasy.videopeshayarilikhe.Activity.Share_Activity;
import fantasy.videopeshayarilikhe.subfiles.StickerImageView;
import fantasy.videopeshayarilikhe.subfiles.TextDemoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Before
    public void noPickedPhoto() {
        // AppData.selectedImageUri is static, so clearing it keeps the save test's photo out of
        // the other tests.
        AppData.selectedImageUri = null;
    }

    private static Edit_Activity start() {
        Edit_Activity editor = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Reads back the 20 numbers of the view's color filter; this fails if no
     * ColorMatrixColorFilter is set.
     */
    private static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /**
     * Sends a down and an up at one point 50 ms apart through the view's own touch handling, so a
     * list reacts as it would to a finger tap rather than to a direct item click.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void eachFilterClickSetsTheFilterItsThumbnailShows() {
        Edit_Activity editor = start();
        Set<String> distinct = new HashSet<>();
        // Twenty-three thumbnails, ef_original and then ef1 to ef22, are found by id name, so no
        // constant is needed for each one.
        for (int i = 0; i <= 22; i++) {
            String name = i == 0 ? "ef_original" : "ef" + i;
            ImageView thumb = editor.findViewById(editor.getResources().getIdentifier(name, "id", editor.getPackageName()));
            thumb.performClick();
            // A delta of 0 means the editor must copy the thumbnail's matrix exactly.
            assertArrayEquals(name, matrix(thumb), matrix(editor.editedImage), 0f);
            distinct.add(Arrays.toString(matrix(thumb)));
        }
        // 23 different matrices prove that no two thumbnails share a filter.
        assertEquals(23, distinct.size());
    }

    /**
     * Skips child 0 and requires every later child, the handles, to have the given visibility.
     */
    private static void assertHandles(int visibility, ViewGroup sticker) {
        for (int i = 1; i < sticker.getChildCount(); i++) {
            assertEquals(visibility, sticker.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void aStickerTapAddsAMovableStickerWithHandlesAndAFrameTapHidesThem() {
        Edit_Activity editor = start();
        editor.findViewById(R.id.stickers).performClick();
        // Lets the strip be shown and laid out, so its first child has a position to tap.
        shadowOf(Looper.getMainLooper()).idle();
        View first = editor.categoryList.getChildAt(0);
        // Taps the middle of the first cell, which holds drawable a1.
        tap(editor.categoryList, first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f);

        // Child 0 is what the frame held before; the new sticker is child 1.
        assertEquals(2, editor.mainFrame.getChildCount());
        StickerImageView sticker = (StickerImageView) editor.mainFrame.getChildAt(1);
        assertEquals(Integer.valueOf(R.drawable.a1), editor.selectedResId);
        assertHandles(View.VISIBLE, sticker);
        editor.mainFrame.performClick();
        assertHandles(View.INVISIBLE, sticker);
        sticker.performClick();
        assertHandles(View.VISIBLE, sticker);

        long now = SystemClock.uptimeMillis();
        float x = sticker.getX();
        // Dragging from x 60 to x 110 within the sticker must move it 50 px to the right, to
        // within half a pixel.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 60, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 110, 60, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 110, 60, 0));
        assertEquals(x + 50, sticker.getX(), 0.5f);
    }

    @Test
    public void aTextResultIsAddedAsASticker() {
        Edit_Activity editor = start();
        editor.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is started for a result with request code 12. Its cropped bitmap comes
        // back through a static field, not through the result intent, which is null here.
        assertEquals(12, text.requestCode);
        assertEquals(TextDemoActivity.class.getName(), text.intent.getComponent().getClassName());

        TextDemoActivity.croppedBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(text.intent, Activity.RESULT_OK, null);
        assertTrue(editor.mainFrame.getChildAt(1) instanceof StickerImageView);
        // The added text sticker is also recorded in stickerIds.
        assertEquals(1, editor.stickerIds.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesTheVisibleAreaAsJpegAndOpensShare() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 100 by 50 red PNG, twice as wide as it is tall.
        Bitmap picked = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppData.selectedImageUri = Uri.fromFile(photo);
        Edit_Activity editor = start();
        int frameWidth = editor.mainFrame.getWidth();
        int frameHeight = editor.mainFrame.getHeight();
        // The photo is fitted whole into the frame. For a 400 by 600 frame, min(4, 12) is 4, so a
        // 400 by 200 JPEG is expected.
        float scale = Math.min(frameWidth / 100f, frameHeight / 50f);

        editor.findViewById(R.id.save).performClick();
        File saved = new File(AppData.finalImagePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo Pe Shayri Likhe"), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(100 * scale, jpeg.getWidth(), 1f);
        assertEquals(50 * scale, jpeg.getHeight(), 1f);
        // Being shorter than the frame shows that only the picture area is saved, not the blank
        // bands around it.
        assertTrue(jpeg.getHeight() < frameHeight);
        // The first broadcast carries the saved file's URI.
        assertEquals(Uri.fromFile(saved), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
        assertEquals(Share_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedSaveLeavesNoFileAndStaysInTheEditor() {
        // With no picked photo the save fails: no file is written, no share screen opens, and a
        // toast appears instead.
        Edit_Activity editor = start();
        editor.findViewById(R.id.save).performClick();
        assertFalse(new File(AppData.finalImagePath).exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsHome() {
        Edit_Activity editor = start();
        editor.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}

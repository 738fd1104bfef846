/*
 * Drives TextDemoActivity through its own click, check and seek handlers under Robolectric and
 * checks what lands on the preview, which the tests read through the static
 * TextDemoActivity.previewText. Each test builds a fresh screen with start, which can type text
 * through the enter-text card, then asserts on the preview's text, paint, typeface or size, or on
 * the result the screen finishes with. The colour test reaches a view inside a dialog window with
 * the local find helper and taps it with EditActivityTest.tap.
 */
package fantasy.videopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import fantasy.videopeshayarilikhe.subfiles.TextDemoActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextDemoActivityTest {
    /**
     * Opens the text card, types into textInput and presses done, the same path a user takes. A
     * null text skips this, so the preview stays empty. The final idle runs what the clicks posted
     * to the paused main looper, before any assertion.
     */
    private static TextDemoActivity start(String text) {
        TextDemoActivity screen = Robolectric.buildActivity(TextDemoActivity.class).setup().get();
        if (text != null) {
            screen.findViewById(R.id.iv_Enter_text).performClick();
            screen.textInput.setText(text);
            screen.findViewById(R.id.iv_done).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void enteredTextShowsAndEmptyInputSetsTheError() {
        TextDemoActivity screen = start("Shayari");
        assertEquals("Shayari", TextDemoActivity.previewText.getText().toString());
        assertEquals(View.GONE, screen.textInputCard.getVisibility());

        // Pressing done with an empty field must keep the card open and set an error on the field,
        // not change the preview.
        screen.findViewById(R.id.iv_Enter_text).performClick();
        screen.findViewById(R.id.iv_done).performClick();
        assertEquals("Please Enter Text", screen.textInput.getError().toString());
        assertEquals(View.VISIBLE, screen.textInputCard.getVisibility());
    }

    @Test
    public void theRecognizerResultSetsTheTextAndWithoutOneAToastShows() {
        TextDemoActivity screen = start(null);
        // The mic button must start a speech recognizer for a result. The shadow records that
        // intent instead of opening anything, so the result is fed back by hand.
        screen.findViewById(R.id.iv_Mic).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.intent.getAction());
        // Only the first entry of the results list is expected in the preview; the second entry
        // shows that the others are ignored.
        Intent result = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("spoken words", "other")));
        shadowOf(screen).receiveResult(speech.intent, Activity.RESULT_OK, result);
        assertEquals("spoken words", TextDemoActivity.previewText.getText().toString());

        // With checkActivities(true), an intent that no installed activity handles fails to start.
        // With no recognizer installed, the screen must then show the not-supported toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.iv_Mic).performClick();
        assertEquals(screen.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the view itself, or the first descendant of the type in
     * child order, or null when none matches. A view that is not a ViewGroup ends the loop at once
     * through the instanceof check.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aColourPickedInTheDialogColoursThePreview() {
        TextDemoActivity screen = start("Shayari");
        screen.findViewById(R.id.iv_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel lives in the dialog's own window, not the activity's, so the search starts at
        // the dialog's decor view.
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // Near the right edge lie the outer ring's red dots.
        EditActivityTest.tap(wheel, wheel.getWidth() - 2, wheel.getHeight() / 2f);
        // The positive button hands the wheel's selected colour to the screen; idle runs what that
        // posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview must hold exactly the wheel's colour. A red channel of 255 shows the tap hit
        // a red dot, and "not white" shows the tap changed the selection.
        assertEquals(wheel.getSelectedColor(), TextDemoActivity.previewText.getCurrentTextColor());
        assertEquals(0xFF, Color.red(wheel.getSelectedColor()));
        assertNotEquals(Color.WHITE, wheel.getSelectedColor());
    }

    @Test
    public void eachGradientTapSetsANewShader() {
        TextDemoActivity screen = start("Shayari");
        // iv_gradiont opens the gradient tools. Each press of gradientButton must install a new
        // Shader object, so object identity is compared, not equality.
        screen.findViewById(R.id.iv_gradiont).performClick();
        screen.gradientButton.performClick();
        Shader first = TextDemoActivity.previewText.getPaint().getShader();
        assertNotNull(first);
        screen.gradientButton.performClick();
        assertNotSame(first, TextDemoActivity.previewText.getPaint().getShader());
    }

    @Test
    public void theSeekBarSetsTheTextSize() {
        TextDemoActivity screen = start("Shayari");
        // find accepts sizeSeekBar whether it is the bar itself or holds one. setProgress fires
        // the change listener, and progress 40 must become 40 sp at the test's display metrics,
        // within 0.01 px.
        find(screen.sizeSeekBar, SeekBar.class).setProgress(40);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, screen.getResources().getDisplayMetrics()),
                TextDemoActivity.previewText.getTextSize(), 0.01f);
    }

    @Test
    public void aFontPickSetsTheTypeface() {
        TextDemoActivity screen = start("Shayari");
        Typeface before = TextDemoActivity.previewText.getTypeface();
        // performItemClick runs the grid's item listener for position 3 and id 3 with a null view.
        // The typeface must change and the grid must close.
        screen.fontGrid.performItemClick(null, 3, 3);
        assertNotEquals(before, TextDemoActivity.previewText.getTypeface());
        assertEquals(View.GONE, screen.fontGrid.getVisibility());
    }

    @Test
    public void embossAndDebossSetAMaskFilterAndNormalClearsIt() {
        TextDemoActivity screen = start("Shayari");
        // check on the group fires its change listener. Emboss and deboss both use an
        // EmbossMaskFilter, so only the filter's type is asserted; normal between them must remove
        // the filter.
        screen.styleGroup.check(R.id.rb_emboss);
        assertTrue(TextDemoActivity.previewText.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        screen.styleGroup.check(R.id.rb_normal);
        assertNull(TextDemoActivity.previewText.getPaint().getMaskFilter());
        screen.styleGroup.check(R.id.rb_deboss);
        assertTrue(TextDemoActivity.previewText.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
    }

    @Test
    public void aToolOnAnEmptyPreviewShowsTheSnackbar() {
        TextDemoActivity screen = start(null);
        // With no text entered, a tool button must leave its panel hidden and show a snackbar
        // instead. idle lets the snackbar appear, and its text view is found under the decor view
        // by the snackbar_text id.
        screen.findViewById(R.id.iv_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Please Enter Text", message.getText().toString());
        assertEquals(View.GONE, screen.sizeLayout.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneReturnsTheTextCroppedToItsDrawnPixels() {
        TextDemoActivity screen = start("Shayari");
        // Draws the text frame and finds the box around every pixel whose ARGB is not zero.
        // Starting left at the width and right at -1 (and top and bottom the same way) lets the
        // first drawn pixel set all four edges.
        Bitmap frame = Bitmap.createBitmap(screen.textFrame.getWidth(), screen.textFrame.getHeight(), Bitmap.Config.ARGB_8888);
        screen.textFrame.draw(new Canvas(frame));
        int left = frame.getWidth(), right = -1, top = frame.getHeight(), bottom = -1;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                if (frame.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The text must not touch the top or left edge, so there is a transparent margin for the
        // crop to cut.
        assertTrue(left > 0 && top > 0);
        // final_done must finish with RESULT_OK and leave croppedBitmap exactly the size of that
        // box. For example, drawn columns 10 to 109 give a width of 109 - 10 + 1 = 100.
        screen.findViewById(R.id.final_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(right - left + 1, TextDemoActivity.croppedBitmap.getWidth());
        assertEquals(bottom - top + 1, TextDemoActivity.croppedBitmap.getHeight());
    }

    @Test
    public void backLeavesWithoutAResult() {
        TextDemoActivity screen = start("Shayari");
        // fback must finish without setting a result, which leaves the default RESULT_CANCELED.
        screen.findViewById(R.id.fback).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}

/*
 * Lets the user edit the image at AppData.selectedImageUri by tinting it with one of 23
 * ColorFilters presets and laying stickers and text bitmaps over it in mainFrame, then flattening
 * everything into a cropped JPEG. Every overlay gets a random non-negative view id, stored in
 * stickerIds, so that hideStickerControls can find each overlay again and hide its handles.
 * Buttons open a single bottom panel at a time, and hideEditPanels always runs first. Saving draws
 * mainFrame into a bitmap, trims the transparent border, writes the file under DCIM, stores the
 * path in AppData.finalImagePath, then opens Share_Activity and shows the interstitial when one is
 * present.
 */
package fantasy.videopeshayarilikhe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fantasy.videopeshayarilikhe.R;
import fantasy.videopeshayarilikhe.subfiles.DemoStickerView;
import fantasy.videopeshayarilikhe.subfiles.HorizontalListView;
import fantasy.videopeshayarilikhe.subfiles.StickerImageView;
import fantasy.videopeshayarilikhe.subfiles.TextDemoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.AppData;
import unnamed.ColorFilters;
import unnamed.InterstitialLoadCallback;
import unnamed.StickerAdapter;

public class Edit_Activity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public LinearLayout allList;
    /**
     * Holds the overlay created most recently, whether from the sticker list or from the text
     * screen; each new overlay replaces it, and earlier ones stay reachable only through
     * stickerIds.
     */
    public StickerImageView currentSticker;
    /**
     * Rebuilt on every stickers tap; AddStickerListener reads a drawable from it using the tapped
     * list position, so its order must match the adapter built from the same list.
     */
    public ArrayList<Integer> stickerResIds;
    public Integer selectedResId;
    /**
     * One listener with no overridden methods, handed to every StickerImageView this activity
     * creates.
     */
    public DemoStickerView.StickerListener stickerListener = new DemoStickerView.StickerListener() {};
    /**
     * Ids of all overlays ever added; entries are only appended, and hideStickerControls walks the
     * whole list each time.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Scratch field for the id being given to the overlay currently under construction, in both
     * onActivityResult and AddStickerListener.
     */
    public int stickerId;
    public ImageView effectImage1;
    public ImageView effectImage2;
    public ImageView effectImage3;
    public ImageView effectImage4;
    public ImageView effectImage5;
    public ImageView effectImage6;
    public ImageView effectImage7;
    public ImageView effectImage8;
    public ImageView effectImage9;
    public ImageView effectImage10;
    public ImageView effectImage11;
    public ImageView effectImage12;
    public ImageView effectImage13;
    public ImageView effectImage14;
    public ImageView effectImage15;
    public ImageView effectImage16;
    public ImageView effectImage17;
    public ImageView effectImage18;
    public ImageView effectImage19;
    public ImageView effectImage20;
    public ImageView effectImage21;
    public ImageView effectImage22;
    public ImageView effectOriginal;

    public FrameLayout mainFrame;
    public ImageView editedImage;

    /**
     * Ties the text screen launched from onClick to its result branch in onActivityResult.
     */
    private static final int REQ_CODE_TEXT = 12;

    public HorizontalListView categoryList;
    public HorizontalScrollView effectScroll;
    public InterstitialAd interstitialAd;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TEXT:
                    currentSticker = new StickerImageView(Edit_Activity.this, stickerListener);
                    currentSticker.setImageBitmap(TextDemoActivity.croppedBitmap);
                    Random random = new Random();
                    // Any int may come back here, including negatives, so the next step folds the
                    // sign.
                    stickerId = random.nextInt();
                    if (stickerId < 0) {
                        // x - 2x equals -x, so -5 becomes -5 - (-10) = 5; for Integer.MIN_VALUE, x
                        // * 2 wraps to 0 and the value stays as it was.
                        stickerId = stickerId - (stickerId * 2);
                    }
                    // The id is what lets mainFrame.findViewById locate this overlay later in
                    // hideStickerControls.
                    currentSticker.setId(stickerId);
                    stickerIds.add(stickerId);
                    // Tapping an overlay shows its control handles again.
                    currentSticker.setOnClickListener(new StickerClickListener(this));
                    // Added after the edited image, so the overlay is drawn above it, and each
                    // newer overlay sits above older ones.
                    mainFrame.addView(currentSticker);

                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // InitCallback ignores the completion event, so nothing here waits for the SDK to finish
        // starting up.
        MobileAds.initialize(this, new InitCallback());

        // Set up the InterstitialAd Object
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // The ad unit id comes from string resources, and the activity is passed into the load
        // callback; interstitialAd is read only after a null check wherever it is shown.
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialLoadCallback(this));

        ((ImageView) findViewById(R.id.save)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.effect)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.text)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.stickers)).setOnClickListener(this);
        (mainFrame = (FrameLayout) findViewById(R.id.main_frm)).setOnClickListener(this);

        (editedImage = (ImageView) findViewById(R.id.edited_image)).setImageURI(AppData.selectedImageUri);

        // Container for both bottom panels; effect and stickers make it visible together with one
        // inner list.
        allList = (LinearLayout) findViewById(R.id.all_list);
        ((ImageView) findViewById(R.id.close_all_list)).setOnClickListener(this);

        // Sticker picker; it is filled with an adapter only when the stickers button is tapped.
        categoryList = (HorizontalListView) findViewById(R.id.catagory1);

        // Row of effect thumbnails; each one below is wired to this activity's onClick.
        effectScroll = (HorizontalScrollView) findViewById(R.id.HL_Effact);
        (effectOriginal = (ImageView) findViewById(R.id.ef_original)).setOnClickListener(this);
        (effectImage1 = (ImageView) findViewById(R.id.ef1)).setOnClickListener(this);
        (effectImage2 = (ImageView) findViewById(R.id.ef2)).setOnClickListener(this);
        (effectImage3 = (ImageView) findViewById(R.id.ef3)).setOnClickListener(this);
        (effectImage4 = (ImageView) findViewById(R.id.ef4)).setOnClickListener(this);
        (effectImage5 = (ImageView) findViewById(R.id.ef5)).setOnClickListener(this);
        (effectImage6 = (ImageView) findViewById(R.id.ef6)).setOnClickListener(this);
        (effectImage7 = (ImageView) findViewById(R.id.ef7)).setOnClickListener(this);
        (effectImage8 = (ImageView) findViewById(R.id.ef8)).setOnClickListener(this);
        (effectImage9 = (ImageView) findViewById(R.id.ef9)).setOnClickListener(this);
        (effectImage10 = findViewById(R.id.ef10)).setOnClickListener(this);
        (effectImage11 = findViewById(R.id.ef11)).setOnClickListener(this);
        (effectImage12 = findViewById(R.id.ef12)).setOnClickListener(this);
        (effectImage13 = findViewById(R.id.ef13)).setOnClickListener(this);
        (effectImage14 = findViewById(R.id.ef14)).setOnClickListener(this);
        (effectImage15 = findViewById(R.id.ef15)).setOnClickListener(this);
        (effectImage16 = findViewById(R.id.ef16)).setOnClickListener(this);
        (effectImage17 = findViewById(R.id.ef17)).setOnClickListener(this);
        (effectImage18 = findViewById(R.id.ef18)).setOnClickListener(this);
        (effectImage19 = findViewById(R.id.ef19)).setOnClickListener(this);
        (effectImage20 = findViewById(R.id.ef20)).setOnClickListener(this);
        (effectImage21 = findViewById(R.id.ef21)).setOnClickListener(this);
        (effectImage22 = findViewById(R.id.ef22)).setOnClickListener(this);

        // Each thumbnail is tinted with the same preset that its onClick case later applies to
        // editedImage, so the row previews every effect; keep the pairs in step when adding a
        // preset.
        ColorFilters.applyIdentity(effectOriginal);
        ColorFilters.applySepia(effectImage1);
        ColorFilters.applyDesaturate(effectImage2);
        ColorFilters.applyHighContrast(effectImage3);
        ColorFilters.applyStrongBright(effectImage4);
        ColorFilters.applyBrightContrast(effectImage5);
        ColorFilters.applyDoubleBright(effectImage6);
        ColorFilters.applyBrightWithShift(effectImage7);
        ColorFilters.applyInvertedSepia(effectImage8);
        ColorFilters.applyNegativeTint(effectImage9);
        ColorFilters.applyWarmTint(effectImage10);
        ColorFilters.applyCoolTint(effectImage11);
        ColorFilters.applyRedBoost(effectImage12);
        ColorFilters.applyAlphaOnly(effectImage13);
        ColorFilters.applyBrightenRed(effectImage14);
        ColorFilters.applyBrightenGreen(effectImage15);
        ColorFilters.applyBrightenBlue(effectImage16);
        ColorFilters.applyContrastBoost(effectImage17);
        ColorFilters.applyDarken(effectImage18);
        ColorFilters.applyCoolFade(effectImage19);
        ColorFilters.applyFadeWarm(effectImage20);
        ColorFilters.applySoftWarm(effectImage21);
        ColorFilters.applyFadeWarmBright(effectImage22);


    }

    /**
     * Closes every panel and every overlay's handles; it runs before any panel opens, so only one
     * is visible at a time, and before saving, so handles are not drawn into the file.
     */
    public final void hideEditPanels() {
        allList.setVisibility(View.GONE);
        effectScroll.setVisibility(View.GONE);
        categoryList.setVisibility(View.GONE);
        hideStickerControls();
    }

    /**
     * Walks stickerIds rather than mainFrame's children, so only views created by this activity
     * are affected.
     */
    public final void hideStickerControls() {
        /*
         * HIDE STICKERS CONTROLS
         * */
        for (int i = 0; i < stickerIds.size(); i++) {
            // Looks up the overlay by the id assigned when it was added.
            View mainStickerView = (View) mainFrame.findViewById(stickerIds.get(i));
            // Skips ids that resolve to no view (null fails instanceof) or to a view of another
            // type.
            if (mainStickerView instanceof StickerImageView) {
                StickerImageView tempSticker = (StickerImageView) mainStickerView;
                tempSticker.setControlItemsHidden(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in onCreate reports here, so the dispatch is keyed on
        // view id.
        switch (v.getId()) {

            case R.id.back:
                // Starts MainActivity and finishes this screen; edits are not kept.
                Intent intent = new Intent(Edit_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;


            // Tapping the frame background, not an overlay, deselects all overlays.
            case R.id.main_frm:
                hideStickerControls();
                break;


            case R.id.save:

                // Must run before the capture below, or visible handles would end up in the saved
                // image.
                hideEditPanels();

                final View view = mainFrame;
                // ARGB_8888 keeps the alpha channel that the crop scan depends on; if mainFrame
                // has not been laid out and its width or height is 0, createBitmap throws before
                // anything is written.
                Bitmap erasedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(erasedBitmap);
                // Renders the edited image plus every overlay, in child order, into the off-screen
                // bitmap.
                view.draw(canvas);

                Bitmap inputBitmap = erasedBitmap;

                // Bounds start out inverted (top = height, bottom = -1, and likewise for left and
                // right), so the first visible pixel replaces all four.
                int top = inputBitmap.getHeight();
                int bottom = -1;
                int left = inputBitmap.getWidth();
                int right = -1;

                for (int y = 0; y < inputBitmap.getHeight(); y++) {
                    for (int x = 0; x < inputBitmap.getWidth(); x++) {
                        // Takes the alpha byte from the packed ARGB int; for 0x80FF0000 the shift
                        // and mask give 0x80 = 128, so the pixel counts, while fully transparent
                        // pixels give 0 and are ignored.
                        if (((inputBitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                            if (x < left)
                                left = x;
                            if (x > right)
                                right = x;
                            if (y < top)
                                top = y;
                            if (y > bottom)
                                bottom = y;
                        }
                    }
                }
                // Crop to the non-transparent area; stays null when nothing is visible
                Bitmap image = null;
                // The bounds stay inverted only when no pixel was visible; otherwise, with hits at
                // x 10..19 and y 5..8, the crop is 10 by 4 pixels starting at (10, 5).
                if (right >= left && bottom >= top) {
                    image = Bitmap.createBitmap(inputBitmap, left, top, right - left + 1, bottom - top + 1);
                }


                // Saves under the public DCIM directory, in a subfolder created on demand.
                String root = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).getAbsolutePath();
                File myDir = new File(root + "/Photo Pe Shayri Likhe");
                // The result of mkdirs is not checked; if the folder cannot be created, the write
                // below fails and takes the catch path.
                myDir.mkdirs();

                // Names have one-second precision, so two saves within the same second use the
                // same name, and FileOutputStream overwrites the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fname = timeStamp + ".jpeg";
                File file = new File(myDir, fname);
                file.renameTo(file);
                String rootpath = root + "/Photo Pe Shayri Likhe/" + fname;
                // Recorded before the write starts.
                AppData.finalImagePath = rootpath;
                try (OutputStream fOut = new FileOutputStream(file)) {
                    // When no visible pixel was found, image is null, this call throws
                    // NullPointerException, and the catch below handles it like any write failure.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close(); // do not forget to close the stream
                    File file1 = new File(rootpath);
                    // Asks the media scanner to index the new file so that gallery apps list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));
                    Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was saved: the partly written file goes and the share screen stays
                    // closed.
                    file.delete();
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                    // Leaves the switch, so the share screen below does not open.
                    break;
                }
                // Reached only when the write succeeded.
                Intent in1 = new Intent(Edit_Activity.this, Share_Activity.class);
                // Share_Activity is started before the ad appears, so the ad is shown over the new
                // screen's launch.
                startActivity(in1);
                if (interstitialAd != null) {
                    interstitialAd.show(Edit_Activity.this);
                }
                break;

            case R.id.text:
                hideEditPanels();
                // The reply arrives in onActivityResult, which turns the returned bitmap into an
                // overlay.
                Intent intent1 = new Intent(Edit_Activity.this, TextDemoActivity.class);
                startActivityForResult(intent1, REQ_CODE_TEXT);
                // The ad is shown right after the text screen is launched, provided an ad object
                // is present.
                if (interstitialAd != null) {
                    interstitialAd.show(Edit_Activity.this);
                }

                break;

            case R.id.effect:
                hideEditPanels();
                // Opens the effects row inside the shared panel container.
                allList.setVisibility(View.VISIBLE);
                effectScroll.setVisibility(View.VISIBLE);
                break;

            case R.id.close_all_list:
                hideEditPanels();
                break;

            // Each case below tints the full-size editedImage with the preset its thumbnail was
            // given in onCreate; overlays are untouched.
            case R.id.ef_original:
                ColorFilters.applyIdentity(editedImage);
                break;
            case R.id.ef1:
                ColorFilters.applySepia(editedImage);
                break;
            case R.id.ef2:
                ColorFilters.applyDesaturate(editedImage);
                break;
            case R.id.ef3:
                ColorFilters.applyHighContrast(editedImage);
                break;
            case R.id.ef4:
                ColorFilters.applyStrongBright(editedImage);
                break;
            case R.id.ef5:
                ColorFilters.applyBrightContrast(editedImage);
                break;
            case R.id.ef6:
                ColorFilters.applyDoubleBright(editedImage);
                break;
            case R.id.ef7:
                ColorFilters.applyBrightWithShift(editedImage);
                break;
            case R.id.ef8:
                ColorFilters.applyInvertedSepia(editedImage);
                break;
            case R.id.ef9:
                ColorFilters.applyNegativeTint(editedImage);
                break;
            case R.id.ef10:
                ColorFilters.applyWarmTint(editedImage);
                break;
            case R.id.ef11:
                ColorFilters.applyCoolTint(editedImage);
                break;
            case R.id.ef12:
                ColorFilters.applyRedBoost(editedImage);
                break;
            case R.id.ef13:
                ColorFilters.applyAlphaOnly(editedImage);
                break;
            case R.id.ef14:
                ColorFilters.applyBrightenRed(editedImage);
                break;
            case R.id.ef15:
                ColorFilters.applyBrightenGreen(editedImage);
                break;
            case R.id.ef16:
                ColorFilters.applyBrightenBlue(editedImage);
                break;
            case R.id.ef17:
                ColorFilters.applyContrastBoost(editedImage);
                break;
            case R.id.ef18:
                ColorFilters.applyDarken(editedImage);
                break;
            case R.id.ef19:
                ColorFilters.applyCoolFade(editedImage);
                break;
            case R.id.ef20:
                ColorFilters.applyFadeWarm(editedImage);
                break;
            case R.id.ef21:
                ColorFilters.applySoftWarm(editedImage);
                break;
            case R.id.ef22:
                ColorFilters.applyFadeWarmBright(editedImage);
                break;

            case R.id.stickers:

                hideEditPanels();
                allList.setVisibility(View.VISIBLE);
                categoryList.setVisibility(View.VISIBLE);
                // A fresh list is built on every tap, and the list position in the picker is the
                // index into this list, so insertion order decides which drawable each item adds.
                stickerResIds = new ArrayList<>();
                stickerResIds.add(R.drawable.a1);
                stickerResIds.add(R.drawable.a2);
                stickerResIds.add(R.drawable.a3);
                stickerResIds.add(R.drawable.a4);
                stickerResIds.add(R.drawable.a5);
                stickerResIds.add(R.drawable.a6);
                stickerResIds.add(R.drawable.a7);
                stickerResIds.add(R.drawable.a8);
                stickerResIds.add(R.drawable.a9);
                stickerResIds.add(R.drawable.a10);
                stickerResIds.add(R.drawable.a11);

                stickerResIds.add(R.drawable.a12);
                stickerResIds.add(R.drawable.a13);
                stickerResIds.add(R.drawable.a14);
                stickerResIds.add(R.drawable.a15);
                stickerResIds.add(R.drawable.a16);
                stickerResIds.add(R.drawable.a17);
                stickerResIds.add(R.drawable.a18);
                stickerResIds.add(R.drawable.a19);
                stickerResIds.add(R.drawable.a20);
                stickerResIds.add(R.drawable.a21);
                stickerResIds.add(R.drawable.a22);

                stickerResIds.add(R.drawable.a23);
                stickerResIds.add(R.drawable.a24);
                stickerResIds.add(R.drawable.a25);
                stickerResIds.add(R.drawable.a26);
                stickerResIds.add(R.drawable.a27);
                stickerResIds.add(R.drawable.a29);
                stickerResIds.add(R.drawable.a31);
                stickerResIds.add(R.drawable.a32);
                stickerResIds.add(R.drawable.a33);
                stickerResIds.add(R.drawable.a34);


                // The adapter receives the same list that AddStickerListener indexes into.
                StickerAdapter adapter = new StickerAdapter(Edit_Activity.this, stickerResIds);
                categoryList.setAdapter(adapter);
                categoryList.setOnItemClickListener(new AddStickerListener(this));
                break;

        }
    }

    /**
     * Empty completion listener for MobileAds.initialize; no work depends on startup finishing.
     */
    public static final class InitCallback implements OnInitializationCompleteListener {

        @Override
        public final void onInitializationComplete() {
        }
    }

    /**
     * Attached to every overlay; the tapped view is cast to StickerImageView and its handles are
     * shown, while other overlays keep their current state.
     */
    static class StickerClickListener implements View.OnClickListener {
        public final Edit_Activity activity;

        @Override
        public void onClick(View view) {
            ((StickerImageView) view).setControlItemsHidden(false);
        }

        public StickerClickListener(Edit_Activity edit_activity) {
            activity = edit_activity;
        }
    }

    /**
     * Adds one overlay for each tapped picker item, following the same id and attach steps as the
     * text branch of onActivityResult.
     */
    public static final class AddStickerListener implements AdapterView.OnItemClickListener {
        public final Edit_Activity activity;

        @Override
        public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
            activity.currentSticker = new StickerImageView(activity, activity.stickerListener);
            // i is the position in stickerResIds as filled by the latest stickers tap.
            activity.selectedResId = activity.stickerResIds.get(i);
            activity.currentSticker.setImageResource(activity.selectedResId);
            Random random = new Random();
            activity.stickerId = random.nextInt();
            if (activity.stickerId < 0)
                activity.stickerId = activity.stickerId - activity.stickerId * 2;
            activity.currentSticker.setId(activity.stickerId);
            activity.stickerIds.add(activity.stickerId);
            activity.currentSticker.setOnClickListener(new StickerClickListener(activity));
            // Each tap adds a new overlay on top; picking the same item twice gives two separate
            // overlays with different ids.
            activity.mainFrame.addView(activity.currentSticker);
        }

        public AddStickerListener(Edit_Activity edit_activity) {
            activity = edit_activity;
        }
    }
}

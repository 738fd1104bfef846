/*
 * Lets the user write text by typing or by speech, style it in a single preview TextView and turn
 * it into a bitmap cropped to its visible pixels. One click handler switches between four panels:
 * the text input card, the size seek bar, the font grid and the gradient panel. It opens one panel
 * with a slide animation and hides the others. Listeners set in onCreate apply fonts, sizes and
 * random gradient shaders straight to the preview's paint, and EmbossCheckListener applies mask
 * filters the same way. The preview is a static field, so that listener reaches it without a
 * reference to this activity. The final bitmap is left in a static field rather than in result
 * data.
 */
package fantasy.videopeshayarilikhe.subfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import fantasy.videopeshayarilikhe.R;
import unnamed.ColorWheelListener;
import unnamed.FontAdapter;
import unnamed.GradientGenerator;

/**
 * onCreate registers this activity as the click listener of every toolbar icon, and onClick
 * dispatches on the view id.
 */
public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the speech recognizer.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Set only by the final-done branch, just before RESULT_OK. Holds the text frame image trimmed
     * to its non-transparent pixels.
     */
    public static Bitmap croppedBitmap;
    /**
     * Static so EmbossCheckListener can change its paint. It is assigned in onCreate, so it is
     * null until the activity has been created.
     */
    public static TextView previewText;
    /**
     * Fonts in grid order. FontAdapter receives this list, and the grid item listener maps
     * positions 0 to 10 back to the same asset paths, so both must keep one order.
     */
    public ArrayList < Typeface > fontList;
    /**
     * Recreated on every gradient click with the preview's current size. Its size and random
     * fields supply the shader geometry and colours.
     */
    public GradientGenerator gradientHelper;
    public DiscreteSeekBar sizeSeekBar;
    /**
     * Starting size in sp, pushed to the seek bar at the end of onCreate.
     */
    public int textSize = 25;
    /**
     * Read only as the colour picker's starting colour.
     */
    public int textColor = Color.WHITE;
    /**
     * Last text taken from the input card or from speech. It is applied to the preview again each
     * time a gradient is generated.
     */
    public String enteredText;
    public Random random;
    public RadioGroup styleGroup;
    public ImageView doneButton;
    public LinearLayout gradientLayout, sizeLayout;
    public FrameLayout textFrame, mainFrame;
    public TextView gradientButton;
    public GridView fontGrid;
    public Shader gradientShader;
    public CardView textInputCard;
    public EditText textInput;
    /**
     * Preview size captured at the moment of a gradient click, not at layout time.
     */
    public int viewWidth;
    public int viewHeight;

    public TextDemoActivity() {
        // One generator, shared by all gradient clicks, chooses which of the three shader kinds to
        // build.
        random = new Random();
    }

    @Override

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case REQ_CODE_SPEECH_INPUT:
            // -1 is Activity.RESULT_OK. A cancelled recognition or missing data leaves the preview
            // text unchanged.
            if (resultCode == -1 && null != data) {

                // The recognizer returns candidate transcriptions in its results extra, and the
                // first candidate becomes the text.
                ArrayList < String > result = data
                    .getStringArrayListExtra("android.speech.extra.RESULTS");
                enteredText = result.get(0);
                previewText.setText(enteredText);
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        Animation animation;
        Snackbar snackbar;
        // Each branch that opens a panel shows one of sizeLayout, textInputCard, fontGrid and
        // gradientLayout and hides the other three, so at most one panel is visible afterwards.
        switch (view.getId()) {
    
        // Opens the input card with a slide-up animation. Whether the text is empty is checked
        // only when done is pressed.
        case R.id.iv_Enter_text:
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
            textInputCard.startAnimation(animation);
            textInputCard.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.GONE);
            fontGrid.setVisibility(View.GONE);
            gradientLayout.setVisibility(View.GONE);
            return;
        case R.id.iv_done:
            // Empty input only shows an error on the field and keeps the card open.
            if (textInput.getText().toString().isEmpty()) {
                textInput.setError("Please Enter Text");
            } else {
                

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
                animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
                textInputCard.startAnimation(animation);
                // The text is saved in enteredText before the field is cleared, because later
                // gradient clicks apply enteredText to the preview again.
                enteredText = textInput.getText().toString();
                previewText.setText(textInput.getText()
                    .toString());

                textInput.getText()
                    .clear();
                textInputCard.setVisibility(View.GONE);

            }
            return;
            
        
    
        // Closes every panel, then launches the system speech recognizer. Its answer arrives in
        // onActivityResult under REQ_CODE_SPEECH_INPUT.
        case R.id.iv_Mic:
            sizeLayout.setVisibility(View.GONE);
            textInputCard.setVisibility(View.GONE);
            fontGrid.setVisibility(View.GONE);
            gradientLayout.setVisibility(View.GONE);
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
            intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_prompt));
            // startActivityForResult throws ActivityNotFoundException when no activity handles the
            // recognize-speech action. That case is reported with a short toast.
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
            return;
        case R.id.iv_color:

            // Colour, gradient, size, style and final done all require text in the preview.
            // Without it they show a snackbar whose text view, found by the snackbar_text id, is
            // recoloured and set to 16 sp.
            if (previewText.getText()
                .toString()
                .isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Please Enter Text", Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setTextSize(16);
                snackbar.show();
            } else {

                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this);
                // The picker starts on textColor. The flower renderer and a density of 12 set how
                // the colour wheel is drawn.
                builder.initialColor[0] = textColor;

                builder.colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER));
                builder.colorPickerView.setDensity(12);

                builder.colorPickerView.listeners.add(new ColorWheelListener());
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The mask filter and shader are cleared first, because a paint shader
                        // draws over the plain text colour and the picked colour would not show
                        // while a gradient is set.
                        previewText.getPaint()
                            .setMaskFilter(null);

                        previewText.getPaint()
                            .setShader(null);

                        previewText.setTextColor(selectedColor);

                        String str = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (str == null) {
                                        str = "Color List:";
                                    }
                                    str += new StringBuilder("\r\n#")
                                        .append(Integer.toHexString(color)
                                            .toUpperCase())
                                        .toString();
                                }
                            }
                        }
                    }
                });
                // Cancel closes the dialog without touching the preview.
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                builder.builder.setNegativeButton("cancel", onClickListener);
                // Shows the hex colour entry field, with its text drawn in the primary colour.
                builder.isColorEditVisible = true;
                builder.colorPickerView.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
                builder.build()
                    .show();

                sizeLayout.setVisibility(View.GONE);
                textInputCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
            }
            return;
        
        case R.id.iv_gradiont:
            if (previewText.getText()
                .toString()
                .isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Please Enter Text", Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setTextSize(16);
                snackbar.show();
            } else {
                
                // The hint dialog appears every time the gradient panel opens. Each press of the
                // panel's gradient button replaces the shader with a new random one.
                final AlertDialog dialog = new AlertDialog.Builder(TextDemoActivity.this)
                    .create();

                dialog.setMessage("Mutiple Click to apply different gradient text");
                dialog.setButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });
                dialog.show();
                animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
                gradientLayout.startAnimation(animation);
                gradientLayout.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.GONE);
                textInputCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
            }
            return;
        case R.id.iv_size:
            if (previewText.getText()
                .toString()
                .isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Please Enter Text", Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setTextSize(16);
                snackbar.show();
            } else {

                animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
                sizeLayout.startAnimation(animation);
                sizeLayout.setVisibility(View.VISIBLE);
                textInputCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
            }
            return;
        case R.id.iv_style:
            if (previewText.getText()
                .toString()
                .isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Please Enter Text", Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setTextSize(16);
                snackbar.show();
            } else {

                animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
                fontGrid.startAnimation(animation);
                fontGrid.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.GONE);
                textInputCard.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
            }
            return;
        // Leaves without setResult, so the caller gets the default cancelled result and
        // croppedBitmap keeps whatever it held before.
        case R.id.fback:
            sizeLayout.setVisibility(View.GONE);
        
            textInputCard.setVisibility(View.GONE);
        
            fontGrid.setVisibility(View.GONE);
        
            gradientLayout.setVisibility(View.GONE);
        
            finish();
            return;
        // Only closes the panels, because the seek bar listener has already applied the chosen
        // size.
        case R.id.iv_DoneSize:
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
            sizeLayout.startAnimation(animation);
            sizeLayout.setVisibility(View.GONE);
            gradientLayout.setVisibility(View.GONE);
            return;
        case R.id.iv_DoneGradiont:

            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
            gradientLayout.startAnimation(animation);
            gradientLayout.setVisibility(View.GONE);
            return;
        case R.id.final_done:
            if (previewText.getText().toString().isEmpty()) {
                
                snackbar = Snackbar.make(mainFrame, "Please Enter Text", Snackbar.LENGTH_SHORT);

                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);

                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setTextSize((float) 16);
                snackbar.show();

            } else {

                sizeLayout.setVisibility(View.GONE);
                textInputCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                // The frame's drawing cache gives a bitmap of its current look, including the
                // preview's font, size, shader and mask filter. The cache is switched off again
                // once the bitmap has been taken.
                textFrame.setDrawingCacheEnabled(true);

                Bitmap textBit = Bitmap.createBitmap(textFrame.getDrawingCache());
                textBit.setConfig(Bitmap.Config.ARGB_8888);

                textFrame.setDrawingCacheEnabled(false);

                // Margins start at the full width or height. They shrink to the distance from each
                // edge to the nearest pixel whose value is not 0, and even a nearly transparent
                // pixel counts.
                int widthOne = textBit.getWidth();
                int heightOne = textBit.getHeight();
                int TOP = heightOne;
                int BOTTOM = heightOne;
                int LEFT = widthOne;
                int RIGHT = widthOne;
                // Find the margins around the non-transparent pixels to crop the text image
                for (int x = 0; x < widthOne; x++) {
                    for (int y = 0; y < heightOne; y++) {
                        if (textBit.getPixel(x, y) != 0) {
                            if (x + 0 < LEFT) {
                                LEFT = x + 0;
                            }
                            if (widthOne - 1 - x < RIGHT) {
                                RIGHT = widthOne - 1 - x;
                            }
                            if (y + 0 < TOP) {
                                TOP = y + 0;
                            }
                            if (heightOne - 1 - y < BOTTOM) {
                                BOTTOM = heightOne - 1 - y;
                            }
                        }

                    }

                }
                // Example: in a 100 by 50 frame whose visible pixels span x 10 to 89 and y 5 to
                // 44, LEFT is 10, RIGHT is 100-1-89 = 10, TOP is 5 and BOTTOM is 50-1-44 = 5. The
                // crop therefore starts at (10, 5) and is 80 by 40.
                croppedBitmap = Bitmap.createBitmap(textBit, LEFT, TOP, textBit.getWidth() - LEFT - RIGHT,
                    textBit.getHeight() - TOP - BOTTOM);

                // The bitmap reaches the caller through the static croppedBitmap, not through
                // result data.
                setResult(Activity.RESULT_OK);
                finish();
            }
            return;
        default:
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_demo1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binds the views and gives every toolbar icon this activity as its click listener. The
        // onClick switch depends on exactly these ids.
        textInput = findViewById(R.id.ET_text);
        doneButton = findViewById(R.id.iv_done);
        doneButton.setOnClickListener(this);

        LinearLayout enterTextLayout = findViewById(R.id.llEnter_text);
        ((ImageView) findViewById(R.id.iv_Enter_text)).setOnClickListener(this);

        LinearLayout sizeOptionLayout = findViewById(R.id.llSize);
        ((ImageView) findViewById(R.id.iv_size)).setOnClickListener(this);
        previewText = findViewById(R.id.TV_Text);
        textInputCard = findViewById(R.id.CV_TEXT);
        mainFrame = findViewById(R.id.mainFrame);

        LinearLayout colorLayout = findViewById(R.id.llcolor);
        ((ImageView) findViewById(R.id.iv_color)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_DoneSize)).setOnClickListener(this);
        sizeLayout = findViewById(R.id.llSizeSeek);
        sizeSeekBar = findViewById(R.id.sizeseekBar);
        fontGrid = findViewById(R.id.grid_font);
        ((ImageView) findViewById(R.id.iv_style)).setOnClickListener(this);
        LinearLayout styleLayout = findViewById(R.id.llstyle);

        ((ImageView) findViewById(R.id.fback)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.final_done)).setOnClickListener(this);
        textFrame = findViewById(R.id.FLText);
        ((ImageView) findViewById(R.id.iv_gradiont)).setOnClickListener(this);
        gradientButton = findViewById(R.id.btn);
        styleGroup = findViewById(R.id.rg);
        ((ImageView) findViewById(R.id.iv_DoneGradiont)).setOnClickListener(this);
        gradientLayout = findViewById(R.id.gradient);
        ((ImageView) findViewById(R.id.iv_Mic)).setOnClickListener(this);

        String defaultText = previewText.getText()
            .toString();

        // Fonts are loaded from the assets folder in the order the grid shows them. A missing
        // asset makes createFromAsset throw here, during onCreate.
        fontList = new ArrayList < >();
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f19.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f20.otf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f24.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f26.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f28.TTF"));

        FontAdapter fontAdapter = new FontAdapter(this, fontList);
        fontGrid.setAdapter(fontAdapter);

        // Each click picks one of three shader kinds at random: index 0 is linear, 1 is radial and
        // anything else is sweep.
        gradientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewWidth = previewText.getWidth();
                viewHeight = previewText.getHeight();

                // The preview must already be laid out. The radial and sweep branches pass its
                // width and height to Random.nextInt, which throws for a bound of 0.
                gradientHelper = new GradientGenerator(new Point(viewWidth, viewHeight));
                int shaderIndex = random.nextInt(3);
                if (shaderIndex == 0) {
                    Point size = gradientHelper.size;
                    // The linear gradient runs diagonally from the top-left corner to (width,
                    // height). For a 300 by 120 preview that is (0, 0) to (300, 120).
                    float endX = size.x;
                    float endY = size.y;
                    int[] colors = gradientHelper.randomColors();
                    // Tile mode index 0 is CLAMP, 1 is MIRROR and 2 is REPEAT. The mode decides
                    // how the colours continue past the ends of the gradient.
                    int modeIndex = gradientHelper.random.nextInt(3);
                    Shader.TileMode mode = modeIndex == 0 ? Shader.TileMode.CLAMP
                        : modeIndex == 1 ? Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                    // A null positions array spaces the colours evenly along the gradient.
                    gradientShader = new LinearGradient(0.0f, 0.0f, endX, endY, colors, null, mode);
                    previewText.setText(enteredText);
                } else if (shaderIndex == 1) {
                    // The centre is picked anywhere inside the view. The radius is at most the view
                    // width and above 0, which RadialGradient needs: for a width of 300 it lies in 1
                    // to 300.
                    float centerX = gradientHelper.random.nextInt(gradientHelper.size.x);
                    float centerY = gradientHelper.random.nextInt(gradientHelper.size.y);
                    float radius = gradientHelper.random.nextInt(gradientHelper.size.x) + 1;
                    int[] colors = gradientHelper.randomColors();
                    int modeIndex = gradientHelper.random.nextInt(3);
                    Shader.TileMode mode = modeIndex == 0 ? Shader.TileMode.CLAMP
                        : modeIndex == 1 ? Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                    gradientShader = new RadialGradient(centerX, centerY, radius, colors, null, mode);
                    previewText.setText(enteredText);
                } else {
                    // A sweep gradient takes no tile mode: its colours turn once around a random
                    // centre inside the preview.
                    float centerX = gradientHelper.random.nextInt(gradientHelper.size.x);
                    float centerY = gradientHelper.random.nextInt(gradientHelper.size.y);
                    int[] colors = gradientHelper.randomColors();
                    gradientShader = new SweepGradient(centerX, centerY, colors, null);
                    previewText.setText(enteredText);
                }
                // 1 is View.LAYER_TYPE_SOFTWARE, so the preview is drawn in a software layer, with
                // the new shader set on its paint just below.
                previewText.setLayerType(1, null);

                previewText.getPaint()
                    .setShader(gradientShader);
            }
        });

        // The style radio buttons are handled by EmbossCheckListener, which works on the static
        // previewText.
        styleGroup.setOnCheckedChangeListener(new EmbossCheckListener());

        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView < ? > adapterView, View view, int i, long j) {

                // Positions 0 to 10 load the same asset paths as fontList, in the same order. Any
                // other position keeps the current typeface, but the grid still closes.
                if (i == 0) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f3.TTF"));
                } else if (i == 1) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f4.TTF"));
                } else if (i == 2) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f5.ttf"));
                } else if (i == 3) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f6.ttf"));
                } else if (i == 4) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f16.ttf"));
                } else if (i == 5) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f18.TTF"));
                } else if (i == 6) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f19.TTF"));
                } else if (i == 7) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f20.otf"));
                } else if (i == 8) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f24.TTF"));
                } else if (i == 9) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f26.TTF"));
                } else if (i == 10) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "font/f28.TTF"));
                }
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                fontGrid.startAnimation(animation);
                fontGrid.setVisibility(View.GONE);
            }
        });

        sizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean z) {
                // setTextSize with one argument uses sp units, so the seek bar value is a size in
                // sp.
                previewText.setTextSize(value);
            }

            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        // Runs after the listener is registered and sets the bar to the 25 sp default.
        sizeSeekBar.setProgress(textSize);
    }

}

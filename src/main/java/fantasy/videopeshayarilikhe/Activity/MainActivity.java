/*
 * Runs the launcher screen. It starts an image pick whose result is handed to Edit_Activity, opens
 * My_Creation, shows banner and interstitial ads, and fills a grid of promoted apps from JSON
 * cached under the key splash1_json. onCreate must assign appConfig before it calls
 * checkSplashTime, which either fills the grid from the cache through populateSplashGrid or starts
 * a FetchSplashAd runnable on a new thread. The static lists imageUrls, appNames and appUrls are
 * shared state, rebuilt together by populateSplashGrid and read by position when a grid cell is
 * clicked. The back key shows a rating dialog until the rateus flag is stored as true.
 */
package fantasy.videopeshayarilikhe.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fantasy.videopeshayarilikhe.R;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppData;
import unnamed.AppPreferences;
import unnamed.FetchSplashAd;
import unnamed.MainAdLoadCallback;
import unnamed.SplashAppAdapter;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so these outlive any single MainActivity. They must stay in the same order as
     * appNames and appUrls, because all three are filled index by index in one loop.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();

    public static ArrayList<String> appNames = new ArrayList<String>();
    /**
     * Read by grid position in the item click listener, so index i here must belong to the cell
     * the adapter draws from imageUrls and appNames at index i.
     */
    public static ArrayList<String> appUrls = new ArrayList<String>();
    /**
     * Every use checks this for null first, so navigation goes ahead whether or not an ad has been
     * stored here.
     */
    public InterstitialAd interstitialAd;
    public AppPreferences appConfig;

    /**
     * Set in onCreate and read by the high-rating click handler to build the store link from the
     * package name.
     */
    public static MainActivity instance;
    public GridView splashGrid;
    /**
     * Whole hours between now and the stored fetch time. It is 0 when the stored time is missing
     * or unparseable, which lands in the cached branch.
     */
    public int hoursSinceSplash;
    public boolean hasRetried = false;
    /**
     * Backed by the preferences file named rate. It holds the rateus flag that decides whether
     * back shows the rating dialog.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started from start_btn; any other request code or
        // result code is ignored.
        if (resultCode == -1 && requestCode == 100) {
            // The picked URI is written to the static AppData.selectedImageUri before
            // Edit_Activity is started.
            AppData.selectedImageUri = data.getData();
            startActivity(new Intent(this, Edit_Activity.class));
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Once rateus is true, the dialog is skipped for good and back leads straight to
        // Back_Activity, finishing this screen.
        if (this.prefs.getBoolean("rateus", false)) {
            startActivity(new Intent(this, Back_Activity.class));
            finish();
            return;
        }
        final Dialog ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.rating_cusyom_dialog);
        // Not cancelable, so the dialog can only be left through maybe, star45 or ratenow; star123
        // keeps it open.
        ratingDialog.setCancelable(false);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final Button star123 = (Button) ratingDialog.findViewById(R.id.star123);
        final Button star45 = (Button) ratingDialog.findViewById(R.id.star45);
        final Button maybe = (Button) ratingDialog.findViewById(R.id.maybe);
        final Button rateNow = (Button) ratingDialog.findViewById(R.id.ratenow);
        // Low rating: this only reveals the ratenow button and keeps the dialog open.
        star123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateNow.setVisibility(View.VISIBLE);
            }
        });
        // High rating: stores rateus as true and opens the store page. This activity stays open,
        // and the next back press skips the dialog.
        star45.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                MainActivity.this.prefsEditor.putBoolean("rateus", true);
                MainActivity.this.prefsEditor.commit();
                MainActivity.this.prefsEditor.apply();
                ratingDialog.dismiss();
                try {
                    // If no app handles the market link, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.instance.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Maybe later: stores rateus as false, so the dialog appears again on the next back press
        // from this screen, then leaves through Back_Activity.
        maybe.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                MainActivity.this.prefsEditor.putBoolean("rateus", false);
                MainActivity.this.prefsEditor.commit();
                MainActivity.this.prefsEditor.apply();
                ratingDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, Back_Activity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        // Rate now: stores rateus as true and opens the comment dialog. Like star45, it leaves
        // this activity running.
        rateNow.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                MainActivity.this.prefsEditor.putBoolean("rateus", true);
                MainActivity.this.prefsEditor.commit();
                MainActivity.this.prefsEditor.apply();
                ratingDialog.dismiss();
                MainActivity.this.show_comment_dialog();
                Toast.makeText(MainActivity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG).show();

            }
        });
        ratingDialog.show();
    }

    /**
     * Shows a non-cancelable comment dialog whose two buttons both just dismiss it, with yes also
     * showing a thank-you toast; no input is read here.
     */
    public void show_comment_dialog() {
        final Activity activity = this;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_diaog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Toast.makeText(activity, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only start_btn and myalbum_btn are handled; any other id returns without action.
        int id = v.getId();
        if (id != R.id.myalbum_btn) {
            if (id == R.id.start_btn) {
                // Opens the gallery picker for external images with request code 100, which
                // onActivityResult checks before using the result.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                return;
            }
            return;
        }
        // Opening My_Creation finishes this screen, and My_Creation's back handler starts
        // MainActivity again.
        startActivity(new Intent(this, My_Creation.class));
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On API 23 and above, all three permissions are requested together if any one is missing.
        // requestPermissions is asynchronous, so the setup below goes on while the prompt is up.
        if (Build.VERSION.SDK_INT >= 23 && 
                (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || 
                        ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || 
                        ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SET_WALLPAPER") != PackageManager.PERMISSION_GRANTED)) {
            android.app.Activity activity = this;
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SET_WALLPAPER"}, 10);
        }


        // The static context and app name are set before the shared AppPreferences instance is
        // created or reused. appConfig must be assigned before checkSplashTime reads from it.
        AppPreferences.context = this;
        AppPreferences.appName = getString(R.string.app_name);
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        this.appConfig = AppPreferences.instance;
        // The completion listener is empty, so the interstitial load below starts without waiting
        // for initialization to finish.
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {


            @Override
            public final void onInitializationComplete() {
            }
        });

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Loads an interstitial with the unit id from resources; the result goes to
        // MainAdLoadCallback, which is given this activity.
        InterstitialAd.load(this, this.getString(R.string.AdMob_InterstitialAd), adRequest, new MainAdLoadCallback(this));

        ((LinearLayout) findViewById(R.id.start_btn)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.myalbum_btn)).setOnClickListener(this);

        splashGrid = findViewById(R.id.splash_app);
        // This runs before prefs and instance are assigned below, so nothing it reaches
        // synchronously may rely on those two fields.
        checkSplashTime();

        prefs = getSharedPreferences("rate", 0);
        prefsEditor = prefs.edit();

        instance = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a link that is still being set up, so the banner may
        // be requested before the network is usable.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            AdRequest bannerRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(bannerRequest);

        } 
        else
            {
            AdView adView2 = findViewById(R.id.adView);
            // Without a network the banner is set to GONE, so it takes no space in the layout.
            adView2.setVisibility(View.GONE);
        }
    }

    // Uses the cached promoted-apps list if it was fetched less than 6 hours ago
    public final void checkSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // The current time is formatted and parsed back with the same pattern as the stored value.
        // This drops milliseconds, so both sides are compared at second precision.
        String currentTime = sdf.format(c.getTime());
        String previousTime = appConfig.getValue("time_of_get_app_splash");
        try {
            Date currentDate = sdf.parse(currentTime);
            // A null or differently formatted stored value makes this throw, and the catch below
            // then treats the gap as 0 hours.
            Date oldDate = sdf.parse(previousTime);
            long diff = currentDate.getTime() - oldDate.getTime();
            // Integer division truncates to whole hours. For example, a 7,500,000 ms gap gives 2,
            // while a 21,700,000 ms gap gives 6, just outside the cached window.
            this.hoursSinceSplash = (int) (diff / 3600000L);
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursSinceSplash = 0;
        }
        int i = this.hoursSinceSplash;
        // A negative value, from a stored time later than now, fails the lower bound and takes the
        // refresh branch, like a stale cache.
        if (i >= 0 && i < 6) {
            populateSplashGrid();
        } 
        else
            {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = false;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    isConnected = true;
                }
                if (isConnected) {
                    // When online, the stale cache is not shown here; a FetchSplashAd runnable is
                    // started on its own thread instead.
                    new Thread(new FetchSplashAd(this)).start();
                } else {
                    // When offline, the stale cache is still shown rather than leaving the grid
                    // empty.
                    populateSplashGrid();
                }
            }
    }

    public final void populateSplashGrid() {

        // Null or empty JSON skips parsing and goes to the else branch, which starts a fetch
        // thread.
        String splashJson = this.appConfig.getValue("splash1_json");

        if (!TextUtils.isEmpty(splashJson)) {
            try {
                final JSONArray appDetails1 = new JSONArray(splashJson);
                // An empty array leaves the current lists and grid untouched, and starts a fetch
                // unless hasRetried is set.
                if (appDetails1.length() == 0) {
                    if (!this.hasRetried) {
                        // Launch the background fetch in a new thread
                        new Thread(new FetchSplashAd(this)).start();
                    }
                } else {
                    // All three lists are cleared together before refilling, so their indexes stay
                    // aligned.
                    imageUrls.clear();
                    appNames.clear();
                    appUrls.clear();
                    int i = 0;
                    while (i < appDetails1.length()) {
                        // getString throws JSONException if any of the three keys is missing. The
                        // catch below then skips the adapter update, and the entries read so far
                        // stay in the lists.
                        JSONObject jsonObject = appDetails1.getJSONObject(i);
                        String name = jsonObject.getString("app_name");
                        String url = jsonObject.getString("url");
                        String imgUrl = jsonObject.getString("app_img");
                        PrintStream printStream = System.out;
                        StringBuilder sb = new StringBuilder();
                        sb.append("app_name -");
                        sb.append(name);
                        printStream.println(sb.toString());
                        PrintStream printStream2 = System.out;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("url -");
                        sb2.append(url);
                        printStream2.println(sb2.toString());
                        PrintStream printStream3 = System.out;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("app_img -");
                        sb3.append(imgUrl);
                        printStream3.println(sb3.toString());
                        imageUrls.add(imgUrl);
                        appNames.add(name);
                        appUrls.add(url);
                        i++;
                    }
                    final SplashAppAdapter adapter = new SplashAppAdapter(MainActivity.this, appUrls, imageUrls, appNames);
                    // setAdapter is posted through runOnUiThread, so the grid is changed on the UI
                    // thread whichever thread called this method.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            splashGrid.setAdapter(adapter);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new Thread(new FetchSplashAd(this)).start();
        }
        // The click listener is set on every call, including paths that installed no adapter, and
        // reads appUrls at the clicked position.
        splashGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each url is opened with a VIEW intent; if no app can handle it, the toast below
                // is shown.
                Uri uri = Uri.parse(MainActivity.appUrls.get(position));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}

/*
 * Shows an exit screen that lists other apps in a grid, shows an anchored adaptive banner ad, and
 * asks for confirmation when the user presses back. onCreate sets up the shared AppPreferences
 * singleton, then fetchExitAppsIfDue either shows the cached JSON list through showExitApps or
 * starts an ExitAppsLoader thread. showExitApps fills three static, index-aligned lists (name,
 * URL, image URL) that back both the grid adapter and the item-click handler. The banner AdView is
 * created later in a posted runnable, so the lifecycle methods check it for null before forwarding
 * pause, resume and destroy.
 */
package fantasy.videopeshayarilikhe.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import fantasy.videopeshayarilikhe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.ExitAppsAdapter;
import unnamed.ExitAppsLoader;

public class Back_Activity extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;
    public Dialog exitDialog;
    public AppPreferences appSettings;

    /**
     * These three lists stay index-aligned: entry i of each comes from the same JSON object.
     */
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> appUrls = new ArrayList<String>();
    public static ArrayList<String> appImageUrls = new ArrayList<String>();
    public GridView exitGrid;
    public int hoursSinceExit;
    /**
     * When this is false, an empty cached array makes showExitApps start the loader.
     */
    public boolean jsonRequested = false;

    @Override
    public final void onBackPressed() {
        // A new non-cancelable dialog is built on each back press, so only the Yes and No buttons
        // can close it.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AdView dialogAdView = (AdView) exitDialog.findViewById(R.id.adView);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        // The dialog's ad is requested only with a connection; offline, the ad view is removed
        // from the layout with GONE.
        if (isConnected) {
            dialogAdView.setVisibility(View.VISIBLE);
            // Создание запроса на получение рекламы
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);

            // Установка запроса на AdView
            dialogAdView.loadAd(adRequest);
        } else {
            dialogAdView.setVisibility(View.GONE);
        }

        Button no = (Button) exitDialog.findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No returns to MainActivity and finishes this screen, so a later back press will
                // not come back here.
                startActivity(new Intent(Back_Activity.this, MainActivity.class));
                finish();
                exitDialog.dismiss();
            }
        });

        Button yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes closes every activity in this task and then ends the process.
                finishAffinity();
                System.exit(0);
            }
        });
        exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_);

        // Initialisation du gestionnaire de paramètres
        AppPreferences.context = this;
        AppPreferences.appName = getString(R.string.app_name);
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        // appSettings must be assigned before fetchExitAppsIfDue runs, because that method reads
        // from it.
        appSettings = AppPreferences.instance;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        exitGrid = findViewById(R.id.exit_app);
        fetchExitAppsIfDue();

        MobileAds.initialize(this, new NoOpListener());

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Building the banner is posted, so it runs after onCreate returns; until then adView
        // stays null.
        adContainer.post(new Runnable() {
            public final void run() {
                AppCompatActivity activity = Back_Activity.this;
                adView = new AdView(activity);
                adView.setAdUnitId(activity.getString(R.string.Admob_Banner));
                adContainer.removeAllViews();
                adContainer.addView(adView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(outMetrics);
                // Width in dp, for example 1080 px / density 3.0 = 360.
                int width = (int) (((float) outMetrics.widthPixels) / outMetrics.density);

                // Anchored adaptive banner size for the current screen
                Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext()
                        : activity).getResources();
                DisplayMetrics displayMetrics;
                int screenHeight;
                if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    // Screen height in dp; -1 marks metrics that could not be read.
                    screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                } else {
                    screenHeight = -1;
                }
                AdSize adSize;
                if (screenHeight == -1) {
                    adSize = AdSize.INVALID;
                } else {
                    // The cap is 15% of screen height, at most 90 dp. For a 640 dp screen: min(90,
                    // 96) = 90.
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                    // Height scales with width by band, is capped by maxHeight and has a floor of
                    // 50. For 360 dp: round(360/320*50) = 56, min(56, 90) = 56, max(56, 50) = 56.
                    // For 700 dp: round(700/728*90) = 87.
                    int height = Math.max(Math.min(width > 655 ? Math.round(width / 728.0F * 90.0F)
                            : width > 632 ? 81
                            : width > 526 ? Math.round(width / 468.0F * 60.0F)
                            : width > 432 ? 68 : Math.round(width / 320.0F * 50.0F),
                            maxHeight), 50);
                    adSize = new AdSize(width, height);
                }
                // The anchored flag is set even on AdSize.INVALID.
                adSize.anchoredAdaptive = true;
                adView.setAdSize(adSize);
                AdRequest.Builder builder = new AdRequest.Builder();

                final AdRequest build = new AdRequest(builder);

                adView.loadAd(build);

            }
        });
    }

    @Override
    public final void onDestroy() {
        // adView is null if the posted runnable has not run yet.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Decides between showing cached apps and refreshing them, based on how old the saved
     * timestamp is.
     */
    public final void fetchExitAppsIfDue() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        // Stored in the same dd-MM-yyyy HH:mm:ss pattern, so both strings parse with the same
        // formatter.
        String time_of_saved = appSettings.getValue("time_of_get_app_EXIT");
        String timeStamp1 = formattedDate;
        String timeStamp2 = time_of_saved;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date date1 = sdf.parse(timeStamp1);
            Date date2 = sdf.parse(timeStamp2);

            long millis1 = date1.getTime();
            long millis2 = date2.getTime();
            long timeDifferenceMillis = millis1 - millis2;

            // Integer division truncates, so 5 h 59 min gives 5.
            hoursSinceExit = (int) (timeDifferenceMillis / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as a missing saved time, gives 0 hours, which takes the
            // cached branch.
            hoursSinceExit = 0;
        }

        // A negative value, meaning a saved time in the future, falls to the refresh branch like
        // an age of 6 hours or more.
        if (hoursSinceExit >= 0 && hoursSinceExit < 6) { // Show exit apps from cache if stored within the last 6 hours
            showExitApps();
        } else { // Fetch new exit apps if data is older than 6 hours
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

            if (isConnected) {
                // Refreshes in the background with this activity passed in. Offline, the cached
                // data is shown instead.
                new Thread(new ExitAppsLoader(this)).start();
            } else {
                showExitApps();
            }
        }
    }

    public final void showExitApps() {

        // Reads the cached JSON array, whose objects hold app_name, url and app_img.
        String exitJsonData = appSettings.getValue("exit_json");

        if (!TextUtils.isEmpty(exitJsonData)) {
            try {
                JSONArray jsonArray = new JSONArray(exitJsonData);
                // The lists are cleared only when new entries exist, so an empty array leaves
                // earlier contents in place.
                if (jsonArray.length() > 0) {
                    appNames.clear();
                    appUrls.clear();
                    appImageUrls.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws JSONException on a missing key. The catch then ends
                        // parsing, so the adapter is not set.
                        String appName = jsonObject.getString("app_name");
                        String url = jsonObject.getString("url");
                        String bannerUrl = jsonObject.getString("app_img");

                        appImageUrls.add(bannerUrl);
                        appNames.add(appName);
                        appUrls.add(url);
                    }

                    final ExitAppsAdapter adapter = new ExitAppsAdapter(this, appUrls, appImageUrls, appNames);
                    // The adapter is set on the UI thread, so the grid is only touched there even
                    // if this method is called from another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            exitGrid.setAdapter(adapter);
                        }
                    });
                } else if (!jsonRequested) {
                    new Thread(new ExitAppsLoader(this)).start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no cached data, the loader is started without checking jsonRequested.
            new Thread(new ExitAppsLoader(this)).start();
        }

        // The click listener is attached on every path, including parse errors, and reads the
        // static URL list.
        exitGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes appUrls, which has the same order as the lists given to the
                // adapter.
                Uri uri = Uri.parse(appUrls.get(i));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Back_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}

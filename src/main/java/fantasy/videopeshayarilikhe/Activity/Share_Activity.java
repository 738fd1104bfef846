/*
 * Shows the finished image whose path is read from AppData.finalImagePath, lets the user preview
 * it full screen, and shares it through a FileProvider URI to one of four fixed target packages. A
 * single onClick handles every button by view id, and it builds the share intent first for all of
 * them. Navigation leaves either to MainActivity or to My_Creation, the latter with an
 * interstitial if one is present. The banner is loaded on create and kept visible only when a
 * network is available.
 */
package fantasy.videopeshayarilikhe.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fantasy.videopeshayarilikhe.R;

import java.io.File;

import unnamed.AppData;
import unnamed.ShareAdLoadCallback;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener {
    public ImageView finalImageView;
    /**
     * Copied once from AppData.finalImagePath in onCreate. It is used both as a file path for
     * sharing and as a URI string for display.
     */
    public String imagePath;
    public ImageView iv_btn;
    /**
     * Shown only after a null check, so opening My_Creation goes ahead without an ad.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;

    @Override
    public final void onBackPressed() {
        // Back always opens MainActivity rather than returning to whichever screen started this
        // one.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override 
    public void onClick(View v) {
        Uri uriForFile;
        // The share intent is built before the id is checked, so every click, including back,
        // needs imagePath to be non-null, since new File(null) throws.
        File shareFile = new File(this.imagePath);
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        uriForFile = FileProvider.getUriForFile(this, "fantasy.videopeshayarilikhe.fileprovider", shareFile);
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        share.putExtra("android.intent.extra.TEXT", "photo pe shayari Created By : https://play.google.com/store/apps/details?id=fantasy.videopeshayarilikhe");
        share.putExtra("android.intent.extra.STREAM", uriForFile);
        int id = v.getId();
        // The back id goes to MainActivity and llForMyCreation goes to My_Creation; the switch
        // handles every other id.
        if (id != R.id.back) {
            if (id != R.id.llForMyCreation) {
                switch (id) {
                    case R.id.ivFacebook:
                        try {
                            // setPackage limits the intent to one app. If that app is not
                            // installed, startActivity throws and the catch shows a toast instead.
                            share.setPackage("com.facebook.katana");
                            startActivity(share);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                            return;
                        }
                    case R.id.ivFinalImage:
                        // The preview is a translucent dialog sized to the full display, and a
                        // touch outside it closes it.
                        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        double height = displaymetrics.heightPixels;
                        double width = displaymetrics.widthPixels;
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.setContentView(R.layout.activity_full_screen_view);
                        dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));
                        dialog.setCanceledOnTouchOutside(true);
                        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(this.imagePath));
                        dialog.show();
                        return;
                    case R.id.ivHike:
                        try {
                            share.setPackage("com.hike");
                            startActivity(share);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                            return;
                        }
                    case R.id.ivInstagram:
                        try {
                            share.setPackage("com.instagram.android");
                            startActivity(share);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                            return;
                        }
                    case R.id.ivWhatsApp:
                        try {
                            share.setPackage("com.whatsapp");
                            startActivity(share);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                            return;
                        }
                    // Any other clicked id is ignored.
                    default:
                        return;
                }
            }
            startActivity(new Intent(this, My_Creation.class));
            // The interstitial is shown after My_Creation is started, and then this screen
            // finishes.
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            }
            finish();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.imagePath = AppData.finalImagePath;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public final void onInitializationComplete() {
            }
        });
        AdRequest build = new AdRequest(new AdRequest.Builder());
        // The load result goes to ShareAdLoadCallback, which is given this activity.
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), build, new ShareAdLoadCallback(this));
        this.iv_btn = (ImageView) findViewById(R.id.llForMyCreation);
        // The My Creation button runs the zoominout1 animation from the moment the screen opens.
        this.iv_btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoominout1));
        this.iv_btn.setOnClickListener(this);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        final TextView textView = (TextView) findViewById(R.id.tvFinalImagePath);
        // The raw path string is shown as text above the image.
        textView.setText(this.imagePath);
        this.finalImageView = (ImageView) findViewById(R.id.ivFinalImage);
        this.finalImageView.setImageURI(Uri.parse(this.imagePath));
        this.finalImageView.setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivWhatsApp)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivFacebook)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivInstagram)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivHike)).setOnClickListener(this);
        this.adView = (AdView) findViewById(R.id.adView);

        final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // The banner request is sent regardless of connectivity; the check below only sets its
        // visibility.
        adView.loadAd(adRequest);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            this.adView.setVisibility(View.VISIBLE);
        } else {
            this.adView.setVisibility(View.GONE);
        }
    }
}

/*
 * Lists image files from the folder Photo Pe Shayri Likhe under the public DCIM directory in a
 * grid, and opens a tapped image in a full-screen dialog. onCreate rebuilds the static imagePaths
 * list, which both the GallaryAdapter and the item click handler read. A banner ad is shown only
 * when a network is available. Back returns to MainActivity through a new intent.
 */
package fantasy.videopeshayarilikhe.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fantasy.videopeshayarilikhe.Adapter.GallaryAdapter;
import fantasy.videopeshayarilikhe.R;

import java.io.File;
import java.util.ArrayList;


public class My_Creation extends AppCompatActivity {
    /**
     * Index of the last tapped cell, used right away to pick the path from imagePaths.
     */
    public static int selectedIndex;
    public GallaryAdapter galleryAdapter;
    public AdView adView;
    public GridView gridView;
    /**
     * Static, so the list outlives this activity. onCreate clears it before refilling, so
     * re-entering the screen does not duplicate entries.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        // MainActivity finishes itself when it opens this screen, so back starts it anew instead
        // of returning to an existing one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(268468224);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                My_Creation.this.onBackPressed();
            }
        });
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.VISIBLE);

            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(adRequest);

        } else {
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.GONE);
        }
        this.gridView = (GridView) findViewById(R.id.lv_my_creation);
        // The adapter is given imagePaths before the list is cleared and refilled below, and
        // setAdapter is only called once the list is filled.
        this.galleryAdapter = new GallaryAdapter(this, imagePaths);
        imagePaths.clear();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Photo Pe Shayri Likhe/");
        // listFiles returns null when the folder does not exist or cannot be read, which takes the
        // Empty Folder branch.
        File[] totalimage = folder.listFiles();
        if (totalimage != null) {
            // Newest files last in the folder listing, so walk it backwards
            for (int index = totalimage.length - 1; index >= 0; index--) {
                String path = totalimage[index].toString();
                File f = new File(path);
                long l = f.length() / 1024;
                long l2 = f.length();
                // Only files over 1024 bytes whose path string contains .jpg, .png or .jpeg are
                // kept. For example, a 1024-byte png is skipped and a 1025-byte one is listed.
                if (l2 > 1024 && (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg"))) {
                    imagePaths.add(path);
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
        this.gridView.setAdapter(this.galleryAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                My_Creation.selectedIndex = i;
                Activity mActivity = My_Creation.this;
                final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Translucent);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                double height = displaymetrics.heightPixels;
                double width = displaymetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // Factors of 1.0 size the dialog to the full display width and height in pixels.
                dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(My_Creation.imagePaths.get(My_Creation.selectedIndex)));
                dialog.show();


            }
        });
    }
}

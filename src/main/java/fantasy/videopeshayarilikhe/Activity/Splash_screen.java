/*
 * Shows the splash layout full screen, then opens MainActivity and finishes itself, so back cannot
 * return to the splash.
 */
package fantasy.videopeshayarilikhe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import fantasy.videopeshayarilikhe.R;

public class Splash_screen extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The Handler is bound to the UI thread running onCreate, so the switch runs there after
        // 4000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Splash_screen.this.startActivity(new Intent(Splash_screen.this, MainActivity.class));
                Splash_screen.this.finish();
            }
        }, 4000L);
    }
}

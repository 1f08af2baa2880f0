package com.mitador.localtraders.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.mitador.localtraders.R;

/**
 * Launcher screen: shows the logo briefly, then opens StartActivity, which goes on to
 * MainActivity when an app is already chosen.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DELAY = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early must not open the next screen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Shows the splash layout, then after three seconds opens MainActivity and finishes itself, so
 * Back from the next screen does not return here.
 */
package com.video.newvideoapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.video.newvideoapp.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Bound to the main thread's looper when the activity is built; onDestroy passes null to
     * remove every pending task at once.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellowbackpdwi);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the three seconds are up cancels the next screen.
        handler.removeCallbacksAndMessages(null);
    }
}

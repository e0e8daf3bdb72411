package com.video.newvideoapp.Activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

/**
 * Shows the privacy policy shipped in the app's assets, under the title passed in.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        // The title comes from the "title" extra; HomeActivity passes "Privacy Policy".
        Utils.toolbar(this, getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // Loads the page from the app's assets folder, so no network is needed.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}

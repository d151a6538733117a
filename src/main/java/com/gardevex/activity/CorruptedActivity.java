/*
 * Shows a screen whose single button sends the user to this app's store listing to reinstall it.
 * onCreate binds the button, hides the navigation bar when remote config asks for it, and then
 * attaches the click handler, which needs the button field already set.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class CorruptedActivity extends AppCompatActivity {
    public Button reinstallButton;

    private void findViewByIds() {
        reinstallButton = findViewById(R.id.btnreinstall);
    }

    /**
     * Reads the shared remote config flag in Data; when it is false, the system bars stay visible.
     */
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Sticky immersive mode hides the navigation bar; a swipe shows it temporarily.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setAllClick() {
        reinstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // Tries the market scheme first. If no app handles it, the web listing is opened
                // in a plain VIEW intent without the extra flags.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                // NO_HISTORY | NEW_DOCUMENT | MULTIPLE_TASK
                intent.addFlags(1208483840);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_corrupted);
        findViewByIds();
        hideView();
        setAllClick();
    }
}

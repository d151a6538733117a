package com.gardevex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vn.neon.gardevex.R;

/**
 * The home screen the splash and the setup wizard lead to.
 */
public class ListOnlineThemeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_online_theme);
    }
}

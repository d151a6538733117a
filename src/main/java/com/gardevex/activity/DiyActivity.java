package com.gardevex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vn.neon.gardevex.R;

/**
 * The DIY theme editor, opened from the settings row and from a theme's Edit.
 */
public class DiyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
    }
}

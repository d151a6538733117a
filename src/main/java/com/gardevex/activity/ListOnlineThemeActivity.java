package com.gardevex.activity;

import android.os.Bundle;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import com.vn.neon.gardevex.R;

/**
 * The home screen the splash and the setup wizard lead to.
 */
public class ListOnlineThemeActivity extends AppCompatActivity {
    /** Every keyboard language the app offers, in the order their layouts are chosen by. */
    public static ArrayList<String> langs_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_online_theme);
    }
}

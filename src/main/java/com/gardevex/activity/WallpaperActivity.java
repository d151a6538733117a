/*
 * Hosts WallpaperFragment as the whole content of the window. The fragment is looked up by its tag
 * first, so after recreation the instance restored by the fragment manager is reused instead of
 * adding a second copy.
 */
package com.gardevex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardevex.Fragment.WallpaperFragment;
import com.vn.neon.gardevex.R;

public class WallpaperActivity  extends AppCompatActivity {

    public Fragment currentFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        FragmentManager fragmentManager = getSupportFragmentManager();
        currentFragment = fragmentManager.findFragmentByTag("myFragmentTag");
        if (currentFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            currentFragment = new WallpaperFragment();
            // Added to android.R.id.content, not to a view in the inflated layout, under the same
            // tag the lookup uses.
            transaction.add(android.R.id.content,  currentFragment, "myFragmentTag");
            transaction.commit();
        }
    }
}

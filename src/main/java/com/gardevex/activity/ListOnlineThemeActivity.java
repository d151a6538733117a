package com.gardevex.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.gardevex.Fragment.DiySettingFragment;
import com.gardevex.Fragment.MainThemeFragment;
import com.gardevex.Fragment.OnlineThemeFragment;
import com.gardevex.Model.NewThemeModel;
import com.gardevex.Model.OnlineThemeModel;
import com.gardevex.Retrofit.ApiClient;
import com.gardevex.Retrofit.ApiService;
import com.gardevex.adapter.ThemeDetailAdapter;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen the splash and the setup wizard lead to: tabs for the template themes, the
 * online RGB themes, My Themes and the settings, and a drawer into the app's other screens.
 */
public class ListOnlineThemeActivity extends AppCompatActivity {
    /** Every keyboard language the app offers, in the order their layouts are chosen by. */
    public static ArrayList<String> langs_code;
    /** The folder of the theme shown at the top of My Themes. */
    public static String folderName = "staticTheme";

    private DrawerLayout drawer;
    private GridView themeGrid;
    private TextView[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_online_theme);
        drawer = findViewById(R.id.drawer_layout);
        findViewById(R.id.home_menu).setOnClickListener(v -> drawer.openDrawer(Gravity.START));
        tabs = new TextView[]{findViewById(R.id.tab_themes), findViewById(R.id.tab_online), findViewById(R.id.tab_my_themes), findViewById(R.id.tab_settings)};
        themeGrid = findViewById(R.id.home_theme_grid);
        for (int i = 0; i < tabs.length; i++) {
            int tab = i;
            tabs[i].setOnClickListener(v -> showTab(tab));
        }
        if (savedInstanceState == null) {
            showTab(0);
        }
        drawerItem(R.id.drawer_home, () -> showTab(0));
        drawerItem(R.id.drawer_wallpaper, () -> startActivity(new Intent(this, WallpaperActivity.class)));
        drawerItem(R.id.drawer_diy, () -> startActivity(new Intent(this, DiyActivity.class)
                .putExtra("fromDiyList", false).putExtra("thmeEdit", false)));
        drawerItem(R.id.drawer_font, () -> startActivity(new Intent(this, FontActivity.class)));
        drawerItem(R.id.drawer_effects, () -> startActivity(new Intent(this, EffectListActivity.class)));
        drawerItem(R.id.drawer_gravity, () -> startActivity(new Intent(this, GravityListActivity.class)));
        drawerItem(R.id.drawer_game, () -> startActivity(new Intent(this, GameListActivity.class)));
        drawerItem(R.id.drawer_artmoji, () -> startActivity(new Intent(this, ArtMojiActivity.class)));
        drawerItem(R.id.drawer_voice, () -> startActivity(new Intent(this, VoiceTypingLangListActivity.class)));
        drawerItem(R.id.drawer_setting, () -> startActivity(new Intent(this, DiySettingActivity.class)));
        drawerItem(R.id.drawer_about, () -> startActivity(new Intent(this, AboutUsActivity.class)));
        drawerItem(R.id.drawer_rate, this::rate);
        drawerItem(R.id.drawer_share, () -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
                        + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName()), null)));
    }

    private void showTab(int tab) {
        themeGrid.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.home_content);
        if (tab == 0) {
            if (current != null) getSupportFragmentManager().beginTransaction().remove(current).commit();
            loadThemes();
        } else {
            Fragment fragment = tab == 1 ? new OnlineThemeFragment() : tab == 2 ? new MainThemeFragment() : new DiySettingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commit();
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.colorAccent : R.color.text_sub, null));
        }
    }

    /** The template themes of the server (getnewGravityTheme.php), each opening its detail page. */
    private void loadThemes() {
        ApiClient.getClient().create(ApiService.class).getThemeList("0", "18").enqueue(new Callback<NewThemeModel>() {
            @Override
            public void onResponse(Call<NewThemeModel> call, Response<NewThemeModel> response) {
                ArrayList<OnlineThemeModel> themes = new ArrayList<>();
                if (response.body() != null) {
                    for (NewThemeModel theme : response.body().getRecommended_theme_list()) {
                        themes.add(new OnlineThemeModel(theme.getName(), theme.getPreviewImg(), theme.getUserHit(),
                                theme.getThemeSmallPreview(), theme.getThemeDirectDownloadLink(), theme.getGravity()));
                    }
                }
                themeGrid.setAdapter(new ThemeDetailAdapter(ListOnlineThemeActivity.this, themes));
            }

            @Override
            public void onFailure(Call<NewThemeModel> call, Throwable t) {
                themeGrid.setAdapter(new ThemeDetailAdapter(ListOnlineThemeActivity.this, new ArrayList<>()));
            }
        });
    }

    private void drawerItem(int id, Runnable action) {
        findViewById(id).setOnClickListener(v -> {
            drawer.closeDrawers();
            action.run();
        });
    }

    private void rate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(allURL.URL_GOOGLE_PLAY_SHARE + getPackageName())));
        }
    }
}

/*
 * Fetches the list of gravity effect packs from the server and shows them in a grid backed by
 * GravityListDataAdapter. onCreate binds views, uses remote config to decide on the banner ad and
 * immersive mode, then loadData either starts the GeteEffectPack task or shows the no-internet
 * layout. The task posts the app version and a screen density bucket and parses the JSON reply
 * into GravityThemeModel items that follow a blank first entry. A null, unparsable or server-error
 * reply shows the server error layout instead. The banner ad follows the activity's pause, resume
 * and destroy callbacks.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.GravityThemeModel;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GravityListActivity extends Activity {
    public ProgressBar progressBar;
    public GridView gridView;
    public RelativeLayout noInternetLayout;
    public RelativeLayout serverErrorLayout;
    public MaterialRippleLayout effectBackLayout;
    public GravityListDataAdapter adapter;
    /**
     * Replaced with a fresh list on every server reply; the adapter holds that same list object.
     */
    public ArrayList<GravityThemeModel> themes = new ArrayList<>();
    private AppCompatImageView BackButton;

    /**
     * Static bridge to the private checkdensity, which the background task uses to name the
     * density bucket sent with the request.
     */
    public static String getDensityQualifier(GravityListActivity gravityListActivity, Activity activity) {
        return gravityListActivity.checkdensity(activity);
    }

    /**
     * Maps densityDpi to a bucket: 320 or less gives xhdpi, 640 or more gives xxxhdpi, and
     * anything in between stays xxhdpi. For example, 480 dpi returns xxhdpi and 160 dpi returns
     * xhdpi. An exception while reading metrics also falls back to xhdpi.
     */
    private String checkdensity(Activity activity) {
        String density = "xxhdpi";
        try {
            DisplayMetrics mertics = activity.getResources().getDisplayMetrics();
            int density0 = mertics.densityDpi;
            if (density0 <= 320) {
                density = "xhdpi";
            } else if (density0 >= 640) {
                density = "xxxhdpi";
            }
        } catch (Exception e) {
            density = "xhdpi";
        }
        return density;
    }

    /**
     * Must run first in onCreate, because the ad, click, error-layout and task code all use these
     * fields.
     */
    private void findViewByIds() {
        gridView = (GridView) findViewById(R.id.gridView1);
        progressBar = (ProgressBar) findViewById(com.yalantis.ucrop.R.id.progress);
        noInternetLayout = (RelativeLayout) findViewById(R.id.NoInternetlayout);
        serverErrorLayout = (RelativeLayout) findViewById(R.id.server_lay);
        effectBackLayout = (MaterialRippleLayout) findViewById(R.id.effect_back_layout);
        BackButton = (AppCompatImageView) findViewById(R.id.BackButton);
    }
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }
    private void hidenavView() {
        // Hides the navigation bar; IMMERSIVE_STICKY lets a swipe show it briefly before it hides
        // again.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        this.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
    private void loadData() {
        // Without a connection the request is never sent and only the no-internet layout is shown.
        if (Utils.isNetworkConnected(this)) {
            new GeteEffectPack().execute(allURL.EFFECT);
        } else {
            showNetwordErrorLayout();
        }
    }

    private void setAllClick() {
        effectBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void checkAndShowAdWithRemote() {
        // The banner loads only when the remote flag is on and the user has not set is_remove_ads;
        // otherwise the ad container is hidden.
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this);
        } else {
            BannerAds.hideLay(this);
        }
    }
    /**
     * Both hide methods have the same effect: the grid becomes visible and both error layouts are
     * hidden, undoing either show method.
     */
    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
    }

    public void hideServerErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        findViewByIds();
        checkAndShowAdWithRemote();
        hideView();
        loadData();
        setAllClick();
    }

    @Override
    public void onDestroy() {
        // The ad is released before the activity's own teardown runs.
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }

    public void showNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
    }

    public void showServerErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The request runs on a background thread; onPreExecute and onPostExecute run on the UI thread
     * and are the only parts that touch views.
     */
    public class GeteEffectPack extends AsyncTask<String, String, String> {
        private GeteEffectPack() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Clears any error layout left from an earlier attempt so the grid area shows while
            // loading.
            hideNetwordErrorLayout();
            hideServerErrorLayout();
        }

        @Override
        public String doInBackground(String... params) {
            // create new HttpClient and Post Header
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(params[0]);
            String json = null;
            try {
                HttpParams httpParameters = httpclient.getParams();
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                // Set the timeout in milliseconds until a connection is
                // established.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                // The stored version is joined to an empty string, so if the preference read
                // returns null, the text null is sent.
                nameValuePairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(GravityListActivity.this, PreferenceKeys.APP_VERSION_CODE)));
                nameValuePairs.add(new BasicNameValuePair("density", getDensityQualifier(GravityListActivity.this, GravityListActivity.this)));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // The call goes through the Firebase Performance wrapper so the request is timed.
                // Any IOException, including a 5000 ms timeout, leaves the result null.
                HttpResponse httpresponse = FirebasePerfHttpClient.execute(httpclient, httppost);
                HttpEntity httpentity = httpresponse.getEntity();
                if (httpentity != null) {
                    // A response without an entity also leaves json null, which later shows the
                    // server error layout.
                    json = (EntityUtils.toString(httpentity)).trim();
                }
            } catch (IOException e) {
                json = null;
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            return json;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            File Dir_Path = new File(Data.effect_file_path);
            // A new list is built on every reply, so a reload never appends to old items.
            themes = new ArrayList<>();
            if (!Dir_Path.exists()) {
                // mkdir creates only the last folder level, so this relies on the parent of
                // Data.effect_file_path already existing.
                Dir_Path.mkdir();
            }
            // The blank entry always sits at position 0, which the adapter treats as the option
            // that turns the effect off. It is added even when the request failed.
            themes.add(new GravityThemeModel("", "", "", ""));
            if (result != null) {
                // A body that matches this server error page text as a whole is handled like a
                // failed request.
                if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // Getting JSON Array node
                        JSONArray data = jsonObj.getJSONArray("effect_gravity_list");
                        // Each item must have id, name, previewSrc and zipPath; a missing key
                        // throws JSONException, and the server error layout replaces the whole
                        // list. Both paths are relative and are joined to allURL.URL_PREFIX.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject d = data.getJSONObject(i);
                            String Id = d.getString("id");
                            String name = d.getString("name");
                            String preview = d.getString("previewSrc");
                            String previewSrc = allURL.URL_PREFIX + preview;
                            String zipfile = d.getString("zipPath");
                            String zipfilePath = allURL.URL_PREFIX + zipfile;
                            themes.add(new GravityThemeModel(Id, name, previewSrc, zipfilePath));
                        }
                        // The adapter is attached only after every item has parsed, so a partial
                        // list never appears.
                        adapter = new GravityListDataAdapter(GravityListActivity.this, themes);
                        gridView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showServerErrorLayout();
                    }
                } else {
                    showServerErrorLayout();
                }
            } else {
                showServerErrorLayout();
            }
        }
    }
}

/*
 * Shows a two-column grid of art emoji items fetched from a remote endpoint. onCreate sets up the
 * RecyclerView and the progress bar, starts getAetMojiPack with the ArtMoji URL from allURL, and
 * then decides on the banner ad. The task shows the progress bar and posts an empty form on a
 * background thread. Back on the main thread, it parses the artMoji_list array into ArtMojiModel
 * objects in artMojiList and hands that list to a new ArtMojiAdpter1. The progress bar is hidden
 * whatever the outcome.
 */
package com.gardevex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.ArtMojiModel;
import com.gardevex.adapter.ArtMojiAdpter1;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtMojiActivity extends AppCompatActivity {
    public MaterialRippleLayout backLayout;
    public AppCompatImageView backButton;
    public RecyclerView artGrid;
    public ArtMojiAdpter1 adapter;
    public ProgressBar progressBar;

    /**
     * Filled only by onPostExecute; the adapter receives this same list instance.
     */
    public ArrayList<ArtMojiModel> artMojiList;

    /**
     * Loads the banner only when the remote bottom-ad flag is on and the is_remove_ads preference
     * is off; otherwise the ad container is hidden.
     */
    public void checkAndShowAdWithRemote() {
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(ArtMojiActivity.this , "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this);
        } else {
            BannerAds.hideLay(this);

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_art_moji);
        backLayout = findViewById(R.id.art_back_layout);
        backButton = findViewById(R.id.BackButton);
        artGrid =  findViewById(R.id.art_grid);
        // The grid takes no focus and has nested scrolling turned off. setHasFixedSize tells the
        // RecyclerView that adapter changes do not alter its own size.
        artGrid.setFocusable(false);
        artGrid.setLayoutManager(new GridLayoutManager(this, 2));
        artGrid.setHasFixedSize(true);
        artGrid.setNestedScrollingEnabled(false);
        progressBar =  findViewById(R.id.art_progress);
        artMojiList = new ArrayList<>();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArtMojiActivity.this.finish();
            }
        });
        // The fetch starts before the ad check; its result is delivered on the main thread after
        // onCreate has returned.
        new getAetMojiPack().execute(allURL.ArtMoji);
        checkAndShowAdWithRemote();
    }

    /**
     * Non-static inner class, so its callbacks can reach the activity's list, adapter, grid and
     * progress bar.
     */
    public class getAetMojiPack extends AsyncTask<String, String, String> {
        private getAetMojiPack() {
        }

        @Override
        public String doInBackground(String... strArr) {
            Log.w("msg", "doInBackground---");
            HttpClient defaultHttpClient = new DefaultHttpClient();
            try {
                // Sends a POST with an empty URL-encoded body through FirebasePerfHttpClient, with
                // socket and connect timeouts of 5000 ms each. It returns the trimmed body, or
                // null when there is no entity or on an I/O failure; other throwables are
                // rethrown.
                HttpPost httpPost = new HttpPost(strArr[0]);
                HttpParams params = defaultHttpClient.getParams();
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                ArrayList arrayList = new ArrayList();
                httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
                HttpEntity entity = FirebasePerfHttpClient.execute(defaultHttpClient, httpPost).getEntity();
                if (entity != null) {
                    return EntityUtils.toString(entity).trim();
                }
                return null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            } catch (Throwable th) {
                throw th;
            } finally {
                defaultHttpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (str != null) {
                Log.w("msg", "result==" + str);
                if (!str.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONArray jSONArray = new JSONObject(str).getJSONArray("artMoji_list");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String string = jSONObject.getString("id");
                            String string2 = jSONObject.getString("preview");
                            String string3 = jSONObject.getString("category");
                            String string4 = jSONObject.getString("text_preview");
                            Log.w("msg", " art preview-- " + string2);
                            Log.w("msg", " art category-- " + string3);
                            Log.w("msg", " art text_preview-- " + string4);
                            artMojiList.add(new ArtMojiModel(string, string2, string3, string4));
                        }
                        ArtMojiActivity artMojiActivity = ArtMojiActivity.this;
                        artMojiActivity.adapter = new ArtMojiAdpter1(artMojiActivity, artMojiActivity, artMojiList);
                        artGrid.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ArtMojiActivity.this, "Unable to load items", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Runs for every outcome, including a null result or a parse failure, so the spinner
            // does not stay visible.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.w("msg", "getAetMojiPack---");
            // Runs on the main thread before doInBackground, so the spinner shows while the
            // request is in flight.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}

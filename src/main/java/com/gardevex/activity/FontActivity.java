/*
 * Shows a three-column grid of downloadable fonts fetched from a remote endpoint. onCreate binds
 * the views, sets up the grid and may load a banner ad. It then starts SetFont if a network is
 * available, or shows the offline layout if not. SetFont posts the stored app version code to
 * allURL.DIY_FONT on a background thread. On the UI thread it parses the JSON font_list into
 * fontitems after a leading "Default" entry and hands that list to a new MYFontAdpter. The refresh
 * button runs the same fetch again, and the banner ad is paused, resumed and destroyed with the
 * activity lifecycle.
 */
package com.gardevex.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gardevex.Fragment.MYFontAdpter;
import com.gardevex.Model.FontFreeModel;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

public class FontActivity extends AppCompatActivity {

    public RecyclerView gridView;
    /**
     * The list shared with MYFontAdpter. It is cleared in initValue during onCreate and before
     * each parsed font_list in onPostExecute, which then appends to it.
     */
    private ArrayList<FontFreeModel> fontitems = new ArrayList();
    private MYFontAdpter adapter;
    public RelativeLayout noInternetLayout;
    private FirebaseRemoteConfig remoteConfig;
    public MaterialRippleLayout refreshLayout;
    private MaterialRippleLayout font_ripple_lay;
    public ProgressBar progressBar;

    /**
     * The first execute argument is the URL to post to. The result is the trimmed response body,
     * or null when there is no entity or an IOException occurs.
     */
    public class SetFont extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... strArr) {
            HttpParams params;
            List arrayList;
            Throwable th;
            HttpClient defaultHttpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(strArr[0]);
                params = defaultHttpClient.getParams();
                // Both the connect and the read timeout are 5000 ms, so an unreachable or stalled
                // server ends in an IOException and a null result rather than an indefinite wait.
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                arrayList = new ArrayList();

                try {
                    // The "" + concatenation turns a missing stored value into the text "null". If
                    // the lookup throws, the request is sent with no form fields.
                    arrayList.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(FontActivity.this, PreferenceKeys.APP_VERSION_CODE)));
                } catch (Exception e) {
                }

                httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
                // Runs synchronously on the background thread, through Firebase Performance's
                // wrapper so the request is measured.
                HttpResponse execute = FirebasePerfHttpClient.execute(defaultHttpClient, httpPost);

                HttpEntity entity = execute.getEntity();
                if (entity != null) {
                    // Trimming removes surrounding whitespace before the body reaches JSONObject
                    // in onPostExecute.
                    return EntityUtils.toString(entity).trim();
                }
                return null;
            } catch (IOException e2) {
                th = e2;
                return null;
            } catch (Throwable th2) {
                throw th2;
            } finally {
                defaultHttpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        public void onPostExecute(String str) {
            // A null body skips parsing, but the adapter is still built from whatever fontitems
            // already holds and the progress bar is hidden.
            if (str != null) {
                try {
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("font_list");
                    // Added only when a body arrived, before any server entries, with empty
                    // preview and file strings.
                    fontitems.clear();
                    fontitems.add(new FontFreeModel("Default", "online", "", ""));
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        String string = jSONObject.getString("name");
                        String string2 = jSONObject.getString("fontFile");
                        String string3 = jSONObject.getString("largePreviewImg");
                        // The server sends relative paths; for example, a largePreviewImg of
                        // "a.png" becomes URL_PREFIX + "a.png". Argument order is name, "online",
                        // preview URL, font file URL.
                        fontitems.add(new FontFreeModel(string, "online", allURL.URL_PREFIX + string3, allURL.URL_PREFIX + string2));
                    }

                } catch (JSONException e) {
                }
            }

            // Each completed fetch builds a fresh adapter over the same fontitems list.
            adapter = new MYFontAdpter(FontActivity.this, fontitems);
            gridView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            if (str == null) {
                showNetwordErrorLayout();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the UI thread before doInBackground, so the spinner and grid are visible
            // while the request is in flight.
            hideNetwordErrorLayout();
        }
    }

    private void findViewByIds(){
        font_ripple_lay = (MaterialRippleLayout) findViewById(R.id.font_ripple_lay);
        gridView = (RecyclerView) findViewById(R.id.gridView1);
        noInternetLayout =(RelativeLayout) findViewById(R.id.NoInternetlayout);
        refreshLayout = (MaterialRippleLayout) findViewById(R.id.refresh_layout_click);
        // The id comes from the com.yalantis.ucrop R class, so the activity_font layout must
        // contain a view with that id for this cast to find it.
        progressBar =(ProgressBar) findViewById(com.yalantis.ucrop.R.id.progress);

    }

    private void getAllData() {
        if (isNetworkAvailable()) {
            new SetFont().execute(new String[]{allURL.DIY_FONT});
        } else {
            showNetwordErrorLayout();
        }
    }

    private void hideView(){
        // Reads the flag from Data.remoteConfig, not from the remoteConfig field set in initValue.
        if(Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)){
            hidenavView();
        }
    }

    private void hidenavView()
    {
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    private void initValue(){
        // Must run after findViewByIds because it configures gridView, and before loadAds because
        // checkAndShowAdWithRemote reads remoteConfig.
        this.fontitems.clear();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setHasFixedSize(true);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadAds(){
        checkAndShowAdWithRemote();
    }

    private void setAllClick()
    {
        font_ripple_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FontActivity.this.finish();
            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check as getAllData, but it also restores the grid before refetching,
                // because the error layout may be showing from an earlier failure.
                if (FontActivity.hasNetwork(FontActivity.this)) {
                    FontActivity.this.hideNetwordErrorLayout();
                    new SetFont().execute(new String[]{allURL.DIY_FONT});
                    return;
                }
                FontActivity.this.showNetwordErrorLayout();
            }
        });
    }

    public void checkAndShowAdWithRemote() {
        // The banner loads only when the remote flag is on and the user has not set is_remove_ads.
        if ((remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads"))){
            BannerAds.loadAdmob_BannerADs(this);
        }
    }

    /**
     * These static helpers give code outside the activity access to private members and methods.
     */
    public static boolean hasNetwork(FontActivity fontActivity) {
        return fontActivity.isNetworkAvailable();
    }

    public void hideNetwordErrorLayout() {
        this.noInternetLayout.setVisibility(View.GONE);
        this.gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        // The order matters: views must be bound before initValue and the click listeners use
        // them, and remoteConfig must exist before loadAds.
        findViewByIds();
        initValue();
        loadAds();
        getAllData();
        hideView();
        setAllClick();
    }

    @Override
    public void onDestroy() {
        BannerAds.destroyAd(this);
        // Glide is torn down only when the activity is really finishing, not when it is recreated.
        // Any exception from that call is ignored.
        if (isFinishing()) {
            try {
                Glide.with(this).onDestroy();
            } catch (Exception e) { }
        }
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
        // Stops the spinner as well, because a refresh attempt made while offline never reaches
        // onPostExecute to hide it.
        this.progressBar.setVisibility(View.GONE);
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.GONE);
    }

    public static ArrayList getFontItems(FontActivity fontActivity) {
        return fontActivity.fontitems;
    }

    public static MYFontAdpter getAdapter(FontActivity fontActivity) {
        return fontActivity.adapter;
    }

    public static MYFontAdpter setAdapter(FontActivity fontActivity, MYFontAdpter mYFontAdpter) {
        fontActivity.adapter = mYFontAdpter;
        return mYFontAdpter;
    }
}

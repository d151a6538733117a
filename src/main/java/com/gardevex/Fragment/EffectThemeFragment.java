/*
 * Shows a grid of downloadable key-press effects. onCreateView checks connectivity and starts
 * GeteEffectPack, which POSTs the app version and a density bucket off the main thread. The JSON
 * reply is parsed into EffectThemeModel items for EffectListDIYAdapter. When the device is offline
 * or no reply body arrives, a no-internet layout with a refresh control replaces the grid, and the
 * refresh control repeats the same check-and-load step. When its menu visibility becomes true, the
 * fragment also tells the host DiyActivity to switch its background title list to the effect
 * section.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Model.EffectThemeModel;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.EffectListDIYAdapter;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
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

/**
 * Holds a Context and callback passed through a non-default constructor. Made through the empty
 * constructor, both are null, so the title update below is skipped and the adapter gets null
 * arguments; DiyActivity therefore makes its tabs anew instead of letting the system re-create them.
 */
@SuppressLint("ValidFragment")
public class EffectThemeFragment extends Fragment {

    public GridView gv;
    public EffectListDIYAdapter adapter;
    /**
     * Replaced by a fresh list each time a load finishes, so a refresh never appends to earlier
     * results.
     */
    public ArrayList<EffectThemeModel> models = new ArrayList<>();
    public ProgressBar progress;
    public View v1;
    /**
     * When non-null it must be a DiyActivity, since setMenuVisibility casts it without checking.
     */
    public Context mContext;
    public RelativeLayout NoInternetlayout;
    public DiyActivity.touchEffectCallback effectCallback;
    public MaterialRippleLayout refresh_layout_click;
    private ArrayList<CustomBgTitle> bg_title;

    public EffectThemeFragment() {
    }

    @SuppressLint("ValidFragment")
    public EffectThemeFragment(Context mContext, DiyActivity.touchEffectCallback effectCallback) {
        this.mContext = mContext;
        this.effectCallback = effectCallback;

    }

    /**
     * Maps screen dpi to one of three bucket names sent to the server: 320 or less gives "xhdpi",
     * 640 or more gives "xxxhdpi", anything between gives "xxhdpi". Example: 480 dpi gives
     * "xxhdpi". Any exception falls back to "xhdpi".
     */
    private String checkdensity(Activity activity) {
        try {
            int dpi = activity.getResources().getDisplayMetrics().densityDpi;
            if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
                return "xhdpi";
            } else if (dpi >= DisplayMetrics.DENSITY_XXXHIGH) {
                return "xxxhdpi";
            } else {
                return "xxhdpi";
            }
        } catch (Exception e) {
            return "xhdpi";
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only a true call rebuilds the single-entry title list and updates the host; a false call
        // skips straight to clearing the flag below.
        if (menuVisible) {
            bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("KEY PRESS POPUP", "from_effect"));
            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_effect", 0);
                DiyActivity.hideDiyhintText();
            }

        }
        // Cleared on every call, whether the page is being shown or hidden.
        Data.fragSettingvisible = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v1 = inflater.inflate(R.layout.fragment_effectheme, container, false);
        gv = v1.findViewById(R.id.gridView1);
        progress = v1.findViewById(R.id.progress);
        NoInternetlayout = v1.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = v1.findViewById(R.id.refresh_layout_click);

        // A request starts only when a connected network exists; otherwise the error layout
        // appears and no task runs.
        if (isNetworkAvailable()) {
            new GeteEffectPack().execute(allURL.TOUCHEFFECT);
        } else {
            showNetwordErrorLayout();
        }
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new task, so tapping during a load runs two requests, and the
                // later finisher's list wins.
                if (isNetworkAvailable()) {
                    new GeteEffectPack().execute(allURL.TOUCHEFFECT);
                } else {
                    showNetwordErrorLayout();
                }
            }
        });

        return v1;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the error layout and hides the grid, so only one of the two is on screen.
     */
    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
    }

    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
    }


    public class GeteEffectPack extends AsyncTask<String, String, String> {

        private GeteEffectPack() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request; it also restores the grid so that a retry
            // starts from the loading state.
            progress.setVisibility(View.VISIBLE);
            hideNetwordErrorLayout();
        }

        @Override
        public String doInBackground(String... urls) {
            // Null on an I/O failure or an empty entity; onPostExecute then shows the network
            // error layout with its retry control.
            String result = null;
            String url = urls[0];
            // A new client is made per request; the finally block shuts its connection manager
            // down whether or not the request succeeded.
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(url);
                HttpParams httpParameters = httpClient.getParams();
                // Connect and read timeouts are both 5 s; a timeout surfaces as an IOException,
                // leaving result null.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Concatenating with "" means a null stored version is sent as the text "null".
                params.add(new BasicNameValuePair("version", PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE) + ""));
                params.add(new BasicNameValuePair("density", checkdensity(getActivity())));
                HttpEntity httpEntity = null;
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = FirebasePerfHttpClient.execute(httpClient, httpPost);
                httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    result = EntityUtils.toString(httpEntity);
                    // Trimming lets the server-error comparison and JSON parsing see the body
                    // without surrounding whitespace.
                    result = result.trim();
                }
            } catch (IOException ex) {

            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);

            String mainPath = Data.effect_file_path;
            File dir = new File(mainPath);
            models = new ArrayList<>();
            if (!dir.exists()) {
                // mkdir creates only the last path component, and its return value is not checked.
                dir.mkdir();

            }
            // The first entry is an empty placeholder item
            models.add(new EffectThemeModel("", "", "", ""));
            if (result != null) {
                Log.w("msg", "result==" + result);
                // matches() requires the whole trimmed body to match the text, and its final
                // period acts as a regex wildcard; on a match, neither the adapter nor the error
                // layout is updated.
                if (result.matches("The page cannot be displayed because an internal server error has occurred.")) {

                } else {

                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        // Expects an object whose "effect_list" array holds objects with string
                        // id, name, preview and file; preview and file are relative and get
                        // URL_PREFIX prepended.
                        JSONArray jsonArray = jsonObject.getJSONArray("effect_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject descpobj = jsonArray.getJSONObject(i);
                            String id = descpobj.getString("id");
                            String strName = descpobj.getString("name");
                            String preview = descpobj.getString("preview");
                            String file = descpobj.getString("file");

                            models.add(new EffectThemeModel(id, strName, allURL.URL_PREFIX + preview, allURL.URL_PREFIX + file));

                        }
                        // The adapter is set only after every item parses; a missing key throws
                        // JSONException, so no adapter is set for that load. With the placeholder
                        // at position 0, server item i appears at grid position i + 1.
                        adapter = new EffectListDIYAdapter(mContext, EffectThemeFragment.this, models, effectCallback);
                        gv.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A null result (I/O failure or no entity) shows the error layout; the spinner was
                // already hidden above.
                showNetwordErrorLayout();
            }


        }
    }

}

/*
 * Loads a list of gravity effect themes from a server and shows them in a grid, with the host
 * DiyActivity receiving title and setting updates when the fragment becomes visible. onCreateView
 * inflates the layout and either starts the GeteEffectPack task or shows the no-internet layout,
 * and the refresh button repeats that same choice. The task posts the stored app version code and
 * a screen-density bucket from checkdensity, then parses the JSON reply into GravityThemeModel
 * items and binds them through a GravityDIYAdapter.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.gardevex.Model.GravityThemeModel;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.GravityDIYAdapter;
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

@SuppressLint("ValidFragment")
public class GravityThemeFragment extends Fragment {
    public View v1;
    public ProgressBar progress;
    private ArrayList<CustomBgTitle> bg_title;
    public GridView gv;
    public GravityDIYAdapter adapter;
    /**
     * Null when the no-argument constructor is used; setMenuVisibility then skips every host call,
     * and otherwise the context must be a DiyActivity because it is cast to one.
     */
    public Context mContext;
    /**
     * Replaced with a fresh list on each completed download, so the adapter always receives a new
     * list.
     */
    public ArrayList<GravityThemeModel> models = new ArrayList();
    public RelativeLayout NoInternetlayout;
    public MaterialRippleLayout refresh_layout_click;
    /**
     * Only the two-argument constructor sets this, so it reaches the adapter as null in the other
     * cases.
     */
    public DiyActivity.effectCallback effectCallback;

    public GravityThemeFragment() {
    }

    public GravityThemeFragment(Context mContext, DiyActivity.effectCallback effectCallback) {
        this.mContext = mContext;
        this.effectCallback = effectCallback;
    }

    public GravityThemeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v1 = inflater.inflate(R.layout.fragment_effectheme, container, false);
        gv = v1.findViewById(R.id.gridView1);
        progress = v1.findViewById(com.yalantis.ucrop.R.id.progress);
        NoInternetlayout = v1.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = v1.findViewById(R.id.refresh_layout_click);
        // Checks connectivity before starting the download, so an offline start shows the error
        // layout without making a request.
        if (isNetworkAvailable()) {
            new GeteEffectPack().execute(new String[]{allURL.EFFECT});
        } else {
            showNetwordErrorLayout();
        }
        // Retry path: a new task is created on each click because an AsyncTask instance can run
        // only once.
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new GeteEffectPack().execute(new String[]{allURL.EFFECT});
                } else {
                    showNetwordErrorLayout();
                }
            }
        });
        return v1;
    }

    /**
     * Relies on getActivity() being non-null, so this must only be called while the fragment is
     * attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Maps densityDpi to a bucket name sent to the server, for example 320 gives xhdpi, 480 gives
     * xxhdpi, 560 gives xxxhdpi and 640 or more gives xxxhdpi; any exception falls back to xhdpi.
     */
    private String checkdensity(Activity activity) {
        String den_land = "xhdpi";
        try {
            int density = activity.getResources().getDisplayMetrics().densityDpi;
            if (density <= 320) {
                den_land = "xhdpi";

            } else if (density == 560) {
                den_land = "xxxhdpi";
            } else if (density >= 640) {
                den_land = "xxxhdpi";
            } else {
                den_land = "xxhdpi";
            }
        } catch (Exception e) {
            den_land = "xhdpi";
        }
        return den_land;
    }

    public class GeteEffectPack extends AsyncTask<String, String, String> {
        private GeteEffectPack() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
            // Hides the error layout so the grid is visible again while a retry loads.
            hideNetwordErrorLayout();
        }

        @Override
        public String doInBackground(String... params) {
            String str = null;
            HttpClient client = new DefaultHttpClient();
            try {
                HttpPost post = new HttpPost(params[0]);
                HttpParams param = client.getParams();
                // Both the socket and connection timeouts are set to 5000 ms.
                int timeoutConnection = 5000;
                HttpConnectionParams.setSoTimeout(param, timeoutConnection);
                int timeoutSocket = 5000;
                HttpConnectionParams.setConnectionTimeout(param, timeoutSocket);
                List<NameValuePair> list = new ArrayList();
                // Concatenating with an empty string turns a missing stored value into the text
                // null.
                list.add(new BasicNameValuePair("version", PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE) + ""));
                Log.w("msg","den_gravity== "+checkdensity(getActivity()));
                list.add(new BasicNameValuePair("density", checkdensity(getActivity())));
                post.setEntity(new UrlEncodedFormEntity(list));
                // Sends the request through Firebase Performance's wrapper so the HTTP call is
                // recorded.
                HttpEntity HttpEntity = FirebasePerfHttpClient.execute(client,post).getEntity();
                if (HttpEntity != null) {
                    str = EntityUtils.toString(HttpEntity).trim();
                }
                return str;
            } catch (IOException e) {
                return null;
            } finally {
                // Runs on both the success and failure paths to release the client's connections.
                client.getConnectionManager().shutdown();
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);

            String dirrectory = Data.effect_file_path;
            File file = new File(dirrectory);
            models = new ArrayList<>();
            // mkdir creates only the last directory level, so the parent of effect_file_path must
            // already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            // A blank first entry is added before the server items, so the first downloaded theme
            // sits at index 1.
            models.add(new GravityThemeModel("", "", "", ""));
            if (result != null) {
                Log.w("msg", "result==" + result);
                // matches compares the whole response as a regular expression, so only a reply
                // equal to this server error text skips parsing.
                if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONArray json_Effect = json.getJSONArray("effect_gravity_list");
                        for (int k = 0; k < json_Effect.length(); k++) {
                            JSONObject jsonObject = json_Effect.getJSONObject(k);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            String previewSrc = jsonObject.getString("previewSrc");
                            String zipPath = jsonObject.getString("zipPath");
                            // The server sends relative paths, so URL_PREFIX is prepended to both
                            // the preview and the zip location.
                            models.add(new GravityThemeModel(id, name, allURL.URL_PREFIX + previewSrc, allURL.URL_PREFIX + zipPath));
                        }
                        // The adapter is only replaced after the whole array parses; a missing key
                        // throws JSONException and leaves the previous adapter in place.
                        adapter = new GravityDIYAdapter(mContext, GravityThemeFragment.this, models, effectCallback);
                        gv.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
    }

    /**
     * When the fragment becomes visible, the host title is set to a single entry tagged
     * from_gravity and the host loads its gravity background settings at index 0, then hides its
     * hint text and settings panel.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            bg_title = new ArrayList();
            bg_title.add(new CustomBgTitle("Key Press Popup", "from_gravity"));
            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_gravity", 0);
                ((DiyActivity) mContext).hideDiyhintText();
                ((DiyActivity) mContext).hideDiySetting();
            }
        }
        // Reset on every call, whether the fragment is becoming visible or hidden.
        Data.fragSettingvisible = false;
    }
}

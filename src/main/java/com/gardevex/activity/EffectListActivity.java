/*
 * Loads a list of touch effects from a server and shows them in a grid. onCreate binds the views
 * and starts GeteEffectPack with the touch-effect URL. The task's onPreExecute shows the progress
 * bar, doInBackground POSTs the app version and screen density and returns the trimmed response
 * body or null, and onPostExecute parses the effect_list JSON into EffectThemeModel objects for
 * the adapter. A null result, the server's internal-error page or a JSON failure shows the
 * server-error layout, and the grid stays visible only while effectModels holds entries.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.EffectThemeModel;
import com.gardevex.adapter.EffectlistAdapter;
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

public class EffectListActivity extends Activity{

    /**
     * Read by the show*ErrorLayout methods to decide grid visibility; onPostExecute replaces it
     * with a fresh list on every run.
     */
    public ArrayList<EffectThemeModel> effectModels = new ArrayList<>();
    public EffectlistAdapter adapter;
    public GridView gridView;
    public ProgressBar progressBar;
    public TextView titleText;

    public RelativeLayout noInternetLayout, serverErrorLayout;
    public MaterialRippleLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_effect);



        gridView = (GridView) findViewById(R.id.gridView1);
        titleText = (TextView) findViewById(R.id.textView1);
        progressBar = (ProgressBar) findViewById(com.yalantis.ucrop.R.id.progress);
        noInternetLayout = (RelativeLayout) findViewById(R.id.NoInternetlayout);
        serverErrorLayout = (RelativeLayout) findViewById(R.id.server_lay);
        backLayout = (MaterialRippleLayout) findViewById(R.id.effect_back_layout);

        // The request runs on a background thread; onPreExecute and onPostExecute run on the UI
        // thread, so all view changes happen there.
        new GeteEffectPack().execute(allURL.TOUCHEFFECT);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("Touch Effect List");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class GeteEffectPack extends AsyncTask<String, String, String> {
        /**
         * Private, so only code inside EffectListActivity can create the task.
         */
        private GeteEffectPack() {
        }

        @Override
        public String doInBackground(String... params) {
            String source;
            List<NameValuePair> nameValuePairs;

            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(params[0]);

                HttpParams httpParameters = httpClient.getParams();
                // Both the read and connect timeouts are 5000 ms; a timeout surfaces as an
                // IOException, which the catch below turns into a null result.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                nameValuePairs = new ArrayList<>();
                // The "" + concatenation turns a null preference value into the text "null" rather
                // than failing.
                nameValuePairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(EffectListActivity.this, PreferenceKeys.APP_VERSION_CODE)));
                // Sends a density bucket such as "xhdpi" so the server can choose assets sized for
                // this screen.
                nameValuePairs.add(new BasicNameValuePair("density", EffectListActivity.getDensityName(EffectListActivity.this, EffectListActivity.this)));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                // The Firebase Performance wrapper executes the request and also records network
                // timing for it.
                HttpResponse response = FirebasePerfHttpClient.execute(httpClient, httppost);

                HttpEntity entity = response.getEntity();

                if (entity != null) {
                    // Trimming removes surrounding whitespace before the error-page comparison and
                    // the JSON parse.
                    source = EntityUtils.toString(entity).trim();
                    return source;
                }
                return null;
            } catch (IOException e) {
                return null;
            } finally {
                // Runs on every exit path, including the returns above, so the client's
                // connections are always released.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Hidden first, so it disappears whether the load succeeded or failed.
            progressBar.setVisibility(View.GONE);

            File f = new File(Data.effect_file_path);
            effectModels = new ArrayList<>();

            // mkdir creates only the last directory in the path, so this succeeds only if the
            // parent already exists.
            if (!f.exists())
                f.mkdir();

                // An entry with empty fields is added before any result checks, so two effects
                // from the server give a list of three.
                effectModels.add(new EffectThemeModel("", "", "", ""));

                if (result != null) {
                    Log.w("msg", "result==" + result);

                    // matches treats the text as a regex and requires the whole body to match;
                    // each '.' matches any character.
                    if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {

                        try {
                            JSONObject jsonObj = new JSONObject(result);

                            JSONArray jsonArray = jsonObj.getJSONArray("effect_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);

                                // getString throws JSONException if a key is missing, which skips
                                // the remaining entries, leaves the adapter unset and shows the
                                // server-error layout.
                                String id = c.getString("id");
                                String name = c.getString("name");
                                String preview = c.getString("preview");
                                String file = c.getString("file");

                                // The server sends relative paths, so preview and file are
                                // prefixed with URL_PREFIX; a preview of "a.png" becomes
                                // URL_PREFIX + "a.png".
                                effectModels.add(new EffectThemeModel(id, name, allURL.URL_PREFIX + preview, allURL.URL_PREFIX + file));

                            }

                            Log.w("msg", "models==" + effectModels.size());

                            adapter = new EffectlistAdapter(EffectListActivity.this, effectModels);

                            gridView.setAdapter(adapter);
                        } catch (final JSONException e) {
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

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            // Clears any error layout left from an earlier attempt and shows the grid while
            // loading.
            hideNetwordErrorLayout();
        }

    }

    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
    }

    public void showNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.VISIBLE);
        // Earlier results stay on screen behind the error message; the grid is hidden only when
        // the list is empty.
        if (effectModels.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
        serverErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the normal state: grid shown, both error layouts hidden.
     */
    public void hideServerErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
    }

    public void showServerErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        // When reached from onPostExecute, the placeholder entry keeps the size at least one, so
        // the grid stays visible.
        if (effectModels.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
        serverErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static entry point that runs the instance method checkdensity on aThis, with the display
     * metrics taken from activity.
     */
    public static String getDensityName(EffectListActivity aThis, Activity activity) {
        return aThis.checkdensity(activity);
    }

    // Maps the screen density to the resource bucket requested from the server
    private String checkdensity(Activity mainActivity) {
        try {
            DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
            int density = metrics.densityDpi;

            // With the Android constants 320 for XHIGH and 640 for XXXHIGH, 240 dpi gives "xhdpi",
            // 480 gives "xxhdpi" and 640 gives "xxxhdpi".
            if (density <= DisplayMetrics.DENSITY_XHIGH)
                return "xhdpi";

            if (density >= DisplayMetrics.DENSITY_XXXHIGH)
                return "xxxhdpi";

            return "xxhdpi";
        } catch (Exception e) {
        }
        // Reached only when reading the metrics threw; the result then falls back to "xhdpi".
        return "xhdpi";
    }


}

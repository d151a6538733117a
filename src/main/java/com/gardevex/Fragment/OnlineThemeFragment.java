/*
 * Shows server-hosted colorful RGB themes in a two-column grid, loading them page by page and
 * adding each page to the end as it arrives. A GetRGbTheme task posts the current offset
 * (LastThemeCount) with a page size of 18 and parses the "rgb_theme" array. It drops themes whose
 * file already exists under the download path and appends the rest to the static models list that
 * backs the adapter. Loads start from view creation, from becoming visible with an empty list,
 * from the two retry buttons, and from scrolling to the fully visible end of the grid. mLoading
 * and isEnded limit the automatic loads. The grid, the no-internet layout and the more-theme
 * layout are shown one at a time by the show/hide helpers.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.OnlineRGBModel;
import com.gardevex.adapter.RGBThemeAdpter;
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

public class OnlineThemeFragment extends Fragment {

    public static final String EXTRA_TEXT = "extra_text";
    /**
     * Backing list shared by every instance through the static field; setAdapter replaces it with
     * a new empty list each time a view is created. onPostExecute appends to it and notifies the
     * adapter per item.
     */
    public static ArrayList<OnlineRGBModel> models;
    public RelativeLayout more_theme;
    public RecyclerView gv;
    public RelativeLayout NoInternetlayout;
    public MaterialRippleLayout refresh_layout_click;
    public ProgressBar simpleProgressBar, simpleProgressBar1;
    public RelativeLayout relativeLayout1;
    private GridLayoutManager layoutManager;
    /**
     * Offset sent as "identifier". It grows by the number of entries in each response, counting
     * the ones skipped as already downloaded, so two full pages of 18 give 36 even if fewer were
     * shown.
     */
    public int LastThemeCount = 0;
    /**
     * Set when a page comes back empty, when the server error text comes back, or when there is no
     * response at all. After that the initial and scroll loads stop.
     */
    public boolean isEnded = false;
    public ImageView more_server;
    private RGBThemeAdpter adapter;
    private View rootView;
    private ImageView more_retry;
    private int scroll_counter = 1;
    private PackageManager pm;

    public OnlineThemeFragment() {
    }

    /**
     * True from onPreExecute until onPostExecute. Because execute runs onPreExecute on the calling
     * thread, it is already true when a second visibility hook checks it right after.
     */
    private boolean mLoading = false;
    /**
     * Picks the full-screen spinner over the footer spinner for the next request; onPreExecute
     * clears it after reading it.
     */
    private boolean isFirst;

    /**
     * Needs pm, which is only set in onCreateView. Any exception from the lookup, including a
     * package not being found, yields false.
     */
    private boolean isAppInsatlled(String packageUri) {
        boolean app_found = false;
        try {
            pm.getPackageInfo(packageUri, PackageManager.GET_ACTIVITIES);
            app_found = true;
        }
        catch (Exception e) {}
        return app_found;
    }

    /**
     * True only while attached to an activity whose active network reports connected. A missing
     * activity, no active network or any exception gives false.
     */
    private boolean isNetworkAvailable() {
        boolean isAvail = false;
        try {
            if (getActivity() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnected()) {
                        isAvail = true;
                    }
                }
            }
            return isAvail;
        } catch (Exception e) {
            return isAvail;
        }
    }

    public void hideNetwordErrorLayout() {
        more_theme.setVisibility(View.GONE);
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.online_theme_fragment, container, false);
        pm = getActivity().getPackageManager();
        more_theme = (RelativeLayout) rootView.findViewById(R.id.more_theme);
        more_theme.setClickable(true);
        gv = (RecyclerView) rootView.findViewById(R.id.gridView1);
        simpleProgressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        NoInternetlayout = (RelativeLayout) rootView.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = (MaterialRippleLayout) rootView.findViewById(R.id.refresh_layout_click);
        more_retry = (ImageView) rootView.findViewById(R.id.more_retry);

        simpleProgressBar1 = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar1);
        relativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.relativeLayout1);
        // The footer loader stays hidden until a later page starts loading.
        relativeLayout1.setVisibility(View.GONE);
        more_server = (ImageView) rootView.findViewById(R.id.more_server);
        // Must run before the scroll listener is added, because that listener reads layoutManager.
        setAdapter();
        LastThemeCount = 0;
        isEnded = false;
        try {
            Glide.with(getActivity()).load(R.drawable.server_error).into(more_server);
        } catch (Exception e) {
        }

        // isEnded has just been reset, so only an in-flight load can block this first request.
        if (!isEnded && !mLoading) {
            isFirst = true;
            new GetRGbTheme().execute(allURL.allRGbThme, "" + LastThemeCount);
        }
        gv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Posting defers the position checks until after the current layout pass, so the
                // visible positions reflect the scroll.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.getChildCount();
                        final int totalItemCount = layoutManager.getItemCount();
                        final int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Example: with 18 items, a last fully visible position of 17 gives 17 - 1
                        // + 1 ≤ 17 and triggers a load. A first position of -1 (no fully visible
                        // item) blocks it.
                        final int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                        // load the next page once the end of the list is fully visible
                        if ((totalItemCount - 1) <= lastVisiblePosition && firstVisiblePosition >= 0) {
                            if (!mLoading && !isEnded) {
                                scroll_counter++;

                                    new GetRGbTheme().execute(allURL.allRGbThme, "" + LastThemeCount);

                            }
                        }
                    }
                });
            }
        });
        // Retries from the current offset whenever connected. Unlike the scroll path, it does not
        // check mLoading or isEnded.
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    simpleProgressBar.setVisibility(View.VISIBLE);
                    new GetRGbTheme().execute(allURL.allRGbThme, "" + LastThemeCount);
                }
            }
        });
        // Same retry as the refresh button, bound to the retry image.
        more_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    simpleProgressBar.setVisibility(View.VISIBLE);
                    new GetRGbTheme().execute(allURL.allRGbThme, "" + LastThemeCount);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @SuppressLint("WrongConstant")
    public void setAdapter() {
        models = new ArrayList<OnlineRGBModel>();
        adapter = new RGBThemeAdpter(getActivity(), getActivity(), models);
        gv.setItemViewCacheSize(10);

        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (PreferenceManager.getBooleanData(getActivity(), new String("is_remove_ads"))) {
                    return 1;
                } else {
                    // these positions take the full row
                    switch (position) {
                        case 4:
                        case 9:
                        case 14:
                        case 19:
                        case 24:
                        case 29:
                        case 34:
                        case 39:
                            return 2;
                        default:
                            return 1;
                    }
                }
            }
        });
        gv.setLayoutManager(layoutManager);
        gv.setAdapter(adapter);

        gv.post(new Runnable() {
            @Override
            public void run() {
                gv.scrollToPosition(0);
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            try {
                if (getActivity() != null) {
                    Log.w("msg", "model_size== " + models.size());
                    if (isNetworkAvailable()) {
                        if (models.size() == 0 && !mLoading) {
                            hideNetwordErrorLayout();
                            isFirst = true;
                            new GetRGbTheme().execute(allURL.allRGbThme, "" + LastThemeCount);
                        }
                    } else {
                        if (models.size() == 0) {
                            showNetwordErrorLayout();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.w("msg", "setUserVisibleHint== " + isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (getActivity() != null) {
                    Log.w("msg", "model_size== " + models.size());
                    if (isNetworkAvailable()) {
                        if (models.size() == 0 && !mLoading) {
                            hideNetwordErrorLayout();
                            isFirst = true;
                            new GetRGbTheme().execute(allURL.allRGbThme, "" + LastThemeCount);
                        }
                    } else {
                        if (models.size() == 0) {
                            showNetwordErrorLayout();
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Used when a response leaves nothing to show, for example when every theme on the page is
     * already downloaded.
     */
    public void showMoreThemeLayout() {
        more_theme.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        NoInternetlayout.setVisibility(View.GONE);

    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        more_theme.setVisibility(View.GONE);
    }

    /**
     * Runs one page request. params[0] is the URL and params[1] is the offset; the result is the
     * trimmed response body or null.
     */
    public class GetRGbTheme extends AsyncTask<String, String, String> {

        private GetRGbTheme() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Read before hideNetwordErrorLayout, which would make the no-internet layout GONE and
            // hide that the user is recovering from offline.
            boolean wasOffline = NoInternetlayout.getVisibility() == View.VISIBLE;
            hideNetwordErrorLayout();
            // The first load and a recovery from offline show the full-screen spinner; later pages
            // show the footer loader instead.
            if (isFirst || wasOffline) {
                simpleProgressBar.setVisibility(View.VISIBLE);
                isFirst = false;
            } else {
                if (!mLoading) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                    simpleProgressBar1.setVisibility(View.VISIBLE);
                }

            }
            mLoading = true;
        }

        @Override
        public String doInBackground(String... params) {
            String result = null;
            HttpEntity entity;
            HttpResponse response;
            HttpClient client = new DefaultHttpClient();
            try {
                HttpPost post = new HttpPost(params[0]);
                HttpParams httpParameters = client.getParams();
                // Both the socket read and the connection attempt time out after 5000 ms.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                List<NameValuePair> nvp = new ArrayList<>();
                nvp.add(new BasicNameValuePair("identifier", "" + params[1]));
                // Page size of 18, restricted to the "colorful" theme tag.
                nvp.add(new BasicNameValuePair("pack_limit", "18"));
                nvp.add(new BasicNameValuePair("cat_theme_tag", "colorful"));

                post.setEntity(new UrlEncodedFormEntity(nvp));

                // Sent through the Firebase Performance wrapper, which records network metrics for
                // the call.
                response = FirebasePerfHttpClient.execute(client, post);

                entity = response.getEntity();

                if (entity != null) {
                    result = EntityUtils.toString(entity).trim();
                }
            } catch (IOException e) {
                return null;
            } finally {
                client.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("binhdt", "result " + result);
            relativeLayout1.setVisibility(View.GONE);
            simpleProgressBar1.setVisibility(View.GONE);
            simpleProgressBar.setVisibility(View.GONE);
            mLoading = false;
            if (result != null) {
                // Matches the body against the server's error page text; a match ends paging
                // instead of being parsed.
                if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        JSONArray jArray = jobj.getJSONArray("rgb_theme");
                        // Counted before filtering, so skipped themes still move the offset past
                        // them.
                        LastThemeCount = LastThemeCount + jArray.length();
                        if (jArray.length() == 0) {
                            isEnded = true;
                        }
                        Log.w("msg", " font tab  countrt contacts---------" + jArray);

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            String theme_id = jsonObject.getString("id");
                            String preview_image = jsonObject.getString("preview_image");
                            String big_preview = jsonObject.getString("big_preview");
                            String theme_name = jsonObject.getString("theme_name");
                            String rgb_theme = jsonObject.getString("rgb_theme");
                            String font_file = jsonObject.getString("font_file");
                            String app_name = jsonObject.getString("app_name");
                            Log.w("msg", "RGb : Thme name ----------" + Data.RGbTheme_Download_Path + theme_name);
                            // skip themes that are already downloaded
                            boolean isdevicehas = new File(Data.RGbTheme_Download_Path + theme_name).exists();
                            if (!isdevicehas) {
                                // Every relative path from the server gets URL_PREFIX prepended
                                // before it is stored.
                                OnlineRGBModel model = new OnlineRGBModel(theme_id, allURL.URL_PREFIX + preview_image,
                                        allURL.URL_PREFIX + big_preview, theme_name, allURL.URL_PREFIX + rgb_theme, allURL.URL_PREFIX + font_file, app_name);
                                models.add(model);
                                adapter.notifyItemInserted(models.size() - 1);
                            }
                        }


                        Log.w("msg", "model== " + models.size());
                        // An empty list shows the more-theme layout; otherwise the grid is shown.
                        if (models.size() == 0) {
                            showMoreThemeLayout();

                        } else {
                            hideNetwordErrorLayout();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (models.size() == 0) {
                            showMoreThemeLayout();

                        } else {
                            hideNetwordErrorLayout();
                        }
                    }
                } else {
                    isEnded = true;
                    if (models.size() <= 0) {
                        showMoreThemeLayout();

                    }
                }
            } else {
                isEnded = true;
                if (models.size() <= 0) {
                    showNetwordErrorLayout();

                }
            }
        }
    }


}

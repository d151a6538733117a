/*
 * Shows a paged grid of key theme entries loaded from a server, and keeps a spinner, a no-internet
 * panel and a server-error panel in step with the grid. Each request sends an offset
 * (LastThemeCount) and a page size, and the returned items are appended to models, which the grid
 * adapter reads. The offset then grows by the page length. The isLoading and isEnded flags are
 * shared by the scroll listener, the retry buttons and the visibility thread, and they decide
 * whether a new request may start. When the fragment becomes visible, it triggers the first load
 * and sets up the hosting DiyActivity's settings panel. An AsyncTask fetches the same list by
 * form-encoded POST and parses the JSON by hand.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.CustomBgClass;
import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Model.KeyThemeModel;
import com.gardevex.Retrofit.ApiClient;
import com.gardevex.Retrofit.ApiService;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.KeyThemeAdpter;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyThemeFragment extends Fragment {
    public Context mContext;
    public GridView gv;
    public RelativeLayout simpleProgressBar1;
    public View v1;
    /**
     * Passed to the adapter in onCreateView. Every page is appended here and then followed by
     * adapter.notifyDataSetChanged().
     */
    public ArrayList<KeyThemeModel> models = new ArrayList<>();
    public MaterialRippleLayout refresh_layout_click;
    public ProgressBar progress, progreess;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment. MainThread posts its work here.
     */
    public Handler handler = new Handler();
    public RelativeLayout NoInternetlayout;
    public RelativeLayout server_lay;
    private Button server_retry;
    private KeyThemeAdpter adapter;
    private ArrayList<CustomBgTitle> bg_title;
    private ArrayList<CustomBgClass> bg;
    private String name, preview_img, key_data;
    /**
     * isLoading is true while a request is in flight, and isEnded is true after an empty page.
     * Together they stop duplicate or pointless requests.
     */
    private boolean isEnded = false, isLoading = false;
    /**
     * LastThemeCount holds the number of items received so far and is sent as the request offset.
     * myLastVisiblePos holds the first visible grid position from the previous scroll callback and
     * is used to detect downward scrolling.
     */
    private int LastThemeCount = 0, myLastVisiblePos = 0;

    public KeyThemeFragment() {
    }

    @SuppressLint("ValidFragment")
    public KeyThemeFragment(Context context) {
        mContext = context;
    }

    private boolean isNetworkAvailable() {
        // Needs an attached activity. MainThread checks getActivity() before it gets here.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * pack_limit is the page size as a string: "30" for scroll pages and "60" for the first load
     * or a retry. isLoading is set before the call is enqueued so scroll events during the request
     * don't start another one, and both callbacks clear it.
     */
    private void setKey_Service(String pack_limit) {
        isLoading = true;
        simpleProgressBar1.setVisibility(View.VISIBLE);
        hideNetwordErrorLayout();

        try {
            ApiService service = ApiClient.getClient().create(ApiService.class);

            // Arguments are the running offset, the page size and the stored app version code. For
            // example, after pages of 60 and 30 items the offset sent is "90".
            Call<KeyThemeModel> call = service.getKeyList("" + LastThemeCount, pack_limit, PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE));

            call.enqueue(new Callback<KeyThemeModel>() {
                @Override
                public void onResponse(Call<KeyThemeModel> call, Response<KeyThemeModel> response) {
                    try {
                        progress.setVisibility(View.GONE);
                        isLoading = false;
                        simpleProgressBar1.setVisibility(View.GONE);
                        // A null body throws here, and the catch below shows the server panel.
                        // isLoading has already been cleared by then.
                        List<KeyThemeModel> objKeyList = response.body().getObjKeyList();

                        // The offset advances before the emptiness check, so an empty page adds 0
                        // and the same offset is asked again on the next request.
                        LastThemeCount = LastThemeCount + objKeyList.size();
                        // An empty page counts as the end of the list.
                        if (objKeyList.size() > 0) {
                            isEnded = false;
                            if (objKeyList == null) {
                                isEnded = false;
                            }
                            for (int i = 0; i < objKeyList.size(); i++) {
                                name = objKeyList.get(i).getName();
                                preview_img = objKeyList.get(i).getPreview_image();
                                key_data = objKeyList.get(i).getKey_data();
                                // The server gives a relative preview path, which is prefixed with
                                // URL_PREFIX to form the image URL the adapter loads.
                                models.add(new KeyThemeModel(name, allURL.URL_PREFIX + preview_img, key_data));
                            }
                            if (models.size() == 0) {
                                showServerLayout();
                            } else {
                                hideNetwordErrorLayout();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Once isEnded is true, the scroll listener stops requesting pages.
                            // Only a later non-empty page clears it.
                            isEnded = true;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the body lands here and shows the server
                        // panel, whatever number of items are already in the grid.
                        progress.setVisibility(View.GONE);
                        showServerLayout();
                    }
                }

                @Override
                public void onFailure(Call<KeyThemeModel> call, Throwable t) {
                    // The error panel appears only when nothing is loaded yet. Otherwise the grid
                    // stays, and because isLoading is now false the next downward scroll retries
                    // the same offset.
                    progress.setVisibility(View.GONE);
                    isLoading = false;
                    simpleProgressBar1.setVisibility(View.GONE);
                    if (models.size() <= 0) {
                        showServerLayout();
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueueing the call, before any callback
            // can run.
            progress.setVisibility(View.GONE);
            showServerLayout();
            e.printStackTrace();
        }
    }

    /**
     * Expects args[0] as the POST URL, args[1] as the offset sent as "identifier", and args[2] as
     * the page size. onPreExecute and onPostExecute run on the main thread, and doInBackground
     * runs off it.
     */
    public class SetKey extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            simpleProgressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... args) {

            HttpClient httpclient = new DefaultHttpClient();
            try {

                HttpPost httppost = new HttpPost(args[0]);

                HttpParams httpParameters = httpclient.getParams();
                // Socket and connect timeouts are 5000 ms each. A timeout raises IOException,
                // which is caught and leads to the null return.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("identifier", "" + args[1]));
                nameValuePairs.add(new BasicNameValuePair("pack_limit", "" + args[2]));
                nameValuePairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE)));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Firebase Performance's wrapper runs the request so that it gets recorded by
                // network monitoring.
                HttpResponse response = FirebasePerfHttpClient.execute(httpclient, httppost);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    return EntityUtils.toString(entity).trim();
                }
            } catch (IOException e) {
            } finally {
                // Runs on every path, after the body has already been read into a string.
                httpclient.getConnectionManager().shutdown();
            }
            // A null result means there was no entity or an IO failure. onPostExecute treats it as
            // the end of the list.
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            progress.setVisibility(View.GONE);
            try {
                isLoading = false;
                simpleProgressBar1.setVisibility(View.GONE);
                String jsonStr = result;

                if (jsonStr != null) {
                    // Expects an object with a "key_list" array whose items carry name, previewImg
                    // and keyData. A missing key throws JSONException.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray jsonArr = jsonObj.getJSONArray("key_list");
                    LastThemeCount = LastThemeCount + jsonArr.length();

                    if (jsonArr.length() > 0) {
                        isEnded = false;
                        if (jsonArr == null) {
                            isEnded = false;
                        }
                        hideNetwordErrorLayout();
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject obj = jsonArr.getJSONObject(i);
                            name = obj.getString("name");
                            preview_img = obj.getString("previewImg");
                            key_data = obj.getString("keyData");
                            models.add(new KeyThemeModel(name, allURL.URL_PREFIX + preview_img, key_data));
                        }
                        if (models.size() == 0) {
                            showServerLayout();
                        } else {
                            hideNetwordErrorLayout();
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        isEnded = true;
                        // Returning here also skips the final notify below.
                        return;
                    }
                } else {
                    // A null result ends paging, so scrolling no longer requests pages. The server
                    // panel appears only if the grid is empty.
                    isEnded = true;
                    if (models.size() <= 0) {
                        showServerLayout();
                    }
                }
            } catch (JSONException e) {
                if (models.size() <= 0) {
                    showServerLayout();
                }
            }

            // The task can finish after the fragment is detached, so the adapter is refreshed only
            // while it is still added.
            if (isAdded()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each of the three layout helpers leaves exactly one of grid, no-internet panel and server
     * panel visible.
     */
    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view the loaders touch. The request methods and callbacks dereference these
        // fields, so they rely on this having run.
        v1 = inflater.inflate(R.layout.fragment_diy_key, container, false);

        gv = (GridView) v1.findViewById(R.id.gridView1);
        NoInternetlayout = (RelativeLayout) v1.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = (MaterialRippleLayout) v1.findViewById(R.id.refresh_layout_click);
        server_retry = (Button) v1.findViewById(R.id.server_retry);
        // The id is resolved through the ucrop library's R class. Ids with the same name share one
        // value in the merged app resources.
        progress = (ProgressBar) v1.findViewById(com.yalantis.ucrop.R.id.progress);
        // Starting baseline for the scroll comparison, taken before the grid is laid out.
        myLastVisiblePos = gv.getFirstVisiblePosition();
        simpleProgressBar1 = (RelativeLayout) v1.findViewById(R.id.simpleProgressBar1);
        server_lay = (RelativeLayout) v1.findViewById(R.id.server_lay);
        int color2 = Color.parseColor("#9B9B9B");
        progreess = (ProgressBar) v1.findViewById(R.id.progreess);
        // Tints the second spinner grey by multiplying its indeterminate drawable.
        progreess.getIndeterminateDrawable().setColorFilter(color2, PorterDuff.Mode.MULTIPLY);

        adapter = new KeyThemeAdpter(mContext, models, getActivity());
        gv.setAdapter(adapter);

        gv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                int currentFirstVisPos = absListView.getFirstVisiblePosition();
                // A load starts only when the first visible position rises. For example, moving
                // from 0 to 3 triggers one, while staying put or scrolling up just updates the
                // baseline.
                if (currentFirstVisPos > myLastVisiblePos) {
                    if (!isEnded && !isLoading) {
                        Log.w("msg", "LastThemeCount_key==" + LastThemeCount);
                        setKey_Service("30");
                    }
                    // Once the list has ended, further downward scrolling only makes sure both
                    // spinners are hidden.
                    if (isEnded) {
                        progress.setVisibility(View.GONE);
                        simpleProgressBar1.setVisibility(View.GONE);
                    }
                }
                myLastVisiblePos = currentFirstVisPos;
            }
        });

        refresh_layout_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.w("msg", "net_avialable_key==" + isNetworkAvailable());
                // Refresh asks for a 60-item page from the current offset and doesn't check
                // isEnded or isLoading.
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    setKey_Service("60");
                } else {
                    showNetwordErrorLayout();
                }

            }
        });

        server_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.w("msg", "net_avialable_key==" + isNetworkAvailable());
                // Same path as refresh, except that the spinner is also hidden when offline.
                if (isNetworkAvailable()) {
                    progress.setVisibility(View.VISIBLE);
                    hideNetwordErrorLayout();
                    setKey_Service("60");
                } else {
                    progress.setVisibility(View.GONE);
                    showNetwordErrorLayout();
                }

            }
        });
        return v1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide is torn down only when the activity itself is finishing, not on configuration
        // changes. Any error from it is ignored.
        if (getActivity().isFinishing()) {
            try {
                Glide.with(getActivity()).onDestroy();
            } catch (Exception e) {
                //suppress
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // The thread only posts to handler, so the load logic in MainThread runs on the
            // handler's thread, not on this new thread.
            MainThread obj = new MainThread();
            Thread tobj = new Thread(obj);
            tobj.start();

            bg_title = new ArrayList<CustomBgTitle>();
            // Both settings titles are tagged "from_key" so the activity can tell which page they
            // came from.
            bg_title.add(new CustomBgTitle("Transparancy", "from_key"));
            bg_title.add(new CustomBgTitle("Height", "from_key"));

            // Sets a static flag in Data that other code can read.
            Data.fragSettingvisible = true;
            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_key", 0);
                ((DiyActivity) mContext).ShowDiySetting();
                ((DiyActivity) mContext).hideDiyhintText();
            }
        }
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        server_lay.setVisibility(View.GONE);
    }

    public void showServerLayout() {
        gv.setVisibility(View.GONE);
        NoInternetlayout.setVisibility(View.GONE);
        server_lay.setVisibility(View.VISIBLE);
    }

    /**
     * Picks one of three outcomes. Online with no items and no request running, it loads the first
     * 60-item page. Offline with no items, it shows the no-internet panel. With items already
     * present, it shows the grid and refreshes the adapter. Exceptions are swallowed.
     */
    public class MainThread implements Runnable {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null) {
                            if (isNetworkAvailable() && models.size() == 0) {
                                if (!isEnded && !isLoading) {
                                    progress.setVisibility(View.VISIBLE);
                                    setKey_Service("60");
                                }
                            } else if (models.isEmpty()) {
                                showNetwordErrorLayout();
                            } else {
                                progress.setVisibility(View.GONE);
                                hideNetwordErrorLayout();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}

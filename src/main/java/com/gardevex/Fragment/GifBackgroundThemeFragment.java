/*
 * Shows a paged grid of GIF background items that are fetched from a server by form POST and
 * appended to one shared list bound to a grid adapter. When the fragment becomes menu-visible, a
 * new thread posts work to the UI handler. That work loads the first page if the list is empty,
 * then configures the DIY settings panel of the hosting activity. Scrolling the grid down requests
 * further pages, and two retry buttons re-request after errors. The SetBackground task guards
 * requests with mLoading and advances a running item offset. It sets isEnded when a page is short,
 * and it switches between the no-internet and server-error layouts depending on the outcome and on
 * whether any items are already loaded.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Model.GifBackgroundThemeModel;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.GifThemeAdpter;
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

public class GifBackgroundThemeFragment extends Fragment {

    /**
     * Backing list shared with the adapter. Items are only appended, in onPostExecute, and its
     * size decides whether the grid stays visible under an error layout.
     */
    public ArrayList<GifBackgroundThemeModel> models = new ArrayList<>();
    public GridView gv;
    public View v1;
    public RelativeLayout NoInternetlayout, server_lay;
    public MaterialRippleLayout refresh_layout_click;
    public ProgressBar progress;
    public ProgressBar progreess;
    public RelativeLayout simpleProgressBar1;
    public Handler handler = new Handler();
    public Context mContext;
    public DiyActivity.gifDialogInterface mGifDialogInterface;
    private String GIF_Small_Bg, GIF_Big_Bg;
    /**
     * Set when a page has at most one item or the request yields null. Only the scroll listener
     * checks it; the retry buttons and the menu-visible path request regardless.
     */
    private boolean isEnded = false;
    /**
     * True from onPreExecute until onPostExecute, so scroll and menu-visible loads don't start a
     * second overlapping request. The retry buttons do not check it.
     */
    private boolean mLoading = false;
    /**
     * Running count of items received so far, sent as the "identifier" offset so the server
     * returns the next page. For example, after pages of 60 and 30 items the next request sends
     * 90.
     */
    private int LastThemeCount = 0;
    private Button server_retry;
    private GifThemeAdpter adapter;
    /**
     * First visible grid position seen at the previous onScroll, used to tell a downward scroll
     * from other scroll callbacks.
     */
    private int myLastVisiblePos;
    private ArrayList<CustomBgTitle> bg_title;

    public GifBackgroundThemeFragment() {
    }

    /**
     * Stores the context and callback interface. With the no-arg constructor both stay null, and
     * the DiyActivity calls in MainThread are then skipped.
     */
    @SuppressLint("ValidFragment")
    public GifBackgroundThemeFragment(Context context, DiyActivity.gifDialogInterface dialogInterface) {
        mContext = context;
        mGifDialogInterface = dialogInterface;
    }

    /**
     * Dereferences getActivity(), so it must only run while the fragment is attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the grid and hides both error layouts, so at most one state is on screen.
     */
    public void hideNetwordErrorLayout() {

        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v1 = inflater.inflate(R.layout.fragment_giftheme_background, container, false);

        gv = (GridView) v1.findViewById(R.id.gridView1);
        NoInternetlayout = (RelativeLayout) v1.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = (MaterialRippleLayout) v1.findViewById(R.id.refresh_layout_click);
        server_retry = (Button) v1.findViewById(R.id.server_retry);
        progress = (ProgressBar) v1.findViewById(R.id.progress);
        myLastVisiblePos = gv.getFirstVisiblePosition();
        simpleProgressBar1 = (RelativeLayout) v1.findViewById(R.id.simpleProgressBar1);
        server_lay = (RelativeLayout) v1.findViewById(R.id.server_lay);
        progreess = (ProgressBar) v1.findViewById(R.id.progreess);

        // The adapter holds the same models list, so items appended in onPostExecute appear once
        // notifyDataSetChanged is called.
        if (isAdded()) {
            adapter = new GifThemeAdpter(mContext, this, models, mGifDialogInterface);
            gv.setAdapter(adapter);
        }

        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // onScroll fires often. A page of 30 is requested only when the first visible row
                // has moved forward past its last recorded value, i.e. the user scrolled down.
                int currentFirstVisPos = view.getFirstVisiblePosition();
                if (currentFirstVisPos > myLastVisiblePos) {
                    // Scroll down
                    if (!isEnded && !mLoading) {
                        new GifBackgroundThemeFragment.SetBackground().execute(allURL.DIY_GIF, "" + LastThemeCount, "30");
                    }
                    // After the end is reached, further downward scrolls only keep both spinners
                    // hidden.
                    if (isEnded) {
                        progress.setVisibility(View.GONE);
                        simpleProgressBar1.setVisibility(View.GONE);
                    }
                }
                // Updated on every callback, so each new forward step can trigger a load while not
                // ended or loading.
                myLastVisiblePos = currentFirstVisPos;
            }

        });

        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("msg", "net_avialable_bg==" + isNetworkAvailable());
                Log.w("msg", "net_endend_bg==" + isEnded);
                Log.w("msg", "net_mLoading_bg==" + mLoading);
                // When online, this clears errors and requests 60 items from the current offset;
                // otherwise it re-shows the no-internet layout.
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);

                    new SetBackground().execute(allURL.DIY_GIF, "" + LastThemeCount, "60");

                } else {

                    showNetwordErrorLayout();
                }
            }
        });
        server_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("msg", "net_avialable_bg==" + isNetworkAvailable());
                Log.w("msg", "net_endend_bg==" + isEnded);
                Log.w("msg", "net_mLoading_bg==" + mLoading);
                // Same request as the no-internet retry, but when offline it shows the
                // server-error layout instead.
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);

                    new SetBackground().execute(allURL.DIY_GIF, "" + LastThemeCount, "60");

                } else {

                    showServerErrorLyout();
                }
            }
        });
        return v1;

    }


    @Override
    public void onDestroy() {
        // Detaches the adapter; any exception, e.g. if the view was never created, is ignored.
        try {
            gv.setAdapter(null);
        } catch (Exception ignored) {
        }
        // Glide requests for the activity are torn down only when the whole activity is finishing,
        // not on each fragment destroy.
        if (getActivity().isFinishing()) {
            try {
                Glide.with(getActivity()).onDestroy();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        // The new thread only posts to handler, which was created during construction and uses
        // that thread's looper. All view work therefore runs on that looper's thread, not the
        // background thread.
        if (visible) {
            Thread background_list = new Thread(new GifBackgroundThemeFragment.MainThread());
            background_list.start();
        }

    }

    public class MainThread implements Runnable {

        public void run() {
            // Post the work to the UI thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Tints the secondary spinner grey by multiplying its indeterminate
                        // drawable.
                        int fore_color = Color.parseColor("#9B9B9B");
                        progreess.getIndeterminateDrawable().setColorFilter(fore_color, PorterDuff.Mode.MULTIPLY);
                        // Only when attached: the first page loads if online and nothing is
                        // loaded; an empty list offline shows the no-internet layout; otherwise
                        // errors are hidden.
                        if (getActivity() != null) {
                            if (isNetworkAvailable() && models.size() == 0) {

                                progress.setVisibility(View.VISIBLE);
                                Log.w("msg", "menuVisible");
                                if (!mLoading)
                                    new SetBackground().execute(allURL.DIY_GIF, "" + LastThemeCount, "60");

                            } else if (models.isEmpty()) {
                                showNetwordErrorLayout();
                            } else {
                                hideNetwordErrorLayout();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whatever happened above. It sets two "from_gif" setting titles and the
                    // shared Data flags. The cast requires mContext to be a DiyActivity.
                    bg_title = new ArrayList<CustomBgTitle>();
                    bg_title.add(new CustomBgTitle("Text Color", "from_gif"));
                    bg_title.add(new CustomBgTitle("Menu Color", "from_gif"));
                    Data.isMenuColor = true;
                    Data.fragSettingvisible = true;

                    if (mContext != null) {
                        ((DiyActivity) mContext).settitle_Bg(bg_title);
                        ((DiyActivity) mContext).getDiy_bgsetting("from_gif", 0);
                        ((DiyActivity) mContext).ShowDiySetting();
                        DiyActivity.hideDiyhintText();

                    }
                }
            });
        }

    }


    /**
     * Keeps the grid visible when items exist and hides it only when empty; the server layout is
     * hidden so the two errors never show together.
     */
    public void showNetwordErrorLayout() {

        NoInternetlayout.setVisibility(View.VISIBLE);

        if (models.size() > 0) {
            gv.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.GONE);

        }
        server_lay.setVisibility(View.GONE);

    }

    /**
     * Mirror of showNetwordErrorLayout, with the server-error layout visible instead.
     */
    public void showServerErrorLyout() {

        NoInternetlayout.setVisibility(View.GONE);

        if (models.size() > 0) {
            gv.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.GONE);

        }
        server_lay.setVisibility(View.VISIBLE);

    }

    /**
     * Parameters are URL, offset and page size, in that order; the result is the trimmed response
     * body or null.
     */
    public class SetBackground extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the background request starts, so listeners see it
            // immediately.
            mLoading = true;
            simpleProgressBar1.setVisibility(View.VISIBLE);

            hideNetwordErrorLayout();
        }

        @Override
        public String doInBackground(String... arg2) {
            String str = null;

            // A new client is built per request, with 5000 ms for both the connect and socket-read
            // timeouts.
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(arg2[0]);
            HttpParams httpParameters = defaulthttpclient.getParams();

            int connection_timeout = 5000;
            HttpConnectionParams.setSoTimeout(httpParameters, connection_timeout);
            HttpConnectionParams.setConnectionTimeout(httpParameters, connection_timeout);

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("identifier", "" + arg2[1]));
                nameValuePairs.add(new BasicNameValuePair("pack_limit", "" + arg2[2]));
                try {
                    // If the stored version cannot be read, the request is sent without the
                    // version field.
                    nameValuePairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(mContext, PreferenceKeys.APP_VERSION_CODE)));
                } catch (Exception e) {
                }

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpresponse = FirebasePerfHttpClient.execute(defaulthttpclient, httppost);
                HttpEntity Entity = httpresponse.getEntity();
                if (Entity != null) {
                    str = EntityUtils.toString(Entity);
                    str = str.trim();
                }
            } catch (IOException ioexception) {
                str = null;
                return str;
            } finally {
                // Runs on success and failure, releasing the connections of this one-off client.
                defaulthttpclient.getConnectionManager().shutdown();
            }

            return str;
        }

        @Override
        public void onPostExecute(String result) {

            progress.setVisibility(View.GONE);
            try {
                // Cleared before parsing, so a malformed response still lets the next load start.
                mLoading = false;
                simpleProgressBar1.setVisibility(View.GONE);

                if (result != null) {

                    JSONObject jsonResponse = new JSONObject(result);
                    JSONArray jsonMainNode = jsonResponse.getJSONArray("diyGIF_background_list");
                    LastThemeCount = LastThemeCount + jsonMainNode.length();

                    // One item or fewer counts as the end; a single item is still added to
                    // models.
                    if (jsonMainNode.length() <= 1) {
                        isEnded = true;
                        // An empty page returns here, before notifyDataSetChanged. The error
                        // layouts stay hidden, as onPreExecute left them.
                        if (jsonMainNode.length() == 0)
                            return;
                    } else
                        isEnded = false;
                    if (jsonMainNode == null) {
                        isEnded = false;
                    }
                    // Each item needs all four keys. A missing key throws into the catch below,
                    // keeping items already appended but skipping the adapter refresh.
                    for (int i = 0; i < jsonMainNode.length(); i++) {

                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);


                        String GIF_Pre_Bg = jsonChildNode.getString("imgPreview");
                        // These fields hold only the most recent item's values; each item's own
                        // values go into its model.
                        GIF_Small_Bg = jsonChildNode.getString("gifSmallBg");
                        GIF_Big_Bg = jsonChildNode.getString("gifBigBg");
                        String name = jsonChildNode.getString("name");
                        models.add(new GifBackgroundThemeModel(GIF_Pre_Bg, name, GIF_Small_Bg, GIF_Big_Bg));
                    }

                    // Only reachable with one or more items added, so models is non-empty here.
                    if (models.size() == 0) {

                        showServerErrorLyout();
                    } else {

                        hideNetwordErrorLayout();
                    }
                    // Needed because models is mutated in place; without it the grid would not
                    // show the new items.
                    adapter.notifyDataSetChanged();

                } else {
                    // A null result stops scroll loading and shows the no-internet layout only
                    // when nothing was loaded; otherwise the grid is left as is.
                    isEnded = true;

                    if (models.size() > 0) {
                    } else {

                        showNetwordErrorLayout();
                    }
                }

            } catch (JSONException e) {

                e.printStackTrace();
                // For unparsable responses, the server-error layout appears only when the list is
                // empty.
                if (models.size() > 0) {
                } else {
                    showServerErrorLyout();
                }

            }
        }
    }
}

/*
 * Shows a grid of fonts fetched from the server inside a DIY screen, and switches between the
 * grid, a no-internet layout and a server error layout. onCreateView wires the views and starts a
 * thread that does nothing but post a check to handler. That check either starts setFont_Service,
 * shows the no-internet layout, or, once isEnded is set, just refreshes the adapter.
 * setFont_Service enqueues a Retrofit call whose response appends a Default entry plus one entry
 * per server font to fontitems. Becoming visible pushes the font setting titles to the host
 * DiyActivity.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Model.FontFreeModel;
import com.gardevex.Retrofit.ApiClient;
import com.gardevex.Retrofit.ApiService;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.FontThemeAdpter;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.gardevex.view.GridSpacingItemDecoration;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FontThemeFragment extends Fragment {

    /**
     * Set by the Context constructor, or filled from getActivity() in onCreateView.
     * setMenuVisibility casts it to DiyActivity, so when it is not null it must be that activity.
     */
    public Context mContext;

    public RecyclerView gv;
    /**
     * Reset to an empty list on each response. The start-up check fetches only while it is empty.
     */
    public ArrayList<FontFreeModel> models = new ArrayList<>();

    private FontThemeAdpter adapter;
    private ArrayList<FontFreeModel> fontitems = new ArrayList<>();

    /**
     * Set from the last response: true when the server returned zero or one font. On a later view
     * creation, the start-up check then only refreshes the adapter instead of fetching.
     */
    private boolean isEnded = false;
    private ArrayList<CustomBgTitle> bg_title;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment, normally the main thread. MainThread relies on this to touch views.
     */
    public Handler handler = new Handler();

    public ProgressBar progress;
    public RelativeLayout NoInternetlayout, server_lay;
    public MaterialRippleLayout refresh_layout_click;
    public Button server_retry;

    public View v1;

    public FontThemeFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a Context passed here is
     * lost after recreation and onCreateView falls back to getActivity().
     */
    @SuppressLint("ValidFragment")
    public FontThemeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v1 = inflater.inflate(R.layout.fragment_diy_font, container, false);
        gv = v1.findViewById(R.id.gridView1);

        progress = v1.findViewById(com.yalantis.ucrop.R.id.progress);

        NoInternetlayout = v1.findViewById(R.id.NoInternetlayout);
        server_lay = v1.findViewById(R.id.server_lay);

        refresh_layout_click = v1.findViewById(R.id.refresh_layout_click);
        server_retry = v1.findViewById(R.id.server_retry);

        // A fresh list each time the view is built. The adapter below receives this instance, and
        // the response adds to it rather than replacing it.
        fontitems = new ArrayList<>();

        // Six spans per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        gv.setLayoutManager(layoutManager);
        gv.setHasFixedSize(true);
        gv.addItemDecoration(new GridSpacingItemDecoration(2, 0, false));

        // The thread only posts to handler, so the check itself runs later on the handler's
        // thread. When that is the thread running onCreateView, the adapter below is already set
        // by then.
        MainThread runnable = new MainThread();
        Thread thread = new Thread(runnable);
        thread.start();

        if (isAdded()) {
            if (mContext == null) mContext = getActivity();
            if (mContext != null) {
                // The adapter is created only when the fragment has a Context. With the
                // no-argument constructor, mContext is taken from the host activity.
                adapter = new FontThemeAdpter(mContext, this, fontitems);
                gv.setAdapter(adapter);
            }
        }


        // Retry from the no-internet layout: fetches again if the network is up, otherwise keeps
        // the no-internet layout shown.
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    Log.w("msg", "font call 2 ");
                    setFont_Service();
                } else {
                    progress.setVisibility(View.GONE);
                    showNetwordErrorLayout();
                }
            }
        });

        // Same retry logic as the no-internet button, reached from the server error layout.
        server_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    Log.w("msg", "font call 11 ");
                    setFont_Service();
                } else {
                    progress.setVisibility(View.GONE);
                    showNetwordErrorLayout();
                }
            }
        });

        return v1;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Runs each time the fragment becomes visible, and the five titles, all tagged from_font,
        // are rebuilt each time. The activity calls are skipped while mContext is still null, for
        // example before onCreateView when the no-argument constructor was used.
        if (visible) {
            bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("Color", "from_font"));
            bg_title.add(new CustomBgTitle("Size", "from_font"));
            bg_title.add(new CustomBgTitle("Shadow", "from_font"));
            bg_title.add(new CustomBgTitle("Suggest Color", "from_font"));
            bg_title.add(new CustomBgTitle("Suggest Size", "from_font"));

            Data.isTextColor = true;
            Data.fragSettingvisible = true;
            if (mContext != null) {
                ((DiyActivity) mContext).ShowDiySetting();
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_font", 0);
            }
        }
    }

    /**
     * Uses getActivity(), so the fragment must be attached. A null active network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * These three methods keep exactly one of the grid, the no-internet layout and the server
     * error layout visible.
     */
    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        server_lay.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
        gv.setVisibility(View.GONE);
    }

    public void showServerErrorLay() {
        server_lay.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        NoInternetlayout.setVisibility(View.GONE);
    }

    public class MainThread implements Runnable {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // isEnded is false before any response, so the first view creation takes this
                    // branch.
                    if (!isEnded)
                    {
                        // Every other case, including a network that is up while models is not
                        // empty, shows the no-internet layout.
                        if (isNetworkAvailable() && models.size() == 0)
                        {
                            hideNetwordErrorLayout();
                            progress.setVisibility(View.VISIBLE);
                            Log.w("msg", "font call 11 ");
                            setFont_Service();
                        }
                        else
                        {
                            progress.setVisibility(View.GONE);
                            showNetwordErrorLayout();
                        }
                    }
                    else
                    {
                        // isAdded guards against the fragment having been detached between posting
                        // and running.
                        if (adapter != null && isAdded())
                            adapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /*
     * Fetches the font list from the server
     * */
    private void setFont_Service() {
        // Both visibility changes are repeated here because the start-up check and both retry
        // buttons call this method.
        progress.setVisibility(View.VISIBLE);
        hideNetwordErrorLayout();
        try {
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<FontFreeModel> call = service.getFontList(
                    PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE));

            // On Android, Retrofit delivers these callbacks on the main thread, so the views can
            // be changed directly.
            call.enqueue(new Callback<FontFreeModel>() {
                @Override
                public void onResponse(Call<FontFreeModel> call, Response<FontFreeModel> response) {

                    try {
                        models = new ArrayList<>();
                        // A non-2xx response has a null body, so this throws and the catch below
                        // shows the server error layout.
                        List<FontFreeModel> fontList = response.body().getFontList();

                        // Example: a list of 1 font sets isEnded true, and a list of 3 sets it
                        // false.
                        isEnded = fontList.size() <= 1;

                        // Example: with 3 server fonts, fontitems grows by 4. First comes the
                        // Default entry with an empty preview and file, then each font with
                        // allURL.URL_PREFIX prepended to its preview and file paths.
                        fontitems.add(new FontFreeModel("Default", "online", "", ""));
                        for (int i = 0; i < fontList.size(); i++) {
                            String name = fontList.get(i).getName();
                            String preview_img = fontList.get(i).getPreview_img();
                            String url = fontList.get(i).getFont_file();
                            fontitems.add(new FontFreeModel(name, "online", allURL.URL_PREFIX + preview_img, allURL.URL_PREFIX + url));
                        }


                        // The adapter is null when the view was built without a Context.
                        if (adapter != null) adapter.notifyDataSetChanged();

                        progress.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showServerErrorLay();
                    }
                }

                @Override
                public void onFailure(Call<FontFreeModel> call, Throwable t) {
                    // Transport failures share the server error layout with bad responses. The
                    // progress bar is hidden here.
                    progress.setVisibility(View.GONE);
                    showServerErrorLay();
                }
            });
        } catch (Exception e) {
            // Catches failures while building the client or the call, before any request is
            // enqueued.
            showServerErrorLay();
            e.printStackTrace();
        }
    }
}

/*
 * Binds a list of game entries to grid rows. Each row shows either a game card or, for entries
 * typed "AD", a native ad slot, unless the stored "is_remove_ads" flag is set. A tap on a card
 * takes one of three paths: locked games go through a rewarded video, entries whose isAd is "0"
 * open in GameActivity, and any other entry opens its link through the system. In-app launches go
 * through gamePlay, which may show an interstitial first, and setGamePlay then posts the game id
 * to the server. The adapter keeps the caller's list by reference, with no copy made.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardevex.Model.GameModel;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.GameActivity;
import com.gardevex.activity.GameListActivity;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.prefixAd.NativeAdLoader;
import com.gardevex.prefixAd.RewardedAdLoader;
import com.gardevex.staticData.allURL;
import com.gardevex.view.TemplateView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameHolder> {

    public Context context;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row, not the row of any particular position.
     */
    public View itemView;
    private ArrayList<GameModel> mDataset;

    /**
     * The context is used for preferences, image loading and starting activities, and gamePlay
     * casts it to GameListActivity when its simple class name matches.
     */
    public GameListAdapter(Context context, ArrayList<GameModel> gallery) {
        this.context = context;
        this.mDataset = gallery;
    }

    @Override
    public GameListAdapter.GameHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without attaching it, since RecyclerView attaches rows itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_single, parent, false);
        GameListAdapter.GameHolder holder = new GameListAdapter.GameHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(GameHolder holder, final int i) {
        // Any exception during binding is logged and swallowed, so a bad entry leaves its row
        // partly bound instead of crashing the list.
        try {

            // Captured as final so the click listener can read it later; "0" means in-app play,
            // and any other value opens the link.
            final String isAd = mDataset.get(i).getIsAd();

            Picasso.get().load(mDataset.get(i).getPreview()).placeholder(R.drawable.game_placeholder).into(holder.preview);

            // matches is a full regex match, so only the exact string "1" marks a game as locked;
            // a null value would throw and end up in the catch below.
            if (mDataset.get(i).getIsLock().matches("1")) {
                holder.lockIcon.setVisibility(View.VISIBLE);

                // The lock overlay skips the memory cache but keeps the source on disk, so each
                // bind reloads it from disk rather than from memory.
                Glide.with(context).load("http://assets.example//GardeVex/Games/ad_lock.png")
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true).into(holder.lockIcon);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }

            // With "is_remove_ads" true, an AD entry falls to the else branch and is drawn as a
            // plain game card.
            if (mDataset.get(i).getType().matches("AD") && !PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                holder.nativeAdMainLayout.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.nativeAdTemplate.setVisibility(View.GONE);
                // Until the ad arrives, the loader placeholder is shown and the template stays
                // hidden.
                holder.adLoaderLayout.setVisibility(View.VISIBLE);

                holder.nativeAdMainLayout.setVisibility(View.VISIBLE);

                // A new loader is created on every bind, so scrolling a row back into view
                // requests a fresh ad.
                NativeAdLoader loader = new NativeAdLoader();
                loader.loadAd(context, new NativeAdLoader.adCallback() {
                    @Override
                    public void adLoaded() {

                        // The callback may arrive after the holder has been recycled for another
                        // position; it is then ignored so the row the holder shows is left alone.
                        if (holder.getAdapterPosition() != i) {
                            return;
                        }
                        // If the loaded ad is not ready to show, the whole ad slot is hidden
                        // rather than left as an empty placeholder.
                        if (loader.isreadytoshow(context)) {
                            holder.nativeAdTemplate.setNativeAd(loader.AdmobNativeAd);
                            holder.nativeAdTemplate.setVisibility(View.VISIBLE);
                            holder.nativeAdMainLayout.setVisibility(View.VISIBLE);
                            holder.adLoaderLayout.setVisibility(View.GONE);
                        } else {
                            holder.nativeAdMainLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void adFaildToLoad() {

                    }
                });

            } else {
                holder.nativeAdMainLayout.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.VISIBLE);
            }


            // The listener uses the position i captured at bind time, so it acts on the entry that
            // held that index when the row was bound.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Locked games need a watched rewarded ad when one is available
                    if (mDataset.get(i).getIsLock().matches("1") && RewardedAdLoader.isAdLoaded(context)) {
                        RewardedAdLoader.showVideoAd(context, new RewardedAdLoader.mCallBack() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void done(boolean isRewarded) {
                                // Only a fully rewarded view unlocks the game; closing the video
                                // early shows the toast and launches nothing.
                                if (isRewarded) {
                                    gamePlay(i);
                                    setGamePlay(i);
                                } else {
                                    Toast.makeText(context, "To unlock please watch full video ad!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else if (isAd.equalsIgnoreCase("0")) {
                        gamePlay(i);
                        setGamePlay(i);
                    } else {
                        // Any isAd other than "0" (compared case-insensitively) opens the entry's
                        // link with ACTION_VIEW, and the system chooses the app.
                        String HttpUrl = mDataset.get(i).getLink();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(HttpUrl));
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("msg", "Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Picks the route to GameActivity. When the interstitial flag is the string "true" and ads are
     * not removed, a loaded interstitial or a ready big native ad comes first; otherwise the game
     * launches directly. Each launch passes orientation and game link as extras. When offline, it
     * instead hides the list and shows the no-internet layout, but only if the host is
     * GameListActivity.
     */
    private void gamePlay(int i) {

        if (context != null) {

            // The flag is compared as text, so only the exact value "true" turns the interstitial
            // on; equals is called on the stored value, so that value must be non-null.
            if (PreferenceManager.getStringData(context, "is_game_start_click_interstitial_ad_enabled").equals("true") && !PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                if (DownloadClickIntAdmobAdLoader.isAdLoaded(context)) {
                    // Two completion callbacks can arrive here: both launch the game when online,
                    // and nativeshow also opens CustomFirstActivity afterwards.
                    DownloadClickIntAdmobAdLoader.newshowAd(context, false, new DownloadClickIntAdmobAdLoader.newadfinish() {
                        @Override
                        public void nativeshow() {
                            if (Utils.isNetworkConnected(context)) {
                                Intent iGame = new Intent(context, GameActivity.class);
                                iGame.putExtra("orientation", mDataset.get(i).getScreenOrientation());
                                iGame.putExtra("game_link", mDataset.get(i).getLink());
                                context.startActivity(iGame);
                            } else {
                                // Checking the simple class name guards the cast, so any other
                                // host context sees no change when offline.
                                if (context.getClass().getSimpleName().equals("GameListActivity")) {
                                    ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                                    ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Started after the connectivity branch in both cases, so it opens
                            // whether or not the game was launched.
                            Intent intent = new Intent(context, CustomFirstActivity.class);
                            context.startActivity(intent);
                        }

                        @Override
                        public void newadfinished() {
                            // The interstitial is reloaded first so a later tap can find one
                            // ready.
                            DownloadClickIntAdmobAdLoader.loadAd(context);
                            if (Utils.isNetworkConnected(context)) {
                                Intent iGame = new Intent(context, GameActivity.class);
                                iGame.putExtra("orientation", mDataset.get(i).getScreenOrientation());
                                iGame.putExtra("game_link", mDataset.get(i).getLink());
                                context.startActivity(iGame);
                            } else {
                                if (context.getClass().getSimpleName().equals("GameListActivity")) {
                                    ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                                    ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } else {
                    // With no interstitial loaded, a ready big native ad gives the same game
                    // launch followed by CustomFirstActivity; otherwise the game launches alone.
                    if (BigNativeAdLoader.isreadytoshow(context)) {
                        if (Utils.isNetworkConnected(context)) {
                            Intent iGame = new Intent(context, GameActivity.class);
                            iGame.putExtra("orientation", mDataset.get(i).getScreenOrientation());
                            iGame.putExtra("game_link", mDataset.get(i).getLink());
                            context.startActivity(iGame);
                        } else {
                            if (context.getClass().getSimpleName().equals("GameListActivity")) {
                                ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                                ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                            }
                        }
                        Intent intent = new Intent(context, CustomFirstActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (Utils.isNetworkConnected(context)) {
                            Intent iGame = new Intent(context, GameActivity.class);
                            iGame.putExtra("orientation", mDataset.get(i).getScreenOrientation());
                            iGame.putExtra("game_link", mDataset.get(i).getLink());
                            context.startActivity(iGame);
                        } else {
                            if (context.getClass().getSimpleName().equals("GameListActivity")) {
                                ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                                ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                // Interstitial disabled or ads removed: the game launches directly, with the same
                // offline handling.
                if (Utils.isNetworkConnected(context)) {
                    Intent iGame = new Intent(context, GameActivity.class);
                    iGame.putExtra("orientation", mDataset.get(i).getScreenOrientation());
                    iGame.putExtra("game_link", mDataset.get(i).getLink());
                    context.startActivity(iGame);
                } else {
                    if (context.getClass().getSimpleName().equals("GameListActivity")) {
                        ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                        ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Removes the entry at i and redraws the whole list; any exception from the removal is
     * swallowed.
     */
    private void removePos(int i) {
        try {
            if (mDataset.size() >= i) {
                mDataset.remove(i);
                notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports a play by posting the entry's id as form field "id" to the set-game endpoint.
     * Nothing is sent when offline, and the empty handler ignores the response.
     */
    private void setGamePlay(int position) {
        if (Utils.isNetworkConnected(context)) {

            String id = mDataset.get(position).getId();
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("id", id);

            client.post(allURL.SetGame_Url, params, new JsonHttpResponseHandler() {
            });
        }
    }

    @Override
    public int getItemCount() {
        // Ad entries count too, since each one takes a row of its own.
        return mDataset.size();

    }

    /**
     * Looks up the row's views once per inflation. The game card and the ad slot live in the same
     * layout, and binding toggles which of them is visible.
     */
    public static class GameHolder extends RecyclerView.ViewHolder {
        public ImageView lockIcon;
        public ImageView preview;
        public CardView cardView;
        public TemplateView nativeAdTemplate;
        public RelativeLayout nativeAdMainLayout;
        public LinearLayout adLoaderLayout;

        public GameHolder(View view) {
            super(view);
            preview = (ImageView) view.findViewById(R.id.game_preview);
            lockIcon = (ImageView) view.findViewById(R.id.game_preview_lock);
            cardView = (CardView) view.findViewById(R.id.cardviewTheme);

            nativeAdTemplate = (TemplateView) view.findViewById(R.id.admob_native_template);
            nativeAdMainLayout = (RelativeLayout) view.findViewById(R.id.admob_native_main_layout);
            adLoaderLayout = (LinearLayout) view.findViewById(R.id.admob_ad_loader_layout);
        }
    }
}

/*
 * Shows a game's page (the "game_link" extra, else allURL.GAME_URL) in a WebView, in the game's
 * "orientation", with a progress bar on top until the page has
 * loaded. onCreate inflates the layout and binds both views. setWebView then configures the
 * WebView, starts the load and attaches a client that hides the progress bar once a page finishes.
 */
package com.gardevex.activity;

import android.net.http.SslError;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.staticData.allURL;
import com.gardevex.view.LollipopFixedWebView;
import com.vn.neon.gardevex.R;

public class GameActivity extends AppCompatActivity {

    public LollipopFixedWebView webView;
    public ProgressBar progressBar;
    public String url;

    private void findViewByIds() {
        webView = findViewById(R.id.webView);
        // The progress bar id comes from the uCrop library's R class, so the layout must contain a
        // view with that id or progressBar is null.
        progressBar = findViewById(com.yalantis.ucrop.R.id.progress);
    }

    private void setWebView() {
        url = getIntent().getStringExtra("game_link") != null ? getIntent().getStringExtra("game_link") : allURL.GAME_URL;
        if ("landscape".equals(getIntent().getStringExtra("orientation"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(getIntent().getStringExtra("orientation"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clearing the cache and using LOAD_NO_CACHE makes every visit fetch the page from the
        // network instead of a stored copy.
        webView.clearCache(true);
        webView.getSettings().setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Scale 1, together with overview mode and a wide viewport, lets the page zoom out to fit
        // the screen width. Pinch zoom stays on and its on-screen buttons stay hidden.
        webView.setInitialScale(1);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setPadding(0, 0, 0, 0);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Returning true consumes long presses, so the WebView shows no text selection or context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView,
                                       String url) {
                // Runs for every finished page, so the first completed load reveals the page and
                // removes the progress bar.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {

                // The default handling cancels the request, so a page with a certificate error
                // does not load.
                super.onReceivedSslError(view, handler, error);

            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_url);
        findViewByIds();
        setWebView();
    }
}

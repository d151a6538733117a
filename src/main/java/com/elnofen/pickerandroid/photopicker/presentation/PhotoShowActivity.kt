/*
 * Shows one photo loaded from a URL in the start intent, with the photographer's name and a second
 * text both underlined and opening the same web page when tapped. Tapping select returns RESULT_OK
 * with that URL under the extra "key", while the cancel view and the back button return
 * RESULT_CANCELED. getStartingIntent puts in the three extras that onCreate reads, under keys
 * private to this class. Unless a stored remove-ads flag is set, a native ad panel is shown once
 * the loader reports an ad ready.
 */
package com.elnofen.pickerandroid.photopicker.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.elnofen.pickerandroid.photopicker.R
import com.elnofen.pickerandroid.photopicker.prefixAds.BigNativeAdLoader
import com.gardevex.view.ThemeDetailTemplateView

class PhotoShowActivity : AppCompatActivity() {
    /**
     * Set to this activity in onCreate and used as the Toast context; it is null before then.
     */
    var context: Activity? = null

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_show)
        // Picasso fetches the image asynchronously and fills the view when it arrives.
        Picasso.get().load(intent.getStringExtra(EXTRA_URL)).into(findViewById<ImageView>(R.id.image_show_view))
        context = this
        // OR-ing in the underline flag keeps the paint flags the view already has.
        findViewById<TextView>(R.id.text_photographer_unsplash).setPaintFlags(findViewById<TextView>(R.id.text_photographer_unsplash).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<TextView>(R.id.text_photographer_name).setPaintFlags(findViewById<TextView>(R.id.text_photographer_name).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        Log.w("msg", "led name " + intent.getStringExtra(EXTRA_NAME))
        findViewById<TextView>(R.id.text_photographer_name).setText(intent.getStringExtra(EXTRA_NAME))
        findViewById<RelativeLayout>(R.id.set_cancel).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<TextView>(R.id.text_photographer_unsplash).setOnClickListener {
            this@PhotoShowActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(EXTRA_HTML))))
        }
        findViewById<TextView>(R.id.text_photographer_name).setOnClickListener {
            this@PhotoShowActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(EXTRA_HTML))))
        }
        findViewById<RelativeLayout>(R.id.set_select).setOnClickListener {
            Toast.makeText(context, "Background Select Succesfullly..", Toast.LENGTH_SHORT).show()

            try {
                val returnIntent = Intent()
                // The chosen URL goes back under the extra name "key", so a caller must read that
                // name.
                returnIntent.putExtra("key", intent.getStringExtra(EXTRA_URL))
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } catch (unused: Exception) {
            }
        }
        // Mode 0 is private mode; with the default false, ads show whenever the flag was never
        // saved.
        if (!getSharedPreferences("THEME_PREFS", 0).getBoolean("is_remove_ads", false)) {
            findViewById<RelativeLayout>(R.id.rel_ad).visibility = View.VISIBLE
            BigNativeAdLoader.loadAd(this, object : BigNativeAdLoader.adCallback {
                override fun adFaildToLoad() {}
                override fun adLoaded() {
                    // The ad is attached and made visible only if the loader reports it ready; a
                    // failed load leaves the template as the layout declared it.
                    if (BigNativeAdLoader.isreadytoshow(this@PhotoShowActivity)) {
                        findViewById<ThemeDetailTemplateView>(R.id.admob_native_template).setNativeAd(BigNativeAdLoader.AdmobNativeAd)
                        findViewById<ThemeDetailTemplateView>(R.id.admob_native_template).visibility = View.VISIBLE
                    }
                }
            })
            // Returning here skips the lines below that hide both ad views.
            return
        }
        findViewById<RelativeLayout>(R.id.rel_ad).visibility = View.GONE
        findViewById<ThemeDetailTemplateView>(R.id.admob_native_template).visibility = View.GONE
    }

    companion object {
        private val EXTRA_HTML = "EXTRA_HTML"
        private val EXTRA_NAME = "EXTRA_NAME"
        private val EXTRA_URL = "EXTRA_URL"
        /**
         * url feeds both the displayed image and the returned result, username is the shown name,
         * and html is the page both text links open.
         */
        fun getStartingIntent(callingContext: Context, url: String, username: String, html: String): Intent {
            val intent = Intent(callingContext, PhotoShowActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            Log.w("msg", "led getStartingIntent-----------")
            intent.putExtra(EXTRA_NAME, username)
            intent.putExtra(EXTRA_HTML, html)
            return intent
        }
    }
}

package com.elnofen.pickerandroid.photopicker.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.elnofen.pickerandroid.photopicker.R
import com.elnofen.pickerandroid.photopicker.UnsplashPhotoPicker

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Searches photos by a word and shows them in a grid; a photo opens in PhotoShowActivity, and the
 * URL chosen there comes back to the caller as the "key" extra with RESULT_OK.
 */
class UnsplashPickerActivity : AppCompatActivity() {
    private val photos = ArrayList<Array<String>>()
    private lateinit var adapter: BaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsplash_picker)
        val grid = findViewById<GridView>(R.id.unsplash_picker_grid)
        adapter = object : BaseAdapter() {
            override fun getCount() = photos.size
            override fun getItem(position: Int) = photos[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val image = convertView as AspectRatioImageView? ?: AspectRatioImageView(this@UnsplashPickerActivity)
                image.aspectRatio = 1.0
                image.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                Picasso.get().load(photos[position][1]).into(image)
                return image
            }
        }
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ ->
            val photo = photos[position]
            startActivityForResult(PhotoShowActivity.getStartingIntent(this, photo[0], photo[2], photo[3]), REQUEST_SHOW)
        }
        findViewById<View>(R.id.unsplash_picker_search).setOnClickListener {
            search(findViewById<EditText>(R.id.unsplash_picker_edit_text).text.toString().trim())
        }
        findViewById<View>(R.id.unsplash_picker_back).setOnClickListener { finish() }
        search("")
    }

    /** Asks the photo API for the word (every photo for none) off the main thread. */
    private fun search(query: String) {
        val url = UnsplashPhotoPicker.getBaseUrl() + "search/photos?per_page=30&query=" + Uri.encode(query) +
                "&client_id=" + Uri.encode(UnsplashPhotoPicker.getAccessKey() ?: "")
        val empty = findViewById<TextView>(R.id.unsplash_picker_no_result)
        Thread {
            val found = ArrayList<Array<String>>()
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val results = JSONObject(response.body()!!.string()).getJSONArray("results")
                    for (i in 0 until results.length()) {
                        val photo = results.getJSONObject(i)
                        val urls = photo.getJSONObject("urls")
                        found.add(arrayOf(urls.getString("regular"), urls.getString("small"),
                                photo.getJSONObject("user").getString("name"), photo.getJSONObject("links").getString("html")))
                    }
                }
            } catch (e: Exception) {
            }
            Handler(Looper.getMainLooper()).post {
                photos.clear()
                photos.addAll(found)
                adapter.notifyDataSetChanged()
                empty.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SHOW && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_SHOW = 21
        private const val EXTRA_MULTIPLE = "EXTRA_MULTIPLE"

        /** Only single selection is offered: one photo becomes the background. */
        fun getStartingIntent(callingContext: Context, isMultipleSelection: Boolean): Intent {
            val intent = Intent(callingContext, UnsplashPickerActivity::class.java)
            intent.putExtra(EXTRA_MULTIPLE, isMultipleSelection)
            return intent
        }
    }
}

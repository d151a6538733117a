/*
 * Shows background choices as a sectioned grid in a list, where each section is one header row
 * followed by rows of numberOfCols items. getCount works out which rows are headers and where each
 * section starts, and stores this in three fields. isHeaderPosition, getItemTypeAtPosition,
 * getItem and getView all read those fields, so they rely on getCount having run first. Tapping a
 * model tile calls setClick, which saves the choice to preferences, sets bg_imagefile and
 * downloads the preview into DIYBackground if it is missing. dowloadnBackgroundClick, sometimes
 * called after an ad, then decodes that file with Glide and hands the bitmap to the DiyActivity
 * context.
 */
package com.gardevex.adapter

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.gardevex.Fragment.BackgroundThemeFragment
import com.gardevex.Model.GenericModel
import com.gardevex.activity.DiyActivity
import com.gardevex.permission.PermissionManager
import com.gardevex.preference.PreferenceManager
import com.gardevex.prefixAd.BigNativeAdLoader
import com.gardevex.prefixAd.CustomFirstActivity
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader
import com.gardevex.staticData.Data
import com.gardevex.staticData.allURL
import com.gardevex.view.CustomTextViewSubTitle
import com.squareup.picasso.Picasso
import com.elnofen.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import com.vn.neon.gardevex.R

import java.io.File
import java.util.Random

/**
 * Each entry of items maps an item type to its models, sectionHeaderTitles maps an item type to
 * its header text, and numberOfCols is the number of tiles per row. context is cast to DiyActivity
 * in several callbacks, so it must be one.
 */
class BackgroundAdp(internal var layoutInflater: LayoutInflater, internal var context: Context,
                    internal var activity: BackgroundThemeFragment,
                    resource: Int, internal var items: List<Map<String, List<Any>>>,
                    internal var sectionHeaderTitles: Map<String, String>, internal var numberOfCols: Int) : ArrayAdapter<Map<String, List<Any>>>(context, resource, items) {
    /**
     * Header row indices are stored as strings, and isHeaderPosition compares them with
     * position.toString().
     */
    internal var headerPositions: MutableList<String> = ArrayList()
    /**
     * Holds "start,end" per item type, where start is the header row and end is start plus the
     * item row count. For 7 items with 3 columns and a header at 0, the value is "0,3", so item
     * rows 1 to 3 belong to that type.
     */
    internal var itemTypePositionsMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * Header row index per item type, used by getItem to turn a list position into a row number
     * within the section.
     */
    internal var offsetForItemTypeMap: MutableMap<String, Int> = LinkedHashMap()
    /**
     * getView reassigns this before every item row it builds, so these starting entries are never
     * read there.
     */
    internal var defaultBg = intArrayOf(R.drawable.ic_camera, R.drawable.ic_gallery, R.drawable.ic_diy_wallpaper)
    internal lateinit var background: String
    internal lateinit var preview: String
    /**
     * Created only in setClick when a download starts, and it is never reset to null. Later
     * hideProgressDialog calls dismiss it again.
     */
    private var progressDialog: ProgressDialog? = null
    private var myDir: File? = null

    private var rand: Random? = null
    private var myDir1: File? = null
    /**
     * Set true when row 1 is bound or clicked, and set false when a model tile in row 1 fails to
     * build. getView sets it true just before its row-1 test, so that test comes down to position
     * == 1.
     */
    internal var checkPos: Boolean = false
    /**
     * Absolute path of the chosen background file. setClick writes it, and dowloadnBackgroundClick
     * and the "bg_bitmap_tmp" preference read it.
     */
    private var bg_imagefile: String? = null

    /**
     * Applies the background in bg_imagefile to the DiyActivity. The Glide load finishes later, so
     * the dialog dismissal, the adapter refresh and refreshDiyBgAdapter run before the bitmap
     * arrives. If any of these steps throws, the catch loads the file again as a file Uri and
     * refreshes only inside the callbacks.
     */
    fun dowloadnBackgroundClick() {
        try {
            // Glide 3 style bitmap request, and its callbacks are delivered later on the main
            // thread.
            Glide.with(context).load(bg_imagefile).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
                    super.onLoadFailed(e, errorDrawable)
                }

                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                    (context as DiyActivity).setKeyboardBackgrounds(resource)

                }
            })
            // Runs as soon as the request is queued, not after onResourceReady.
            hideProgressDialog()
            notifyDataSetChanged()
            Data.diyGfSelected = false
            (context as DiyActivity).refreshDiyBgAdapter()

        } catch (e: Exception) {
            // The inner try stops a dismissal failure from skipping the fallback load below.
            try {
                hideProgressDialog()
            } catch (e1: Exception) {
            }

            // Skipping both the disk and memory caches makes Glide decode the file at this path
            // freshly, even if the same path was loaded before.
            Glide.with(context.applicationContext).load(Uri.fromFile(File(bg_imagefile)))
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(object : SimpleTarget<Bitmap>() {
                        // On failure the selection state is still cleared and the activity still
                        // refreshed, only without a new bitmap.
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            super.onLoadFailed(e, errorDrawable)
                            notifyDataSetChanged()
                            Data.diyGfSelected = false
                            (context as DiyActivity).refreshDiyBgAdapter()
                        }

                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                            (context as DiyActivity).setKeyboardBackgrounds(resource)
                            notifyDataSetChanged()
                            Data.diyGfSelected = false
                            (context as DiyActivity).refreshDiyBgAdapter()
                        }
                    })

        }

    }

    /**
     * The !! throws for a section with no title, including the "Unknown" type. getView catches
     * this, and the header keeps its layout text.
     */
    private fun getHeaderForSection(section: String): String {
        return sectionHeaderTitles[section]!!
    }

    /**
     * Starts the Unsplash picker from the fragment with REQUEST_CODE, so the result comes back
     * through the fragment. Any failure to start it is ignored.
     */
    private fun getUnSplashData() {
        Log.w("msg","Back Diy led splllllllll----------")
        try {
            activity.startActivityForResult(UnsplashPickerActivity.getStartingIntent(context, false), REQUEST_CODE)
        } catch (e: Exception) {

        }
    }
    /**
     * Runs after a finished download when interstitials are enabled and ads are not removed. A
     * loaded interstitial is shown, and both of its callbacks end in dowloadnBackgroundClick.
     * Otherwise the background is applied directly, and CustomFirstActivity is also opened if the
     * big native ad is ready.
     */
    fun loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(getContext())) {
            DownloadClickIntAdmobAdLoader.newshowAd(getContext(), false,object :DownloadClickIntAdmobAdLoader.newadfinish{
                override fun nativeshow() {
                    dowloadnBackgroundClick()
                    val intent = Intent(getContext(), CustomFirstActivity::class.java)
                    activity.startActivity(intent)
                }

                override fun newadfinished() {
                    // Queues the next interstitial before the background is applied.
                    DownloadClickIntAdmobAdLoader.loadAd(getContext())
                    dowloadnBackgroundClick()
                }

            })
        } else {
            if (BigNativeAdLoader.isreadytoshow(context)) {
                dowloadnBackgroundClick()
                val intent = Intent(getContext(), CustomFirstActivity::class.java)
                activity.startActivity(intent)
            } else {
                dowloadnBackgroundClick()
            }
        }

    }

    /**
     * Example with three columns and sections A with 5 items, B with 0 and C with 2. A needs 2
     * rows: header at 0, "0,2", count becomes 3. B needs 0 rows and gets no header. C needs 1 row:
     * header at 3, "3,4", count becomes 5, and 5 is returned.
     */
    override fun getCount(): Int {
        // Each non-empty section takes one header row followed by its item rows
        var count = 0
        headerPositions.clear()
        for (map in items) {
            for (itemType in map.keys) {
                // Ceiling division of the item count by numberOfCols, so numberOfCols must not be
                // zero. The !! cannot fail here, because itemType comes from the same map's keys.
                val itemRows = map[itemType]!!.size / numberOfCols + if (map[itemType]!!.size % numberOfCols == 0) 0 else 1
                if (itemRows > 0) {
                    headerPositions.add(count.toString())
                    offsetForItemTypeMap[itemType] = count
                    itemTypePositionsMap[itemType] = "" + count + "," + (count + itemRows)
                    count++
                }
                // Every call rebuilds headerPositions from empty and overwrites both maps, so
                // they keep only the latest offsets.
                count += itemRows
            }

        }
        return count

    }

    /**
     * Throws NullPointerException for a type that getCount never recorded. getItem's try catches
     * it.
     */
    fun getOffsetForItemType(itemType: String): Int {
        return offsetForItemTypeMap[itemType]!!
    }

    /**
     * Scans the types in the order getCount inserted them, and both range ends count as inside.
     * The header row therefore also returns its own type, which is how the header branch of
     * getView finds its title. With the getCount example, position 3 falls outside 0..2 and inside
     * 3..4, so C is returned.
     */
    fun getItemTypeAtPosition(position: Int): String {
        for (itemType in itemTypePositionsMap.keys) {
            // Splits the stored "start,end" string: index 0 is the header row and index 1 is the
            // last item row.
            val start = itemTypePositionsMap[itemType]!!.split((",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
            if (position >= start) {
                val end = itemTypePositionsMap[itemType]!!.split((",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                if (position <= end) {
                    return itemType
                }
            }
        }
        return "Unknown"
    }

    /**
     * Returns a one-entry map from the row's item type to that row's slice of models. With A
     * holding 5 items, 3 columns and its header at 0, position 2 gives a start of (2-0-1)*3 = 3.
     * The end is clamped to 5, so the row holds items 3 and 4. Header rows, unknown types and
     * failed slicing give null.
     */
    override fun getItem(position: Int): Map<String, List<Any>>? {
        if (!isHeaderPosition(position)) {

            val itemType = getItemTypeAtPosition(position)
            var arrayList: List<Any>? = null
            for (map in items) {
                // When several maps contain the type, the first one in items supplies the list.
                if (map.containsKey(itemType)) {
                    arrayList = map[itemType]
                    break
                }
            }
            if (arrayList != null) {
                try {
                    val startingPosition = (position - getOffsetForItemType(itemType) - 1) * numberOfCols
                    // Clamps the end so the last row of a section can be shorter than
                    // numberOfCols.
                    val size = if (startingPosition + numberOfCols < arrayList.size) startingPosition + numberOfCols else arrayList.size
                    val subList = arrayList.subList(startingPosition, size)
                    val itemMap = HashMap<String, List<Any>>()
                    itemMap[itemType] = subList
                    return itemMap
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                return null
            }
        } else {
            return null
        }
        return null
    }

    /**
     * convertView is not reused. Every call inflates a new row, or header, and one grid_item per
     * column.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        try {

            if (!isHeaderPosition(position)) {
                val v = layoutInflater.inflate(R.layout.row_item, null)
                val layout = v as LinearLayout
                val rowData = getItem(position)
                if (rowData != null) {
                    val itemData = rowData[getItemTypeAtPosition(position)]
                    // Row 1 is the first item row only when the first section's header sits at row
                    // 0.
                    if (position == 1) {
                        checkPos = true
                    }
                    Log.w("msg","is_enabled_unsplash== "+Data.remoteConfig.getBoolean(Data.is_enabled_unsplash))
                    // The remote flag decides the leading tiles of row 1: gallery and Unsplash, or
                    // gallery alone. With the flag on and 3 columns, columns 0 and 1 are the fixed
                    // tiles and column 2 shows itemData[0].
                    if (Data.remoteConfig.getBoolean(Data.is_enabled_unsplash)) {
                        defaultBg = intArrayOf(R.drawable.ic_gallery, R.drawable.ic_diy_wallpaper)
                    } else {
                        defaultBg = intArrayOf(R.drawable.ic_gallery)
                    }
                    // The loop always adds numberOfCols tiles. Columns with no model stay as empty
                    // tiles with no click handler.
                    for (j in 0 until numberOfCols) {
                        val view = layoutInflater.inflate(R.layout.grid_item, layout, false)
                        val fl = view as FrameLayout
                        // The tile's child views are found by the tags set on them in the
                        // grid_item layout.
                        val ivImg = fl.findViewWithTag<View>("camera_image") as ImageView

                        val ivLock = fl.findViewWithTag<View>("imglock") as ImageView
                        val bg_tick = fl.findViewWithTag<View>("imgTick") as ImageView


                        if (position == 1 && checkPos) {
                            // In row 1, the columns after the default tiles show model items
                            // shifted by the number of default tiles (index j - defaultBg.size).
                            if (j < defaultBg.size) {

                                // Tile 0 opens the fragment's gallery picker and any other fixed
                                // tile opens Unsplash, each after the storage permission is
                                // granted.
                                ivImg.setImageResource(defaultBg[j])
                                val finalJ = j
                                ivImg.setOnClickListener {
                                    if (finalJ == 0) {
                                        PermissionManager.doPermissionTask(context, object : PermissionManager.callBack {
                                            override fun doNext() {
                                                activity.getImage()

                                            }

                                            override fun noPermission(hasAndroidPermissions: Boolean) {}
                                        }, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    } else {
                                        PermissionManager.doPermissionTask(context, object : PermissionManager.callBack {
                                            override fun doNext() {
                                                getUnSplashData()
                                            }

                                            override fun noPermission(hasAndroidPermissions: Boolean) {}
                                        }, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    }

                                }

                            } else {
                                try {
                                    // When BackgroundThemeFragment.checkDef is true, the model
                                    // columns of row 1 are left blank.
                                    if (!BackgroundThemeFragment.checkDef) {
                                        // If this index is past the end of the slice, the catch
                                        // sets checkPos false. The remaining columns of this row
                                        // then take the else branch and index itemData by j,
                                        // without the shift.
                                        val m = itemData!![j - defaultBg.size] as GenericModel

                                        rand = Random()
                                        // The tag records the model's index within this row's
                                        // slice.
                                        ivImg.setTag(com.like.view.R.id.image, j - defaultBg.size)


                                        Log.w("msg", "backgr---" + allURL.URL_PREFIX + m.background)
                                        Picasso.get()
                                                .load(allURL.URL_PREFIX + m.background)
                                                .placeholder(R.drawable.ic_loading_image).into(ivImg)
                                        // The lock icon stays visible until the extracted file
                                        // exists under DIYBackground.
                                        ivLock.setImageResource(R.drawable.ic_diy_lock)

                                        // The extracted background is expected at
                                        // DIYBackground/<name> plus the preview's extension, and the
                                        // lock icon shows until that file exists. f is unused.
                                        val f = File(Data.file_path + "/DIYBackground/", m.name)
                                        val file = File(Data.file_path + "/DIYBackground/", m.name + "." + m.preview.substringAfterLast(".", "webp"))

                                        if (!file.exists()) {
                                            ivLock.visibility = View.VISIBLE

                                        } else {
                                            ivLock.visibility = View.GONE

                                        }

                                        val finalM = m
                                        Log.w("msg", "Back  setclick2--- ")
                                        // The click passes the model and this row's position on to
                                        // setClick.
                                        ivImg.setOnClickListener { setClick(finalM, position) }
                                    }
                                } catch (e: Exception) {
                                    checkPos = false
                                }


                            }
                        } else {
                            // The !! throws if getItem gave no list for this type, and the outer
                            // catch then handles it.
                            if (j < itemData!!.size) {


                                val m = itemData[j] as GenericModel
                                preview = m.preview
                                background = m.background
                                // The tick marks the tile whose preview matches "bg_name_tmp", the
                                // value setClick saves.
                                if (PreferenceManager.getStringData(context, "bg_name_tmp") == preview) {
                                    bg_tick.visibility = View.VISIBLE
                                } else {
                                    bg_tick.visibility = View.GONE
                                }
                                rand = Random()
                                ivImg.setTag(com.like.view.R.id.image, j)


                                Picasso.get().load(allURL.URL_PREFIX + m.background).placeholder(R.drawable.ic_loading_image).into(ivImg)
                                ivLock.setImageResource(R.drawable.ic_diy_lock)

                                // The extension falls back to "webp" when preview has no dot.
                                // setClick builds its path with lastIndexOf instead, so the two
                                // paths agree only when preview contains a dot.
                                val file = File(Data.file_path + "/DIYBackground/", m.name + "." + m.preview.substringAfterLast(".", "webp"))

                                if (!file.exists()) {
                                    ivLock.visibility = View.VISIBLE

                                } else {
                                    ivLock.visibility = View.GONE

                                }


                                val finalM = m

                                ivImg.setOnClickListener { setClick(finalM, position) }


                            }
                        }

                        // Each tile carries its row and column as view tags.
                        fl.setTag(R.id.row, position)
                        fl.setTag(R.id.col, j)
                        layout.addView(fl)
                    }
                }
                // Returned even when getItem gave null, in which case the row is empty.
                return layout
            } else {
                // Header rows are inflated fresh with no parent.
                convertView = layoutInflater.inflate(R.layout.grid_header_view, null)
                try {

                    val headerTextView = convertView!!.findViewById<View>(R.id.headerText) as CustomTextViewSubTitle
                    val itemTypeAtPosition = getItemTypeAtPosition(position)

                    headerTextView.text = getHeaderForSection(itemTypeAtPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The !! cannot fail here, because the inflate above just assigned convertView.
                return convertView!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when the item-row branch throws. It returns the view the caller passed in,
        // and the !! throws if that was null.
        return convertView!!
    }

    fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }

    }

    /**
     * The answer reflects only the row layout from the most recent getCount.
     */
    fun isHeaderPosition(position: Int): Boolean {
        return headerPositions.contains(position.toString())
    }

    /**
     * Sets checkPos for row 1, then asks for the storage permission. Once it is granted, it saves
     * the selection, sets bg_imagefile and either downloads the preview or applies the file that
     * already exists. The notifyDataSetChanged at the end runs right after doPermissionTask
     * returns, whether or not doNext has run yet.
     */
    fun setClick(finalModel1: GenericModel, position: Int) {
        Log.w("msg","Back setClick--- "+Int)
        if (position == 1) {
            checkPos = true
        }
        PermissionManager.doPermissionTask(context, object : PermissionManager.callBack {
            override fun doNext() {
                Log.w("msg","Back doNext--- ")
                try {
                    // These preferences record that a background was chosen, which preview it was
                    // (getView's tick reads this), that it came from storage, and that the blur is
                    // reset to zero.
                    PreferenceManager.saveData(context, "bg_select", true)
                    PreferenceManager.saveData(context, "bg_name_tmp", finalModel1.preview)
                    PreferenceManager.saveData(context, "from_bg", "sdcard")
                    PreferenceManager.saveData(context, "blur_progress", 0)
                    PreferenceManager.saveData(context, "blur_progress_per", 0)
                    // Both directories are created before the download, because AndroidNetworking
                    // writes into DIYBackground.
                    myDir1 = File(Data.file_path + "/DIYBackground")
                    myDir1!!.mkdirs()


                    myDir = File(Data.file_path)
                    myDir!!.mkdirs()


                    // bg_imagefile is the DIYBackground path where the download is written.
                    val imageLink: String = finalModel1.preview
                    // The extension keeps its dot, so a preview of "bg/a1.png" gives ".png". A
                    // preview with no dot throws here, after the preferences are saved, and the
                    // outer catch stops the rest.
                    val ext = imageLink.substring(imageLink.lastIndexOf("."))
                    // The download is saved under <name><ext> taken from preview, and the
                    // existence check just below looks for the same file.
                    val fileloc = "/" + finalModel1.name + ext
                    // With name "a1" and that preview, the path becomes file_path +
                    // "/DIYBackground/a1.png".
                    this@BackgroundAdp.bg_imagefile = Data.file_path + "/DIYBackground" + fileloc

                    val myFile = File(Data.file_path + "/DIYBackground/", finalModel1.name + ext)

                    // The dialog is shown only when a download is needed, which is why
                    // progressDialog can still be null later.
                    if (!myFile.exists()) {

                        progressDialog = ProgressDialog(context)
                        progressDialog?.let {
                            it.setTitle("Downloading Background")
                            it.setMessage("Loading...")
                            it.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                            it.setCanceledOnTouchOutside(false)
                            it.show()
                        }
                        AndroidNetworking.download(allURL.URL_PREFIX + finalModel1.preview, Data.file_path + "/DIYBackground", fileloc)
                                .setTag("downloadTest")
                                .setPriority(Priority.IMMEDIATE)
                                .build()
                                .setDownloadProgressListener { bytesDownloaded, totalBytes -> }
                                .startDownload(object : DownloadListener {
                                    override fun onDownloadComplete() {
                                        // Ads are shown only when the remote flag is on and
                                        // "is_remove_ads" is not set. Every other case applies the
                                        // background directly.
                                        if (Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled)) {
                                            if (!PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                                                loadDataWithAds()
                                            } else {
                                                dowloadnBackgroundClick()
                                            }
                                        } else {
                                            dowloadnBackgroundClick()
                                        }
                                    }

                                    // On error the dialog closes and no bitmap is applied, but the
                                    // preferences and bg_imagefile already name the file that was
                                    // never written.
                                    override fun onError(error: ANError) {
                                        Log.w("msg", "error== " + error.message)
                                        hideProgressDialog()
                                    }
                                })
                    } else {


                        try {
                            // The file already exists, so the same steps as
                            // dowloadnBackgroundClick run inline, without a download.
                            Glide.with(context).load(bg_imagefile).asBitmap()
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
                                            super.onLoadFailed(e, errorDrawable)
                                        }

                                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                            (context as DiyActivity).setKeyboardBackgrounds(resource)
                                        }
                                    })
                            // progressDialog is null here if no download has happened yet, so the
                            // dismiss is skipped in that case.
                            hideProgressDialog()
                            notifyDataSetChanged()
                            Data.diyGfSelected = false
                            (context as DiyActivity).refreshDiyBgAdapter()


                        } catch (e: Exception) {

                            // The fallback skips Glide's caches and refreshes only inside its
                            // callbacks.
                            Glide.with(context.applicationContext).load(Uri.fromFile(File(bg_imagefile)))
                                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(object : SimpleTarget<Bitmap>() {
                                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                            super.onLoadFailed(e, errorDrawable)
                                            hideProgressDialog()
                                            notifyDataSetChanged()
                                            Data.diyGfSelected = false
                                            (context as DiyActivity).refreshDiyBgAdapter()
                                        }

                                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                            (context as DiyActivity).setKeyboardBackgrounds(resource)
                                            hideProgressDialog()
                                            notifyDataSetChanged()
                                            Data.diyGfSelected = false
                                            (context as DiyActivity).refreshDiyBgAdapter()

                                        }
                                    })

                        }

                    }

                    // Saved as soon as the download or load has been started, so "bg_bitmap_tmp"
                    // can name a file that does not exist yet.
                    PreferenceManager.saveData(context, "bg_bitmap_tmp", bg_imagefile)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun noPermission(hasAndroidPermissions: Boolean) {

            }
        }, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        // Redraws the grid so the tick and lock states reflect the selection.
        notifyDataSetChanged()
    }
    companion object {
        /**
         * Identifies the Unsplash picker's result when it returns to the fragment.
         */
        private val REQUEST_CODE = 1234
    }
}

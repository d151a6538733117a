/*
 * Receives the current count of selected photos, and long presses on a photo's view with its
 * strings.
 */
package com.elnofen.pickerandroid.photopicker.presentation

import android.widget.ImageView

interface OnPhotoSelectedListener {
    fun onPhotoSelected(nbOfSelectedPhotos: Int)
    fun onPhotoLongPress(imageView: ImageView, url: String, username: String, regular: String, html: String)
}

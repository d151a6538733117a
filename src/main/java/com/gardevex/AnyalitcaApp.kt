package com.gardevex

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.elnofen.pickerandroid.photopicker.UnsplashPhotoPicker

/**
 * Initializes the Unsplash photo picker once per process, before any screen can open it.
 */
open class AnyalitcaApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        UnsplashPhotoPicker.init(
                this,  // application context
                "YOUR_UNSPLASH_ACCESS_KEY",  // your app access key
                "YOUR_UNSPLASH_SECRET_KEY" // your app secret key
        )
    }
}

/*
 * Lets the normal measure pass run first, then, when aspectRatio is not -1, replaces the height
 * with the measured width times aspectRatio and keeps that width.
 */
package com.elnofen.pickerandroid.photopicker.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class AspectRatioImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    // Height-to-width ratio; -1 keeps the default measured size.
    var aspectRatio: Double = -1.toDouble()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (aspectRatio == -1.toDouble()) return

        val width = measuredWidth
        // For example, width 300 and ratio 1.5 give height 450; toInt drops any fraction.
        val height = (width * aspectRatio).toInt()

        if (height == measuredHeight) return

        setMeasuredDimension(width, height)
    }
}

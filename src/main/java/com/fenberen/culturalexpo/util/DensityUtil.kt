/*
 * Converts dp to pixels and reads the screen size in pixels from the context's display metrics.
 */
package com.fenberen.culturalexpo.util

import android.content.Context

class DensityUtil {
    companion object Converter {
        /**
         * Rounds to the nearest pixel: 2dp at density 2.75 is 5.5, which rounds to 6.
         */
        fun dp2px(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    }
}

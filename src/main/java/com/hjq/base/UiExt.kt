package com.hjq.base

import android.graphics.Color
import android.os.Handler
import android.os.Looper

/** Parses "#RRGGBB" or "#AARRGGBB" into a color int. */
fun parseColor(color: String): Int = Color.parseColor(color)

/** Runs the block on the main thread: at once when already there, otherwise posted. */
fun onUI(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post { block() }
    }
}

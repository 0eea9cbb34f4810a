package com.hjq.model

import app.coin.reward.AnalyticsLogger

/**
 * Posts a UI tag (e.g. "NO3" when a fail dialog is confirmed) to the analytics sink as an event
 * without parameters.
 */
fun postAndNotifyTagListener(tag: String) {
    AnalyticsLogger.logEvent(tag, null as HashMap<String, Any>?)
}

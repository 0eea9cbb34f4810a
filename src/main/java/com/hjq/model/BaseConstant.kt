package com.hjq.model

import com.hjq.http.EasyConfig

object BaseConstant {
    /** Coins are shown only in games; other hosts show cash alone. */
    fun isCoinGone(): Boolean = !EasyConfig.getInstance().isGame
}

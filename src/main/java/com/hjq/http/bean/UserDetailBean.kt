package com.hjq.http.bean

/**
 * The logged-in user as the backend computes it: region and currency settings, coin (diamond)
 * and cash balances, and the pending withdrawals.
 */
open class UserDetailBean {
    var uid: String = ""
    var countryCode: String = ""
    /** "ar", "id", "in" or "" for other regions. */
    var area: String = ""
    var isRtl: Boolean = false
    /** Shown before amounts, e.g. "$" or "Rp". */
    var moneyUnit: String = ""
    /** Decimal places of money amounts. */
    var digits: Int = 2
    /** Coins per unit of money. */
    var rate: Int = 1
    /** True when no more ad rewards are granted today. */
    var isPvLimit: Boolean = false
    var totalDiamond: Double = 0.0
    var totalCash: Double = 0.0
    var availableDiamond: Double = 0.0
    var availableCash: Double = 0.0
    /** Cash of the orders still under review. */
    var frozenCash: Double = 0.0
    var pendingOrderAmount: Int = 0
}

/** The user after an old account was moved to this device. */
class LoginMoveBean : UserDetailBean()

/** Answer of closing the moved old account; its data is not read. */
class UserCloseBean

/** One ad reward and the balances after it. */
class AwardBean {
    var diamondReward: Double = 0.0
    var currencyReward: Double = 0.0
    var totalDiamond: Double = 0.0
    var totalCash: Double = 0.0
    var isPvLimit: Boolean = false
}

/** One region the user can switch to (MainFun.showDialog). */
class CountryBean {
    var channelCode: String = ""
    var name: String = ""
    var moneyUnit: String = ""
}

/*
 * Asks the user to rate the app and sends them to its store listing. All five stars start lit.
 * Tapping a star lights the stars up to it and opens the store, as the Rate button also does,
 * while Later only closes the dialog.
 */
package com.hjq.ui.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.hjq.base.BaseCoinDialog
import com.hjq.http.R

/**
 * Asks for a store rating. A star or Rate opens the app's store page; Later only closes.
 */
class RateDialog(private val activity: Activity) : BaseCoinDialog(activity, R.style.Dialog) {

    /**
     * Ids in star order; a star's position plus one is the count it lights.
     */
    private val starIds = intArrayOf(R.id.ui_star_1, R.id.ui_star_2, R.id.ui_star_3, R.id.ui_star_4, R.id.ui_star_5)

    override fun getLayout(inflater: LayoutInflater): View = inflater.inflate(R.layout.ui_dialog_rate, null)

    override fun initView() {
        setCanceledOnTouchOutside(false)
        starIds.forEachIndexed { index, id ->
            view<View>(id).setOnClickListener {
                // Tapping the third star (index 2) lights stars 1 to 3 and turns off 4 and 5
                // before the store opens.
                showStars(index + 1)
                openStore()
            }
        }
        view<View>(R.id.ui_rate_now).setOnClickListener { openStore() }
        view<View>(R.id.ui_rate_later).setOnClickListener { hideProgress() }
    }

    override fun initData() {
        showStars(starIds.size)
    }

    private fun showStars(count: Int) {
        starIds.forEachIndexed { index, id ->
            view<ImageView>(id).setImageResource(
                if (index < count) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }

    private fun openStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        // The market scheme needs an installed store app; without one, startActivity throws
        // ActivityNotFoundException and a toast is shown instead. The dialog closes in both cases.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.no_can_handle_link, Toast.LENGTH_SHORT).show()
        }
        hideProgress()
    }
}

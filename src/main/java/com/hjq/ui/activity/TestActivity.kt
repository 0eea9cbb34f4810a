package com.hjq.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.http.R
import com.hjq.ui.fragment.WithdrawFragment

/**
 * The withdraw page: hosts WithdrawFragment with the default style, bound to this activity.
 */
class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.ui_fragment_container
        setContentView(container)
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.ui_fragment_container, WithdrawFragment(WithdrawFragment.Builder(), this))
                .commit()
        }
    }
}

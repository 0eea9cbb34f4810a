package com.hjq.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coin.reward.CoinRewardManager
import app.withdraw.binding.RewardBinding
import com.hjq.http.R
import com.hjq.ui.dialog.firstWithdrawProgress
import com.hjq.util.Utils

/**
 * Reward page: progress of the coins towards the first withdrawal; its button opens the withdraw
 * page.
 */
class RewardActivity : AppCompatActivity() {
    private lateinit var binding: RewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener { finish() }
        binding.btnText.setText(R.string.ui_withdraw_now)
        binding.getBtn.setOnClickListener { CoinRewardManager.launchWithdrawPage() }
    }

    /** Refreshed on every return, e.g. after a withdrawal changed the coins. */
    override fun onResume() {
        super.onResume()
        val progress = firstWithdrawProgress(this)
        if (progress == null) {
            binding.withdrawMessage.setText(R.string.ui_no_commodity)
            binding.ntProgress.progress = 0
            return
        }
        binding.withdrawMessage.text = progress.message
        binding.ntProgress.progress = progress.percent
        Utils.setChannelIcon(binding.withdrawMessageImg, progress.channel)
    }
}

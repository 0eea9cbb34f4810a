/*
 * Shows a reward box dialog whose reward comes from an ad, with the caller driving it through
 * RewardDialogCallBack. initView starts the entrance and pulse animations, adds an ad view and
 * wires the buttons. Tapping the get button sets isLoadAds, calls onClickReward, shows a spinner
 * and starts the 10-second loadTime timeout. The caller then calls setReward, or adsPlayFail on
 * failure, and setReward adds to rewardCash and switches the box to its opened state. Every close
 * path reports onDialogDismiss and then calls hideProgress, which cancels both timers and the
 * pulse.
 */
package com.hjq.ui.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.withdraw.binding.RewardDialogBinding
import com.hjq.base.BaseCoinDialog
import com.hjq.base.parseColor
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.util.AdUtils
import com.hjq.util.AudioUtils
import com.hjq.util.ThreadPoolUtil
import com.hjq.util.Utils
import com.robinhood.ticker.TickerUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * openBox reads countTime to choose the button state, and setReward lowers it by one for each
 * reward after the first.
 */
class RewardDialog(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner, var countTime: Int, var rewardDialogCallBack: RewardDialogCallBack
) :
    BaseCoinDialog(mContext, R.style.Dialog) {
    lateinit var binding: RewardDialogBinding
    private var animation: ValueAnimator? = null
    /**
     * Stays false until the first setReward, so closing before any reward reports false to
     * onDialogDismiss.
     */
    var isGetReward: Boolean = false
    /**
     * True from a get-button tap until setReward, adsPlayFail or adsPlaySuccess clears it;
     * loadTime treats its timeout as a failure only while this is still true.
     */
    var isLoadAds: Boolean = false
    /**
     * Running total of every reward passed to setReward; rewards of 0.5 and then 1.0 show 1.5.
     */
    var rewardCash = 0.0
    private fun fullScreenImmersive(view: View) {
        // Hides both the status and navigation bars; the sticky immersive flag keeps them hidden
        // again after a swipe shows them.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        view.systemUiVisibility = uiOptions
    }


    override fun show() {
        val window = this.window
        // The window stays unfocusable while it is attached and the immersive flags are set on its
        // decor view; clearing the flag afterwards lets the dialog take input focus again.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        this.window?.decorView?.let {
            fullScreenImmersive(it)
        }

        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Six-second auto-close countdown, started only by openBox when countTime is 0; with 3500 ms
     * left the button shows "(3s)", and finishing closes the dialog the same way the collect
     * button does.
     */
    private val timeDown: CountDownTimer =
        object : CountDownTimer(TimeUnit.SECONDS.toMillis(6), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.dialogBtnCountTime.text = "(" + millisUntilFinished / 1000 + "s)"
            }

            override fun onFinish() {
                rewardDialogCallBack.onDialogDismiss(isGetReward)
                hideProgress()
            }
        }

    /**
     * Ten-second ad-load timeout started by the get button; onTick does nothing, and only onFinish
     * acts.
     */
    private val loadTime: CountDownTimer =
        object : CountDownTimer(TimeUnit.SECONDS.toMillis(10), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (isLoadAds) {
                    adsPlayFail()
                    rewardDialogCallBack.onAdsCancel()
                }
            }

        }

    private fun initAnim() {
        // Pulses the get button's scale from 1 to 0.9 and back each second, repeating until
        // hideProgress cancels it.
        animation = ValueAnimator.ofFloat(1f, 0.9f, 1f)
        animation?.duration = 1000
        animation?.repeatCount = ValueAnimator.INFINITE
        animation?.interpolator = LinearInterpolator()
        animation?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.dialogGetBtn.scaleX = value
            binding.dialogGetBtn.scaleY = value
        }

        animation?.start()

        // The close button fades in over three seconds and only becomes VISIBLE when the fade
        // ends.
        val closeFadeIn = ValueAnimator.ofFloat(0f, 1f)
        closeFadeIn.duration = 3000
        closeFadeIn.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            binding.rewardClose.setAlpha(alpha)
        }
        closeFadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.rewardClose.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        closeFadeIn.start()

    }

    /**
     * Switches the box to its opened look, then picks the button behaviour from countTime.
     */
    private fun openBox() {
        binding.rewardClose.visibility = View.GONE
        binding.dialogSmallLight.startAnimation(
            AnimationUtils.loadAnimation(
                mContext,
                R.anim.rotate
            )
        )
        binding.dialogBaseBackground.setImageResource(R.mipmap.dialog_bg_red_open)
        binding.maxRewardNumber.visibility = View.INVISIBLE
        binding.dialogMax.visibility = View.INVISIBLE
        binding.dialogWithdrawTo.setTextColor(getContext().resources.getColor(R.color.black))
        binding.rewardLayout.visibility = View.VISIBLE
        // With rewards left, shows the remaining count and the double button; the click handler
        // from initView stays in place, so a tap loads another ad.
        if (countTime > 0) {
            binding.dialogCountTime.visibility = View.VISIBLE
            binding.dialogCountTime.text = countTime.toString() + " " + getContext().getString(R.string.times)
            binding.dialogCollect.visibility = View.VISIBLE
            binding.dialogBtnText.text = getContext().getString(R.string.btn_double)
        } else if (countTime == 0) {
            timeDown.start()
            binding.dialogCountTime.visibility = View.GONE
            binding.dialogBtnIcon.visibility = View.GONE
            binding.dialogBtnText.text = getContext().getString(R.string.collect)
            binding.dialogCollect.visibility = View.INVISIBLE
            binding.dialogBtnCountTime.visibility = View.VISIBLE
            binding.dialogGetBtn.setOnClickListener {
                rewardDialogCallBack.onDialogDismiss(isGetReward)
                hideProgress()
            }
        } else {
            binding.dialogBtnText.text = getContext().getString(R.string.btn_double)
            binding.dialogCollect.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the loadTime timeout and open to the caller; it ends the loading state before
     * showing the failure toast.
     */
    fun adsPlayFail() {
        isLoadAds = false
        MProgressDialog.dismissProgress()
        Toast.makeText(mContext, mContext.resources.getString(R.string.reward_fail), Toast.LENGTH_SHORT).show()
    }

    fun adsPlaySuccess() {
        isLoadAds = false
    }

    /**
     * The ad container plays ads_in while the base fades in and grows from 0 to 1.15 in 300 ms;
     * both "before" animators then start after that group and settle the scale back to 1, with a
     * small 1.02 bounce.
     */
    fun dialogAnimation() {
        val anim = AnimatorInflater.loadAnimator(context, R.animator.ads_in)
        anim.setTarget(binding.adContainer)
        anim.start()

        val animatorSet = AnimatorSet()
        //渐变时间
        val animFa = ObjectAnimator.ofFloat(binding.base, "alpha", 0f, 1f)
        animFa.duration = 300
        //扩散弹出
        val animPopX1 = ObjectAnimator.ofFloat(binding.base, "scaleX", 0f, 1.15f)
        animPopX1.duration = 300
        val animPopY1 = ObjectAnimator.ofFloat(binding.base, "scaleY", 0f, 1.15f)
        animPopY1.duration = 300
        //恢复动画
        val animPopX2 =
            ObjectAnimator.ofFloat(binding.base, "scaleX", 1.15f, 1f, 1f, 1f, 1.02f, 1f)
        animPopX2.duration = 300
        val animPopY2 =
            ObjectAnimator.ofFloat(binding.base, "scaleY", 1.15f, 1f, 1f, 1f, 1.02f, 1f)
        animPopY2.duration = 300

        animatorSet.play(animPopX1).with(animFa).with(animPopY1)
            .before(animPopX2).before(animPopY2)
        animatorSet.start()
    }

    /**
     * Clears the container, including any view initView added, before the caller fills it.
     */
    fun getAdContainer(): ViewGroup {
        binding.adContainer.removeAllViews()
        return binding.adContainer
    }

    override fun getLayout(inflater: LayoutInflater): View {
        binding = RewardDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Stops both timers and the pulse before delegating to the base class, so neither timer can
     * fire a callback after the dialog is hidden.
     */
    override fun hideProgress() {
        loadTime.cancel()
        timeDown.cancel()
        binding.dialogBgLight.clearAnimation()
        animation?.cancel()
        super.hideProgress()
    }

    override fun initView() {
        // Giving the ticker a number character list lets it roll digits when setReward later
        // changes the text.
        binding.rewardNum.setCharacterLists(TickerUtils.provideNumberList())
        binding.rewardNum.setText("+" + MainFun.getInstance().getMoneyUnit() + "0")
        dialogAnimation()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.dialogBtnText.setStrokeColor(parseColor("#FF8D4C10"))
        //获取配置数据
        val firstCommodity = WithdrawModel.getFirstWithdrawCommodity()
        if (firstCommodity != null) {
            val channelName = firstCommodity.channelName
            if (channelName != null && channelName != "") {
                val url = WithdrawModel.getChannelIcon(channelName)
                Utils.picasso(context).load(url).into(binding.dialogWithdrawChannel)
            }
        }
        // The U+202D and U+202C marks force the amount to read left to right, even in RTL layouts.
        binding.maxRewardNumber.text =
            "\u202d+" + MainFun.getInstance().getMoneyUnit() + Utils.getRandomMoney() + "\u202c"
        initAnim()
        binding.dialogGetBtn.setOnClickListener {
            isLoadAds = true
            rewardDialogCallBack.onClickReward()
            MProgressDialog.showProgress(mContext)
            loadTime.start()
        }
        val adsView = AdUtils.getAdsView(mContext)
        if (adsView != null) {
            adsView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.adContainer.addView(adsView)
        }
        // Collect reports whether any reward was granted, while the close button below always
        // reports false.
        binding.dialogCollect.setOnClickListener {
            rewardDialogCallBack.onDialogDismiss(isGetReward)
            hideProgress()
        }
        binding.rewardClose.setOnClickListener {
            rewardDialogCallBack.onDialogDismiss(false)
            hideProgress()

        }
        // RTL layouts use a mirrored background for the count label.
        if (MainFun.getInstance().isRtl()) {
            binding.dialogCountTime.background =
                mContext.resources.getDrawable(R.mipmap.dialog_counttime_right)
        }
        AudioUtils.playAudio(1)

    }

    /**
     * Reports an ad_result_show event that carries the reward, then ends the loading state and
     * updates the count and total before opening the box.
     */
    fun setReward(reward: Double) {
        val map: HashMap<String, Any> = HashMap()
        map["reward"] = reward
        EasyConfig.getInstance().exceptionListener.report("ad_result_show", map)
        isLoadAds = false
        MProgressDialog.dismissProgress()
        // The first reward does not use up a count: with countTime 2, the first call leaves 2 and
        // the second makes it 1.
        if (countTime > 0 && isGetReward) {
            countTime--
        }
        if (countTime != 0) {
            AudioUtils.playAudio(3)
        }
        isGetReward = true
        rewardCash += reward
        // The total is updated after a 500 ms delay, while openBox runs at once.
        ThreadPoolUtil.runOnUiThreadDelayed({
            binding.rewardNum.text = ("+" + MainFun.getInstance()
                .getMoneyUnit()) + MainFun.getInstance().getMoneyByFormat(rewardCash, false)
        }, 500)
        openBox()
    }

    override fun initData() {}
}

package com.hjq.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

/**
 * Dialog whose content comes from getLayout. The content is built in onCreate (on the first
 * show), so subclasses can read their constructor properties in initView and initData.
 */
abstract class BaseCoinDialog(context: Context, themeResId: Int) : BaseDialog(context, themeResId) {

    abstract fun getLayout(inflater: LayoutInflater): View

    abstract fun initView()

    abstract fun initData()

    /** The content's view with this id, which must exist. */
    protected fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout(LayoutInflater.from(context)))
        initView()
        initData()
    }

    /**
     * Closes the dialog. Safe to call when it is not showing.
     */
    open fun hideProgress() {
        if (isShowing) {
            dismiss()
        }
    }
}

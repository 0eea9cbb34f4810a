/*
 * Shows a web page in a screen with a title bar and back button, taking the address and title from
 * the intent extras "url" and "title". The address goes through ApiParams.replacePkgPlaceholder
 * before it is loaded. Links open inside the WebView, JavaScript is enabled and file access is
 * turned off.
 */
package com.hjq.ui.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.withdraw.binding.WebViewActivityBinding
import com.hjq.http.R
import com.gyf.immersionbar.ImmersionBar
import device.identity.ApiParams

class WebviewActivity :AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; reading it before then throws.
     */
    lateinit var binding: WebViewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarView(R.id.status_bar)
                .statusBarDarkFont(true)
                .init()

        // 接收传递过来的URL
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")

        // 设置标题
        binding.tvTitle.text = title

        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 加载URL
        url?.let {
            // With no "url" extra nothing is loaded and the page stays blank, though the title is
            // still set.
            binding.webview.loadUrl(ApiParams.replacePkgPlaceholder(it))
        }

        // 设置WebView客户端，阻止页面内链接跳转到系统浏览器
        binding.webview.webViewClient = object : WebViewClient() {}

        // 设置WebView设置
        val webSettings: WebSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // These three settings keep file URLs from being opened or read, including cross-origin
        // reads made from file pages.
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.loadsImagesAutomatically = true

        // 设置默认文本编码
        webSettings.defaultTextEncodingName = "utf-8"

    }


}

/*
 * initBundle stores the extras, and initView later loads the stored url, so initBundle must run
 * first. A missing url shows about:blank.
 */
package com.mellaro.merchant.android.common

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elmetec.live.common.R
import com.elmetec.live.common.activity.BaseActivity

/**
 * Shows the page at the "url" extra, titled by the "title" extra.
 */
class WebActivity : BaseActivity() {
    private var url: String? = null

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun initBundle(args: Bundle?) {
        super.initBundle(args)
        url = args?.getString("url")
        // Without a title extra the activity keeps its current title.
        args?.getString("title")?.let { title = it }
    }

    override fun initView() {
        super.initView()
        val webView = findViewById<WebView>(R.id.webView)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        // Pages run with JavaScript enabled.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url ?: "about:blank")
    }
}

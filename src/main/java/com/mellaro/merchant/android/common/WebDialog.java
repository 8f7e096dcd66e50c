/*
 * Dialog that shows a web page through AgentWeb. initViews places an AgentWeb instance inside the
 * webRoot container with the custom clients, loadData opens the url from the config, and dismiss
 * destroys the web lifecycle. initViews must run before loadData and dismiss, because both use the
 * AgentWeb objects it creates. A page title that is not part of the url replaces the dialog's
 * title text. After each page load, injected script shrinks images wider than the page body.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.elmetec.live.common.R;

public class WebDialog extends DialogCom<String> {

    LinearLayout webContainer;
    private AgentWeb.PreAgentWeb preAgentWeb;
    private AgentWeb agentWeb;


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first call defines a script function that caps each image's width at
            // document.body.clientWidth, and the second call runs it. For example, an image 800
            // wide in a body 360 wide becomes 360 wide; narrower images are left as they are.
            view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
            view.loadUrl("javascript:ResizeImages();");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                String url = agentWeb.getWebCreator().getWebView().getUrl();
                // A title that appears inside the current url is ignored. Any other title replaces
                // the dialog's title text.
                if (!url.contains(title)) {
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }
        }
    };


    public WebDialog(DialogConfig<String> dialogConfig) {
        super(dialogConfig);
    }

    public WebDialog() {

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        webContainer = view.findViewById(R.id.webRoot);
        // Sets strict security checking, asks before opening links in other apps and intercepts
        // unknown url schemes. ready() returns the PreAgentWeb that loadData later calls go on.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();
        agentWeb = preAgentWeb.get();
        // The title view starts hidden. onReceivedTitle later sets its text but never makes it
        // visible.
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, so the web lifecycle is destroyed along with the dialog.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_web;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (dialogData != null) {
            String url = dialogData.getUrl();
            // A null or empty url falls back to about:blank, so go always gets an address.
            if (TextUtils.isEmpty(url)) {
                url = "about:blank";
            }
            preAgentWeb.go(url);
        }
    }
}

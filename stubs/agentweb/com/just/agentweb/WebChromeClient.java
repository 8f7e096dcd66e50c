// Stand-in for AgentWeb's WebChromeClient: the platform android.webkit.WebChromeClient
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

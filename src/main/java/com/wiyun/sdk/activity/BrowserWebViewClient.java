/*
 * Web view client that turns off the activity's indeterminate title progress indicator when a page
 * finishes loading. Every other callback keeps WebViewClient's default behavior.
 */
package com.wiyun.sdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {

    final SimpleBrowserActivity browser;

    BrowserWebViewClient(SimpleBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        browser.setProgressBarIndeterminateVisibility(false);
    }
}

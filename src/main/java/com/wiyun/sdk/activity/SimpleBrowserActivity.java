/*
 * Shows the page from the "page_url" extra in a WebView with JavaScript enabled, under a title bar
 * whose indeterminate progress indicator BrowserWebViewClient turns off when loading ends. Both
 * buttons finish the activity and broadcast, to this app's package only, an action in category
 * "c.w.sba" carrying the caller string and, if one arrived, the parcelable "sent_intent".
 */
package com.wiyun.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.wiyun.sdk.res.ResourceHelper;

import java.lang.reflect.Method;

public class SimpleBrowserActivity extends Activity implements OnClickListener {

    private String pageUrl;
    private WebView webView;
    private String okText;
    private String cancelText;
    private String caller;
    /**
     * Passed through unchanged to the result broadcast. It also decides whether the OK button is
     * shown.
     */
    private Intent sentIntent;
    private ResourceHelper resources;

    /**
     * The two branches differ only in the action. The caller extra is added even when it is null.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == resources.getViewId("wy_btn_cancel")) {
            finish();
            Intent it = new Intent();
            it.setAction("sba_act_cancel");
            it.addCategory("c.w.sba");
            it.setPackage(this.getPackageName());
            if (sentIntent != null) {
                it.putExtra("sent_intent", sentIntent);
            }
            it.putExtra("caller", caller);
            this.sendBroadcast(it);
        } else if (id == resources.getViewId("wy_btn_download")) {
            finish();
            Intent it = new Intent();
            it.setAction("sba_act_ok");
            it.addCategory("c.w.sba");
            it.setPackage(this.getPackageName());
            if (sentIntent != null) {
                it.putExtra("sent_intent", sentIntent);
            }
            it.putExtra("caller", caller);
            this.sendBroadcast(it);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        resources = new ResourceHelper(this);
        setContentView(resources.getLayoutId("wy_sdk_activity_simplebrowser"));
        // Stays on until onPageFinished in BrowserWebViewClient turns it off.
        setProgressBarIndeterminateVisibility(true);
        Intent it = this.getIntent();
        pageUrl = it.getStringExtra("page_url");
        sentIntent = it.getParcelableExtra("sent_intent");
        okText = it.getStringExtra("ok_btn");
        cancelText = it.getStringExtra("cancel_btn");
        caller = it.getStringExtra("caller");

        Button okBtn = (Button) findViewById(resources.getViewId("wy_btn_download"));
        okBtn.setText(okText);
        okBtn.setOnClickListener(this);
        // Without sent_intent only Cancel is shown. An intent carrying just page_url therefore
        // offers no OK action.
        okBtn.setVisibility(sentIntent == null ? View.GONE : View.VISIBLE);
        Button cancelBtn = (Button) findViewById(resources.getViewId("wy_btn_cancel"));
        cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener(this);

        setTitle("");
        webView = (WebView) findViewById(resources.getViewId("wy_web"));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setMapTrackballToArrowKeys(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // SDK_INT above ECLAIR_0_1 means API 7 or later, where WebSettings has
        // setDomStorageEnabled. The method is called by reflection, so this class never references
        // it directly, and any failure is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_0_1) {
            try {
                Method m = webSettings.getClass().getMethod("setDomStorageEnabled",
                        new Class[] {boolean.class});
                if (m != null) {
                    m.invoke(webSettings, true);
                }
            } catch (Throwable e) {
            }
        }

        // Gives the WebView focus on touch so the page receives key input.
        webView.setOnTouchListener(new BrowserTouchListener(this));
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        // Stopping the load and detaching the client before destroy means no later page callback
        // reaches this finishing activity.
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.destroy();
        super.onDestroy();
    }
}

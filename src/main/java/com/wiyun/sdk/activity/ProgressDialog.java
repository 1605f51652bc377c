/*
 * Shows a progress activity that Back cannot close, with a hint from the "hinttext" extra on an
 * untitled, transparent window. onCreate registers a ProgressDismissReceiver, and a matching
 * broadcast finishes the activity. The receiver and onDestroy both unregister only while
 * cancelReceiver is non-null and then clear it, so it is unregistered at most once. progressPanel
 * and paused are package-visible so the hide tasks can read them.
 */
package com.wiyun.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wiyun.sdk.res.ResourceHelper;

public class ProgressDialog extends Activity {

    private ResourceHelper resources;
    private TextView hintView;
    private String hintText;
    View progressPanel;
    /**
     * Written by onPause and onResume and read by HideProgressTask, all on the UI thread.
     */
    boolean paused;
    private String caller;
    /**
     * Non-null exactly while the receiver is registered.
     */
    BroadcastReceiver cancelReceiver;

    private void initViews() {
        resources = new ResourceHelper(this);
        setContentView(resources.getLayoutId("wy_sdk_activity_progressdlg"));

        hintView = (TextView) findViewById(resources.getViewId("wy_tv_progress_hint"));
        hintView.setText(hintText);
        progressPanel = findViewById(resources.getViewId("wy_progress_panel"));
    }

    private void readIntent() {
        Intent intent = getIntent();
        hintText = intent.getStringExtra("hinttext");
        caller = intent.getStringExtra("caller");
    }

    @Override
    public void onBackPressed() { // prevent user from going back and shutting down the progress UI
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView in initViews, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  

        Drawable clearDrawable = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(clearDrawable);
        
        readIntent();
        initViews();

        // register for broadcasts issuing a dismiss request
        if (cancelReceiver == null) {
            cancelReceiver = new ProgressDismissReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("sba_act_cancel");
            filter.addCategory("c.w.pdlg");
            registerReceiver(cancelReceiver, filter);
        }
    }

    /**
     * Unregisters the receiver if ProgressDismissReceiver has not done so already.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelReceiver != null) {
            unregisterReceiver(cancelReceiver);
            cancelReceiver = null;
        }
    }

    /**
     * Pausing hides the panel after about 500 ms, using a separate thread, unless the dialog has
     * resumed by then. onResume shows it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // progressPanel is null when the layout has no such id, and then no hide task starts.
        if (progressPanel != null) {
            new Thread(new DelayedHideTask(this)).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // A hide task still pending when the dialog resumes sees paused as false and leaves the
        // panel shown.
        if (progressPanel != null) {
            progressPanel.setVisibility(View.VISIBLE);
        }
    }
}

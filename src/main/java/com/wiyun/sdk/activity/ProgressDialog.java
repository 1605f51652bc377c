package com.wiyun.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wiyun.sdk.res.ResourceHelper;

/**
 * Progress activity the user cannot dismiss. It closes only when a broadcast with action
 * "sba_act_cancel" and category "c.w.pdlg" reaches ProgressDismissReceiver.
 */
public class ProgressDialog extends Activity {

    private ResourceHelper resources;
    private TextView hintView;
    private String hintText;
    View progressPanel;
    private String caller;
    /**
     * Package-visible so ProgressDismissReceiver can unregister it and set it back to null.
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

        requestWindowFeature(Window.FEATURE_NO_TITLE);  

        Drawable clearDrawable = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(clearDrawable);
        
        readIntent();
        initViews();

        // register for broadcasts issuing a dismiss request
        if (cancelReceiver == null) {
            // The null check, plus the receiver clearing this field, keeps at most one
            // registration per instance.
            cancelReceiver = new ProgressDismissReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("sba_act_cancel");
            filter.addCategory("c.w.pdlg");
            registerReceiver(cancelReceiver, filter);
        }
    }

    /**
     * The receiver is unregistered only by ProgressDismissReceiver, not here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pausing hides the panel after about 500 ms, using a separate thread. onResume shows it
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (progressPanel != null) {
            Thread t = new Thread(new DelayedHideTask(this));
            t.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressPanel != null) {
            progressPanel.setVisibility(View.VISIBLE);
        }
    }
}

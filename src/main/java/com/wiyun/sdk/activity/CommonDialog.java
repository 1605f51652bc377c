/*
 * Shows a dialog-style activity configured entirely by intent extras: message, tips, button
 * labels, an optional text input and an optional image. onCreate reads the extras and binds the
 * views, and onPostCreate fills them in. OK, Cancel or Back each finish the activity and send a
 * broadcast limited to this app's package, carrying the caller's callback string and, for OK with
 * input, the trimmed text. Views are looked up by resource name through ResourceHelper, so the
 * layout must define every named id.
 */
package com.wiyun.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wiyun.sdk.res.ResourceHelper;

import java.io.ByteArrayInputStream;

public class CommonDialog extends Activity implements OnClickListener {

    private String tips;
    private String message;
    private String okText;
    private String cancelText;
    private TextView hintView;
    private TextView tipsView;
    private Button cancelButton;
    private Button okButton;
    private ResourceHelper resources;
    /**
     * An opaque value from the launching intent. It is echoed back in the result broadcast only
     * when it is non-empty.
     */
    private String callback;
    /**
     * Hides the Cancel button, but Back still sends the cancel broadcast.
     */
    private boolean noCancel;
    private boolean requireInput;
    private EditText inputView;
    private byte[] imageData;
    private ImageView imageView;
    /**
     * Set on the first Back key-down and checked on key-up, so a Back release without a matching
     * press here goes to the superclass.
     */
    private boolean backPressed;
    private String inputType;

    /**
     * Absent string and byte-array extras read as null, and absent boolean extras read as false.
     */
    private void readIntent() {
        Intent intent = getIntent();
        message = intent.getStringExtra("message");
        tips = intent.getStringExtra("tips");
        okText = intent.getStringExtra("ok_btn");
        cancelText = intent.getStringExtra("cancel_btn");
        noCancel = intent.getBooleanExtra("nocancel", false);
        callback = intent.getStringExtra("callback");
        requireInput = intent.getBooleanExtra("requireinput", false);
        imageData = intent.getByteArrayExtra("imagedata");
        inputType = intent.getStringExtra("inputtype");
    }

    private void initViews() {
        resources = new ResourceHelper(this);
        setContentView(resources.getLayoutId("wy_sdk_activity_commondlg"));

        hintView = (TextView) findViewById(resources.getViewId("wy_tv_hint"));
        tipsView = (TextView) findViewById(resources.getViewId("wy_tv_tips"));
        inputView = (EditText) findViewById(resources.getViewId("wy_tv_input"));
        imageView = (ImageView) findViewById(resources.getViewId("wy_tv_image"));
        cancelButton = (Button) findViewById(resources.getViewId("wy_b_cancel"));
        cancelButton.setOnClickListener(this);
        okButton = (Button) findViewById(resources.getViewId("wy_b_buy"));
        okButton.setOnClickListener(this);
    }

    /**
     * finish() only schedules the end of the activity, so the broadcast below is still sent.
     * Receivers must match both the action and the category, and only this app's package can
     * receive it.
     */
    private void sendCancelBroadcast() {
        finish();
        Intent it = new Intent();
        it.setAction("cmdlg_act_cancel");
        it.addCategory("c.w.cmdlg");
        it.setPackage(getPackageName());
        if (!TextUtils.isEmpty(callback)) {
            it.putExtra("callback", callback);
        }
        sendBroadcast(it);
    }

    /**
     * Same broadcast pattern as cancel. When requireInput is set, the trimmed text is added, so "
     * 42 " is sent as "42".
     */
    private void sendOkBroadcast() {
        finish();
        Intent it = new Intent();
        it.setAction("cmdlg_act_ok");
        it.addCategory("c.w.cmdlg");
        it.setPackage(getPackageName());
        if (!TextUtils.isEmpty(callback)) {
            it.putExtra("callback", callback);
        }
        if (requireInput) {
            it.putExtra("inputreturn",inputView.getText().toString().trim());
        }
        sendBroadcast(it);
    }

    public void onClick(View v) {
        int viewId = v.getId();

        // Both ids are resolved by name on every click, so they must match the names used in
        // initViews.
        if (viewId == resources.getViewId("wy_b_cancel")) {
            sendCancelBroadcast();
        } else if (viewId == resources.getViewId("wy_b_buy")) {
            if (requireInput) {
                // Input of only whitespace counts as empty. "   " trims to "", so a short toast is
                // shown and the dialog stays open.
                if (!TextUtils.isEmpty(inputView.getText().toString().trim())) {
                    sendOkBroadcast();
                } else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                sendOkBroadcast();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView in initViews, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  

        // A transparent window background, so only the layout's own background shows.
        Drawable clearDrawable = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(clearDrawable);
        
        readIntent();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a Back press is consumed; repeats from a held key go to the
        // superclass. The matching key-up then cancels, so Back works even when noCancel hides the
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backPressed = true;
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && backPressed) {
            backPressed = false;
            ret = true;
            sendCancelBroadcast();
        } else {
            ret = super.onKeyUp(keyCode, event);
        }

        return ret;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so every view bound in initViews already exists here.
        hintView.setText(message);
        tipsView.setText(tips);
        okButton.setText(okText);
        okButton.setVisibility(View.VISIBLE);
        if (noCancel) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (requireInput) {
            inputView.setVisibility(View.VISIBLE);
            // An empty or absent type gives plain text. "number", "phone" and "email" match in any
            // case. Any other value, such as "date", leaves the input type set by the layout.
            if (TextUtils.isEmpty(inputType)) {
                inputView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                if (inputType.equalsIgnoreCase("number")) {
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (inputType.equalsIgnoreCase("phone")) {
                    inputView.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (inputType.equalsIgnoreCase("email")) {
                    inputView.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }
        }
        // Any exception while building the image leaves the image view as the layout set it.
        if (imageData != null) {
            try {
                ByteArrayInputStream ms = new ByteArrayInputStream(imageData);
                BitmapDrawable bd = new BitmapDrawable(getResources(), ms);
                imageView.setImageDrawable(bd);
                imageView.setVisibility(View.VISIBLE);
                ms.close();
            } catch (Exception e) {
            }
        }
    }
}

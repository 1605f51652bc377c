/*
 * Activity that adds nothing to BaseWiGameActivity; its onCreate only calls the superclass.
 */
package com.wiyun.sdk.activity;

import android.os.Bundle;

public class CustomFullscreenActivity extends BaseWiGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

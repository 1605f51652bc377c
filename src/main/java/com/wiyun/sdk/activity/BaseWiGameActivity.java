package com.wiyun.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.wiyun.sdk.ReflectUtil;
import com.wiyun.sdk.SdkManager;

/**
 * Host of a module's screen: the screen class that a module registered under this activity's
 * simple class name builds its content in onCreate. With none registered the activity stays empty.
 */
public class BaseWiGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class screen;
        synchronized (SdkManager.exchangedActivities) {
            screen = (Class) SdkManager.exchangedActivities.get(getClass().getSimpleName());
        }
        if (screen != null) {
            ReflectUtil.invokeMethod(screen, "onCreate", this, savedInstanceState);
        }
    }
}

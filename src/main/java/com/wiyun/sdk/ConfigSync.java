package com.wiyun.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

/**
 * Checks the modules of SdkManager.config for new files. The check runs in a ModuleFetchTask;
 * its CompletionReceiver is unregistered when the check ends and reloads the modules that got
 * a new file.
 */
public class ConfigSync {
    public static final String SDK_PACKAGE = "com.wiyun.sdk";
    static final String ACTION_MODULES_UPDATED = "com.wiyun.sdk.MODULES_UPDATED";
    static final String EXTRA_MODULES = "modules";

    public static void startUpdate() {
        Context context = SdkManager.appContext;
        SharedPreferences.Editor editor = context.getSharedPreferences(SDK_PACKAGE,
                Context.MODE_PRIVATE).edit();
        editor.putLong("lastcheck", System.currentTimeMillis());
        editor.commit();

        IntentFilter filter = new IntentFilter(ACTION_MODULES_UPDATED);
        context.registerReceiver(new CompletionReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        new Thread(new ModuleFetchTask(SdkManager.config, context)).start();
    }
}

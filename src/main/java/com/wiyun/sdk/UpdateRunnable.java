/*
 * Runnable that reloads the named modules through SdkManager.updateModules and logs once that call
 * returns.
 */
package com.wiyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Set;

class UpdateRunnable implements Runnable {
    /**
     * The receiver is only stored here, and run never uses it.
     */
    final CompletionReceiver owner;
    private final Context context;
    private final Set modules;

    UpdateRunnable(CompletionReceiver receiver, Context context, Set modules) {
        owner = receiver;
        this.context = context;
        this.modules = modules;
    }

    @Override
    public void run() {
        SdkManager.updateModules(context, modules);
        Log.d("wiyun", "update success");
    }
}

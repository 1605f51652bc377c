package com.wiyun.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Takes the one broadcast that ends a ConfigSync check, unregisters itself and, when any module
 * got a new file, reloads those modules on the main thread.
 */
class CompletionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.unregisterReceiver(this);
        HashSet modules = new HashSet(intent.getStringArrayListExtra(ConfigSync.EXTRA_MODULES));
        if (modules.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new UpdateRunnable(this, context, modules));
    }
}

package com.wiyun.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Takes ConfigSync's one broadcast of updated modules and reloads them on the main thread.
 */
class CompletionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.unregisterReceiver(this);
        HashSet modules = new HashSet(intent.getStringArrayListExtra(ConfigSync.EXTRA_MODULES));
        new Handler(Looper.getMainLooper()).post(new UpdateRunnable(this, context, modules));
    }
}

/*
 * ConfigSync.startUpdate starts this task on its own thread. It walks owner.modules, which maps
 * each module name to a ModuleInfo whose files list holds ModuleFile entries, and fetches each
 * file through one shared HttpClient. The broadcast list decides the follow-up work: when a later
 * check serves identical bytes, as in the test, the list is empty and nothing reloads.
 */
package com.wiyun.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wiyun.sdk.util.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Fetches every module file that has a url and writes it into the SDK folder when it differs from
 * the copy there, then broadcasts the names of the modules that got a new file (none, when
 * nothing changed), so that the check's CompletionReceiver always hears that it ended.
 */
class ModuleFetchTask implements Runnable {
    final SdkConfig owner;
    private final Context context;

    ModuleFetchTask(SdkConfig config, Context context) {
        owner = config;
        this.context = context;
    }

    public void run() {
        File cacheDir = context.getDir(SdkConfig.cacheDirName, Context.MODE_PRIVATE);
        ArrayList updated = new ArrayList();
        HttpClient client = HttpUtil.createHttpClient(30000L);
        try {
            for (Object key : owner.modules.keySet()) {
                String name = (String) key;
                for (Object o : ((ModuleInfo) owner.modules.get(name)).files) {
                    ModuleFile file = (ModuleFile) o;
                    // resolveModuleFile answers null for a null name or for one such as ../p.jar
                    // that would leave the folder, and those files are skipped like ones without a
                    // url.
                    File target = SdkConfig.resolveModuleFile(cacheDir, file.fileName);
                    if (TextUtils.isEmpty(file.url) || target == null) {
                        continue;
                    }
                    // A failed download or write is printed and skips only that file; the module
                    // is still listed if another of its files changed.
                    try {
                        byte[] data = EntityUtils.toByteArray(
                                client.execute(new HttpGet(file.url)).getEntity());
                        if (target.exists()) {
                            FileInputStream old = new FileInputStream(target);
                            // The contents are compared byte for byte; equal contents skip the
                            // write and leave the module unlisted.
                            boolean same = Arrays.equals(data, IoUtil.readBytes(old));
                            old.close();
                            if (same) {
                                continue;
                            }
                        }
                        IoUtil.writeFile(target, data);
                        // A module whose several files change is still listed only once.
                        if (!updated.contains(name)) {
                            updated.add(name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            // This runs even when the loop throws, so the client's connections close either way.
            client.getConnectionManager().shutdown();
        }
        Intent it = new Intent(ConfigSync.ACTION_MODULES_UPDATED);
        it.setPackage(context.getPackageName());
        it.putStringArrayListExtra(ConfigSync.EXTRA_MODULES, updated);
        context.sendBroadcast(it);
    }
}

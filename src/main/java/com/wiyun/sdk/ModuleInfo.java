/*
 * Parses one module object from the config JSON into a force flag, a main class name and a list of
 * ModuleFile entries, one per object in its files array.
 */
package com.wiyun.sdk;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ModuleInfo {
    final SdkConfig owner;
    boolean force;
    String mainClass;
    ArrayList files;

    ModuleInfo(SdkConfig owner, JSONObject module) {
        this.owner = owner;
        force = module.optBoolean("force");
        mainClass = module.optString("mainclass");
        JSONArray fileArray = module.optJSONArray("files");
        files = new ArrayList();
        // A missing files array leaves the list empty, and entries that are not JSON objects are
        // skipped.
        for (int i = 0; fileArray != null && i < fileArray.length(); i++) {
            JSONObject file = fileArray.optJSONObject(i);
            if (file == null) {
                continue;
            }
            ModuleFile f = new ModuleFile(this.owner);
            f.signature = file.optString("sig");
            f.url = file.optString("url");
            f.fileName = file.optString("name");
            // Files not flagged as data are the ones openModuleLoaderWithFlag puts on the loader
            // path.
            f.isData = file.optBoolean("data", false);
            files.add(f);
        }
    }
}

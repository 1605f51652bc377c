/*
 * Loads the SDK configuration, a JSON text copied from the app's assets into a private directory
 * the first time, and turns each object-valued top-level entry into a ModuleInfo keyed by its
 * name. The text is first run through IoUtil.decode and is parsed raw when that yields nothing. A
 * hash of whatever text was parsed is kept. openModuleLoaderWithFlag then builds a
 * PluginClassLoader over a module's non-data files, copying any missing ones from the assets, and
 * only accepts file names that resolve inside the private directory.
 */
package com.wiyun.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.wiyun.sdk.util.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {
    /**
     * These constants are built from byte arrays when the class loads. The four module keys name
     * the config entries that SdkManager handles specially, and configAssetName is also the second
     * argument to IoUtil.decode.
     */
    public static final String gameModuleKey = new String(new byte[] { 119, 105, 103,
            97, 109, 101 });
    public static final String coreModuleKey = new String(new byte[] { 119, 105, 99,
            111, 109, 109, 111, 110 });
    public static final String channelModuleKey = new String(new byte[] { 119, 105, 97,
            114 });
    public static final String payModuleKey = new String(new byte[] { 119, 105,
            112, 97, 121 });
    public static final String cacheDirName = new String(new byte[] { 119, 105,
            100, 97, 116, 97 });
    public static final String configFileName = new String(new byte[] { 119, 105,
            99, 111, 110, 102, 105, 103, 46, 120, 109, 108 });
    public static final String configAssetName = new String(new byte[] { 115,
            100, 107, 95, 99, 111, 110, 102, 105, 103 });
    public static final String moduleCacheDirName = new String(new byte[] { 119,
            105, 99, 97, 99, 104, 101 });
    public static final String dexFileClassName = new String(new byte[] { 100,
            97, 108, 118, 105, 107, 46, 115, 121, 115, 116, 101, 109, 46, 68,
            101, 120, 70, 105, 108, 101 });
    public static final String loadDexMethodName = new String(new byte[] { 108,
            111, 97, 100, 68, 101, 120 });
    public static final String loadClassMethodName = new String(new byte[] { 108,
            111, 97, 100, 67, 108, 97, 115, 115 });
    String version;
    String desc;
    String hint;
    /**
     * Maps each top-level config key to its ModuleInfo. Only parse fills it, and SdkManager reads
     * it directly.
     */
    HashMap modules = new HashMap();

    /**
     * Hash of the exact text that was parsed, whether decoded or raw. It is set even when that
     * text is not valid JSON.
     */
    String configHash;

    public SdkConfig(InputStream stream) {
        String buffer = IoUtil.readString(stream);
        // Fall back to the raw content when it cannot be decoded
        String newBuffer = IoUtil.decode(buffer, configAssetName);
        if (TextUtils.isEmpty(newBuffer)) {
            parse(buffer);
        } else {
            parse(newBuffer);
        }
    }

    public SdkConfig(String data) {
        parse(data);
    }

    /**
     * Returns null when the config file cannot be opened, and SdkManager treats that as a failed
     * start.
     */
    public static SdkConfig load(Context context) {
        File cacheDir = context.getDir(cacheDirName, Context.MODE_PRIVATE);
        File gameConfig = new File(cacheDir.getAbsolutePath() + "/"
                + configFileName);
        // With no config file present, everything else in the private directory is deleted first.
        // Otherwise module files left from an earlier config would be reused, because
        // openModuleLoaderWithFlag only copies files that are missing.
        if (!gameConfig.exists()) {
            for (File f : cacheDir.listFiles()) {
                f.delete();
            }
            InputStream localStream = null;
            // If the asset cannot be read, the error is ignored. Opening the file below then fails
            // and load returns null.
            try {
                localStream = context.getAssets().open(
                        cacheDirName + "/" + configFileName);
                IoUtil.writeFile(gameConfig, IoUtil.readBytes(localStream));
            } catch (IOException e) {
            } finally {
                if (localStream != null) {
                    try {
                        localStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        SdkConfig config = null;
        FileInputStream configStream = null;
        try {
            configStream = new FileInputStream(gameConfig);
            config = new SdkConfig(configStream);
        } catch (FileNotFoundException e) {
            Log.d("WGYSK", "miss config file");
        } finally {
            if (configStream != null) {
                try {
                    configStream.close();
                } catch (IOException e) {
                }
            }
        }

        return config;
    }

    private void parse(String data) {
        configHash = IoUtil.hash(data);
        // Invalid JSON makes the constructor throw before any field is set, leaving version, desc
        // and hint null and modules empty.
        try {
            JSONObject json = new JSONObject(data);
            version = json.optString("version");
            desc = json.optString("desc");
            hint = json.optString("hint");
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // Only version is excluded by name. Other string entries such as desc drop out
                // because optJSONObject returns null for them.
                if (!name.equals("version")) {
                    JSONObject module = json.optJSONObject(name);
                    if (module != null) {
                        modules.put(name, new ModuleInfo(this, module));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ModuleInfo getModule(String moduleKey) {
        if (modules.containsKey(moduleKey)) {
            return (ModuleInfo) modules.get(moduleKey);
        }
        return null;
    }

    public ClassLoader openModuleLoader(Context context, String moduleKey,
            ClassLoader parentClassLoader) {
        return openModuleLoaderWithFlag(context, moduleKey, parentClassLoader,
                false);
    }

    /**
     * Returns a new loader even for an unknown module key or when no file was found. In that case
     * the path list is simply empty.
     */
    public ClassLoader openModuleLoaderWithFlag(Context context,
            String moduleKey, ClassLoader parentClassLoader, boolean autoExtract) {
        File cacheDir = context.getDir(cacheDirName, Context.MODE_PRIVATE);
        ArrayList files = new ArrayList();

        ModuleInfo module = getModule(moduleKey);
        if (module != null) {
            for (Object o : module.files) {
                ModuleFile file = (ModuleFile) o;
                if (!file.isData) {
                    File moduleFile = resolveModuleFile(cacheDir, file.fileName);
                    // A null name, or one that escapes the directory, is logged and left off the
                    // path.
                    if (moduleFile == null) {
                        Log.d("WGYSK", "invalid module file name " + file.fileName);
                        continue;
                    }
                    // Copy missing module files out of the bundled assets
                    if (!moduleFile.exists()) {
                        InputStream localStream = null;
                        try {
                            localStream = context.getAssets().open(
                                    cacheDirName + "/" + file.fileName);
                            byte[] data = IoUtil.readBytes(localStream);
                            IoUtil.writeFile(moduleFile, data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (localStream != null) {
                                try {
                                    localStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The file is checked again because the asset copy may have failed. A file
                    // that still does not exist is dropped without a log message.
                    if (moduleFile.exists()) {
                        files.add(moduleFile.getAbsolutePath());
                    }
                }

            }
        }
        File tempDir = new File(
                context.getCacheDir().getAbsolutePath() + "/" + moduleCacheDirName);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return new PluginClassLoader(files, tempDir, parentClassLoader,
                autoExtract);
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. A name such as
     * "../x" therefore resolves to the parent's x, does not start with dir plus a separator, and
     * gives null. The trailing separator keeps a sibling such as dirX from matching dir. An
     * IOException also gives null.
     */
    static File resolveModuleFile(File dir, String name) {
        if (name == null) {
            return null;
        }
        File target = new File(dir.getAbsolutePath() + "/" + name);
        try {
            String base = dir.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(base)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

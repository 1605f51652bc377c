/*
 * Keeps the SDK's process-wide state in static fields and loads its modules as classes from the
 * config's module files. initModules records the credentials once, registers listener methods and
 * loads the config, then calls loadModules. loadModules loads core first, looks up the callback
 * wrapper's methods through the core loader, then loads the channel, game, pay and extra modules
 * with that loader as parent. Modules are called only through ReflectUtil: exchangeActivities
 * results are merged into exchangedActivities and init runs in a fixed order. updateModules later
 * replaces the modules named in a set.
 */
package com.wiyun.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.wiyun.api.AchievementListener;
import com.wiyun.api.BuyResultListener;
import com.wiyun.api.ChallengeListener;
import com.wiyun.api.LoginListener;
import com.wiyun.api.LogoutListener;
import com.wiyun.api.ProductListener;
import com.wiyun.api.SaveGameListener;
import com.wiyun.api.ScoreListener;
import com.wiyun.api.UrlListener;
import com.wiyun.api.UserListener;
import com.wiyun.api.WiyunListenerAdapter;
import com.wiyun.sdk.activity.CustomBorderlessDialog;
import com.wiyun.sdk.activity.CustomFullscreenActivity;
import com.wiyun.sdk.activity.CustomPortraitActivity;
import com.wiyun.sdk.activity.WiGameActivity;
import com.wiyun.sdk.util.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SdkManager {
    /**
     * Set to the application context by initModules. bootInit does anything only while this is
     * still null.
     */
    public static Context appContext = null;
    public static String appKey = null;
    public static String appSecret = null;
    public static String channel = null;
    public static Class coreModuleClass = null;
    public static Class payModuleClass = null;
    public static Class gameModuleClass = null;
    public static Class channelModuleClass = null;
    /**
     * Maps a module key to its loaded main class, for every module except the four special keys.
     * Despite the name, the values are Class objects, not instances.
     */
    public static HashMap moduleInstances = new HashMap();

    public static SdkConfig config = null;
    /**
     * Merged results of every module's exchangeActivities call. Each writer locks on the map
     * itself.
     */
    public static HashMap exchangedActivities = new HashMap();
    /**
     * Built-in activity classes keyed by simple name. loadModules fills it once, and it is passed
     * to every exchangeActivities call.
     */
    public static HashMap activityClasses = new HashMap();

    /**
     * Listener methods collected by registerAnnotatedMethods.
     */
    public static HashMap annotatedMethods = new HashMap();

    /**
     * Wrapper class from the core loader, together with its four reflected methods. They are
     * looked up again on each core load.
     */
    public static Class wrapperClass = null;
    public static Method setWrappedCallbackMethod = null;
    public static Method getWrappedCallbackMethod = null;
    public static Method setWrappedObjectMapMethod = null;
    public static Method setWrappedCallbackMapMethod = null;

    /**
     * Becomes true after the first accepted init. After that, initModules skips credential and
     * config setup on repeat calls.
     */
    private static boolean initialized = false;
    /**
     * Loader of the core module, used as the parent loader for every other module.
     */
    private static ClassLoader moduleClassLoader = null;
    /**
     * Held weakly so this static field does not keep the last activity passed to init alive.
     */
    private static WeakReference currentActivityRef = null;

    public static Activity getCurrentActivity() {
        return currentActivityRef != null ? (Activity) currentActivityRef.get() : null;
    }

    private static Class loadModuleClass(String moduleKey, ClassLoader parentClassLoader) {
        return loadModuleClassWithFlag(moduleKey, parentClassLoader, false);
    }

    /**
     * Returns the module's main class. It returns null when the key is unknown, mainClass is
     * empty, or the class is not on the loader's path. The loader is opened, and missing files are
     * copied from the assets, even in those cases.
     */
    private static Class loadModuleClassWithFlag(String moduleKey, ClassLoader parentClassLoader,
                                                 boolean autoExtract) {
        ClassLoader loader = config.openModuleLoaderWithFlag(appContext, moduleKey,
                parentClassLoader, autoExtract);
        if (loader != null) {
            ModuleInfo info = config.getModule(moduleKey);
            if (info != null && !TextUtils.isEmpty(info.mainClass)) {
                try {
                    return loader.loadClass(info.mainClass);
                } catch (ClassNotFoundException e) {
                    Log.d("WGYSK", "Class " + info.mainClass + " not found in sdk");
                }
            }
        }
        return null;
    }

    /**
     * Loads modules without calling their init, then calls bootinit on core, channel, pay and game
     * in that order. The credentials passed along are whatever the static fields already hold.
     */
    public static void bootInit(Context context) {
        if (!initialized && appContext == null) {
            initModules(context, appKey, appSecret, channel, false);
            if (coreModuleClass != null) {
                ReflectUtil.invokeMethod(coreModuleClass, "bootinit", context);
            }
            if (channelModuleClass != null) {
                ReflectUtil.invokeMethod(channelModuleClass, "bootinit", context);
            }
            if (payModuleClass != null) {
                ReflectUtil.invokeMethod(payModuleClass, "bootinit", context);
            }
            if (gameModuleClass != null) {
                ReflectUtil.invokeMethod(gameModuleClass, "bootinit", context);
            }
        }
    }

    /**
     * The key is accepted only if StringUtil.decodeKey returns a non-empty string. Otherwise a
     * toast is shown, and if showing it throws, an error is logged instead.
     */
    public static void init(Context context, String appKey2, String appSecret2, String channel2) {
        String string = StringUtil.decodeKey(appKey2);
        if (!TextUtils.isEmpty(string)) {
            if (context instanceof Activity) {
                currentActivityRef = new WeakReference((Activity) context);
            }
            // initialized is set only after initModules returns, so the first call still records
            // the credentials and loads the config.
            initModules(context, appKey2, appSecret2, channel2, true);
            initialized = true;
            return;
        }
        try {
            Toast.makeText(context, "您的appKey有问题，请检查你的应用配置是否正确。", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("WGYSK", "初始化函数必须在UIThread里运行");
        }

    }

    /**
     * On repeat calls only the application context is refreshed and loadModules runs again,
     * loading just what is still missing. The credentials and config from the first call are kept.
     */
    private static void initModules(Context context, String appKey2, String appSecret2,
                                    String channel2, boolean checkUpdate) {
        appContext = context.getApplicationContext();
        if (!initialized) {
            appKey = appKey2;
            appSecret = appSecret2;
            channel = channel2;

            // WiyunListenerAdapter is registered first, so a listener interface method with the
            // same annotation value later replaces its entry.
            registerAnnotatedMethods(annotatedMethods, WiyunListenerAdapter.class);
            registerAnnotatedMethods(annotatedMethods, LoginListener.class);
            registerAnnotatedMethods(annotatedMethods, LogoutListener.class);
            registerAnnotatedMethods(annotatedMethods, AchievementListener.class);
            registerAnnotatedMethods(annotatedMethods, UrlListener.class);
            registerAnnotatedMethods(annotatedMethods, ChallengeListener.class);
            registerAnnotatedMethods(annotatedMethods, ScoreListener.class);
            registerAnnotatedMethods(annotatedMethods, SaveGameListener.class);
            registerAnnotatedMethods(annotatedMethods, BuyResultListener.class);
            registerAnnotatedMethods(annotatedMethods, UserListener.class);
            registerAnnotatedMethods(annotatedMethods, ProductListener.class);

            config = SdkConfig.load(appContext);
            if (config != null) {
                Log.d("WGYSK", "version=" + config.version);
            }
        }
        loadModules(context, checkUpdate);
        // On the first failed load, wipe the extracted module files once
        if (PluginClassLoader.loadFailed) {
            SharedPreferences prefs = context.getSharedPreferences(ConfigSync.SDK_PACKAGE,
                    Context.MODE_PRIVATE);
            // The flag defaults to true. The first failing start therefore deletes the whole
            // private directory, including the config, so everything is copied again from the
            // assets next time. A second failure in a row deletes nothing.
            if (prefs.getBoolean("firstcrack", true)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("firstcrack", false);
                editor.commit();
                for (File f : context.getDir(SdkConfig.cacheDirName,
                        Context.MODE_PRIVATE).listFiles()) {
                    f.delete();
                }
            }
        } else {
            SharedPreferences prefs = context.getSharedPreferences(ConfigSync.SDK_PACKAGE,
                    Context.MODE_PRIVATE);
            // A successful load removes the flag, which re-arms the one-time wipe for a later
            // failure.
            if (!prefs.getBoolean("firstcrack", true)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("firstcrack");
                editor.commit();
            }
        }
        // Update checks happen only from init, never from bootInit, and only when a config was
        // loaded.
        if (checkUpdate && config != null) {
            checkUpdateIfDue();
        }
    }

    /**
     * Reloads the config from disk and replaces the modules whose keys are in names, using loaders
     * created with autoExtract set. Core is handled first because the pay, channel and extra
     * modules load with moduleClassLoader as parent. A module is swapped only when its new main
     * class loads. Channel and extra modules have deinit called on the class they replace, but the
     * old pay class gets no deinit.
     */
    public static void updateModules(Context context, Set names) {
        config = SdkConfig.load(appContext);
        if (names.contains(SdkConfig.coreModuleKey)) {
            moduleClassLoader = config.openModuleLoaderWithFlag(context, SdkConfig.coreModuleKey,
                    appContext.getClassLoader(), true);
            try {
                Class newCore = null;
                ModuleInfo info = config.getModule(SdkConfig.coreModuleKey);
                if (info.mainClass != null) {
                    newCore = moduleClassLoader.loadClass(info.mainClass);
                }
                // Returning here skips every other module in names. A load exception is instead
                // printed, and the update continues with the other modules.
                if (newCore == null) {
                    return;
                }
                wrapperClass = moduleClassLoader
                        .loadClass("com.wiyun.common.wrapper.WiGameCallbackWrapper");
                setWrappedCallbackMethod = wrapperClass.getMethod("setWrappedCallback",
                        Object.class);
                getWrappedCallbackMethod = wrapperClass.getMethod("getWrappedCallback");
                setWrappedObjectMapMethod = wrapperClass.getMethod("setWrappedObjectMap",
                        HashMap.class);
                setWrappedCallbackMapMethod = wrapperClass.getMethod("setWrappedCallbackMap",
                        HashMap.class);

                // coreModuleClass changes only after all wrapper methods resolve. If a lookup
                // fails, the old core class stays, while moduleClassLoader and some wrapper fields
                // may already point to the new loader.
                coreModuleClass = newCore;
                ReflectUtil.invokeMethod(coreModuleClass, "init", context, appKey, appSecret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If core is not in names, moduleClassLoader is still the earlier core loader, so the
        // reloaded modules resolve core classes through it.
        if (names.contains(SdkConfig.payModuleKey)) {
            Class newPayModule = loadModuleClassWithFlag(SdkConfig.payModuleKey, moduleClassLoader,
                    true);
            if (newPayModule != null) {
                payModuleClass = newPayModule;
                HashMap exchangedAc = (HashMap) ReflectUtil.invokeMethod(payModuleClass,
                        "exchangeActivities", activityClasses);
                if (exchangedAc != null) {
                    synchronized (exchangedActivities) {
                        exchangedActivities.putAll(exchangedAc);
                    }
                }

                ReflectUtil.invokeMethod(payModuleClass, "init", context, appKey, appSecret);
            }
        }
        if (names.contains(SdkConfig.channelModuleKey)) {
            Class oldChannelModule = channelModuleClass;
            channelModuleClass = loadModuleClassWithFlag(SdkConfig.channelModuleKey,
                    moduleClassLoader, true);
            if (channelModuleClass != null) {
                if (oldChannelModule != null) {
                    ReflectUtil.invokeMethod(oldChannelModule, "deinit");
                }
                ReflectUtil.invokeMethod(channelModuleClass, "init", context);
            }
        } else if (!config.modules.containsKey(SdkConfig.channelModuleKey)
                && channelModuleClass != null) {
            ReflectUtil.invokeMethod(channelModuleClass, "deinit");
            channelModuleClass = null;
        }

        // Drop modules that are no longer listed in the config
        Set removes = new HashSet();
        // Keys are collected first and removed afterwards, because removing from moduleInstances
        // while iterating its key set would throw ConcurrentModificationException.
        for (Object key : moduleInstances.keySet()) {
            String name = (String) key;
            if (config.modules.containsKey(name)) {
                continue;
            }
            Class module = (Class) moduleInstances.get(name);
            ReflectUtil.invokeMethod(module, "deinit");
            removes.add(name);
        }
        for (Object key : removes) {
            String name = (String) key;
            moduleInstances.remove(name);
        }
        for (Object key : names) {
            String name = (String) key;
            // The special keys are compared case-insensitively here, while config lookups
            // elsewhere are exact.
            if (name.equalsIgnoreCase(SdkConfig.coreModuleKey)
                    || name.equalsIgnoreCase(SdkConfig.payModuleKey)
                    || name.equalsIgnoreCase(SdkConfig.gameModuleKey)
                    || name.equalsIgnoreCase(SdkConfig.channelModuleKey)) {
                continue;
            }
            Class oldModule = null;
            if (moduleInstances.containsKey(name)) {
                oldModule = (Class) moduleInstances.get(name);
            }
            Class module = loadModuleClassWithFlag(name, moduleClassLoader, true);
            if (module != null) {
                if (oldModule != null) {
                    ReflectUtil.invokeMethod(oldModule, "deinit");
                }
                moduleInstances.put(name, module);
                HashMap exchangedAc = (HashMap) ReflectUtil.invokeMethod(module, "exchangeActivities",
                        activityClasses);
                if (exchangedAc != null) {
                    synchronized (exchangedActivities) {
                        exchangedActivities.putAll(exchangedAc);
                    }
                }

                ReflectUtil.invokeMethod(module, "init", context);
            }
        }
    }

    /**
     * Loads only modules that are still null or absent, so calling it again is cheap. init methods
     * run only when callInit is true, and only after every module has loaded.
     */
    private static void loadModules(Context context, boolean callInit) {
        // The built-in activity map is created before any module can receive it through
        // exchangeActivities.
        if (activityClasses == null || activityClasses.size() == 0) {
            HashMap map = new HashMap();
            map.put("WiGameActivity", WiGameActivity.class);
            map.put("CustomBorderlessDialog", CustomBorderlessDialog.class);
            map.put("CustomFullscreenActivity", CustomFullscreenActivity.class);
            map.put("CustomPortraitActivity", CustomPortraitActivity.class);
            activityClasses = map;
        }
        if (config == null) {
            Log.i("WGYSK", "Initliaze WiGame fails.");
            return;
        }

        // Core must load first. Its loader becomes the parent for all other modules, and a null
        // core class stops loading of every other module.
        if (coreModuleClass == null) {
            moduleClassLoader = config.openModuleLoader(context, SdkConfig.coreModuleKey,
                    appContext.getClassLoader());
            try {
                ModuleInfo info = config.getModule(SdkConfig.coreModuleKey);
                if (info.mainClass != null) {
                    coreModuleClass = moduleClassLoader.loadClass(info.mainClass);
                }
                // The wrapper lookup runs whatever mainClass held. If it throws, a core class that
                // already loaded stays set and loading continues.
                wrapperClass = moduleClassLoader
                        .loadClass("com.wiyun.common.wrapper.WiGameCallbackWrapper");
                setWrappedCallbackMethod = wrapperClass.getMethod("setWrappedCallback",
                        Object.class);
                getWrappedCallbackMethod = wrapperClass.getMethod("getWrappedCallback");
                setWrappedObjectMapMethod = wrapperClass.getMethod("setWrappedObjectMap",
                        HashMap.class);
                setWrappedCallbackMapMethod = wrapperClass.getMethod("setWrappedCallbackMap",
                        HashMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (coreModuleClass == null) {
                Log.i("WGYSK", "Initliaze WiGame fails.");
                return;
            }
        }
        // Channel, game, pay and extra modules each load only if their key is in the config and
        // they are not loaded yet.
        if (config.modules.containsKey(SdkConfig.channelModuleKey) && channelModuleClass == null) {
            channelModuleClass = loadModuleClass(SdkConfig.channelModuleKey, moduleClassLoader);
        }
        if (config.modules.containsKey(SdkConfig.gameModuleKey) && gameModuleClass == null) {
            gameModuleClass = loadModuleClass(SdkConfig.gameModuleKey, moduleClassLoader);
            if (gameModuleClass != null) {
                HashMap exchangedAc = (HashMap) ReflectUtil.invokeMethod(gameModuleClass,
                        "exchangeActivities", activityClasses);
                if (exchangedAc != null) {
                    synchronized (exchangedActivities) {
                        exchangedActivities.putAll(exchangedAc);
                    }
                }
            }
        }
        if (config.modules.containsKey(SdkConfig.payModuleKey) && payModuleClass == null) {
            payModuleClass = loadModuleClass(SdkConfig.payModuleKey, moduleClassLoader);
            // If the pay class failed to load, invokeMethod receives null, logs a message and
            // returns null, so nothing is merged.
            HashMap exchangedAc = (HashMap) ReflectUtil.invokeMethod(payModuleClass, "exchangeActivities",
                    activityClasses);
            if (exchangedAc != null) {
                synchronized (exchangedActivities) {
                    exchangedActivities.putAll(exchangedAc);
                }
            }
        }

        // Every remaining key is treated as an extra module and stored in moduleInstances under
        // its config name.
        for (Object key : config.modules.keySet()) {
            String name = (String) key;
            if (name.equalsIgnoreCase(SdkConfig.coreModuleKey)
                    || name.equalsIgnoreCase(SdkConfig.payModuleKey)
                    || name.equalsIgnoreCase(SdkConfig.channelModuleKey)
                    || name.equalsIgnoreCase(SdkConfig.gameModuleKey)) {
                continue;
            }
            if (!moduleInstances.containsKey(name)) {
                Class module = loadModuleClass(name, moduleClassLoader);
                if (module != null) {
                    moduleInstances.put(name, module);
                    HashMap exchangedAc = (HashMap) ReflectUtil.invokeMethod(module, "exchangeActivities",
                            activityClasses);
                    if (exchangedAc != null) {
                        synchronized (exchangedActivities) {
                            exchangedActivities.putAll(exchangedAc);
                        }
                    }
                }
            }
        }

        // Init runs in the order core, game, channel, pay, then the extras. Core and pay receive
        // the key and secret, game also receives the channel, and the rest receive only the
        // context. Extras run in HashMap iteration order, which is unspecified.
        if (callInit) {
            ReflectUtil.invokeMethod(coreModuleClass, "init", context, appKey, appSecret);
            if (gameModuleClass != null) {
                ReflectUtil.invokeMethod(gameModuleClass, "init", context, appKey, appSecret,
                        channel);
            }
            if (channelModuleClass != null) {
                ReflectUtil.invokeMethod(channelModuleClass, "init", context);
            }
            if (payModuleClass != null) {
                ReflectUtil.invokeMethod(payModuleClass, "init", context, appKey, appSecret);
            }
            for (Object key : moduleInstances.keySet()) {
                String name = (String) key;
                Class module = (Class) moduleInstances.get(name);
                ReflectUtil.invokeMethod(module, "init", context);
            }
        }
    }

    /**
     * Stores each public method of listener that carries the annotation, keyed by what a() returns
     * on it. A later method with the same key replaces an earlier one.
     */
    private static void registerAnnotatedMethods(HashMap methods, Class listener) {
        for (Method m : listener.getMethods()) {
            m key = m.getAnnotation(m.class);
            if (key != null) {
                methods.put(key.a(), m);
            }
        }
    }

    /**
     * Reads lastcheck, which is 0 when never stored, and starts ConfigSync.startUpdate when the
     * elapsed time is positive. This method never writes lastcheck itself.
     */
    private static void checkUpdateIfDue() {
        SharedPreferences prefs = appContext.getSharedPreferences(ConfigSync.SDK_PACKAGE,
                Context.MODE_PRIVATE);
        long lastCheckTime = prefs.getLong("lastcheck", 0L);
        if (System.currentTimeMillis() - lastCheckTime > 0L) {
            ConfigSync.startUpdate();
        }
    }
}

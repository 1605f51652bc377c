/*
 * Loads classes from a list of code archives through a class and two methods found by reflection
 * from names held in SdkConfig, and falls back to a parent loader. The constructor opens each
 * archive, optionally deleting an existing cached output first, and keeps each returned object in
 * loaders. loadClass asks those objects in list order and then the parent. The reflected class and
 * methods are static and shared by every instance; they are looked up on construction whenever
 * loaderClass is still null. loadFailed is also static and stays true once any archive fails in
 * any instance.
 */
package com.wiyun.sdk;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PluginClassLoader extends ClassLoader {

    public static Class loaderClass;
    public static Method loadPluginMethod;
    public static Method findClassMethod;

    public static boolean loadFailed = false;
    ClassLoader parent = null;
    ArrayList loaders = new ArrayList();

    public PluginClassLoader(ArrayList dependCodes, File optCodeCacheDir, ClassLoader parent,
            boolean replaceOldCode) {
        this.parent = parent;
        if (loaderClass == null) {
            initReflection();
        }
        // Each entry is a file path. A failure on one entry is printed and sets loadFailed, and
        // the loop goes on with the next entry.
        for (String code : (ArrayList<String>) dependCodes) {
            try {
                String codeName = new File(code).getName();
                // The cache name is the base name without its last extension: "/sdcard/plugin.jar"
                // gives "plugin" and "a.b.apk" gives "a.b". ".hidden" keeps its dot because
                // lastDot is 0.
                int lastDot = codeName.lastIndexOf(".");
                if (lastDot > 0) {
                    codeName = codeName.substring(0, lastDot);
                }
                // If the reflection lookup failed, nothing is added to loaders, so every loadClass
                // call goes straight to the parent.
                if (loaderClass != null) {
                    File output = new File(optCodeCacheDir, codeName);
                    // With replaceOldCode, an existing output file is deleted so the load does not
                    // reuse it. Without it, any existing file is left in place.
                    if (output.exists() && replaceOldCode) {
                        output.delete();
                    }
                    Object dexFile = loadPluginMethod.invoke(loaderClass, code,
                            output.getAbsolutePath(), 0);
                    loaders.add(dexFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadFailed = true;
            }
        }
    }

    /**
     * Exceptions from the lookups are swallowed, so a missing class or method leaves the matching
     * field null instead of failing the caller.
     */
    public static void initReflection() {
        try {
            loaderClass = Class.forName(SdkConfig.dexFileClassName);
            loadPluginMethod = loaderClass.getMethod(SdkConfig.loadDexMethodName, new Class[] {
                    String.class, String.class, Integer.TYPE});
            findClassMethod = loaderClass.getMethod(SdkConfig.loadClassMethodName, new Class[] {
                    String.class, ClassLoader.class});
        } catch (Exception e) {
        }
    }

    @Override
    public Class loadClass(String componentCls) throws ClassNotFoundException {
        Class c = null;
        // Names under java. or android. skip the archives and are always resolved by the parent.
        if (!componentCls.startsWith("java.") && !componentCls.startsWith("android.")) {
            for (Object loader : loaders) {
                try {
                    // The first non-null result wins. An exception from one archive is ignored and
                    // the next archive is tried.
                    c = (Class) findClassMethod.invoke(loader, componentCls, this);
                    if (c != null) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
        if (c == null) {
            // If the parent cannot find the class either, its ClassNotFoundException propagates to
            // the caller.
            c = parent.loadClass(componentCls);
        }
        return c;
    }
}

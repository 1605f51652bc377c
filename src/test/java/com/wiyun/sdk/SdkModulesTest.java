/*
 * Robolectric tests that drive SdkManager with the CoreModule and PayModule classes: boot loads
 * and registers them, init refuses the app key, purchases through GameHandler end in
 * ShadowGameHandler's lists, and a module screen fills the host activity. ConfigSync fetches a
 * file from a local HttpServer and reloads the pay module only when its bytes change. Other tests
 * pin SdkConfig parsing and file-name guards, ReflectUtil argument matching, PluginClassLoader's
 * fallback to its parent and the 68 listener keys. resetSdk must run first, since all of that
 * state is static.
 */
package com.wiyun.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tordelia.lib.GameHandler;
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
import com.wiyun.sdk.activity.WiGameActivity;
import com.wiyun.sdk.util.IoUtil;
import com.zalsatia.GameMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import standin.CoreModule;
import standin.ModuleConfig;
import standin.PayModule;
import standin.PayScreen;

/**
 * The shadow replaces GameHandler's native calls in every test here, so purchase results land in
 * two lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkModulesTest.ShadowGameHandler.class)
public class SdkModulesTest {

    /** Records what reaches the native game. */
    @Implements(GameHandler.class)
    public static class ShadowGameHandler {
        static ArrayList<String> bought = new ArrayList<String>();
        static ArrayList<String> failed = new ArrayList<String>();

        @Implementation
        public static void nativeBuySuccess(String productCode) {
            bought.add(productCode);
        }

        @Implementation
        public static void nativeBuyFail(String productCode) {
            failed.add(productCode);
        }
    }

    /** Serves one module file and counts the requests. */
    static class FileHandler implements HttpHandler {
        /**
         * These fields are volatile because the server thread reads body and bumps requests while
         * the test thread swaps body and polls requests.
         */
        volatile byte[] body;
        volatile int requests;

        FileHandler(byte[] body) {
            this.body = body;
        }

        public void handle(HttpExchange exchange) throws java.io.IOException {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
            // A request is counted only after its body is written and closed, so a count of 2
            // means the second response is complete.
            requests++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    // SdkManager's state is static and outlives a test in the sandbox: each test starts unbooted.
    @Before
    public void resetSdk() {
        SdkManager.appContext = null;
        SdkManager.config = null;
        SdkManager.coreModuleClass = null;
        SdkManager.payModuleClass = null;
        SdkManager.wrapperClass = null;
        // Emptied so that WiGameActivity finds no registered screen until a test boots.
        SdkManager.exchangedActivities.clear();
        // Reset so that a true left by an earlier test cannot leak into the next one.
        PluginClassLoader.loadFailed = false;
        CoreModule.bootinits = 0;
        PayModule.bootinits = 0;
        PayModule.inits = 0;
        // Unpaid is the state that gamePurchaseAnswersTheNativeGame starts from.
        PayModule.setPaid(false);
        ShadowGameHandler.bought.clear();
        ShadowGameHandler.failed.clear();
    }

    private static void idle() {
        // Runs the main-looper tasks posted so far, such as a reload that CompletionReceiver
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the pay module to be inited past the given count, then long enough for a second reload. */
    private static void awaitReload(int inits) throws InterruptedException {
        // Polls up to 200 times at 50 ms, 10 s in all, idling the looper each time so that a
        // posted reload can run. It then waits 500 ms more and idles once, so a second, unwanted
        // reload would also land before the caller counts inits.
        for (int i = 0; i < 200 && PayModule.inits == inits; i++) {
            Thread.sleep(50);
            idle();
        }
        Thread.sleep(500);
        idle();
    }

    @Test
    public void keyIsRefusedAndBootLoadsModules() throws Exception {
        ModuleConfig.write(app, new JSONArray());
        // StringUtil.decodeKey answers null for every key, so init shows the toast checked here
        // and leaves config and payModuleClass null.
        SdkManager.init(app, "YOUR_APP_KEY", "YOUR_APP_SECRET", "1.0");
        assertEquals("您的appKey有问题，请检查你的应用配置是否正确。", ShadowToast.getTextOfLatestToast());
        assertNull(SdkManager.config);
        assertNull(SdkManager.payModuleClass);

        SdkManager.bootInit(app);
        assertSame(CoreModule.class, SdkManager.coreModuleClass);
        assertSame(PayModule.class, SdkManager.payModuleClass);
        assertEquals(1, CoreModule.bootinits);
        assertEquals(1, PayModule.bootinits);
        // PayScreen is registered under WiGameActivity's simple class name, which is the key
        // BaseWiGameActivity looks up.
        assertSame(PayScreen.class, SdkManager.exchangedActivities.get("WiGameActivity"));
    }

    @Test
    public void gamePurchaseAnswersTheNativeGame() throws Exception {
        ModuleConfig.write(app, new JSONArray());
        GameMain game = Robolectric.setupActivity(GameMain.class);
        SdkManager.bootInit(game);

        // With PayModule unpaid, message 1 for gem10 ends in nativeBuyFail once the main looper
        // has run.
        GameHandler.handleMessage(1, "gem10");
        idle();
        assertEquals("[gem10]", ShadowGameHandler.failed.toString());
        assertTrue(ShadowGameHandler.bought.isEmpty());

        PayModule.setPaid(true);
        GameHandler.handleMessage(1, "gem20");
        idle();
        assertEquals("[gem20]", ShadowGameHandler.bought.toString());
    }

    @Test
    public void purchaseWithoutModulesFailsQuietly() {
        GameMain game = Robolectric.setupActivity(GameMain.class);
        SdkManager.bootInit(game); // no config file: nothing loads
        assertNull(SdkManager.coreModuleClass);
        // With no modules loaded, the purchase reaches neither native call and the activity is not
        // finished.
        GameHandler.handleMessage(1, "gem10");
        idle();
        assertTrue(ShadowGameHandler.bought.isEmpty());
        assertTrue(ShadowGameHandler.failed.isEmpty());
        assertFalse(game.isFinishing());
    }

    @Test
    public void hostActivityShowsModuleScreen() throws Exception {
        // Before boot no screen is registered, so the host activity's content stays empty.
        ViewGroup content = (ViewGroup) Robolectric.setupActivity(WiGameActivity.class)
                .findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());

        ModuleConfig.write(app, new JSONArray());
        SdkManager.bootInit(app);
        content = (ViewGroup) Robolectric.setupActivity(WiGameActivity.class)
                .findViewById(android.R.id.content);
        // After boot, PayScreen builds the content: a TextView that shows PayScreen.TEXT.
        assertEquals(PayScreen.TEXT, ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void updateFetchesChangedFileAndReloadsModule() throws Exception {
        byte[] body = "pay module v2".getBytes("UTF-8");
        FileHandler handler = new FileHandler(body);
        // Port 0 lets the system pick a free port, which the url below reads back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pay.dat", handler);
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pay.dat";
            ModuleConfig.write(app, new JSONArray().put(new JSONObject()
                    .put("name", "pay.dat").put("url", url).put("data", true)));
            SdkManager.bootInit(app);
            // Boot leaves inits at 0, so the 1 asserted below can only come from the update's
            // reload.
            assertEquals(0, PayModule.inits);

            // On the first check there is no pay.dat on disk yet, so the download is written and a
            // reload follows.
            ConfigSync.startUpdate();
            awaitReload(0);
            assertEquals(1, PayModule.inits);
            File file = new File(app.getDir(SdkConfig.cacheDirName, Context.MODE_PRIVATE),
                    "pay.dat");
            FileInputStream in = new FileInputStream(file);
            assertArrayEquals(body, IoUtil.readBytes(in));
            in.close();
            assertTrue(app.getSharedPreferences(ConfigSync.SDK_PACKAGE, Context.MODE_PRIVATE)
                    .getLong("lastcheck", 0) > 0);

            // the same file again: nothing to reload
            ConfigSync.startUpdate();
            // No reload is expected here, so the test waits on the server's request count instead
            // of on inits.
            for (int i = 0; i < 200 && handler.requests < 2; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(500);
            idle();
            assertEquals(2, handler.requests);
            // With identical bytes, the check broadcasts an empty list and CompletionReceiver
            // returns before posting a reload.
            assertEquals(1, PayModule.inits);

            // a changed file: one reload, though an earlier check found nothing
            handler.body = "pay module v3".getBytes("UTF-8");
            ConfigSync.startUpdate();
            // Each check registers a fresh CompletionReceiver, so a new file still triggers a
            // reload after the empty check, taking inits from 1 to 2.
            awaitReload(1);
            assertEquals(2, PayModule.inits);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void configParsesModulesAndGuardsFileNames() throws Exception {
        // The top-level version and desc entries are not modules: only pay counts, so
        // modules.size() is 1.
        SdkConfig config = new SdkConfig("{\"version\":\"3\",\"desc\":\"d\",\"pay\":{\"mainclass\":\"a.B\","
                + "\"force\":true,\"files\":[{\"name\":\"p.jar\",\"url\":\"http://h/p\",\"sig\":\"s\"},"
                + "{\"name\":\"p.dat\",\"data\":true}]}}");
        assertEquals("3", config.version);
        assertEquals(1, config.modules.size());
        ModuleInfo module = config.getModule("pay");
        assertEquals("a.B", module.mainClass);
        assertTrue(module.force);
        ModuleFile code = (ModuleFile) module.files.get(0);
        assertEquals("p.jar", code.fileName);
        assertEquals("http://h/p", code.url);
        assertEquals("s", code.signature);
        assertFalse(code.isData);
        // isData follows each file's data field, which is absent on p.jar and true on p.dat.
        assertTrue(((ModuleFile) module.files.get(1)).isData);

        // A module without files gets an empty list, and of chan's two entries, the bare string
        // and the object, only one is kept.
        config = new SdkConfig("{\"pay\":{\"mainclass\":\"a.B\"},\"chan\":{\"files\":[\"c.jar\",{\"name\":\"c.dat\"}]}}");
        assertTrue(config.getModule("pay").files.isEmpty());
        assertEquals(1, config.getModule("chan").files.size());

        File dir = app.getDir(SdkConfig.cacheDirName, Context.MODE_PRIVATE);
        assertEquals(new File(dir, "p.jar").getPath(), SdkConfig.resolveModuleFile(dir, "p.jar").getPath());
        // A name that climbs out with ../, or a null name, resolves to null, and ModuleFetchTask
        // skips such files.
        assertNull(SdkConfig.resolveModuleFile(dir, "../p.jar"));
        assertNull(SdkConfig.resolveModuleFile(dir, null));
    }

    @Test
    public void reflectUtilMatchesBoxedArgumentsOnly() {
        // 255 boxes to Integer, which matches toHexString(int) and gives ff. A String 255 matches
        // nothing and yields null, as do an unknown method name and a null class.
        assertEquals("ff", ReflectUtil.invokeMethod(Integer.class, "toHexString", 255));
        assertNull(ReflectUtil.invokeMethod(Integer.class, "toHexString", "255"));
        assertNull(ReflectUtil.invokeMethod(Integer.class, "noSuchMethod"));
        assertNull(ReflectUtil.invokeMethod(null, "toHexString", 255));
    }

    @Test
    public void pluginLoaderFallsBackToParent() throws Exception {
        final ArrayList<String> asked = new ArrayList<String>();
        // The parent records each name it is asked for, which shows that every load went to it.
        ClassLoader parent = new ClassLoader(getClass().getClassLoader()) {
            @Override
            public Class<?> loadClass(String name) throws ClassNotFoundException {
                asked.add(name);
                return super.loadClass(name);
            }
        };
        // With no plugin files, every class must come from the parent, including the test's own
        // standin.PayModule.
        PluginClassLoader loader = new PluginClassLoader(new ArrayList(), app.getCacheDir(), parent, false);
        assertSame(String.class, loader.loadClass("java.lang.String"));
        assertSame(Application.class, loader.loadClass("android.app.Application"));
        assertSame(PayModule.class, loader.loadClass("standin.PayModule"));
        assertEquals("[java.lang.String, android.app.Application, standin.PayModule]", asked.toString());
        try {
            // A name that neither loader knows ends in ClassNotFoundException; assertTrue(false)
            // fails the test if the call returns.
            loader.loadClass("standin.Missing");
            assertTrue(false);
        } catch (ClassNotFoundException expected) {
        }
    }

    @Test
    public void everyResultKeyMapsToItsListenerMethod() throws Exception {
        ModuleConfig.write(app, new JSONArray());
        SdkManager.bootInit(app);
        Class[] listeners = {AchievementListener.class, UrlListener.class, ChallengeListener.class,
                ScoreListener.class, SaveGameListener.class, LoginListener.class, LogoutListener.class,
                BuyResultListener.class, UserListener.class, ProductListener.class};
        int keys = 0;
        for (Class listener : listeners) {
            for (Method method : listener.getMethods()) {
                // Method.equals compares the declaring class, name and parameter types, so the map
                // must hold the interface's own Method rather than the adapter's override.
                assertEquals(method, SdkManager.annotatedMethods.get(method.getAnnotation(m.class).a()));
                keys++;
            }
        }
        // In listed order the interfaces declare 5, 4, 3, 17, 8, 2, 1, 2, 14 and 12 methods, 68 in
        // all; a repeated key would fail the lookup for one of its methods.
        assertEquals(68, keys);
    }
}

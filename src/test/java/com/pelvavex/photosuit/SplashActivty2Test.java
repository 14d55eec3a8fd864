/*
 * Runs the launch screen SplashActivty2 against a local HTTP stub server and checks what it stores
 * and where it goes next. Server settings are saved to preferences and home (StartActivity) opens.
 * Home still opens when the server is unreachable, the device is offline, the answer lacks fields,
 * or the consent form fails to load. Status code 3 instead disables the account, shows a
 * no-service dialog and stays put. The static helpers app, serve, offline, waitFor and nextStarted
 * are shared with other tests in the package. Servers bind one fixed port, so each must be stopped
 * after its test, and stopServer also restores the server URL.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.smartmob.luxury.photo.frame.editor.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivty2Test {

    /**
     * Captured at class load so stopServer can put the static URL back after tests that point it
     * elsewhere.
     */
    private static final String SERVER_URL = ChangeConstants.SERVER_URL;
    private StubServer server;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopServer() {
        // Restored before stopping, so a later test never reads the changed URL even if stop
        // throws.
        ChangeConstants.SERVER_URL = SERVER_URL;
        if (server != null) {
            server.stop();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Binds on the stand-in's port (another run on this machine may hold it for a moment). */
    static <T> T onPort(Callable<T> bind) throws Exception {
        // Tries up to 101 times, 100 ms apart, which is about 10 s. Only an IOException, such as
        // the port still being held, leads to a retry; any other exception propagates at once.
        for (int i = 0; ; i++) {
            try {
                return bind.call();
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    static StubServer serve(File root) throws Exception {
        return onPort(() -> StubServer.start(StubServer.PORT, root));
    }

    /** Serves the stand-in's files streamed, with no Content-Length. */
    static HttpServer serveWithoutLength() throws Exception {
        // Binds the same fixed loopback port as StubServer; a backlog of 0 leaves the queue length
        // to the system default.
        HttpServer server = onPort(() -> HttpServer.create(new InetSocketAddress("127.0.0.1", StubServer.PORT), 0));
        server.createContext("/", exchange -> {
            // A response length of 0 makes the JDK server send the body chunked, so the client
            // sees no Content-Length. The file is looked up under stubs/server by the request
            // path, relative to the working directory.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(new File("stubs/server" + exchange.getRequestURI().getPath()).toPath(), out);
            }
        });
        server.start();
        return server;
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for at most 20 s. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 10 ms of looper time plus a 50 ms sleep. It returns false instead of
        // failing, so each caller decides whether a timeout is an error.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The next activity the screen starts, waiting for it. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array cell keeps the one
        // the lambda saw at the moment it was found.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app from its launcher intent. */
    private static SplashActivty2 launch() {
        // Starting from the package's launcher intent also checks that the manifest makes
        // SplashActivty2 the launcher screen.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivty2.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivty2.class, launcher).setup().get();
    }

    @Test
    public void launchStoresTheServerSettingsAndOpensHome() throws Exception {
        // Serves the files under stubs/server; the preference values below must match what those
        // files answer.
        server = serve(new File("stubs/server"));
        SplashActivty2 splash = launch();

        Intent home = nextStarted(splash);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("stub-admob-appopen", Utils.getPref(app(), Constant.addUnitOpenadsId, ""));
        assertEquals("stub-admob-banner", Utils.getPref(app(), Constant.addUnitBannerId, ""));
        assertEquals(70, Utils.getPref(app(), "google_ad_ratio", 0));
        assertEquals(30, Utils.getPref(app(), "facebook_ad_ratio", 0));
        assertTrue(Utils.getPref(app(), "moreeapp_show", false));
        assertEquals(4, Utils.getPref(app(), "interstitial_position", 0));
        assertEquals(3, Utils.getPref(app(), "direct_position", 0));
        assertEquals(6, Utils.getPref(app(), "rotate_position", 0));
        assertEquals(0, Utils.getPref(app(), "update_app", -1));
        assertFalse(Utils.getPref(app(), "isshowupdateDialog", false));

        // StartActivity is built from the captured intent; with moreeapp_show stored as true, the
        // more-apps view is expected to be visible.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, home).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.fm_allmoreaappp).getVisibility());
    }

    @Test
    public void withTheServerDownHomeOpens() throws Exception {
        // Points the app at a loopback port where no server of this test listens, so the config
        // request fails.
        ChangeConstants.SERVER_URL = "http://127.0.0.1:9/";
        SplashActivty2 splash = launch();

        Intent home = nextStarted(splash);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // A failed fetch leaves no update data stored.
        assertEquals("", Utils.getPref(app(), "updateappdata", ""));
    }

    @Test
    public void offlineHomeOpensWithoutAsking() throws Exception {
        offline();
        SplashActivty2 splash = launch();

        Intent home = nextStarted(splash);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // LAST_META_DATE stays empty, which shows that offline launch records no fetch.
        assertEquals("", Utils.getPref(app(), "LAST_META_DATE", ""));
    }

    /** Serves this config answer and starts the app. */
    private SplashActivty2 launchWith(String answer) throws Exception {
        // The answer lands at api/awstart under the temporary root, which then becomes the
        // server's root.
        Files.write(new File(tmp.newFolder("api"), "awstart").toPath(), answer.getBytes("UTF-8"));
        server = serve(tmp.getRoot());
        return launch();
    }

    private static void assertHomeOpens(Activity splash) throws InterruptedException {
        Intent home = nextStarted(splash);
        // Null-safe, so a missing navigation fails as an assertion mismatch rather than a
        // NullPointerException.
        assertEquals(StartActivity.class.getName(), home == null ? null : home.getComponent().getClassName());
    }

    @Test
    public void anAnswerWithoutMetaValuesOpensHome() throws Exception {
        assertHomeOpens(launchWith("{\"statuscode\":1}"));
    }

    @Test
    public void anAnswerMissingItsAdIdsOpensHome() throws Exception {
        assertHomeOpens(launchWith("{\"statuscode\":1,\"meta_values\":{}}"));
    }

    @Test
    public void aConsentFormThatFailsToLoadStillOpensHome() throws Exception {
        offline();
        // Only create() is run, and loadConsentForm is private, so it is called by reflection;
        // being offline makes the load fail.
        SplashActivty2 splash = Robolectric.buildActivity(SplashActivty2.class).create().get();
        Method load = SplashActivty2.class.getDeclaredMethod("loadConsentForm");
        load.setAccessible(true);
        load.invoke(splash);
        assertHomeOpens(splash);
    }

    @Test
    public void statusCode3ShowsNoServiceAndStays() throws Exception {
        SplashActivty2 splash = launchWith("{\"statuscode\":3}");

        // Returns true once DISABLE_ACCOUNT has been stored; the dialog is inspected only after
        // that.
        assertTrue(waitFor(() -> Utils.getPref(app(), Constant.DISABLE_ACCOUNT, false)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.no_service_available),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Two more seconds of looper time confirm that no delayed navigation follows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}

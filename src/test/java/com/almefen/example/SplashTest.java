/*
 * Robolectric tests cover the splash screen: the init call, whose result is kept in
 * MainApplication and preferences; the hold of at least two seconds before MainActivity; behaviour
 * with no server or an error reply; and the runtime-permission loop. opened polls the splash
 * activity's started intents for up to 15 s. baseUrl clears ApiClient's cached service, so a
 * changed AppConfig.BASE_URL takes effect. The error test restores the shared server's URL in a
 * finally block, so that later tests still reach it.
 */
package com.almefen.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.almefen.example.entity.InitBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.ui.activity.MainActivity;
import com.almefen.example.ui.activity.SplashActivity;
import com.almefen.example.utils.ZSPTool;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class SplashTest {
    /**
     * The extras of Android's permission-request intent that carry the requested names and the
     * grant results. Robolectric records the request as an activity started for result, so the
     * tests answer it by sending a result back.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private static Intent opened(ActivityController<SplashActivity> splash) {
        // A one-slot array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(15000, () -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** ApiClient builds its Retrofit once: forget it so the next call goes to this base URL. */
    private static void baseUrl(String url) throws Exception {
        // Setting the static field to null forces the service to be rebuilt on next use. The URL
        // keeps its trailing slash, as a Retrofit base URL requires.
        Field f = ApiClient.class.getDeclaredField("sApiService");
        f.setAccessible(true);
        f.set(null, null);
        AppConfig.BASE_URL = url;
    }

    @Test
    public void initIsSavedThenMainOpensTwoSecondsLater() throws Exception {
        // Manifest permissions are granted up front, so the splash goes straight to init without
        // asking.
        AppDriver.server();
        AppDriver.grantManifestPermissions();
        long start = System.currentTimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), opened(splash).getComponent().getClassName());
        // The start time is taken before setup, so at least 2000 ms of real time must pass before
        // MainActivity starts.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertTrue(splash.get().isFinishing());
        InitBean bean = MainApplication.getInstance().getInitBean();
        assertTrue(bean.getNews_open_link().endsWith("/news"));
        assertFalse(bean.getUser_key().isEmpty());
        // The key returned by init is also stored as user_token, and the ad switch is stored as 1.
        assertEquals(bean.getUser_key(), ZSPTool.getString("user_token"));
        assertEquals(1, ZSPTool.getInt("ad_switch", 0));
    }

    @Test
    public void noServerOrARefusedInitStillOpensMainOnce() throws Exception {
        // A local server on a free port answers every path with HTTP 200 but resultCode 500 in the
        // body. The request therefore succeeds while the app's own result check fails.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(0), 0);
        refusing.createContext("/", ex -> {
            byte[] body = "{\"resultCode\":500,\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        int deadPort;
        // The port comes from a socket that is closed straight away, leaving a port with no
        // listener for the connection-failure case.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        AppDriver.grantManifestPermissions();
        try {
            // Both cases run in turn: first the closed port, then the error server.
            for (int port : new int[]{deadPort, refusing.getAddress().getPort()}) {
                baseUrl("http://localhost:" + port + "/");
                ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
                assertEquals(MainActivity.class.getName(), opened(splash).getComponent().getClassName());
                // After MainActivity starts, another second must pass with no second start, and no
                // init bean may be kept.
                assertFalse(AppDriver.waitUntil(1000, () -> shadowOf(splash.get()).peekNextStartedActivity() != null));
                assertNull(MainApplication.getInstance().getInitBean());
            }
        } finally {
            refusing.stop(0);
            // Points the app back at the shared server, and baseUrl also drops the service built
            // for the test port.
            baseUrl("http://localhost:" + AppDriver.server().port() + "/");
        }
    }

    @Test
    public void aRefusedPhoneStatePermissionIsAskedAgain() throws Exception {
        AppDriver.server();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        // The first request must put READ_PHONE_STATE first.
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra(NAMES);
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // Marking every requested permission as needing a rationale makes a denial look retryable
        // rather than permanent.
        for (String permission : asked) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // -1 is PERMISSION_DENIED for both, so the splash asks again for the same names.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra(RESULTS, new int[]{-1, -1}));
        ask = shadow.getNextStartedActivityForResult().intent;
        assertArrayEquals(asked, ask.getStringArrayExtra(NAMES));

        // 0 is PERMISSION_GRANTED, and the splash then continues to MainActivity. Earlier starts
        // are cleared first, so opened only sees the new one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadow.clearNextStartedActivities();
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra(RESULTS, new int[]{0, 0}));
        assertEquals(MainActivity.class.getName(), opened(splash).getComponent().getClassName());
    }

    @Test
    public void aPermissionRefusedForGoodClosesTheAppInsteadOfAskingOn() throws Exception {
        AppDriver.server();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        // With no rationale flag set, the denial counts as permanent: no new request is started
        // and the splash finishes.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra(RESULTS, new int[]{-1, -1}));
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(splash.get().isFinishing());
    }
}

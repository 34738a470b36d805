package com.dalsanex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalsanex.cjcpzs.config.ApiConfig;
import com.dalsanex.txmz.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void restoreBaseUrl() {
        ApiConfig.baseUrl = "http://localhost:8080";
    }

    @Test
    public void launchSetsUpAndOpensMainAfterOneSecondWithFocus() {
        File db = new File("/data/data/com.dalsanex.txmz/databases/cjcpzs.db");
        db.delete();
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class).setup().windowFocusChanged(true);
        SplashScreenActivity splash = controller.get();

        assertEquals(R.drawable.splash_txmz,
                shadowOf(splash.findViewById(R.id.splash_bg).getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.slogan).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.copyright).getVisibility());
        assertEquals("com.dalsanex.txmz", ApiConfig.clientParams.get("packageName"));
        assertEquals(1, ApiConfig.versionCode);
        assertEquals("/data/data/com.dalsanex.txmz/databases", ApiConfig.databaseDir);
        assertTrue(db.exists());

        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutFocusItWaitsForRestart() {
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        controller.pause().stop().restart();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startupReportReachesTheServerWithClientParams() throws Exception {
        StringBuilder query = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/startup", exchange -> {
            query.append(exchange.getRequestURI().getQuery());
            byte[] body = "{\"status\":\"ok\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            ShadowLooper.idleMainLooper();
        } finally {
            server.stop(0);
        }
        assertTrue(query.toString(), query.toString().contains("packageName=com.dalsanex.txmz"));
        assertTrue(query.toString(), query.toString().contains("versionCode=1"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startupReportWithoutServerShowsToast() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ApiConfig.baseUrl = "http://127.0.0.1:" + port;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("网络不给力！", ShadowToast.getTextOfLatestToast());
    }
}

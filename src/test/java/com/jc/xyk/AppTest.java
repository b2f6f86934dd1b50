package com.jc.xyk;

import com.jc.model_common.CommonApplication;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.start.Driver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against its stand-in backend, driven as the start command
 * drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    protected Driver app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.fromFile("stubs/backend/seed").start(0);
        System.setProperty("api.base_url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void newSession() {
        MApplication.user = null;
        CommonApplication.TOKEN = null;
        CommonApplication.USERID = null;
        app = new Driver();
    }

    /** Logs the seed user in through the login screen, from the screen on top. */
    protected void login() {
        app.start("com.jc.xyk.ui.login.LoginActivity", null)
                .type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertTrue(MApplication.user != null);
    }

    protected String screen() {
        return app.screen();
    }

    protected void assertShows(String text) {
        String screen = app.screen();
        assertTrue("screen lacks \"" + text + "\":\n" + screen, screen.contains(text));
    }
}

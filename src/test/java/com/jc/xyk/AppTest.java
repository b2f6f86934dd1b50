package com.jc.xyk;

import android.graphics.Color;
import android.view.View;

import com.jc.model_common.CommonApplication;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.start.Driver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against its stand-in backend, driven as the start command
 * drives it, with the same real drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream console;

    /** Keeps what the backend prints (its calls and the SMS codes it "sends") for log(). */
    @Before
    public void keepLog() {
        console = System.out;
        final PrintStream both = console;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                log.write(b);
                both.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                log.write(b, off, len);
                both.write(b, off, len);
            }
        }, true));
    }

    @After
    public void restoreLog() {
        System.setOut(console);
    }

    /** What the backend has printed in this test. */
    protected String log() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Lets the replies still on their way come in now, so none of them reaches the next test's session. */
    @After
    public void letRepliesIn() {
        app.waitIdle();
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

    /**
     * Takes the start command's shot and checks that the middle of the view KEY shows a picture the
     * backend served: a colour, not the gray placeholder or blank, dark enough for white text.
     */
    protected void assertShowsServedImage(String key) throws IOException {
        View view = app.find(key);
        File file = File.createTempFile("shot", ".png");
        app.shot(file.getPath());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int colour = ImageIO.read(file).getRGB(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        int red = Color.red(colour), green = Color.green(colour), blue = Color.blue(colour);
        int spread = Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue));
        assertTrue(key + " shows #" + Integer.toHexString(colour), spread > 30 && red * 299 + green * 587 + blue * 114 < 150000);
        file.delete();
    }

    protected void assertShows(String text) {
        String screen = app.screen();
        assertTrue("screen lacks \"" + text + "\":\n" + screen, screen.contains(text));
    }
}

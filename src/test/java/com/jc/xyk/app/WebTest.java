/*
 * Opens both WebActivity classes, ui.other and activity, and reads back the URL the WebView last
 * loaded and what was logged under the ShareSDK tag. page() and shared() read that state from
 * Robolectric shadows. app.link() hands a URL to the page as if it had been followed. The
 * "permissions" system property turns permission answers into denials and is reset after every
 * test.
 */
package com.jc.xyk.app;

import android.webkit.WebView;

import com.jc.model_common.base.Api;
import com.jc.xyk.AppTest;
import com.jc.xyk.R;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.other.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area A: the web pages of both WebActivity twins, phone links and invitation shares. */
public class WebTest extends AppTest {

    /**
     * Reads the webview of whatever activity is on top, so it must be called while a web screen is
     * showing.
     */
    private String page() {
        WebView web = app.top().findViewById(R.id.webview);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Joins every message logged under the tag; an empty string means nothing was shared, which
     * the tests compare against.
     */
    private String shared() {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) logs.append(item.msg);
        return logs.toString();
    }

    @After
    public void allowPermissions() {
        // Runs even after a failed assertion, so a "deny" setting never carries over into the next
        // test.
        System.clearProperty("permissions");
    }

    @Test
    public void webPageOpensFromTheMyTab() {
        app.launch().tap("我的").tap("理财借贷");
        assertTrue(app.top() instanceof WebActivity);
        assertShows("理财借贷");
        assertEquals(Api.base_url + "page/expect", page());
    }

    @Test
    public void activityCentreGetsUserAndBannerAndNeedsLogin() {
        // The second and third arguments are a banner id and a title; with no session the screen
        // hands over to login first.
        app.launch().start(WebActivity.class.getName(), java.util.Arrays.asList(Api.base_url + "page/activeInvite/nestActCenter", "11", "详情"));
        assertTrue(app.top() instanceof LoginActivity);
        login();
        app.start(WebActivity.class.getName(), java.util.Arrays.asList(Api.base_url + "page/activeInvite/nestActCenter", "11", "详情"));
        // The loaded URL gains uid=1 from the logged-in user and bannerid=11 from the second
        // argument, "11".
        assertEquals(Api.base_url + "page/activeInvite/nestActCenter?uid=1&bannerid=11", page());
    }

    @Test
    public void phoneLinkDialsOnlyWithPermission() {
        System.setProperty("permissions", "deny");
        app.launch().tap("我的").tap("理财借贷").link("tel:/075500000000");
        assertEquals("未授权", ShadowToast.getTextOfLatestToast());
        // With permission denied, app.out must hold no DIAL action at all.
        assertTrue(app.out.toString(), !app.out.toString().contains("DIAL"));
        System.clearProperty("permissions");
        app.link("tel:/075500000000");
        // The number after "tel:/" is dialled without the slash.
        assertTrue(app.out.toString(), app.out.toString().contains("android.intent.action.DIAL 075500000000"));
    }

    @Test
    public void invitationLinksOfTheAppHostAreSharedWithTheUser() {
        app.launch();
        login();
        // A register path on another host shares nothing, so the log stays empty.
        app.tap("我的").tap("理财借贷").link("http://elsewhere.example/page/appRegister");
        assertEquals("", shared());
        app.link("{base}page/appRegister");
        // The share carries the register URL with uid=1 of the logged-in user.
        assertTrue(shared(), shared().contains("邮惠生活新手礼") && shared().contains("page/appRegister?uid=1"));
    }

    @Test
    public void oldTwinLoadsPagesAndSharesOnlyWhenLoggedIn() {
        app.launch().start(com.jc.xyk.activity.WebActivity.class.getName(), java.util.Arrays.asList(Api.base_url + "page/expect", "说明"));
        assertEquals(Api.base_url + "page/expect", page());
        app.link("{base}page/myInvitation");
        assertTrue(app.top() instanceof LoginActivity);
        // back() leaves login for the old page; a register link there shares nothing while logged
        // out.
        app.back().link("{base}page/appRegister");
        assertEquals("", shared());
        login();
        app.start(com.jc.xyk.activity.WebActivity.class.getName(), java.util.Arrays.asList(Api.base_url + "page/expect", "说明"))
                .link("{base}page/myInvitation");
        // Once logged in, the invitation page loads with uid=1 appended to its URL.
        assertEquals(Api.base_url + "page/myInvitation?uid=1", page());
        app.link("{base}page/appRegister");
        assertTrue(shared(), shared().contains("page/appRegister?uid=1"));
    }
}

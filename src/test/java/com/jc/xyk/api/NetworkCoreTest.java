package com.jc.xyk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jc.model_common.base.BaseResponse;
import com.jc.model_common.base.Api;
import com.jc.xyk.api.callback.NormalCallBack;
import com.jc.xyk.api.callback.OnResonseListener;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.UserBean;
import com.jc.xyk.domian.remote.api.LifeService;
import com.jc.xyk.domian.repository.LifeRepository;
import com.jc.xyk.extraction.ResponseUtil;
import com.jc.xyk.helper.exception.LoginTimeOutException;
import com.jc.xyk.ui.login.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply-code rules of the network core, through its own callbacks, against a server on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private MockWebServer server;
    private Activity activity;
    /**
     * Callbacks append "kind:detail" strings here, in the order the main looper delivers them.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 takes a free local port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // A started activity gives the callbacks a context, and its shadow records the login
        // intent they start.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A non-null user lets assertLoginOpened tell that expiry handling cleared it.
        MApplication.user = new UserBean();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String json) {
        // MockWebServer hands out queued responses one per request, in queue order.
        server.enqueue(new MockResponse().setBody(json));
    }

    private void post(StringCallback callback) {
        OkGo.<String>post(server.url("/path").toString()).params("k", "v").execute(callback);
    }

    private void awaitEvents(int count) {
        // Callbacks are posted to the main looper, which under Robolectric runs queued work only
        // when idled; this loops until count events exist or 10 seconds pass, leaving a timeout to
        // the asserts. The last idle runs anything posted after the final check.
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLoginOpened() {
        assertNull(MApplication.user);
        // getNextStartedActivity returns the first intent the activity started that has not yet
        // been read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private MyCallback myCallback() {
        return new MyCallback(activity) {
            @Override
            public void onSuccess(String response) {
                events.add("ok:" + response);
            }

            @Override
            public void onFail(CodeBean codeBean) {
                events.add("fail:" + codeBean.getMsg());
            }
        };
    }

    @Test
    public void myCallbackSplitsRepliesByCode() throws Exception {
        reply("{\"code\":1,\"msg\":\"\",\"data\":{\"a\":1}}");
        // Both requests are in flight at once, so which reply each gets is not fixed and the
        // checks use contains; codes 1 and 2 both succeed and pass the data field on as raw JSON
        // text.
        post(myCallback());
        reply("{\"code\":2,\"msg\":\"\",\"data\":[]}");
        post(myCallback());
        awaitEvents(2);
        assertTrue(events.contains("ok:{\"a\":1}"));
        assertTrue(events.contains("ok:[]"));
        events.clear();
        // a success with no data still succeeds; a code other than 1, 2 and -999 fails
        reply("{\"code\":1,\"msg\":\"x\"}");
        post(myCallback());
        // Waiting for the first event before the next post fixes the order of these two, so the
        // list can be compared whole.
        awaitEvents(1);
        // Code 0 is one of the failing codes for MyCallback, although LoadMoreCallback reads it as
        // no data.
        reply("{\"code\":0,\"msg\":\"已签到\",\"data\":\"\"}");
        post(myCallback());
        awaitEvents(2);
        assertEquals("[ok:null, fail:已签到]", events.toString());
    }

    @Test
    public void myCallbackSessionExpiryOpensLoginWithoutCallback() throws Exception {
        reply("{\"code\":-999,\"msg\":\"\",\"data\":\"\"}");
        post(myCallback());
        long end = System.currentTimeMillis() + 5000;
        // Expiry gives no callback event to wait for, so the loop watches for the user being
        // cleared, for up to 5 seconds.
        while (MApplication.user != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertLoginOpened();
        // MyCallback handles -999 itself: neither onSuccess nor onFail runs.
        assertTrue(events.isEmpty());
    }

    @Test
    public void transportErrorsBecomeMessages() throws Exception {
        String url = server.url("/path").toString();
        // Shutting the server down first makes both requests fail to connect, and the two callback
        // types word that same failure differently.
        server.shutdown();
        OkGo.<String>post(url).execute(myCallback());
        OkGo.<String>post(url).execute(new LoadMoreCallback(activity) {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(CodeBean codeBean) {
                events.add("more:" + codeBean.getMsg());
            }

            @Override
            public void onNoData(String response) {
            }
        });
        awaitEvents(2);
        assertTrue(events.toString(), events.contains("fail:无法连接主机"));
        assertTrue(events.toString(), events.contains("more:网络异常"));
    }

    @Test
    public void loadMoreCallbackReadsCodeZeroAsNoDataAndFailsOnABodyThatIsNoReply() throws Exception {
        LoadMoreCallback callback = new LoadMoreCallback(activity) {
            @Override
            public void onSuccess(String response) {
                events.add("ok");
            }

            @Override
            public void onFail(CodeBean codeBean) {
                events.add("fail:" + codeBean.getMsg());
            }

            @Override
            public void onNoData(String response) {
                events.add("none:" + response);
            }
        };
        // Code 0 goes to onNoData; the data here is a JSON string, and the callback receives its
        // contents, [], unquoted.
        reply("{\"code\":0,\"msg\":\"\",\"data\":\"[]\"}");
        post(callback);
        awaitEvents(1);
        // An empty body is reported through onFail with a request-error message.
        reply("");
        post(callback);
        awaitEvents(2);
        assertEquals("[none:[], fail:请求异常]", events.toString());
    }

    @Test
    public void normalCallBackShowsServerMessagesAndFailsOnExpiry() throws Exception {
        OnResonseListener listener = new OnResonseListener() {
            @Override
            public void onSuccess(String info) {
                events.add("ok:" + info);
            }

            @Override
            public void onFail(String info) {
                events.add("fail:" + info);
            }
        };
        // Code 1 with no data passes an empty string to onSuccess.
        reply("{\"code\":1,\"msg\":\"\"}");
        post(new NormalCallBack(listener));
        awaitEvents(1);
        reply("{\"code\":-1,\"msg\":\"密码错误\",\"data\":\"\"}");
        post(new NormalCallBack(listener));
        awaitEvents(2);
        // Code -999 reaches onFail with an empty message and also clears the user and opens login,
        // which is checked at the end.
        reply("{\"code\":-999,\"msg\":\"\",\"data\":\"\"}");
        post(new NormalCallBack(listener));
        awaitEvents(3);
        // A failing code with an empty msg falls back to a generic retry message.
        reply("{\"code\":-1,\"msg\":\"\",\"data\":\"\"}");
        post(new NormalCallBack(listener));
        awaitEvents(4);
        assertEquals("[ok:, fail:密码错误, fail:, fail:请求异常，请重试]", events.toString());
        assertLoginOpened();
    }

    /** Subscribes through ResponseUtil and waits for the value or the error on the main looper. */
    private Object first(Observable<BaseResponse<String>> call) {
        List<Object> out = new ArrayList<>();
        ResponseUtil<String> util = ResponseUtil.getInstance();
        // Feeding both onNext and onError into one list lets callers tell success from error by
        // the type of out.get(0); if nothing arrives within 10 seconds, get(0) throws.
        util.filter(call).subscribe(out::add, out::add);
        long end = System.currentTimeMillis() + 10000;
        while (out.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out.get(0);
    }

    @Test
    public void responseUtilMapsRetrofitReplies() {
        // Api.base_url is set to the server's root before the LifeService is obtained, so its
        // calls reach the mock server.
        Api.base_url = server.url("/").toString();
        // The four replies are queued up front; the calls below run one at a time, each waiting
        // for its result, so each gets the next reply in this order.
        reply("{\"code\":1,\"msg\":\"\",\"data\":{\"bannerdata\":[]}}");
        reply("{\"code\":0,\"msg\":\"\",\"data\":null}");
        reply("{\"code\":-1,\"msg\":\"余额不足\",\"data\":null}");
        reply("{\"code\":-999,\"msg\":\"\",\"data\":null}");
        LifeService service = new LifeRepository().mLifeService;
        // Code 1 yields the data as JSON text, code 0 with null data yields [], code -1 fails with
        // msg as the error message, and -999 fails with LoginTimeOutException.
        assertEquals("{\"bannerdata\":[]}", first((Observable) service.getLifeBanner()));
        assertEquals("[]", first((Observable) service.getLifeBanner()));
        assertEquals("余额不足", ((Throwable) first((Observable) service.getLifeBanner())).getMessage());
        assertTrue(first((Observable) service.getLifeBanner()) instanceof LoginTimeOutException);
    }
}

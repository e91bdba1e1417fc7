/*
 * Exercises the complat request layer end to end against a local PortalServer started fresh for
 * each test. Each request is started through ApiFactory with a Result callback, and `await` idles
 * the main looper until that callback fires. The tests cover how parameters, form fields, JSON
 * bodies, uploads and downloads arrive, how failures map to ExceptionHandler codes, and how a
 * request bound to an activity lifecycle is dropped. The jmportal.server system property is set in
 * setUp and cleared in tearDown, so every test starts from the same server setting.
 */
package com.eldero.android.complat.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.exception.ExceptionHandler;
import com.eldero.android.complat.observer.CallbackObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import server.PortalServer;

/** The complat request layer against the stand-in server (reached through -Djmportal.server). */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown; base is the root URL that
     * start() returns.
     */
    private PortalServer server;
    private String base;

    /** Records the one result a callback gets. */
    static class Result<T> extends ResponseCallback<T> {
        T value;
        Integer code;
        String message;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFailure(int code, String e) {
            this.code = code;
            message = e;
        }

        /**
         * A success that carries null leaves value null, so done() stays false and await fails
         * after its timeout.
         */
        boolean done() {
            return value != null || code != null;
        }
    }

    /**
     * Polls every 10 ms for up to 10 s. Each pass idles the main looper so callbacks that the
     * request layer posts to the main thread get to run. If nothing has arrived by then, it fails
     * with "no result".
     */
    static <T> Result<T> await(Result<T> r) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!r.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no result", r.done());
        return r;
    }

    @Before
    public void setUp() throws Exception {
        server = new PortalServer();
        base = server.start();
        // ApiFactory resolves relative names against this property, so echo.do reaches the server
        // as /v3_jmportal/echo.do, as the first test checks.
        System.setProperty("jmportal.server", base);
    }

    @After
    public void tearDown() {
        System.clearProperty("jmportal.server");
        // The failure test stops the server itself, so a second stop may throw; that exception is
        // swallowed here.
        try {
            server.stop();
        } catch (RuntimeException alreadyStopped) {
            // stopped by the test
        }
    }

    @Test
    public void getAndPostsReachTheServerWithTheirParameters() throws Exception {
        // A parameter with a null value is dropped, so only a=1 reaches the server.
        Result<String> get = await(resultOf(r -> ApiFactory.newGet("echo.do").addParam("a", "1").addParam("b", null).get(r)));
        JSONObject answer = new JSONObject(get.value);
        assertEquals("GET", answer.getString("method"));
        assertEquals("/v3_jmportal/echo.do", answer.getString("path"));
        assertEquals("{\"a\":\"1\"}", answer.getJSONObject("params").toString());

        Result<String> form = await(resultOf(r -> ApiFactory.newPost("echo.do").addParam("name", "张三").post(r)));
        answer = new JSONObject(form.value);
        assertEquals("POST", answer.getString("method"));
        assertEquals("张三", answer.getJSONObject("params").getString("name"));

        // a non-empty json is sent as the body instead of the form fields
        PostRequest json = ApiFactory.newPost("echo.do").addParam("ignored", "x");
        json.json = "{\"id\":7}";
        Result<String> body = await(resultOf(json::post));
        answer = new JSONObject(body.value);
        assertEquals("{\"id\":7}", answer.getString("body"));
        // params is empty even though "ignored" was added before the JSON body was set.
        assertEquals(0, answer.getJSONObject("params").length());
    }

    @Test
    public void serverSettingUnsetLeavesAbsoluteUrlsAlone() throws Exception {
        // With the property cleared, the absolute URL built from base is used as given, and the
        // server still sees the full /v3_jmportal path.
        System.clearProperty("jmportal.server");
        Result<String> get = await(resultOf(r -> ApiFactory.newGet(base + "/v3_jmportal/echo.do").get(r)));
        assertEquals("/v3_jmportal/echo.do", new JSONObject(get.value).getString("path"));
    }

    @Test
    public void uploadThenDownloadTheSameBytesWithProgress() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        File file = new File(dir, "photo.jpg");
        // 5000 bytes repeating 0..255 (i cast to byte), so a truncated or reordered copy fails the
        // byte comparison below.
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Files.write(file.toPath(), data);

        Result<String> up = await(resultOf(r -> ApiFactory.newUpload("upload.do").addFormField("udid", "u1").addFile("picfile", file).upload(r)));
        // The upload reply maps each file field to the size received, here picfile to 5000.
        assertEquals(5000, new JSONObject(up.value).getInt("picfile"));

        AtomicInteger lastProgress = new AtomicInteger(-1);
        // An array so the anonymous listener can write to it.
        long[] length = {0};
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                lastProgress.set(progress);
            }

            @Override
            public void onContentLength(long contentLength) {
                length[0] = contentLength;
            }

            @Override
            public void onError(String msg) {
            }
        };
        File saveDir = new File(dir, "saved");
        // file.do?name=picfile serves back the bytes uploaded under that field name, and the
        // download is saved as copy.jpg inside saveDir.
        Result<File> down = await(resultOf(r -> ApiFactory.newDownloadWithListener("file.do?name=picfile", listener)
                .setSaveDir(saveDir.getPath()).setFileName("copy.jpg").download(r)));
        assertEquals(new File(saveDir, "copy.jpg"), down.value);
        assertTrue(java.util.Arrays.equals(data, Files.readAllBytes(down.value.toPath())));
        // The listener saw the full 5000-byte content length and a final progress of 100.
        assertEquals(5000, length[0]);
        assertEquals(100, lastProgress.get());
    }

    @Test
    public void failuresMapToExceptionHandlerCodes() throws Exception {
        // A missing page answers 404, which maps to code 1006 with the reason phrase as the
        // message.
        Result<String> missing = await(resultOf(r -> ApiFactory.newGet("nothing.do").get(r)));
        assertEquals(Integer.valueOf(1006), missing.code);
        assertEquals("Not Found", missing.message);

        // a reply the caller's parser can't read
        try {
            new JSONObject(missing.message);
        } catch (JSONException e) {
            Result<String> parsed = new Result<>();
            new CallbackObserver<>(parsed).onError(e);
            assertEquals(Integer.valueOf(1001), parsed.code);
            assertEquals("解析错误", parsed.message);
        }

        // Once the server is stopped the POST connection is refused, which maps to 1002; an
        // IllegalStateException maps to 1000.
        server.stop();
        Result<String> refused = await(resultOf(r -> ApiFactory.newPost("echo.do").post(r)));
        assertEquals(Integer.valueOf(1002), refused.code);
        assertEquals("连接失败", refused.message);
        assertEquals(1000, ExceptionHandler.handleException(new IllegalStateException()).getCode());
    }

    /**
     * A minimal BaseActivity, so a real activity lifecycle can drive getWithLifecycle.
     */
    public static class Screen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListeners() {
        }
    }

    @Test
    public void lifecycleBoundRequestIsDroppedWhenTheScreenIsDestroyed() throws Exception {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Result<String> dropped = new Result<>();
        // Bound to this screen's DESTROY event; kept is the same 300 ms request with no binding.
        ApiFactory.newGet("slow.do").addParam("ms", "300").getWithLifecycle(controller.get(), ActivityEvent.DESTROY, dropped);
        Result<String> kept = new Result<>();
        ApiFactory.newGet("slow.do").addParam("ms", "300").get(kept);
        // The screen is destroyed while both requests are still waiting on the slow reply.
        controller.pause().stop().destroy();
        await(kept);
        // Both replies come back at about the same time, so 200 ms after kept arrives, plus a
        // looper idle, gives dropped's callback time to run before the test checks that it never
        // fired.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dropped.done());
    }

    interface Call<T> {
        void run(Result<T> r);
    }

    /**
     * Creates a Result, starts the request with it and returns it, so a request can be started and
     * awaited in one expression.
     */
    static <T> Result<T> resultOf(Call<T> call) {
        Result<T> r = new Result<>();
        call.run(r);
        return r;
    }
}

/*
 * Sends requests through the app's real path under Robolectric: a presenter bound to a recording
 * view calls XiqueApi, and each test polls until the view has stored a model or counted an error.
 * The first test uses the shared server from TestSupport. The others start a throwaway HttpServer
 * on a free loopback port that answers with a fixed status and JSON, and keeps the request body
 * and Content-Type for assertions. stop() shuts that server after each test.
 */
package com.zt.xique.network;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.FirstModel;
import com.zt.xique.mvp.presenter.FirstGuidePresenter;
import com.zt.xique.mvp.views.BaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The request path every job takes: presenter -> XiqueApi -> the queue -> the view. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    /**
     * The presenter is built around this view, so every XiqueApi call given this presenter ends in
     * one of its callbacks.
     */
    private final View view = new View();
    private final FirstGuidePresenter presenter = new FirstGuidePresenter(view);
    /**
     * Only local() sets this; tests that use the shared server leave it null, which is why stop()
     * checks it.
     */
    private HttpServer local;
    /**
     * The server's handler thread writes this, and the test reads it only after waitFor has seen
     * the reply reach the view.
     */
    private String body;
    private String contentType;

    @After
    public void stop() {
        if (local != null) {
            // A delay of 0 closes the listener at once, so the port does not outlive the test.
            local.stop(0);
        }
    }

    @Test
    public void presenterRequestReachesTheServerAndTheViewGetsTheModel() {
        server();
        presenter.loadData("YOUR_API_TOKEN");
        // The reply arrives on another thread, so the test polls until onRequestComplete has
        // stored a model.
        waitFor(() -> view.data != null);
        assertEquals(200, view.data.getResultcode());
        // Index 2 is the third guide entry; the cast holds because this request delivers a
        // FirstModel.
        assertEquals("guide/3.jpg", ((FirstModel) view.data).getResult().get(2).getImage());
    }

    @Test
    public void serverErrorAndRefusedConnectionEndInShowError() throws IOException {
        // A 500 status with an empty JSON object must end in showError, not in onRequestComplete.
        String url = local(500, "{}");
        XiqueApi.requestFirstJson(url + "/api/user/guide?", presenter);
        waitFor(() -> view.errors == 1);
        int closed;
        // Port 0 makes the OS pick a free port; closing the socket leaves that port with no
        // listener, so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        XiqueApi.requestFirstJson("http://127.0.0.1:" + closed + "/api/user/guide?", presenter);
        // The error counter is cumulative, so the second failure is awaited as 2.
        waitFor(() -> view.errors == 2);
        assertNull(view.data);
    }

    @Test
    public void postCarriesItsParamsAsAFormBody() throws IOException {
        String url = local(200, "{\"resultcode\":200,\"reason\":\"ok\"}");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000001");
        // The space, the ampersand and the non-ASCII characters check that the form body escapes
        // each value.
        params.put("name", "小喜 & 阿鹊");
        XiqueApi.requestLoginJson(url + "/api/user/login", params, presenter);
        waitFor(() -> view.data != null);
        assertEquals("ok", view.data.getReason());
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", contentType);
        Map<String, String> sent = new HashMap<>();
        // Splits on '&' and then at each pair's first '='; an unescaped '&' inside the name value
        // would break it into extra pairs.
        for (String pair : body.split("&")) {
            sent.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        assertEquals("13800000001", sent.get("mobile"));
        // Form encoding: UTF-8 bytes become %XX, a space becomes '+' and '&' becomes %26.
        assertEquals("%E5%B0%8F%E5%96%9C+%26+%E9%98%BF%E9%B9%8A", sent.get("name"));
    }

    /** A server on this machine that answers every request with this status and JSON, and keeps the body. */
    private String local(int status, String json) throws IOException {
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", exchange -> {
            // The body is read in full before the reply is sent.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 reply, not the character count.
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        local.start();
        return "http://127.0.0.1:" + local.getAddress().getPort();
    }

    /**
     * Keeps the last delivered model and counts showError calls; the loading and empty callbacks
     * do nothing.
     */
    private static class View implements BaseView {
        BaseData data;
        int errors;

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onRequestComplete(BaseData data) {
            this.data = data;
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void showError() {
            errors++;
        }

        @Override
        public Context getContext() {
            // Robolectric's application, so code that asks the view for a Context gets one.
            return RuntimeEnvironment.getApplication();
        }
    }
}

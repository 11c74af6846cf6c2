/*
 * Runs the request classes against an in-process HTTP server on a free local port, and checks what
 * they send and what their IResultHandler receives. The server's handler records each request as
 * its path, "?" and its raw body, then answers with JSON that echoes that record, at whatever
 * status the test has set. setUp points AppConstants.BASE_URL at the server, and send() runs one
 * request and blocks until its result arrives. Paging and the retry after a failed page are
 * checked from the recorded bodies, in order.
 */
package com.telvario.app.http;

import com.sun.net.httpserver.HttpServer;
import com.telvario.app.AppConstants;
import com.telvario.app.Waits;
import com.telvario.app.http.user.SeniorMemberListHttp;
import com.telvario.app.http.user.UserEditHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The request classes against a small HTTP listener: paging as the lists use it, and the body
 * (or "error") handed to the IResultHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllorTest {

    private HttpServer server;
    /**
     * Written by the server's handler threads and read by the test, hence the synchronized list.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> results = new ArrayList<>();
    /**
     * Volatile because the handler thread reads it while the test changes it between requests.
     */
    private volatile int status = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for any free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            // For a form POST the body holds the parameters, so the record reads like a query
            // string, e.g. "/user/adv-list?pi=1&size=10&key=%E7%8E%8B".
            String body = exchange.getRequestURI().getPath() + "?" + buf.toString("UTF-8");
            bodies.add(body);
            // Echoing the record in msg lets a test see the exact request inside the result the
            // handler got.
            byte[] out = ("{\"code\":\"0\",\"msg\":\"" + body + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        // Set again for each test, because each new server gets its own port.
        AppConstants.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String send(Runnable request) {
        // Counting the results before the call lets the wait tell this request's result from
        // earlier ones.
        final int before = results.size();
        request.run();
        Waits.until(() -> results.size() > before);
        return results.get(results.size() - 1);
    }

    @Test
    public void listsPageByPiAndSize() {
        final SeniorMemberListHttp http = new SeniorMemberListHttp((result, tag) -> results.add(result),
                RequestCode.SeniorMemberListHttp);
        http.setKey("王");

        // requestFirst resets to page 1, requestMore advances one page, and requestFirst2 resets
        // with a page size of 18 instead of 10; the key goes out URL-encoded as UTF-8.
        send(http::requestFirst);
        send(http::requestMore);
        send(http::requestMore);
        send(http::requestFirst);
        send(http::requestFirst2);
        send(http::requestMore);

        assertEquals("/user/adv-list?pi=1&size=10&key=%E7%8E%8B", bodies.get(0));
        assertEquals("/user/adv-list?pi=2&size=10&key=%E7%8E%8B", bodies.get(1));
        assertEquals("/user/adv-list?pi=3&size=10&key=%E7%8E%8B", bodies.get(2));
        assertEquals("/user/adv-list?pi=1&size=10&key=%E7%8E%8B", bodies.get(3));
        assertEquals("/user/adv-list?pi=1&size=18&key=%E7%8E%8B", bodies.get(4));
        assertEquals("/user/adv-list?pi=2&size=18&key=%E7%8E%8B", bodies.get(5));
    }

    /** A profile edit without a new photo still goes out, with the fields given. */
    @Test
    public void profileEditWithoutPhotoIsSent() {
        UserEditHttp http = new UserEditHttp((result, tag) -> results.add(result), RequestCode.UserEditHttp);
        http.setRealName("张伟");

        send(http::post);
        assertEquals("/user/home/update?realName=%E5%BC%A0%E4%BC%9F", bodies.get(0));
    }

    @Test
    public void failedPageIsAskedForAgain() {
        final SeniorMemberListHttp http = new SeniorMemberListHttp((result, tag) -> results.add(result),
                RequestCode.SeniorMemberListHttp);
        http.setKey("王");

        send(http::requestFirst);
        status = 500;
        // A 500 reaches the handler as the string "error", and the page counter must not advance.
        assertEquals("error", send(http::requestMore));
        status = 200;
        send(http::requestMore);

        // After a failure the same page is asked for again, so the retry sends pi=2 once more.
        assertEquals("/user/adv-list?pi=2&size=10&key=%E7%8E%8B", bodies.get(1));
        assertEquals("/user/adv-list?pi=2&size=10&key=%E7%8E%8B", bodies.get(2));
    }

    @Test
    public void handlerGetsTheBodyOrError() {
        GeneralHttp http = new GeneralHttp((result, tag) -> results.add(tag + ":" + result), RequestCode.LoginHttp);
        http.putDomain("passport/quick-login");

        // The handler's tag arrives as LoginHttp; with no parameters, the recorded body is the
        // bare path followed by "?".
        assertEquals("LoginHttp:{\"code\":\"0\",\"msg\":\"/passport/quick-login?\"}", send(http::post));

        status = 500;
        assertEquals("LoginHttp:error", send(http::post));
    }
}

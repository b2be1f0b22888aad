/*
 * Exercises HttpUtil against a local MockWebServer and an unused port, plus CastHelper's CSS
 * selection on a Jsoup page. The server answers from its queue and records requests in arrival
 * order, so each takeRequest pairs with the call made at the same position.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.parser.CastHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @Test
    public void getAndPostReachTheServerWithTheirParametersAndHeaders() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // All three answers are queued before any call, and MockWebServer hands them out in
            // order.
            server.enqueue(new MockResponse().setBody("got"));
            server.enqueue(new MockResponse().setBody("json"));
            server.enqueue(new MockResponse().setBody("form"));
            String url = server.url("/a").toString();
            assertEquals("got", HttpUtil.get(url + "?q=1", Collections.singletonMap("X-Key", "k")));
            // Null headers must not stop postJson from sending the raw body with a JSON content
            // type, and post form-encodes its map as b=2.
            assertEquals("json", HttpUtil.postJson(url, "{\"a\":1}", null));
            assertEquals("form", HttpUtil.post(url, null, Collections.singletonMap("b", "2")));
            RecordedRequest get = server.takeRequest();
            assertEquals("/a?q=1", get.getPath());
            assertEquals("k", get.getHeader("X-Key"));
            RecordedRequest json = server.takeRequest();
            assertEquals("{\"a\":1}", json.getBody().readUtf8());
            assertTrue(json.getHeader("Content-Type").startsWith("application/json"));
            assertEquals("b=2", server.takeRequest().getBody().readUtf8());
        }
    }

    @Test
    public void aRequestThatFailsAnswersEmptyText() throws Exception {
        int port;
        // Binding port 0 and closing the socket leaves a port that nothing listens on. The GET
        // then fails to connect, and HttpUtil is expected to return empty text rather than throw.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("", HttpUtil.get("http://127.0.0.1:" + port + "/"));
    }

    @Test
    public void selectFindsElementsInAParsedPage() {
        Document doc = Jsoup.parse("<div class='v'><a href='/1'>one</a></div><div class='v'><a href='/2'>two</a></div>");
        assertEquals(2, CastHelper.select("div.v", doc).size());
        assertEquals("/1", CastHelper.selectFirst("div.v a", doc).attr("href"));
    }
}

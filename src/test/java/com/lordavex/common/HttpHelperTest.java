/*
 * Checks HttpHelper.post against a com.sun.net.httpserver server on a loopback port: a reply that
 * names no charset must be decoded as UTF-8, and a server that never answers must end in a
 * SocketTimeoutException. setUp registers both handlers and starts the server. tearDown first
 * releases the latch, so the /silent handler returns, and then stops the server. url() builds
 * addresses from the port picked at bind time.
 */
package com.lordavex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpHelper, which makes the app's server requests, against a plain HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	HttpServer server;
	/**
	 * Holds every /silent handler until tearDown counts it down, once.
	 */
	final CountDownLatch released = new CountDownLatch(1);

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Handlers run on pool threads, so a blocked /silent handler occupies its own thread.
		server.setExecutor(Executors.newCachedThreadPool());
		// a reply that declares no charset
		server.createContext("/plain", ex -> {
			byte[] body = "{\"info\":\"登录成功\"}".getBytes(StandardCharsets.UTF_8);
			// The Content-Type carries no charset parameter, so the client must choose UTF-8
			// itself.
			ex.getResponseHeaders().set("Content-Type", "text/html");
			// The length is given in bytes, and each of the four Chinese characters takes three
			// bytes in UTF-8.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		// takes the request and never answers
		server.createContext("/silent", ex -> {
			try {
				// No headers are ever sent, so the client waits until its read timeout.
				released.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ex.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		// The count-down comes before the stop, so the handler threads still waiting can return.
		released.countDown();
		server.stop(0);
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void aReplyWithoutCharsetIsReadAsUtf8() {
		assertEquals("{\"info\":\"登录成功\"}", new HttpHelper().post(url("/plain"), new ArrayList()));
	}

	@Test
	public void aServerThatNeverAnswersFailsAfterTheReadTimeout() throws Exception {
		// Running post on its own thread lets the test bound the wait at 60 seconds, and
		// HttpHelper's read timeout must be shorter than that.
		Future<String> call = Executors.newSingleThreadExecutor().submit(() -> new HttpHelper().post(url("/silent"), new ArrayList()));
		try {
			call.get(60, TimeUnit.SECONDS);
			fail("answered");
		} catch (ExecutionException e) {
			// The Future wraps whatever post threw, so the cause must be the timeout itself,
			// passed on out of post.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof SocketTimeoutException);
		}
	}
}

/*
 * Tests HttpRequest.SendPost against a local server. The server answers "got " plus the request
 * body, with status 500 for /fail and 200 for any other path. post waits for the listener, checks
 * that it was called only once, and returns the response, the error text and the calling thread. A
 * success gives a response with no error; a bad status or a bad URL gives no response and the
 * exception's text.
 */
package sdk.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestTest {

	private HttpServer m_server;
	private String m_url;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the URL.
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String reply = "got " + new String(body, StandardCharsets.UTF_8);
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		m_server.start();
		m_url = "http://127.0.0.1:" + m_server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		m_server.stop(0);
	}

	/** Sends a POST and waits for the listener: response, exception, thread. */
	private static Object[] post(String url, String param) throws Exception {
		// There is room for two answers, so a second, unwanted callback is kept and then caught by
		// the check below.
		final BlockingQueue<Object[]> answers = new ArrayBlockingQueue<Object[]>(2);
		HttpRequest.SendPost(url, param, new HttpListener() {
			@Override
			public void OnResponse(String response, String exception) {
				answers.add(new Object[] { response, exception, Thread.currentThread() });
			}
		});
		// Waits up to 10 seconds for the answer, then 200 ms more to be sure none follows.
		Object[] answer = answers.poll(10, TimeUnit.SECONDS);
		assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
		return answer;
	}

	@Test
	public void theReplyBodyReachesTheListenerOnAnotherThread() throws Exception {
		Object[] answer = post(m_url + "/pay", "id=1&name=赛车");
		// The Chinese characters go both ways intact, so body and reply both use UTF-8.
		assertEquals("got id=1&name=赛车", answer[0]);
		assertNull(answer[1]);
		// The listener is called on a thread other than the caller's.
		assertNotSame(Thread.currentThread(), answer[2]);
	}

	@Test
	public void errorsReachTheListenerAsText() throws Exception {
		Object[] status = post(m_url + "/fail", "x");
		assertNull(status[0]);
		// A 500 status gives no response and an error text starting with IOException.
		assertTrue((String) status[1], ((String) status[1]).startsWith("java.io.IOException"));

		Object[] badUrl = post("nope", "x");
		assertNull(badUrl[0]);
		// A URL with no scheme fails as a MalformedURLException.
		assertTrue((String) badUrl[1], ((String) badUrl[1]).startsWith("java.net.MalformedURLException"));
	}
}

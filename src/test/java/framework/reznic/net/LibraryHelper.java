package framework.reznic.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;

/** Shared by the library's tests: a loopback HTTP server, a bounded looper wait, a tap. */
public final class LibraryHelper {

	/** Loopback server answering the given path/body pairs (byte[] or String), 404 otherwise. */
	public static final class Server implements AutoCloseable {
		private final HttpServer http;
		private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
		public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

		public Server(Object... pathsAndBodies) throws IOException {
			// Arguments alternate path and body; an odd count throws. The bodies are in place
			// before the server starts.
			for (int i = 0; i < pathsAndBodies.length; i += 2) answer((String) pathsAndBodies[i], pathsAndBodies[i + 1]);
			// Port 0 takes any free port, bound to loopback only.
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			http.createContext("/", ex -> {
				String path = ex.getRequestURI().getPath();
				// Every requested path is recorded in arrival order, 404s included; tests assert
				// on this list.
				hits.add(path);
				byte[] body = bodies.get(path);
				// Length -1 tells HttpServer there is no body for the 404.
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
				ex.close();
			});
			http.start();
		}

		public void answer(String path, Object body) {
			// Strings are sent as UTF-8. A later answer for the same path replaces the earlier
			// one, even while the server runs.
			bodies.put(path, body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8));
		}

		public String url(String path) {
			return "http://127.0.0.1:" + http.getAddress().getPort() + path;
		}

		@Override
		public void close() {
			http.stop(0);
		}
	}

	/** A loopback url on a port nobody listens to. */
	public static String refusedUrl() throws IOException {
		// The port is free again once the socket closes here, so a connect to this url is refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return "http://127.0.0.1:" + s.getLocalPort() + "/v";
		}
	}

	/** Runs the main looper until the condition holds or 20 s pass; whether it holds. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		do {
			// Idling the main looper runs posted callbacks, such as AsyncTask results, on the test
			// thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** Press and release at (x, y); true when the touched object took the release. */
	public static boolean tap(Predicate<MotionEvent> onTouch, int x, int y) {
		// The non-short-circuit | sends the release even when the press was not taken.
		return touch(onTouch, MotionEvent.ACTION_DOWN, x, y) | touch(onTouch, MotionEvent.ACTION_UP, x, y);
	}

	public static boolean touch(Predicate<MotionEvent> onTouch, int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Press and event time are equal, with no meta state.
		return onTouch.test(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	public static Activity activity() {
		return Robolectric.buildActivity(Activity.class).create().get();
	}
}

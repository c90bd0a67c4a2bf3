/*
 * Tests CheckUpdateAPI with a current version of 2 against loopback servers. A served number above
 * 2 means an update, while an equal number, a refused port or a 404 means none. The last test also
 * shows that the urls are tried in order and that trying stops at the first one that answers.
 */
package framework.reznic.net.manager;

import static framework.reznic.net.LibraryHelper.refusedUrl;
import static framework.reznic.net.LibraryHelper.waitFor;
import static org.junit.Assert.assertEquals;

import framework.reznic.net.LibraryHelper.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

	/** Runs a check of version 2 and returns what the responder heard. */
	private static List<Boolean> check(String... urls) throws Exception {
		List<Boolean> heard = new ArrayList<>();
		CheckUpdateAPI api = new CheckUpdateAPI(2, urls);
		api.setResponder(heard::add);
		api.check();
		waitFor(() -> !heard.isEmpty());
		return heard;
	}

	@Test
	public void higherVersionIsAnUpdate() throws Exception {
		try (Server s = new Server("/v", "3")) {
			assertEquals(Arrays.asList(true), check(s.url("/v")));
		}
	}

	@Test
	public void sameVersionOrNoAnswerIsNoUpdate() throws Exception {
		try (Server s = new Server("/v", "2")) {
			assertEquals(Arrays.asList(false), check(s.url("/v")));
		}
		assertEquals(Arrays.asList(false), check(refusedUrl()));
		try (Server s = new Server()) {
			// Every url fails here: the first refuses the connection and the second is a 404.
			assertEquals(Arrays.asList(false), check(refusedUrl(), s.url("/gone")));
		}
	}

	@Test
	public void urlsAreTriedInTurnUntilOneAnswers() throws Exception {
		try (Server s = new Server("/v", "3", "/w", "9")) {
			assertEquals(Arrays.asList(true), check(s.url("/gone"), refusedUrl(), s.url("/v"), s.url("/w")));
			// The refused url never reaches the server and /w is never asked for, so the hits are
			// exactly /gone and /v.
			assertEquals(Arrays.asList("/gone", "/v"), s.hits);
		}
	}
}

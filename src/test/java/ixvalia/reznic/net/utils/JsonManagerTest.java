/*
 * Robolectric tests that feed JsonManager hand-written server answers and check, through the
 * shared Model singleton, which answers change the stored pictures, interval, count and ranking
 * and which are turned away.
 */
package ixvalia.reznic.net.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ixvalia.reznic.net.core.Model;

@RunWith(RobolectricTestRunner.class)
public class JsonManagerTest {

	/**
	 * Both are singletons shared by the two tests, so each test loads its own pictures before
	 * checking the model.
	 */
	private final JsonManager json = JsonManager.getInstance();
	private final Model model = Model.getInstance();

	@Test
	public void badOrEmptyAnswersLeaveTheModel() {
		// The escaped slash and the spaces around the path must come back as p/4.jpg, and the
		// offset field becomes the model's current interval.
		assertTrue(json.initPicturesFromJSON("{\"OBJ\":[{\"id\":4,\"path\":\" p\\\\/4.jpg \",\"category\":\"null\"}],\"offset\":100}"));
		assertEquals(100, model.getCurrentInterval());
		assertEquals("p/4.jpg", model.getPicture(0).path);
		// Null, non-JSON text, JSON with no OBJ and an empty OBJ array all count as failures, and
		// the count parser answers 0 for them rather than throwing.
		for (String bad : new String[] { null, "", "<html>", "{\"STATUS\":\"OK\"}", "{\"OBJ\":[]}" }) {
			assertFalse(bad, json.initPicturesFromJSON(bad));
			assertFalse(bad, json.initCategoriesFromJSON(bad));
			assertEquals(0, json.initPicturesCountFromJSON(bad));
		}
		// The rejected answers left the one picture from the first answer in place.
		assertEquals(1, model.getAllPictureCount());
		assertEquals(7, json.initPicturesCountFromJSON("{\"COUNT\":7}"));
	}

	@Test
	public void rankingChangesOnlyWhenTheVoteIsOk() {
		json.initPicturesFromJSON("{\"OBJ\":[{\"id\":4,\"ranking\":2}]}");
		assertEquals("OK", json.updateRanking("{\"STATUS\":\"OK\",\"OBJ\":{\"id\":4,\"ranking\":3}}"));
		assertEquals(3, model.getCurrentPicture().ranking);
		// A FAILED status, an OK status with no OBJ, and unparseable text all answer FAILED and
		// leave the ranking at 3.
		for (String bad : new String[] { "", "{\"STATUS\":\"FAILED\"}", "{\"STATUS\":\"OK\"}", "oops" }) {
			assertEquals("FAILED", json.updateRanking(bad));
		}
		assertEquals(3, model.getCurrentPicture().ranking);
	}
}

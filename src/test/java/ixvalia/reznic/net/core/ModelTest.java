/*
 * Checks the Model singleton's favorites and rated lists, kept as JSON strings of the form
 * {"OBJ":[{"id":n}]}. It also covers the bitmap window around a loaded index and the bounds of the
 * index and interval. LoadManager's duplicate handling and Loader's progress reports are checked
 * too, against a local server from LibraryHelper. The model is one shared instance, so each test
 * first sets the state it reads.
 */
package ixvalia.reznic.net.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.reznic.net.LibraryHelper;

import ixvalia.reznic.net.core.Loader.REQUEST_TYPE;
import ixvalia.reznic.net.interfaces.Response;
import ixvalia.reznic.net.objects.LoadRequest;
import ixvalia.reznic.net.objects.LoadResult;
import ixvalia.reznic.net.objects.Picture;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	/**
	 * The singleton is shared by all tests; state left by one test persists, so each sets what it
	 * needs first.
	 */
	private final Model model = Model.getInstance();

	@Test
	public void favoritesParseWindowAndRemove() {
		model.parseFavoritesString("{\"OBJ\":[{\"id\":5},{\"id\":7},{\"id\":9}]}");
		assertTrue(model.isInFavoritesList(7));
		// Reading from index 1 with count 100 gives 7 and 9 and stops at the list end; index 0
		// with count 1 gives only 5.
		assertEquals("{\"OBJ\":[{\"id\":7},{\"id\":9}]}", model.getFavoritesString(1, 100));
		assertEquals("{\"OBJ\":[{\"id\":5}]}", model.getFavoritesString(0, 1));
		model.deleteFromFavorites(7);
		model.addToFavorites(2);
		// After removing 7, the new id 2 goes to the end: 5, 9, 2.
		assertEquals("{\"OBJ\":[{\"id\":5},{\"id\":9},{\"id\":2}]}", model.getFavoritesString());
		// Null, empty text, and an OBJ that is not an array each leave no favorites, even after
		// the valid list parsed above.
		for (String bad : new String[] { null, "", "{\"OBJ\":5}" }) {
			model.parseFavoritesString(bad);
			assertFalse(model.hasFavorites());
		}
	}

	@Test
	public void ratedRoundTripsAndBadJsonIsNone() {
		model.parseRatedString("{\"OBJ\":[{\"id\":3}]}");
		model.addToRated(4);
		String saved = model.getRatedString();
		// The saved string must parse back to both ids.
		model.parseRatedString(saved);
		assertTrue(model.isRated(3) && model.isRated(4));
		model.deleteFromRated(3);
		assertFalse(model.isRated(3));
		// Unparsable text clears the rated ids, 4 included.
		model.parseRatedString("not json");
		assertFalse(model.isRated(4));
	}

	@Test
	public void bitmapsAreKeptTwoEitherSideOfTheLoadedOne() {
		Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		List<Picture> pictures = pictures(6);
		for (Picture p : pictures) p.image = b;
		// Six pictures, indices 0 to 5, each already holding a bitmap.
		model.setPictures(pictures);
		// After addBitmap at index 2, indices 1, 2, 3 and 5 report loaded and 0 and 4 do not.
		model.addBitmap(2, b);
		assertFalse(model.isBitmapLoaded(0));
		assertTrue(model.isBitmapLoaded(1) && model.isBitmapLoaded(2) && model.isBitmapLoaded(3) && model.isBitmapLoaded(5));
		assertFalse(model.isBitmapLoaded(4));
		// Index 6 lies past the list, so nothing is stored, and neither 6 nor -1 reports loaded.
		model.addBitmap(6, b);
		assertFalse(model.isBitmapLoaded(6) || model.isBitmapLoaded(-1));
	}

	@Test
	public void indexAndIntervalStayInTheList() {
		model.setPictures(pictures(3));
		// With the all-images request active, setCurrentInterval writes allImagesInterval; -100
		// reads back as 0, while 200 is kept even though only three pictures exist.
		model.activeRequest = REQUEST_TYPE.REQUEST_ALL_IMAGES;
		model.setCurrentInterval(-100);
		assertEquals(0, model.getCurrentInterval());
		model.setCurrentInterval(200);
		assertEquals(200, model.allImagesInterval);
		model.setIndex(1);
		assertTrue(model.canLoadNext());
		// From index 1, offset 1 gives index 2, and offset 2 reaches 3, past the last index 2,
		// which yields 0.
		assertEquals(2, model.getImageIndexDOffset(1));
		assertEquals(0, model.getImageIndexDOffset(2));
		model.incIndex();
		assertFalse(model.canLoadNext());
		// After incIndex the index is 2, the last one, so no next load is possible and the id is
		// 3.
		assertEquals(3, model.getImageID());
		model.changeCurrentPicture(3);
		assertEquals(1, model.getCurrentPicture().id);
		// Index 3 lies past the list; it yields id 0 and a picture with an empty path.
		model.setIndex(3);
		assertEquals(0, model.getImageID());
		assertEquals("", model.getPicture(3).path);
	}

	@Test
	public void loadManagerQueuesARequestOnce() {
		LoadManager manager = new LoadManager();
		// A second request of the same type for the same image is not queued, while a different
		// type or a different image is, which gives 3.
		manager.add(loader(REQUEST_TYPE.REQUEST_BITMAP, 1));
		manager.add(loader(REQUEST_TYPE.REQUEST_BITMAP, 1));
		manager.add(loader(REQUEST_TYPE.REQUEST_BITMAP_NEXT, 1));
		manager.add(loader(REQUEST_TYPE.REQUEST_BITMAP, 2));
		assertEquals(3, manager.getAllTaskCount());
		manager.stopThread();
		assertFalse(manager.hasActiveTasks());
	}

	@Test
	public void loaderReportsProgressOnTheMainThread() throws Exception {
		// The server answers "/p.jpg" with the body "picture".
		try (LibraryHelper.Server server = new LibraryHelper.Server("/p.jpg", "picture")) {
			Thread main = Thread.currentThread();
			List<Integer> progress = new CopyOnWriteArrayList<Integer>();
			List<LoadResult> results = new ArrayList<LoadResult>();
			new Loader(new Response() {
				public void onResult(ArrayList<LoadResult> result) { results.addAll(result); }
				public void onTaskStart(REQUEST_TYPE type) {}
				public void onTaskFinish() {}
				// negative when called off the main thread
				public void onTaskProgressUpdate(int percent) { progress.add(Thread.currentThread() == main ? percent : -percent); }
			}).start(new LoadRequest(0, server.url("/p.jpg"), REQUEST_TYPE.REQUEST_BITMAP));
			assertTrue(LibraryHelper.waitFor(() -> !results.isEmpty()));
			assertEquals("picture", new String(results.get(0).getData()));
			// Progress must arrive in these steps, and every value positive, meaning every report
			// came on the main thread.
			assertEquals(Arrays.asList(10, 20, 40, 60, 70, 80, 90, 100), progress);
		}
	}

	/**
	 * A loader with no response object, used only to fill the queue; the assertion checks that
	 * setRequests takes the request's type.
	 */
	private static Loader loader(REQUEST_TYPE type, int imageId) {
		Loader loader = new Loader(null);
		loader.setRequests(new LoadRequest(imageId, "http://localhost/", type));
		assertSame(type, loader.requestType);
		return loader;
	}

	/**
	 * Pictures with ids 1 to count, at list indices 0 to count-1.
	 */
	private static List<Picture> pictures(int count) {
		List<Picture> pictures = new ArrayList<Picture>();
		for (int i = 1; i <= count; i++) {
			Picture p = new Picture();
			p.id = i;
			pictures.add(p);
		}
		return pictures;
	}
}

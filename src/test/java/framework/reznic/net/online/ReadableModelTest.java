/*
 * Checks how ReadableModel splits a byte stream into frames. Chunks go into preReceiveData one at
 * a time, and each completed frame is drained through isData and getData, so frames split across
 * reads or packed into one read come out whole and in order.
 */
package framework.reznic.net.online;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadableModelTest {

	/**
	 * One model lives across all chunks, so a frame begun in one chunk can finish in a later one;
	 * after each chunk every frame now complete is collected.
	 */
	private static List<String> read(String... reads) {
		ReadableModel model = new ReadableModel();
		List<String> frames = new ArrayList<String>();
		for (String r : reads) {
			model.preReceiveData(r.getBytes());
			while (model.isData()) frames.add(new String(model.getData()));
		}
		return frames;
	}

	@Test
	public void splitsAndJoinsFrames() {
		// A chunk with no markers, "ping", is expected as a frame of its own, and "{st",
		// "a}four{e", "nd}" shows both markers split across reads.
		assertEquals(Arrays.asList("one", "two", "three", "ping", "four"),
				read("{sta}one{end}{sta}two{end}{sta}th", "r", "ee{end}", "ping", "{st", "a}four{e", "nd}"));
		// Bytes outside the markers are dropped.
		assertEquals(Arrays.asList("a"), read("xx{sta}a{end}yy"));
		// a read that starts a frame drops the unfinished one
		assertEquals(Arrays.asList("new"), read("{sta}lost", "{sta}new{end}"));
	}
}

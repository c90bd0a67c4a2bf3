/*
 * Runs the same assertions against two parallel utility sets by binding each one's static method
 * to a small functional interface and looping over both. It checks searching for a byte pattern,
 * comparing a pattern at either end of the data, formatting time spans, and addEndBar's wrapping
 * of a buffer between the start and finish markers.
 */
package framework.reznic.net.utils;

import static framework.reznic.net.utils.ConstantsAPI.DATA_FINISH;
import static framework.reznic.net.utils.ConstantsAPI.DATA_START;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_DAY;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_HOUR;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_MIN;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_SEC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.function.LongFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both twins: framework.reznic.net.utils and utils.reznic.net. */
@RunWith(RobolectricTestRunner.class)
public class UtilsAPITest {

	/**
	 * Gives both indexOf methods, which share a signature, one type so they fit in one array.
	 */
	interface IndexOf {
		int of(byte[] data, byte[] pattern, int from);
	}

	@Test
	public void indexOfFindsPattern() {
		// "{sta}" takes bytes 2 to 6, "ab" 7 to 8, "{end}" 9 to 13 and "{sta}" again 14 to 18,
		// which gives the offsets 2, 14 and 9 expected below.
		byte[] data = "xx{sta}ab{end}{sta}".getBytes();
		for (IndexOf indexOf : new IndexOf[] { AbstractUtilsAPI::indexOf, utils.reznic.net.Utils::indexOf }) {
			assertEquals(2, indexOf.of(data, DATA_START, 0));
			assertEquals(14, indexOf.of(data, DATA_START, 3));
			assertEquals(9, indexOf.of(data, DATA_FINISH, 0));
			// The match that fails at offset 0 ("aa" then 'a' rather than 'b') must not hide the
			// real match that starts at 1.
			assertEquals(1, indexOf.of("aaab".getBytes(), "aab".getBytes(), 0));
			// A truncated marker is not a match, even when a full one follows it.
			assertEquals(-1, indexOf.of("{st{sta".getBytes(), DATA_START, 0));
			assertEquals(-1, indexOf.of(data, DATA_START, 15));
			// Null data yields -1 instead of an exception.
			assertEquals(-1, indexOf.of(null, DATA_START, 0));
		}
	}

	interface DataEquals {
		boolean of(byte[] data, byte[] pattern, boolean start);
	}

	@Test
	public void dataEqualsComparesTheWholePatternAtEitherEnd() {
		for (DataEquals eq : new DataEquals[] { AbstractUtilsAPI::dataEquals, utils.reznic.net.Utils::dataEquals }) {
			// With start false the pattern is compared with the end of the data, and a pattern
			// longer than the data is never equal.
			assertTrue(eq.of("x}".getBytes(), "}".getBytes(), false));
			assertFalse(eq.of("xabcde".getBytes(), "abcdef".getBytes(), false));
			assertFalse(eq.of("{st".getBytes(), DATA_START, true));
		}
	}

	@Test
	public void addEndBarFramesWholeBuffer() {
		ByteBuffer buf = ByteBuffer.wrap("abc".getBytes());
		// Moves the position past "a"; the framed result must still hold the whole "abc".
		buf.get();
		ByteBuffer framed = AbstractUtilsAPI.addEndBar(buf);
		byte[] sent = new byte[framed.remaining()];
		framed.get(sent);
		assertEquals("{sta}abc{end}", new String(sent));
		// An empty buffer gives null, not a frame holding only the markers.
		assertNull(AbstractUtilsAPI.addEndBar(ByteBuffer.allocate(0)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void formatsDateDiffs() {
		for (LongFunction<String> format : new LongFunction[] { DateUtils::formatDataDiffs, utils.reznic.net.DateUtils::formatDataDiffs }) {
			// 999 ms shows as zero seconds, and the day count is padded to two digits.
			assertEquals("00 days 00:00:00", format.apply(999));
			// One day takes the singular "day".
			assertEquals("01 day 02:03:04", format.apply(MILIS_PER_DAY + 2 * MILIS_PER_HOUR + 3 * MILIS_PER_MIN + 4 * MILIS_PER_SEC + 999));
			assertEquals("09 days 23:59:59", format.apply(10 * MILIS_PER_DAY - 1));
			assertEquals("10 days 00:00:00", format.apply(10 * MILIS_PER_DAY));
		}
	}
}

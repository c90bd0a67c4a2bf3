package utils.reznic.net;

import static org.junit.Assert.assertEquals;
import static utils.reznic.net.DateUtils.MILIS_PER_DAY;
import static utils.reznic.net.DateUtils.MILIS_PER_HOUR;
import static utils.reznic.net.DateUtils.MILIS_PER_MIN;
import static utils.reznic.net.DateUtils.MILIS_PER_SEC;
import static utils.reznic.net.Utils.indexOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void indexOfFindsPattern() {
		byte[] data = "xx{sta}ab{end}{sta}".getBytes(), start = "{sta}".getBytes();
		assertEquals(2, indexOf(data, start));
		assertEquals(14, indexOf(data, start, 3));
		assertEquals(1, indexOf("aaab".getBytes(), "aab".getBytes()));
		assertEquals(-1, indexOf("{st{sta".getBytes(), start));
		assertEquals(-1, indexOf(data, start, 15));
		assertEquals(-1, indexOf(null, start));
	}

	@Test
	public void formatsDateDiffs() {
		assertEquals("00 day 00:00:00", DateUtils.getDateDiffs(5999, 5000));
		assertEquals("01 day 02:03:04", DateUtils.getDateDiffs(MILIS_PER_DAY + 2 * MILIS_PER_HOUR + 3 * MILIS_PER_MIN + 4 * MILIS_PER_SEC + 999, 0));
		assertEquals("09 day 23:59:59", DateUtils.formatDataDiffs(10 * MILIS_PER_DAY - 1));
		assertEquals("10 days 00:00:00", DateUtils.formatDataDiffs(10 * MILIS_PER_DAY));
	}
}

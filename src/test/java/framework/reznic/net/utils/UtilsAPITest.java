package framework.reznic.net.utils;

import static framework.reznic.net.utils.AbstractUtilsAPI.indexOf;
import static framework.reznic.net.utils.ConstantsAPI.DATA_FINISH;
import static framework.reznic.net.utils.ConstantsAPI.DATA_START;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_DAY;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_HOUR;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_MIN;
import static framework.reznic.net.utils.DateUtils.MILIS_PER_SEC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsAPITest {

	@Test
	public void indexOfFindsPattern() {
		byte[] data = "xx{sta}ab{end}{sta}".getBytes();
		assertEquals(2, indexOf(data, DATA_START));
		assertEquals(14, indexOf(data, DATA_START, 3));
		assertEquals(9, indexOf(data, DATA_FINISH));
		assertEquals(1, indexOf("aaab".getBytes(), "aab".getBytes()));
		assertEquals(-1, indexOf("{st{sta".getBytes(), DATA_START));
		assertEquals(-1, indexOf(data, DATA_START, 15));
		assertEquals(-1, indexOf(null, DATA_START));
	}

	@Test
	public void addEndBarFramesWholeBuffer() {
		ByteBuffer buf = ByteBuffer.wrap("abc".getBytes());
		buf.get();
		ByteBuffer framed = AbstractUtilsAPI.addEndBar(buf);
		byte[] sent = new byte[framed.remaining()];
		framed.get(sent);
		assertEquals("{sta}abc{end}", new String(sent));
		assertNull(AbstractUtilsAPI.addEndBar(ByteBuffer.allocate(0)));
	}

	@Test
	public void formatsDateDiffs() {
		assertEquals("00 day 00:00:00", DateUtils.getDateDiffs(5999, 5000));
		assertEquals("01 day 02:03:04", DateUtils.getDateDiffs(MILIS_PER_DAY + 2 * MILIS_PER_HOUR + 3 * MILIS_PER_MIN + 4 * MILIS_PER_SEC + 999, 0));
		assertEquals("09 day 23:59:59", DateUtils.formatDataDiffs(10 * MILIS_PER_DAY - 1));
		assertEquals("10 days 00:00:00", DateUtils.formatDataDiffs(10 * MILIS_PER_DAY));
	}
}

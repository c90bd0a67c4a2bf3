/*
 * Tests the chat view and store. MessageAdapter shows the name with the time, uses black text for
 * others and blue for this device, and turns smiley codes into image spans. ChatModel keeps only
 * the newest 30 messages. The model is a shared singleton, so it is cleared after each test.
 */
package framework.reznic.net.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import framework.reznic.net.R;
import framework.reznic.net.utils.ConstantsAPI;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	@After
	public void tearDown() {
		ChatModel.getInstance().clear();
	}

	@Test
	public void showsNameTimeAndSmiledText() {
		// Month 4 is May, because Calendar months start at 0; only the time of day shows in the
		// name line.
		long date = new GregorianCalendar(2013, 4, 6, 13, 4, 5).getTimeInMillis();
		MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication(), R.layout.message, Arrays.asList(
				new MessageObject(date, "hi :-) you;)", "Bob"), new MessageObject(date, "ok", ConstantsAPI.DEVICE_ID)));
		View v = adapter.getView(0, null, null);
		TextView name = (TextView) v.findViewById(R.id.message_name);
		TextView text = (TextView) v.findViewById(R.id.message_text);
		assertEquals("Bob(13:04:05)", name.getText().toString());
		assertEquals(Color.BLACK, text.getCurrentTextColor());
		Spanned s = (Spanned) text.getText();
		assertEquals("hi :-) you;)", s.toString());
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		// The smiley codes stay in the text: the spans cover ":-)" at 3 to 6 and ";)" at 10 to 12,
		// with exclusive ends.
		assertEquals(3, s.getSpanStart(spans[0]));
		assertEquals(6, s.getSpanEnd(spans[0]));
		assertEquals(R.drawable.emo_im_happy, shadowOf(spans[0].getDrawable()).getCreatedFromResId());
		assertEquals(10, s.getSpanStart(spans[1]));
		assertEquals(12, s.getSpanEnd(spans[1]));
		assertEquals(R.drawable.emo_im_winking, shadowOf(spans[1].getDrawable()).getCreatedFromResId());
		// The second message comes from ConstantsAPI.DEVICE_ID, so it is drawn in blue.
		assertEquals(Color.BLUE, ((TextView) adapter.getView(1, null, null).findViewById(R.id.message_text)).getCurrentTextColor());
	}

	@Test
	public void keepsNewestMessagesPastLimit() {
		ChatModel chat = ChatModel.getInstance();
		for (int i = 0; i < 40; i++) chat.addMessage(new MessageObject("m" + i, "Bob"));
		List<MessageObject> messages = chat.getMessages();
		assertEquals(30, messages.size());
		// Forty adds with a limit of 30 drop m0 to m9, leaving m10 first and m39 last.
		assertEquals("m10", messages.get(0).getMessage());
		assertEquals("m39", messages.get(29).getMessage());
	}
}

/*
 * Binds chat messages to list rows: each row shows the sender and time in one text view and the
 * message, with emoticon codes drawn as images, in another. Rows whose sender equals the device
 * id, ignoring case, are drawn blue and the rest black. The typeface set by setFont is applied to
 * both views.
 */
package framework.reznic.net.module.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import framework.reznic.net.R;
import framework.reznic.net.utils.ConstantsAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends ArrayAdapter<MessageObject> {
	private Context context;

	public MessageAdapter(Context context, int textViewResourceId, List<MessageObject> items) {
		super(context, textViewResourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Reuses the recycled row when the list supplies one and inflates the message layout only
		// otherwise.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.message, null);
		}
		MessageObject message = getItem(position);
		if (message != null) {
			TextView name = (TextView) v.findViewById(R.id.message_name);
			TextView messageText = (TextView) v.findViewById(R.id.message_text);
			boolean isMy = ConstantsAPI.DEVICE_ID.equalsIgnoreCase(message.getName());
			if (name != null) {
				if (isMy) {
					name.setTextColor(Color.BLUE);
				} else {
					name.setTextColor(Color.BLACK);
				}
				name.setTypeface(font);
				StringBuilder buf = new StringBuilder();
				// The header reads as name(HH:mm:ss), for example abc(12:05:30).
				buf.append(message.getName()).append("(");
				buf.append(message.getStringDateTime()).append(")");
				name.setText(buf.toString());
			}
			if (messageText != null) {
				if (isMy) {
					messageText.setTextColor(Color.BLUE);
				} else {
					messageText.setTextColor(Color.BLACK);
				}
				messageText.setTypeface(font);
				messageText.setText(getSmiledText(context, message.getMessage()));
			}
		}
		return v;
	}

	/**
	 * Text codes mapped to drawable ids for getSmiledText; several codes share one image.
	 */
	private static final HashMap<String, Integer> emoticons = new HashMap<String, Integer>();
	static {
		emoticons.put("O:-)", R.drawable.emo_im_angel);
		emoticons.put("0:-)", R.drawable.emo_im_angel);
		emoticons.put("B-)", R.drawable.emo_im_cool);
		emoticons.put(":\ufffd-(", R.drawable.emo_im_crying);
		emoticons.put(":\ufffd(", R.drawable.emo_im_crying);
		emoticons.put(":-!", R.drawable.emo_im_foot_in_mouth);
		emoticons.put(":-S", R.drawable.emo_im_foot_in_mouth);
		emoticons.put(":-)", R.drawable.emo_im_happy);
		emoticons.put(":)", R.drawable.emo_im_happy);
		emoticons.put(":-*", R.drawable.emo_im_kissing);
		emoticons.put(":*", R.drawable.emo_im_kissing);
		emoticons.put(":-D", R.drawable.emo_im_laughing);
		emoticons.put(":D", R.drawable.emo_im_laughing);
		emoticons.put(":-X", R.drawable.emo_im_lips_are_sealed);
		emoticons.put(":-$", R.drawable.emo_im_money_mouth);
		emoticons.put(":$", R.drawable.emo_im_embarrassed);
		emoticons.put(":-[", R.drawable.emo_im_embarrassed);
		emoticons.put(":-(", R.drawable.emo_im_sad);
		emoticons.put(":(", R.drawable.emo_im_sad);
		emoticons.put(":-O", R.drawable.emo_im_surprised);
		emoticons.put(":-o", R.drawable.emo_im_surprised);
		emoticons.put(":-P", R.drawable.emo_im_tongue_sticking_out);
		emoticons.put(":P", R.drawable.emo_im_tongue_sticking_out);
		emoticons.put(":-/", R.drawable.emo_im_undecided);
		emoticons.put(";-)", R.drawable.emo_im_winking);
		emoticons.put(";)", R.drawable.emo_im_winking);
		emoticons.put("o_O", R.drawable.emo_im_wtf);
		emoticons.put(":O", R.drawable.emo_im_yelling);
		emoticons.put(":@", R.drawable.emo_im_yelling);
	}

	public static Spannable getSmiledText(Context context, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		int index;
		// Tries every code at each position, using the first match in the map's iteration order
		// and skipping codes that would run past the end.
		for (index = 0; index < builder.length(); index++) {
			for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
				int length = entry.getKey().length();
				if (index + length > builder.length())
					continue;
				if (builder.subSequence(index, index + length).toString().equals(entry.getKey())) {
					// The span draws the image over the code's characters, while the text itself
					// stays in the builder.
					builder.setSpan(new ImageSpan(context, entry.getValue()), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Jumps past the matched code so codes inside it are not matched again: in
					// "O:-)", index 0 matches with length 4 and becomes 3 here, then 4 after the
					// loop step, so the ":-)" at 1 is never tried.
					index += length - 1;
					break;
				}
			}
		}
		return builder;
	}

	/**
	 * Null until setFont is called; getView applies whatever is set at that time.
	 */
	private Typeface font;

	public void setFont(Typeface font) {
		this.font = font;
	}
}

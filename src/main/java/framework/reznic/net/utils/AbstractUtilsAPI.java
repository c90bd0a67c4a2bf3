/*
 * Static helpers for a byte-framed network client: tagged logging, key/value splitting, random
 * values, byte search and comparison, and bitmap loading and scaling. addEndBar wraps an outgoing
 * payload in the start and end markers, while dataEquals and the KMP-based indexOf test for or
 * locate markers in received bytes. The instance methods turn a received message into readable
 * text. getModuleType names header byte 0 and getActionType names byte 1, passing codes it does
 * not know to a subclass's getActionType2.
 */
package framework.reznic.net.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.UUID;

public abstract class AbstractUtilsAPI {

	private static final Random rand = new Random(System.currentTimeMillis());
	public static String TAG = "reznic";

	public static void logV(Class<?> clazz, String... text) {
		Log.v(TAG, prepareLog(clazz, text));
	}

	public static void logI(Class<?> clazz, String... text) {
		Log.i(TAG, prepareLog(clazz, text));
	}

	public static void logD(Class<?> clazz, String... text) {
		Log.d(TAG, prepareLog(clazz, text));
	}

	public static void logW(Class<?> clazz, String... text) {
		Log.w(TAG, prepareLog(clazz, text));
	}

	public static void logE(Class<?> clazz, String... text) {
		Log.e(TAG, prepareLog(clazz, text));
	}

	public static void logE(Class<?> clazz, Throwable e, String... text) {
		Log.e(TAG, prepareLog(clazz, text), e);
	}

	/**
	 * Every log call shares this buffer. It is only used inside the synchronized prepareLog, which
	 * empties it each time.
	 */
	final static private StringBuilder buf = new StringBuilder();

	/**
	 * Produces the class's simple name, then "| ", then the texts joined with no separator, so
	 * (Foo.class, "a", "b") yields "Foo| ab"; a null class drops the prefix.
	 */
	public static synchronized String prepareLog(Class<?> clazz, String... text) {
		buf.setLength(0);
		if (clazz != null) {
			buf.append(clazz.getSimpleName()).append("| ");
		}
		for (int i = 0; i < text.length; i++) {
			buf.append(text[i]);
		}
		return buf.toString();
	}

	/**
	 * The separator is treated as a set of delimiter characters and empty tokens are skipped, so
	 * "k==v" with "=" gives {"k","v"}; tokens after the second are ignored, and fewer than two
	 * throw NoSuchElementException.
	 */
	public static final String[] parceKeyValueData(String data, String separator) {
		String[] res = new String[2];
		StringTokenizer token = new StringTokenizer(data, separator);
		res[0] = token.nextToken();
		res[1] = token.nextToken();
		return res;
	}

	public static boolean search(byte[] data, byte value) {
		boolean result = false;
		if (data != null) {
			for (byte b : data) {
				if (value == b) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Draws again until the pick is not in notThisNames, so names must hold at least one allowed
	 * entry or the loop never ends.
	 */
	public static String getUniqueName(String[] names, ArrayList<String> notThisNames) {
		Random rand = new Random();
		String name;
		boolean exist;
		do {
			name = names[rand.nextInt(names.length)];
			exist = false;
			for (String nn : notThisNames) {
				if (nn.equals(name)) {
					exist = true;
				}
			}
		} while (exist);
		return name;
	}

	/**
	 * The result is 0 to max-1, and max must be positive.
	 */
	public static int getRandon(int max) {
		return rand.nextInt(max);
	}

	public static final int stringToInt(String data, int def) {
		try {
			return Integer.parseInt(data);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Falls back to java.util.Random if SHA1PRNG is unavailable; either way the result lies in 0
	 * to Integer.MAX_VALUE-1.
	 */
	public static int getUUID() {
		SecureRandom random;
		try {
			random = SecureRandom.getInstance("SHA1PRNG");
			random.setSeed(UUID.randomUUID().toString().getBytes());
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
			return new Random().nextInt(Integer.MAX_VALUE);
		}
		return random.nextInt(Integer.MAX_VALUE);
	}

	public static byte[] concatArray(byte[] array1, byte[] array2) {
		byte[] rez = new byte[array1.length + array2.length];
		System.arraycopy(array1, 0, rez, 0, array1.length);
		System.arraycopy(array2, 0, rez, array1.length, array2.length);
		return rez;
	}

	/**
	 * This also turns on anti-aliasing in the caller's paint. Example with ascent -20, descent 5,
	 * leading 2, y 100 and height 40: textSize is 15, and the result is 100+15+(40-15+2)/2 = 128
	 * with integer division.
	 */
	public static int getTextY(int y, int height, Paint paint) {
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int textSize = Math.abs(fm.ascent + fm.descent);
		return y + textSize + (height - textSize + fm.leading) / 2;
	}

	/**
	 * Codes with no case, such as MODULE_UNKNOWN or MODULE_COMBATS, come back as their number, so
	 * 4 gives "4".
	 */
	public static String getModuleType(byte module) {
		String s = "";
		switch (module) {
			case ConstantsAPI.MODULE_CHAT:
				s = "CHAT";
				break;

			case ConstantsAPI.MODULE_GAME_RPS:
				s = "RPS";
				break;

			case ConstantsAPI.MODULE_DOMINO:
				s = "DOMINO";
				break;

			case ConstantsAPI.MODULE_MESSAGE:
				s = "MESSAGE";
				break;

			case ConstantsAPI.MODULE_CHAT_IN_ROOM:
				s = "CHAT_IN_ROOM";
				break;

			case ConstantsAPI.MODULE_YAHTZY:
				s = "YAHTZY";
				break;
			case ConstantsAPI.MODULE_ADMIN:
				s = "ADMIN";
				break;
			default:
				s = "" + module;
		}

		return s;
	}

	public abstract String getActionType2(byte type);

	/**
	 * No two ACTION_ constants named here may share a value, since duplicate case labels will not
	 * compile.
	 */
	public String getActionType(byte action) {
		String s = "";
		switch (action) {
			case ConstantsAPI.ACTION_ROOM_GET_ROOMS:
				s = "ROOM_GET_ROOMS";
				break;

			case ConstantsAPI.ACTION_ROOM_CREATE:
				s = "ROOM_CREATE";
				break;

			case ConstantsAPI.ACTION_ROOM_JOIN:
				s = "ROOM_JOIN";
				break;

			case ConstantsAPI.ACTION_ROOM_EXIT:
				s = "ROOM_EXIT";
				break;
			case ConstantsAPI.ACTION_ROOM_FULL:
				s = "ROOM_FULL";
				break;
			case ConstantsAPI.ACTION_USER_INFO:
				s = "USER_INFO";
				break;

			case ConstantsAPI.ACTION_GAME_START:
				s = "GAME_START";
				break;

			case ConstantsAPI.ACTION_GAME_GAMEOVER:
				s = "GAMEOVER";
				break;

			case ConstantsAPI.ACTION_GAME_WHO_MOVE:
				s = "GAME_WHO_MOVE";
				break;

			case ConstantsAPI.ACTION_ERROR:
				s = "ERROR";
				break;
			case ConstantsAPI.ACTION_GET_NAME:
				s = "ACTION_GET_NAME";
				break;
			case ConstantsAPI.ACTION_CHECK_USERNAME:
				s = "ACTION_CHECK_USERNAME";
				break;

			case ConstantsAPI.ACTION_GAME_RESTORE_STATE:
				s = "RESTORE_STATE";
				break;
			case ConstantsAPI.ACTION_GAME_PLAYER_JOIN_ROOM:
				s = "PLAYER_JOIN_ROOM";
				break;
			case ConstantsAPI.ACTION_GAME_PLAYER_EXIT_ROOM:
				s = "PLAYER_EXIT_ROOM";
				break;
			default:
				s = getActionType2(action);
		}

		return s;
	}

	/**
	 * Brackets each of the first DATA_LENGTH bytes, printing bytes after index 1 as plain numbers.
	 * The body is appended as default-charset text only if the full header is present. For
	 * example, {1,2,0,0,7,'h','i'} gives "[CHAT][ROOM_CREATE][0][0][7]hi", and null or empty data
	 * gives "".
	 */
	public String debugReceiveData(byte[] data) {
		if (data != null && data.length > 0) {
			StringBuilder buf = new StringBuilder();
			for (int i = 0; i < ConstantsAPI.DATA_LENGTH; i++) {
				if (i < data.length)
					switch (i) {
						case 0:
							buf.append("[").append(getModuleType(data[i])).append("]");
							break;
						case 1:
							buf.append("[").append(getActionType(data[i])).append("]");
							break;
						default:
							buf.append("[").append(data[i]).append("]");
							break;
					}
			}
			if (data.length >= ConstantsAPI.DATA_LENGTH) {

				byte[] newData = new byte[data.length - ConstantsAPI.DATA_LENGTH];
				System.arraycopy(data, ConstantsAPI.DATA_LENGTH, newData, 0, newData.length);
				buf.append(new String(newData));
			}
			return buf.toString();
		}
		return "";
	}

	/**
	 * Leaves the caller's buffer positioned at its limit. A startByte at or past the limit, or an
	 * exception such as a negative index, leaves data empty, so the result is "".
	 */
	public String debugReceiveData(ByteBuffer buffer, int startByte) {
		byte[] data = new byte[0];
		try {
			if (startByte < buffer.limit()) {
				((Buffer) buffer).position(startByte);
				data = new byte[buffer.remaining()];
				buffer.get(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return debugReceiveData(data);
	}

	public String debugReceiveData(ByteBuffer buffer) {
		return debugReceiveData(buffer, 0);
	}

	public static ByteBuffer toByteBuffer(byte[] data) {
		return ByteBuffer.wrap(data);
	}

	public static ByteBuffer toByteBuffer(String data) {
		return toByteBuffer(data.getBytes());
	}

	/**
	 * clear() resets position and limit, so the full capacity is framed whatever state the buffer
	 * was in. The 10 extra bytes fit the two five-byte markers, and flip readies res for reading.
	 * A zero-capacity buffer returns null.
	 */
	public static ByteBuffer addEndBar(ByteBuffer buf) {
		ByteBuffer res = null;
		if (buf.capacity() > 0) {
			((Buffer) buf).clear();
			res = ByteBuffer.allocate(buf.capacity() + 10);
			res.put(ConstantsAPI.DATA_START);
			res.put(buf);
			res.put(ConstantsAPI.DATA_FINISH);
			((Buffer) res).flip();
		}
		return res;
	}

	/**
	 * With start true this tests that data begins with string, and with start false that data ends
	 * with it. Null or empty data, or data shorter than string, gives false.
	 */
	public static boolean dataEquals(byte[] data, byte[] string, boolean start) {
		boolean result = false;
		if (data != null && data.length > 0) {
			if (start) {
				if (data.length < string.length) {
					return result;
				}
				for (int i = 0; i < string.length; i++) {
					if (string[i] != data[i]) {
						return result;
					}
				}
				return true;
			} else {
				int si = 0;
				if (data.length >= string.length) {
					for (int i = data.length - string.length; i < data.length; i++) {
						if ((i < data.length) && (string[si] == data[i])) {
							si++;
						} else {
							return result;
						}
					}
					return true;
				}
			}
		}
		return result;
	}

	public static Bitmap readBitmapFromSDBitmap(String name) {
		Log.d("app", "read image from path: " + name);
		if (null == name) {
			return null;
		} else {
			return BitmapFactory.decodeFile(name);
		}
	}

	public static byte[] readBitmapFromSD(String name) {
		Bitmap bitmap = readBitmapFromSDBitmap(name);
		if (bitmap == null) {
			return null;
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Re-encodes the image as JPEG at quality 100, so the bytes are not the file's own.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			return bos.toByteArray();
		}
	}

	/**
	 * Only ever shrinks: a scale of 1 or more returns src itself, while 0.5 turns 200x100 into
	 * 100x50.
	 */
	public static Bitmap scaleBitmap(Bitmap src, float newScale) {
		if (newScale >= 1f) {
			return src;
		}
		Matrix m = new Matrix();
		m.setScale(newScale, newScale);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	}

	public static int indexOf(final byte[] data, final byte[] pattern) {
		return indexOf(data, pattern, 0);
	}

	/**
	 * Returns the start of the first match at or after from, or -1 if there is none or if data is
	 * null, empty or too short. Example: searching {1,2,1,2,3} for {1,2,3}, the mismatch at index
	 * 2 drops j to failure[1]=0, matching resumes, and the result is 4-3+1 = 2.
	 */
	public static int indexOf(final byte[] data, final byte[] pattern, final int from) {
		if (data == null || data.length == 0 || from >= data.length || data.length < pattern.length + from) {
			return -1;
		}
		int[] failure = computeFailure(pattern);

		int j = 0;
		int pos = from;
		for (; pos < data.length; pos++) {
			while (j > 0 && pattern[j] != data[pos]) {
				j = failure[j - 1];
			}
			if (pattern[j] == data[pos]) {
				j++;
			}
			if (j == pattern.length) {
				return pos - pattern.length + 1;
			}
		}
		return -1;
	}

	public static boolean indexOfStart(final byte[] data, final byte[] pattern) {
		return indexOf(data, pattern) == 0;
	}

	// Knuth-Morris-Pratt failure table for the pattern
	private static int[] computeFailure(byte[] pattern) {

		// failure[i] is the length of the longest proper prefix of pattern[0..i] that is also its
		// suffix, so {1,2,1,2} gives {0,0,1,2}.
		int[] failure = new int[pattern.length];

		int j = 0;
		for (int i = 1; i < pattern.length; i++) {
			while (j > 0 && pattern[j] != pattern[i]) {
				j = failure[j - 1];
			}
			if (pattern[j] == pattern[i]) {
				j++;
			}
			failure[i] = j;
		}
		return failure;
	}

}

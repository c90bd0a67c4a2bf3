/*
 * Static helpers for an Android app. They cover tagged logging through android.util.Log, number
 * parsing with fallback defaults, random values, byte-array search and comparison, and reading and
 * writing bitmaps and files. Every log method builds its message in one shared StringBuilder
 * inside the synchronized prepareLog. indexOf runs a Knuth-Morris-Pratt search that relies on the
 * prefix table from computeFailure. Both saveBitmapToSD overloads end in the byte-array version,
 * and readBitmapFromSD decodes a file and then re-encodes it.
 */
package utils.reznic.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.UUID;

public class Utils
{

    /**
     * Shared generator seeded from the clock, used by getRandomInt and getRandomFloat.
     */
    private static final Random rand = new Random(System.currentTimeMillis());
    public static LibGdxLogger LOG = new LibGdxLogger();
    public static String TAG = "reznic";

    /**
     * Reused by every log call. It is touched only inside the static synchronized prepareLog, so
     * concurrent messages cannot mix their text.
     */
    private static final StringBuilder buf = new StringBuilder();

    public static void logV(Class<?> clazz, String... text)
    {
    	Log.v(TAG, prepareLog(clazz, text));
    }
    public static void logI(Class<?> clazz, String... text)
    {
    	Log.i(TAG, prepareLog(clazz, text));
    }
    public static void logD(Class<?> clazz, String... text)
    {
    	Log.d(TAG, prepareLog(clazz, text));
    }
    public static void logW(Class<?> clazz, String... text)
    {
    	Log.w(TAG, prepareLog(clazz, text));
    }
    public static void logE(Class<?> clazz, String... text)
    {
    	Log.e(TAG, prepareLog(clazz, text));
    }
    
    public static void logE(Class<?> clazz, Throwable e, String... text)
    {
    	Log.e(TAG, prepareLog(clazz, text), e);
    }
    
    /**
     * Clears the shared buffer, prefixes the simple class name and "| " when clazz is non-null,
     * then joins the texts with no separator. For example, (Utils.class, "a", "b") gives "Utils|
     * ab". A new String is returned so the buffer can be reused.
     */
    public static synchronized String prepareLog(Class<?> clazz, String... text){
    	buf.setLength(0);
    	if(clazz != null)
    		buf.append(clazz.getSimpleName()).append("| ");
    	for(int i=0;i<text.length; i++)
    		buf.append(text[i]);
    	
    	return buf.toString();    	
    }

    /**
     * StringTokenizer treats each separator character as a delimiter and skips empty tokens, so
     * "a==b" with "=" gives {"a", "b"}. Tokens after the second are ignored, and fewer than two
     * tokens throws NoSuchElementException.
     */
    public static final String[] parceKeyValueData(String data, String separator)
    {
        final String[] res = new String[2];
        StringTokenizer token = new StringTokenizer(data, separator);
        res[0] = token.nextToken();
        res[1] = token.nextToken();
        return res;
    }

    /**
     * For example, getPercent(25, 200) is 12.5. A zero base gives Infinity or NaN by float
     * division instead of throwing.
     */
    public static final float getPercent(float needed, float oneHandred)
    {
        return ((100 * needed) / oneHandred);
    }

    /**
     * This is the inverse of getPercent: getValueFromPercent(12.5, 200) is 25.
     */
    public static final float getValueFromPercent(float procent,
                                                  float oneHandredPercentValue)
    {
        return ((procent * oneHandredPercentValue) / 100);
    }

    public static boolean search(byte[] data, byte value)
    {
        boolean result = false;
        if (data != null)
        {
            for (byte b : data)
                if (value == b)
                    return true;
        }
        return result;
    }

    /**
     * Keeps drawing random entries until one is not in notThisNames. names must hold at least one
     * entry outside that list, and an empty names array makes nextInt(0) throw.
     */
    public static String getUniqueName(String[] names, ArrayList<String> notThisNames)
    {
        Random rand = new Random();
        String name = "";
        boolean exist = true;
        while(exist){
            name = names[rand.nextInt(names.length)];
            exist = false;
            for(String nn: notThisNames)
                if(nn.equals(name))
                    exist = true;
        }

        return name;
    }

    /**
     * Returns a value from 0 to max - 1, and returns 0 for a non-positive max instead of letting
     * nextInt throw.
     */
    public static int getRandomInt(int max)
    {
        if (max <= 0)
            return 0;
        return rand.nextInt(max);
    }

    /**
     * An integer part from 0 to max - 1 plus a fraction in [0, 1), so max 3 yields a value in [0,
     * 3).
     */
    public static float getRandomFloat(int max)
    {
        if (max <= 0)
            return 0;
        return rand.nextInt(max) + rand.nextFloat();
    }

    /**
     * Any parse failure, including null, "12.5" or an out-of-range value, returns defaultValue.
     * The parsers below behave the same way.
     */
    public static final int stringToInt(final String data, final int defaultValue)
    {
        int result = defaultValue;
        try
        {
            result = Integer.parseInt(data);
        }
        catch (Exception ex)
        {
        }
        return result;
    }

    public static final long stringToLong(final String data, final long defaultValue)
    {
        long result = defaultValue;
        try
        {
            result = Long.parseLong(data);
        }
        catch (Exception ex)
        {
        }
        return result;
    }

    public static final float stringToFloat(final String data,
                                            final float defaultValue)
    {
        float result = defaultValue;
        try
        {
            result = Float.parseFloat(data);
        }
        catch (Exception ex)
        {
        }
        return result;
    }

    public static final double stringToDouble(final String data,
                                              final double defaultValue)
    {
        double result = defaultValue;
        try
        {
            result = Double.parseDouble(data);
        }
        catch (Exception ex)
        {
        }
        return result;
    }

	/**
	 * Draws a non-negative int below Integer.MAX_VALUE from SHA1PRNG seeded with a random UUID's
	 * bytes. If that algorithm is unavailable, it falls back to a plain Random.
	 */
	public static int getUUID() {
		SecureRandom secureRandom;
		try {
			secureRandom = SecureRandom.getInstance("SHA1PRNG");
			secureRandom.setSeed(UUID.randomUUID().toString().getBytes());
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
			return new Random().nextInt(Integer.MAX_VALUE);
		}
		return secureRandom.nextInt(Integer.MAX_VALUE);
	}
	
	/**
	 * Returns a new array holding array1 followed by array2. Neither argument may be null.
	 */
	public static byte[] concatArray(byte[] array1, byte[] array2){
		byte[] rez = new byte[array1.length + array2.length];
		System.arraycopy(array1, 0, rez, 0, array1.length);
		System.arraycopy(array2, 0, rez, array1.length, array2.length);
		
		return rez;
	}
	
	/**
	 * Returns a baseline that vertically centres text in the box starting at y. Ascent is negative
	 * and descent positive, so with ascent -20, descent 5, leading 0, y 100 and height 40, the
	 * result is 100 + 15 + 12 = 127. It also replaces the paint's flags with anti-aliasing.
	 */
	public static int getTextY(int y, int height, Paint paint){
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int textSize = Math.abs(fm.ascent + fm.descent);
		return y + textSize + (height - textSize + fm.leading) / 2;
	}

	/**
	 * With start true it checks that data begins with pattern, otherwise that data ends with it.
	 * Null or empty data gives false, and an empty pattern against non-empty data gives true.
	 */
	public static boolean dataEquals(byte[] data, byte[] pattern, boolean start) {
		boolean result = false;
		
		if(data != null && data.length > 0){
			if(start){
				if (data.length < pattern.length)
					return false;
				for (int i = 0; i < pattern.length; i++) {
					if(pattern[i] != data[i])
						return false;
				}
				result = true;
			}
			else{
				if (data.length >= pattern.length) {
					int si = 0;
					// Walks the last pattern.length bytes of data while si advances through
					// pattern from 0.
					for (int i = data.length - pattern.length; i < data.length; i++) {
						if (i < data.length && pattern[si] == data[i]) {
							si++;
						} else {
							return false;
						}
					}
					result = true;
				}
			}
			
		}
		return result;
	}

	
	/**
	 * A null path returns null without decoding, and decodeFile also returns null when the file
	 * cannot be decoded.
	 */
	public static Bitmap readBitmapFromSDBitmap(String path) {
		Bitmap bitmap = null;
		
		Log.d("app", "read image from path: "+path);
		if(path == null)
			return bitmap;
		
		bitmap = BitmapFactory.decodeFile(path);
		return bitmap;
	}
	
	/**
	 * Buffers the whole stream in memory in 1 KB chunks until read returns -1. Read errors
	 * propagate, and the stream is closed in finally with close errors ignored.
	 */
	public static byte[] readFileFromURL(String url) throws IOException{
		URL urlObj = new URL(url);
		InputStream input = urlObj.openStream();
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		try {
			while (true) {
				int count = input.read(data);
				if (count != -1) {
					out.write(data, 0, count);
				} else {
					break;
				}
			}
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception ex) {
				}
			}
		}
		return out.toByteArray();
	}
	
	/**
	 * The result is a fresh JPEG encoding at quality 100, not the file's own bytes. It is null
	 * when the path is null or the file cannot be decoded.
	 */
	public static byte[] readBitmapFromSD(String path) {
		Bitmap bitmap = readBitmapFromSDBitmap(path);
		
		if(bitmap == null)
			return null;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		return bos.toByteArray();
	}
	
	/**
	 * Only shrinks. A scale of 1 or more returns the same instance, while 0.5 turns a 200x100
	 * bitmap into a filtered 100x50 copy.
	 */
	public static Bitmap scaleBitmap(Bitmap src, float scale){
		if(scale >= 1)
			return src;
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	}
	
	public static int indexOf(byte[] data, byte[] pattern){
		return indexOf(data, pattern, 0);
	}
	
	/**
	 * Returns the first index at or after from where pattern occurs, or -1. On a mismatch j falls
	 * back through the failure table, so i never moves backward. For example, data {1,2,1,2,3} and
	 * pattern {1,2,3} fall back at i=2 and return 2.
	 */
	public static int indexOf(byte[] data, byte[] pattern, int from){
		int index = -1;
		if(data == null || data.length < 1 || from >= data.length || data.length < (pattern.length + from))
			return index;
		
		 int[] failure = computeFailure(pattern);

		    int j = 0;

		    for (int i = from; i < data.length; i++) {
		      while (j > 0 && pattern[j] != data[i]) {
		        j = failure[j - 1];
		      }
		      if (pattern[j] == data[i]) { j++; }
		      if (j == pattern.length) {
		        return i - pattern.length + 1;
		      }
		    }
		    return index;
	}
	
	/**
	 * True only when the first occurrence is at index 0. A later match still costs a full search.
	 */
	public static boolean indexOfStart(byte[] data, byte[] pattern){
		return indexOf(data, pattern) == 0;
	}
	
   /**
   * Computes the failure function using a boot-strapping process,
   * where the pattern is matched against itself.
   */
  private static int[] computeFailure(byte[] pattern) {
    // failure[i] holds the length of the longest proper prefix of pattern that is also a suffix of
    // pattern[0..i]. For example, {1,2,1,2} gives {0,0,1,2}.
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
	
	/**
	 * Compresses to JPEG at quality 100 and hands the bytes to the byte-array overload.
	 */
	public static Uri saveBitmapToSD(Bitmap bitmap, String dir, String name){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		return saveBitmapToSD(bos.toByteArray(), dir, name);
	}
	
	/**
	 * Writes data to dir/name under external storage, replacing any existing file. It returns the
	 * file Uri, or null when data is null or empty, name is null, storage is not reported as
	 * mounted, or the file cannot be created or opened.
	 */
	public static Uri saveBitmapToSD(byte[] data, String dir, String name){
		Uri result = null;
		if(data != null && data.length != 0 && name != null){
			String storageState = Environment.getExternalStorageState();
			if (storageState.contains(Environment.MEDIA_MOUNTED)) {
				File startDir = Environment.getExternalStorageDirectory();
				File folder = new File(startDir, dir);
				
				// A SecurityException from creating the folder is only logged. If the folder is
				// still missing, the create step below fails and null is returned.
				if (!folder.exists()) {
					try {
						folder.mkdirs();
					} catch (SecurityException e) {
						Utils.logE(Utils.class, e, "Utisl.saveBitmapToSD() can't make dir: ");
					}
				}	
				File newFile = new File(folder, name);
				
				Utils.logD(Utils.class, "save image to path: " + newFile.getAbsolutePath());
				
				// Removed first so createNewFile starts from an empty file rather than keeping
				// older contents.
				if(newFile.exists())
					newFile.delete();
				FileOutputStream fos = null;
				try {
					newFile.createNewFile();
					
					fos = new FileOutputStream(newFile);
				} catch (IOException e) {
					e.printStackTrace();
					Utils.logE(Utils.class, e, "Utisl.saveBitmapToSD()");
					return result;
				}
				// a failed write is only logged; the file uri is still returned
				try {
					fos.write(data);
				} catch (IOException e) {
					Utils.logE(Utils.class, e, "Utisl.saveBitmapToSD()");
				} finally{
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ex) {
						}
					}
				}
				result = Uri.fromFile(newFile);
			}
			else {
				Utils.logE(Utils.class, "Utisl.saveBitmapToSD() no sd card");
			}
		}
		else {
			// Nothing was written, so only the rejected arguments are logged and null is returned.
			Utils.logW(Utils.class, "saveBitmapToSD("+data+", "+name+");");
		}
		
		return result;
	}
}

package tms.tw.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Plain HTTP calls of the older screens. Every call blocks, so callers run them off the UI thread;
 * a failed call gives "" (or null for a picture).
 */
public class Http {

	public Http() {
	}

	/**
	 * GET sends code as the query (after "?", or "&" when url has one); POST sends it as a form body.
	 */
	public String getData(String url, String code, String method) {
		try {
			boolean post = "POST".equalsIgnoreCase(method);
			String address = post || code == null || code.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + code;
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write((code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
				}
			}
			return reply(conn);
		} catch (Exception e) {
			return "";
		}
	}

	/** Counts one use of a function (by name) on the server, off the calling thread. */
	public void getCountPhoneApi(final String function) {
		new Thread() {
			@Override
			public void run() {
				getData(HttpGetURL._countphone, "phone=android&type=" + encode(function) + "&lang=" + DB.lang, "GET");
			}
		}.start();
	}

	/** Places matching an address: records "_|", fields ",_" (town, name, longitude, latitude). */
	public String getGetAddressGps(String address) {
		return getData(HttpGetURL._GetAddressGps, "address=" + encode(address) + "&phone=android&lang=" + DB.lang, "GET");
	}

	/**
	 * Road names of one kind (1 viaducts, 2 major roads, 3 other roads). Records come separated by
	 * "_,_&" and fields by "_,"; kinds 1 and 2 keep ",0" (north-south) or ",1" after the name.
	 */
	public String[] getRoadName(int kind) {
		String[] lines = getData(HttpGetURL._CityRoadName, "kind=" + kind + "&lang=" + DB.lang, "GET").split("\\_\\,\\_\\&");
		ArrayList<String> names = new ArrayList<String>();
		for (String line : lines) {
			String[] tmp = line.split("\\_\\,");
			if (tmp.length > 1)
				names.add(kind == 3 ? tmp[0] : tmp[0] + "," + (tmp[1].equals("南北") ? 0 : 1));
		}
		return names.toArray(new String[names.size()]);
	}

	public Bitmap getBitmapURL(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try (InputStream in = conn.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** A picture file scaled down so its longer side is at most size dp (density pixels per dp). */
	public static Bitmap getFileOfBitmap(String path, int size, float density) {
		if (path.startsWith("file://"))
			path = path.substring(7);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		int max = Math.max(1, (int) (size * density));
		int sample = 1;
		while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= max)
			sample *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, o);
	}

	/** Saves bitmap as a JPEG named fileName in dir (made if missing); returns its path, or "" on failure. */
	public static String ImageSave(Bitmap bitmap, String dir, String fileName) {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, fileName);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	/** Posts one file as multipart/form-data (field "file"); returns the server's reply, or "". */
	public static String uploadFile(String url, String path, String fileName) {
		String boundary = "----" + System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			try (OutputStream out = conn.getOutputStream(); InputStream file = new FileInputStream(path)) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				out.write(readAll(file));
				out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			}
			return reply(conn);
		} catch (Exception e) {
			return "";
		}
	}

	/** The text of the connection's reply (UTF-8); the connection is closed after. */
	public static String reply(HttpURLConnection conn) throws IOException {
		try (InputStream in = conn.getInputStream()) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}

	/** Every byte left in the stream. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; )
			buf.write(b, 0, n);
		return buf.toByteArray();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}

package tms.tw.mjpgkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * A camera's MJPEG stream, read one JPEG frame at a time: each frame runs from its start marker
 * (FF D8) to its end marker (FF D9), whatever part headers come between frames.
 */
public class MjpegInputStream extends DataInputStream {

	private static final int MAX_FRAME = 4 * 1024 * 1024;

	public MjpegInputStream(InputStream in) {
		super(new BufferedInputStream(in, 64 * 1024));
	}

	/** Opens the stream at url (a path on the app's host when it starts with "/"); null when it cannot be opened. */
	public static MjpegInputStream read(String url) {
		try {
			if (url.startsWith("/"))
				url = ApiList.getDomain() + url;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			return new MjpegInputStream(conn.getInputStream());
		} catch (Exception e) {
			return null;
		}
	}

	/** The next frame; throws at the end of the stream or when a frame cannot be read. */
	public Bitmap readMjpegFrame() throws IOException {
		int prev = -1, b;
		while ((b = read()) != -1 && !(prev == 0xFF && b == 0xD8))
			prev = b;
		if (b == -1)
			throw new IOException("end of stream");
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(0xFF);
		frame.write(0xD8);
		prev = 0xD8;
		while ((b = read()) != -1) {
			frame.write(b);
			if (prev == 0xFF && b == 0xD9)
				break;
			if (frame.size() > MAX_FRAME)
				throw new IOException("frame too large");
			prev = b;
		}
		byte[] jpeg = frame.toByteArray();
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		if (bitmap == null)
			throw new IOException("not a picture");
		return bitmap;
	}
}

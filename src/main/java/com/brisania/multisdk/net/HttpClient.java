package com.brisania.multisdk.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form on a background thread and hands the handler a Message:
 * what 1 with the body as obj on HTTP 200, -1 on an I/O failure, else the HTTP status.
 */
public class HttpClient {

	public static void send(final String url, final RequestParams params, final Handler handler) {
		// Each request gets a new thread; the answer is handled on the handler's Looper thread.
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Writing a body with doOutput set makes HttpURLConnection send a POST.
					conn.setDoOutput(true);
					conn.getOutputStream().write(params.toString().getBytes("UTF-8"));
					int status = conn.getResponseCode();
					// getResponseCode gives -1 for an answer that is not valid HTTP, which the
					// handler then cannot tell from an I/O failure.
					if (status != 200) {
						handler.sendEmptyMessage(status);
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
					in.close();
					// The body is decoded as UTF-8, whatever charset the server names.
					handler.obtainMessage(1, body.toString("UTF-8")).sendToTarget();
				} catch (IOException e) {
					handler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
}

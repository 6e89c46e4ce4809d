/*
 * Get starts a new thread that runs the blocking read and then posts the result through the
 * activity's runOnUiThread, so the listener may touch views. read returns null for every failure,
 * which means callers cannot tell an error from an unreachable server.
 */
package com.dalrilio.framework;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads a URL's body as UTF-8 text on a worker thread and hands it to the listener on the UI
 * thread: null when the read fails or the server does not answer 200.
 */
public class WebTask
{
	public interface StringListener
	{
		void onComplete(String str);
	}

	private final Activity m_Activity;

	public WebTask(Activity activity)
	{
		m_Activity = activity;
	}

	public void Get(final String url, final StringListener listener)
	{
		// One new thread per call; nothing limits how many requests run at once.
		new Thread(new Runnable() {
			public void run() {
				final String result = read(url);
				m_Activity.runOnUiThread(new Runnable() {
					public void run() {
						listener.onComplete(result);
					}
				});
			}
		}).start();
	}

	private static String read(String url)
	{
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each for connecting and for waits between reads, so a stalled server
			// yields null instead of holding the thread.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200, for example 404 or 204, gives null without the body being
			// read.
			if(connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;

			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for(int n; (n = in.read(buffer)) != -1; )
					body.write(buffer, 0, n);
			}
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		} finally {
			if(connection != null)
				connection.disconnect();
		}
	}
}

/*
 * Keeps one shared loader instance. Each load call starts a new thread that opens the URL stream
 * and decodes it into a bitmap, closing the stream even when decoding throws. The result is posted
 * to the view's message queue, so setImageBitmap runs on the UI thread. A null or empty URL, or a
 * null view, returns before any thread starts.
 */
package com.google.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

// Ad image loader: downloads off the main thread and sets the bitmap on the main thread; failures are ignored.
public final class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		return instance;
	}

	public void load(final String url, final ImageView view) {
		if (url == null || url.length() == 0 || view == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					// decodeStream gives null for data it cannot decode, and then the view keeps
					// its current image.
					if (bitmap != null) {
						view.post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}
}

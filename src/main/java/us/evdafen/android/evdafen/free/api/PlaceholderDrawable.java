package us.evdafen.android.evdafen.free.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a placeholder in an ImageView while the image at a URL loads on a thread of its own, then
 * shows the image if the view still stands for that URL (list rows are reused).
 */
public final class PlaceholderDrawable {
	private final Bitmap placeholder;

	public PlaceholderDrawable(Bitmap placeholder) {
		this.placeholder = placeholder;
	}

	public void loadImage(final String url, final ImageView target) {
		target.setImageBitmap(placeholder);
		target.setTag(url);
		if (url == null)
			return;
		new Thread(new Runnable() {
			public void run() {
				Bitmap image = null;
				try {
					InputStream in = new URL(url).openStream();
					image = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					// the placeholder stays
				}
				final Bitmap loaded = image;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (loaded != null && url.equals(target.getTag()))
							target.setImageBitmap(loaded);
					}
				});
			}
		}).start();
	}
}

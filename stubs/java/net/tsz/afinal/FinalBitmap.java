/*
 * Stand-in for the afinal library's image loader (not served by any registry): hands each display
 * call on to Universal Image Loader, set up once per process.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FinalBitmap {

	private final ImageLoader loader = ImageLoader.getInstance();

	private FinalBitmap(Context context) {
		if (!loader.isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.defaultDisplayImageOptions(options).build());
		}
	}

	/**
	 * Each call gives a new object that shares UIL's single loader, while afinal's create keeps
	 * one instance.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(ImageView view, String url) {
		loader.displayImage(url, view);
	}
}

/*
 * Prepares pictures: a circular crop for avatars, a subsampled decode for large files, and
 * JPEG-plus-Base64 text for sending in a request.
 */
package com.selmeria.tyhealth.utils;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Base64;

/**
 * Avatars and picture uploads.
 */
public class BitmapUtil {

	/** The largest centred circle of the bitmap. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Side of the square taken from the centre; a 300×200 bitmap gives 200, with left 50 and
		// top 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The opaque circle must be drawn first: SRC_IN keeps source pixels only where the
		// destination already has alpha.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return out;
	}

	/** A picture file decoded at most about 800 pixels on its longer side. */
	public static Bitmap getimage(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int longer = Math.max(opts.outWidth, opts.outHeight);
		// Integer division: 2000 px gives 2, 1500 gives 1 (full size); an unreadable file gives
		// outWidth -1, so 1, and the decode returns null.
		opts.inSampleSize = Math.max(1, longer / 800);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** The bitmap as JPEG of the given quality, Base64-encoded. */
	public static String bitmaptoString(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// NO_WRAP leaves out line breaks, so the text fits a single form or JSON value.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}

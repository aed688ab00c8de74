/*
 * A mutable holder of one Bitmap. The constructor and setBitmap store the reference as given, so
 * the caller and this object share the same Bitmap.
 */
package com.selmeria.tyhealth.entity;

import android.graphics.Bitmap;

/**
 * One picture chosen for a health-circle post, held as a Bitmap.
 */
public class BitmapEntity {

	private Bitmap bitmap;

	public BitmapEntity(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}

/*
 * Builds its whole screen in code: a black full-screen image view that FinalBitmap fills from the
 * url extra; a tap anywhere closes the activity.
 */
package com.selmeria.tyhealth.view.wheelview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * Shows the picture at the extra "url" on the whole screen; a tap closes it.
 */
public class MatrixActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setBackgroundColor(Color.BLACK);
		// FIT_CENTER shows the whole picture at its own aspect ratio, with black filling the rest
		// of the screen.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(image);
		FinalBitmap.create(this).display(image, getIntent().getStringExtra("url"));
	}
}

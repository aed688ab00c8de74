/*
 * Stand-in for the zxing Barcode Scanner's CaptureActivity (a camera screen; not served as a library).
 * Instead of reading a code through the camera it hands back, as the scanner does under "scan_result",
 * the text the test or the start command sets in the JVM property tyhealth.scan; without one the scan
 * is cancelled.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = System.getProperty("tyhealth.scan");
		if (code == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("scan_result", code));
		}
		finish();
	}
}

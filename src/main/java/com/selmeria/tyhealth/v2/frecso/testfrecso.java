/*
 * An empty Activity whose onCreate only runs the base implementation and sets no layout.
 */
package com.selmeria.tyhealth.v2.frecso;

import android.app.Activity;
import android.os.Bundle;

public class testfrecso extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}

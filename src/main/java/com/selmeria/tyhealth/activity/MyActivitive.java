/*
 * Activity that only runs BaseActivity's creation step and sets no layout.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;

public class MyActivitive extends BaseActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
}
}

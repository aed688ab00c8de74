/*
 * Activity that only runs FinalActivity's creation step and sets no layout of its own.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;

import net.tsz.afinal.FinalActivity;

public class InformationActivity extends FinalActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
}

/*
 * Registers each subclass with the MyApp application on creation and keeps a reference to it in
 * app, which is set only after super.onCreate has run.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selmeria.tyhealth.service.MyApp;

/**
 * activity基类
 */
public class BaseActivity extends FragmentActivity {

	protected MyApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyApp) getApplication();

		app.addActivity(this);

	}

}

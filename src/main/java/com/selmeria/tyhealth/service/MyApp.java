/*
 * Starts the app: onCreate sets the server addresses before any screen can send a request, chains
 * a crash handler that saves the stack trace through PreferencesService, and tracks screens
 * through lifecycle callbacks. Destroyed screens are dropped from both lists and from the
 * front-screen field, so none of them keeps a dead screen alive.
 */
package com.selmeria.tyhealth.service;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;

/**
 * The application: keeps the open screens, points Config at the server of its setting and keeps the
 * trace of a crash for the report that the login screen offers next time.
 */
public class MyApp extends Application {

	/** Screens of one flow that its last screen closes together. */
	private static final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Last resumed screen; cleared when that screen is destroyed, so it is null until the next
	 * resume.
	 */
	private static Activity topActivity;
	private final List<Activity> opened = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// A system property named tyhealth.server overrides the server in the string resource;
		// this runs first so Config holds addresses before any request.
		Config.setServer(System.getProperty("tyhealth.server", getString(R.string.server)));
		// Kept so the crash still reaches the previous handler after the trace is saved.
		final Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				StringWriter trace = new StringWriter();
				e.printStackTrace(new PrintWriter(trace));
				// setException writes with commit, which is synchronous, so the trace is on disk
				// before the process dies.
				new PreferencesService(MyApp.this).setException(trace.toString());
				if (system != null) {
					system.uncaughtException(t, e);
				}
			}
		});
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				topActivity = activity;
			}

			public void onActivityDestroyed(Activity activity) {
				opened.remove(activity);
				activities.remove(activity);
				if (topActivity == activity) {
					topActivity = null;
				}
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	public void addActivity(Activity activity) {
		opened.add(activity);
	}

	/** Closes every open screen. */
	public void AllFinish() {
		// Iterates a copy, so removals by the destroy callback can't disturb the loop.
		for (Activity a : new ArrayList<Activity>(opened)) {
			a.finish();
		}
		opened.clear();
	}

	public static List<Activity> getActivities() {
		return activities;
	}

	/** The screen in front, if any. */
	public static Activity getTopActivity() {
		return topActivity;
	}
}

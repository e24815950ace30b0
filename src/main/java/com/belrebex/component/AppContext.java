package com.belrebex.component;

import android.app.Application;

/**
 * The running Application, set once by the Application's onCreate through init, for code that has
 * no Context of its own at hand. Each getter returns that same Application.
 */
public class AppContext {
	private static Application application;

	public static void init(Application app) {
		application = app;
	}

	public static Application getInstance() {
		return application;
	}

	public static Application get() {
		return application;
	}

	public static Application getApplication() {
		return application;
	}

	public static Application getContext() {
		return application;
	}

	public static Application getApplicationContext() {
		return application;
	}
}

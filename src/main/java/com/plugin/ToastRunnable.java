/*
 * Shows the message as a long toast when run, using the activity's application context rather than
 * the activity itself.
 */
package com.plugin;

import android.app.Activity;
import android.widget.Toast;

public class ToastRunnable implements Runnable {

	private final Activity act;
	private final String message;

	public ToastRunnable(Activity act, String message) {
		this.act = act;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(act.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
}

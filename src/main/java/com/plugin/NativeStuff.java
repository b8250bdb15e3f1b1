/*
 * Exposes Android UI actions to the game: dialogs and toasts are handed to the activity's UI
 * thread as runnables, while the two store methods fire a view intent and fall back to a toast
 * when nothing can open it.
 */
package com.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class NativeStuff {

	public void MessageBox(Activity act, String gameObject, String title,
			String text, String posBtn, String negBtn) {
		// runOnUiThread runs the runnable at once if already on the UI thread and otherwise queues
		// it there, so any thread may call this.
		act.runOnUiThread(new MsgBoxUiRunnable(act, gameObject, title,
				text, posBtn, negBtn));
	}
	
	public void ShowToast(Activity act, String message){
		act.runOnUiThread(new ToastRunnable(act, message));
	}

	public void ShowMoreApps(Activity act) {
		Uri uri = Uri.parse("market://search?q=pub:Example Games");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			act.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(act.getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG)
					.show();
		}
	}

	public void ShowRateUS(Activity act) {
		Uri uri = Uri.parse("market://details?id=com.evrinix.PixelHunter");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			act.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(act.getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG)
					.show();
		}
	}
}

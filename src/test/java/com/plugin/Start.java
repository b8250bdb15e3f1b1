/*
 * Walks once through the steps PluginTest checks, from launch through touch, back, message box,
 * toast and both market links, printing what happens instead of asserting it.
 */
package com.plugin;

import static com.evrinix.PixelHunter.Manifest.permission.C2D_MESSAGE;
import static com.evrinix.PixelHunter.Manifest.permission.RECEIVE_ADM_MESSAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: Android launches the game's activity, and the game's scripts call NativeStuff. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// Echoes every Log call, the Unity stub's messages included, to standard output.
		ShadowLog.stream = System.out;
		Activity game = PluginTest.launch();
		System.out.println("Started " + game + " in " + game.getPackageName() + " with "
				+ game.getPackageManager().getPermissionInfo(C2D_MESSAGE, 0).name + ", "
				+ game.getPackageManager().getPermissionInfo(RECEIVE_ADM_MESSAGE, 0).name);
		// A move of 80 pixels to the left, over the ten-pixel threshold that PluginTest checks.
		PluginTest.touch(game, 200, 300, 120, 300);
		PluginTest.back(game);
		System.out.println("After back, finishing: " + game.isFinishing());
		NativeStuff stuff = new NativeStuff();
		stuff.MessageBox(game, "Menu", "Quit?", "Leave the game?", "Yes", "No");
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Dialog: " + shadowOf(box).getTitle() + " / " + shadowOf(box).getMessage());
		PluginTest.tap(AlertDialog.BUTTON_POSITIVE);
		stuff.ShowToast(game, "Welcome back");
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		stuff.ShowRateUS(game);
		stuff.ShowMoreApps(game);
		// Each getNextStartedActivity call takes one recorded intent away, so the two calls print
		// the two links.
		System.out.println("More apps, rate us: " + shadowOf(game).getNextStartedActivity().getDataString() + ", "
				+ shadowOf(game).getNextStartedActivity().getDataString());
		// Intents that no activity resolves now fail, so this ShowRateUS call ends in its toast.
		shadowOf(game.getApplication()).checkActivities(true);
		stuff.ShowRateUS(game);
		System.out.println("Without a market app: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Unity received: " + PluginTest.unityMessages());
	}
}

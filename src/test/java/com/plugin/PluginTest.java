/*
 * Robolectric tests launch the game's activity the way Android would, then drive it with touches,
 * keys and NativeStuff calls and check what follows. The Unity stub logs each message under the
 * tag "Unity", so unityMessages reads the game's side back from ShadowLog. launch, touch, back,
 * tap and unityMessages are static so that Start can run the same steps.
 */
package com.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

	/** Starts the app from its launch intent, as Android does. */
	static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails unless the manifest's launcher entry is UnityOverride.
		assertEquals(UnityOverride.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(UnityOverride.class, intent).setup().get();
	}

	/** One touch: down at the first x, y, then a move to each next x, y. */
	static void touch(Activity activity, float... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// The event time is the array index, so each event comes after the last; the values go
			// in pairs, and an odd count throws on xy[i + 1].
			activity.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
		}
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Taps a button of the latest box. */
	static void tap(int button) {
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		box.getButton(button).performClick();
		// Runs whatever the click posted to the main looper before checking that the box closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(box.isShowing());
	}

	/** What the Unity stand-in received. */
	static List<String> unityMessages() {
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startsFromTheLaunchIntentWithBothPermissions() throws Exception {
		Activity activity = launch();
		assertEquals("com.evrinix.PixelHunter", activity.getPackageName());
		// The activity's first log under its own tag must be the onCreate line.
		assertEquals("onCreate called!", ShadowLog.getLogsForTag("UnityOverride").get(0).msg);
		for (String pkg : ("com.appboy.ui com.appboy.unity com.evrinix.PixelHunter com.heyzap.sdk "
				+ "com.fyber.mediation.admob com.fyber.mediation.applovin com.fyber.mediation.facebook "
				+ "com.fyber.mediation.unityads com.fyber.mediation.vungle").split(" ")) {
			for (String name : new String[] {"C2D_MESSAGE", "RECEIVE_ADM_MESSAGE"}) {
				// Reads each permission constant by reflection from that package's Manifest class.
				String permission = (String) Class.forName(pkg + ".Manifest$permission").getField(name).get(null);
				assertTrue(permission, permission.endsWith(".permission." + name));
				// Throws, failing the test, if the package does not declare the permission.
				activity.getPackageManager().getPermissionInfo(permission, 0);
			}
		}
	}

	@Test
	public void aSwipeOfMoreThanTenPixelsSendsOneMessagePerTouch() {
		Activity activity = launch();
		// 120 to 105 is 15 pixels left, so MoveLeft; 100,300 to 120,290 is expected as MoveRight,
		// with 20 across and 10 up.
		touch(activity, 120, 300, 105, 300);
		touch(activity, 100, 300, 120, 290);
		// y grows downward, so 0 to 20 is a swipe down, expected as Dodge.
		touch(activity, 100, 0, 100, 20);
		// Two moves up within one touch give a single Jump.
		touch(activity, 100, 300, 100, 280, 100, 200);
		// Moving exactly 10 pixels and back is expected to send nothing.
		touch(activity, 100, 300, 110, 300, 100, 300);
		assertEquals(Arrays.asList("Character.MoveLeft(\"\")", "Character.MoveRight(\"\")",
				"Character.Dodge(\"\")", "Character.Jump(\"\")"), unityMessages());
	}

	@Test
	public void backLeavesTheGameRunning() {
		Activity activity = launch();
		back(activity);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aMessageBoxSendsTheTappedLabelToTheGameObject() {
		Activity activity = launch();
		new NativeStuff().MessageBox(activity, "Menu", "Quit?", "Leave the game?", "Yes", "No");
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		// Title, message and both button labels are joined so that a single assert checks all
		// four.
		assertEquals("Quit? Leave the game? Yes No", shadowOf(box).getTitle() + " " + shadowOf(box).getMessage()
				+ " " + box.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " " + box.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		tap(AlertDialog.BUTTON_POSITIVE);
		new NativeStuff().MessageBox(activity, "Shop", "Buy?", "Buy the hat?", "Buy", "Cancel");
		tap(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Menu.OnMessageBoxResult(\"Yes\")", "Shop.OnMessageBoxResult(\"Cancel\")"),
				unityMessages());
	}

	@Test
	public void aToastShowsTheMessage() {
		new NativeStuff().ShowToast(launch(), "Level up");
		assertEquals("Level up", ShadowToast.getTextOfLatestToast());
	}

	/** The job opens the market's page; where no app handles it, it shows a toast instead. */
	private static void opensOrToasts(Consumer<Activity> job, String uri) {
		Activity activity = launch();
		job.accept(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		// From here startActivity throws when no activity resolves the intent, which the job is
		// expected to answer with its toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		job.accept(activity);
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsOpensTheMarketSearch() {
		opensOrToasts(new NativeStuff()::ShowMoreApps, "market://search?q=pub:Example Games");
	}

	@Test
	public void rateUsOpensTheAppsMarketPage() {
		opensOrToasts(new NativeStuff()::ShowRateUS, "market://details?id=com.evrinix.PixelHunter");
	}
}

/*
 * Holds a dialog's strings until run builds a two-button alert on the activity; the tapped
 * button's label then goes to the game object's OnMessageBoxResult through UnityPlayer.
 */
package com.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class MsgBoxUiRunnable implements Runnable {

	private final Activity act;
	private final String gameObject, title, text, posBtn, negBtn;

	public MsgBoxUiRunnable(Activity act, String gameObject, String title,
			String text, String posBtn, String negBtn) {
		this.act = act;
		this.gameObject = gameObject;
		this.title = title;
		this.text = text;
		this.posBtn = posBtn;
		this.negBtn = negBtn;
	}

	@Override
	public void run() {
		// The tapped button's label goes back to the game object that asked.
		DialogInterface.OnClickListener reply = (dialog, which) -> UnityPlayer.UnitySendMessage(gameObject,
				"OnMessageBoxResult", which == DialogInterface.BUTTON_POSITIVE ? posBtn : negBtn);
		// Any which other than BUTTON_POSITIVE maps to negBtn, so one listener serves both
		// buttons; no cancel listener is set, so closing the box without a tap sends nothing.
		new AlertDialog.Builder(act).setTitle(title).setMessage(text)
				.setPositiveButton(posBtn, reply).setNegativeButton(negBtn, reply).show();
	}
}

// Stands in for Unity's class of this name, which the game brings; left out of the plug-in's jar.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	/** Logs each message that the game would receive, under the tag "Unity". */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		// Only logs; Unity's own method delivers the call to the game object.
		Log.i("Unity", gameObject + "." + method + "(\"" + arg + "\")");
	}
}

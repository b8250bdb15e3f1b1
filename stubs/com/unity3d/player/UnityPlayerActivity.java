// Stands in for Unity's class of this name, which the game brings; left out of the plug-in's jar.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's, which creates and shows the player.
 */
public class UnityPlayerActivity extends Activity {
}

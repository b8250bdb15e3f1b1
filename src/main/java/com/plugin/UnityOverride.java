/*
 * Extends the Unity player activity so swipes become movement commands sent to the object named
 * Character, and so the back button does nothing. Pointer position and a fired flag persist
 * between touch events: a down event resets them, and each move compares against the previous
 * position until one gesture fires, after which moves are ignored until the next down.
 */
package com.plugin;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityOverride extends UnityPlayerActivity 
{
    
    private float _oldX;
    private float _oldY;
    private boolean _didTouch = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
    	// call UnityPlayerActivity.onCreate()
		super.onCreate(savedInstanceState);
		// print debug message to logcat
		Log.d("UnityOverride", "onCreate called!");
	}
    
    
    @Override
    public void onBackPressed()
    {
           // instead of calling UnityPlayerActivity.onBackPressed()
    }

    @Override public boolean onTouchEvent(MotionEvent me)
    {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            _oldX = me.getX ();
            _oldY = me.getY ();
            _didTouch = false;
        } else if (me.getAction() == MotionEvent.ACTION_MOVE && !_didTouch) {
            // Previous minus current, so leftward or upward drags give positive values: x going
            // from 100 to 85 gives dx 15, which sends MoveLeft.
            float dx = _oldX - me.getX ();
            float dy = _oldY - me.getY ();
            // Updated on every move, so the 10-pixel threshold applies to each step between
            // events, not to total travel since touch-down.
            _oldX = me.getX();
            _oldY = me.getY();
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx > 10) {
                    UnityPlayer.UnitySendMessage("Character", "MoveLeft", "");
                    _didTouch = true;
                } else
                    if (dx < -10) {
                        UnityPlayer.UnitySendMessage("Character", "MoveRight", "");
                        _didTouch = true;
                    }
            } else {
                if (dy > 10) {
                    UnityPlayer.UnitySendMessage("Character", "Jump", "");
                    _didTouch = true;
                } else
                    if (dy < -10) {
                        UnityPlayer.UnitySendMessage("Character", "Dodge", "");
                        _didTouch = true;
                    }
            }
        }
        return true;
    }
}

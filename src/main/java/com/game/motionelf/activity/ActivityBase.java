package com.game.motionelf.activity;

import android.app.Activity;

/**
 * Base of the plain (fragment-less) screens of the hall.
 */
public class ActivityBase extends Activity {
}

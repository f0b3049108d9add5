package com.lorvidor;

import android.app.Activity;

/**
 * Static, so the activity stays reachable until the field is overwritten.
 */
public class MelonParams {
	// the game's activity, set by DevilGate when it starts
	public static Activity mContext;
}

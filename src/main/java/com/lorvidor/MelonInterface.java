package com.lorvidor;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class MelonInterface {
	
	public static void init(){
	}
	
	public static void onStart(){
	}
	
	public static void onStop(){
	}
	
	public static void onResume(){
	}
	
	public static void onPause(){
	}
	
	// true when this app's process is not the one in front
	public static boolean isAppOnBackground(){
		// Needs MelonParams.mContext set first; while it is still null this line throws.
		ActivityManager am = (ActivityManager) MelonParams.mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if(processes != null){
			for(RunningAppProcessInfo process : processes){
				if(process.processName.equals(MelonParams.mContext.getPackageName())){
					// Any importance other than FOREGROUND, visible included, counts as
					// background.
					return process.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// No process list, or no process named after this package, counts as background.
		return true;
	}
	
	// MelonInterface starts no activity of its own, so no result is its
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
		return false;
	}
}

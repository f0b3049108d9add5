/*
 * This is the cocos2d-x host activity. It loads the native library, publishes itself as
 * MelonParams.mContext, starts the payment, Melon and download interfaces, and schedules the
 * activation screen. Lifecycle callbacks and activity results are forwarded to MelonInterface. A
 * 1000 result from the activation screen ends the game.
 */
package com.miletro.devilgate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.lorvidor.IapGamePayInterface;
import com.lorvidor.MelonDownloadInterface;
import com.lorvidor.MelonInterface;
import com.lorvidor.MelonParams;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DevilGate extends Cocos2dxActivity{
	
	static {
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
	    // This must be set before the init calls and the preference read, because both this class
	    // and ActiveActivity reach the "runtimeObj" preferences through it.
	    MelonParams.mContext = this;
		IapGamePayInterface.init();
		MelonInterface.init();
		new MelonDownloadInterface().execute();
		
		final SharedPreferences re = MelonParams.mContext.getSharedPreferences("runtimeObj", MODE_PRIVATE);
		// The delay depends on whether the activation screen was cancelled before: 6000 ms if
		// "always" is set, otherwise 600000 ms (10 minutes). "active" is read when the timer
		// fires, so a purchase made in between suppresses the screen.
		if(re.getBoolean("always", false))
		{
			Handler h = new Handler();
			h.postDelayed(new Runnable(){
				@Override
				public void run() {
					if(re.getBoolean("active", false) == false)
					{
						// This uses request code 1000, and ActiveActivity replies with resultCode
						// 1000 on cancel or back.
						startActivityForResult(new Intent(DevilGate.this, ActiveActivity.class), 1000);
					}
				}
			}, 6000);
		}
		else
		{
			Handler h = new Handler();
			h.postDelayed(new Runnable(){
				@Override
				public void run() {
					if(re.getBoolean("active", false) == false)
					{
						startActivityForResult(new Intent(DevilGate.this, ActiveActivity.class), 1000);
					}
				}
			}, 600000);
		}
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // This requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		MelonInterface.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		MelonInterface.onStop();
	}
	@Override
	public void onResume() {
		MelonInterface.isAppOnBackground();
		super.onResume();
		MelonInterface.onResume();
	}
	@Override
	public void onPause() {
		MelonInterface.isAppOnBackground();
		super.onPause();
		MelonInterface.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest one instead of
		// the launch intent.
		this.setIntent(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// finish only marks the activity to close, so execution continues and MelonInterface still
		// receives this result.
		if(1000 == resultCode)
		{
			this.finish();
		}
		if (MelonInterface.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}

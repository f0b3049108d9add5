/*
 * Shows an activation purchase screen. Its OK button orders one fixed paycode, and IAPListener and
 * IAPHandler route the result back to nextHandle. Cancel or back instead returns result 1000,
 * which makes DevilGate finish.
 */
package com.miletro.devilgate;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lorvidor.IapGamePayInterface;
import com.lorvidor.MelonParams;

public class ActiveActivity extends mActivity {
	/**
	 * This is replaced on every onCreate, so the order call always receives the newest instance's
	 * listener.
	 */
	public static IAPListener mListener;
	
	@Override
	public void nextHandle(int flag) {
		// IAPHandler calls this only after a successful bill. Storing active=true stops
		// DevilGate's delayed check from reopening this screen. The flag argument is ignored.
		SharedPreferences re = MelonParams.mContext.getSharedPreferences("runtimeObj", MODE_PRIVATE);
		re.edit().putBoolean("active", true).commit();
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.active);
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(iapHandler);
		Button ok = findViewById(R.id.active_id_ok);
		Button cancel = findViewById(R.id.active_id_cancel);
		ok.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The dialog stays open until IAPHandler handles BILL_FINISH.
				showProgressDialog();
				IapGamePayInterface.purchase.order(ActiveActivity.this, "30000895384201", mListener);
			}
			
		});
		cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				SharedPreferences re = MelonParams.mContext.getSharedPreferences("runtimeObj", MODE_PRIVATE);
				// Setting "always" makes the next DevilGate launch show this screen after 6
				// seconds instead of 10 minutes.
				re.edit().putBoolean("always", true).commit();
				ActiveActivity.this.setResult(1000);
				ActiveActivity.this.finish();
			}
			
		});
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		boolean flag = false;
        // Only the first back event, not auto-repeats, closes the screen like cancel does, but
        // without setting "always".
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        {
        	this.setResult(1000);
			this.finish();
			flag = true;
        }
        else
        {
        	flag = super.onKeyDown(keyCode, event);
        }
       
        return flag;
    }
}

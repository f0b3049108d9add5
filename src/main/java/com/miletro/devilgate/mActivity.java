/*
 * Base activity that holds one progress dialog, built on first use, for subclasses to show and
 * hide, and leaves each paid order's follow-up to nextHandle.
 */
package com.miletro.devilgate;

import android.app.Activity;
import android.app.ProgressDialog;

public abstract class mActivity extends Activity {
	private ProgressDialog mProgressDialog;
	
	// called by IAPHandler once an order is paid; flag tells which paycode
	public abstract void nextHandle(int flag);
	
	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		// The isShowing check makes repeated calls harmless.
		if(!mProgressDialog.isShowing()){
			mProgressDialog.show();
		}
	}
	
	public void dismissProgressDialog() {
		if(mProgressDialog!=null&&mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}
}

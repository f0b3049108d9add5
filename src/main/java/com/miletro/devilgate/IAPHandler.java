/*
 * Handles listener messages on the looper of the thread that built it, which is the UI thread when
 * built in onCreate. Both message kinds close the progress dialog.
 */
package com.miletro.devilgate;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler{
	public final static int INIT_FINISH = 10000;
	public final static int BILL_FINISH = 10001;
	private mActivity context;
	
	public IAPHandler(mActivity context) {
		this.context = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			context.dismissProgressDialog();
			break;
		case BILL_FINISH:
			context.dismissProgressDialog();
			toastShow((String)msg.obj);
			// arg1 0 marks success, and arg2 carries the paycode index on to nextHandle.
			if(msg.arg1 == 0)
			{
				context.nextHandle(msg.arg2);
			}
			break;
		}
	}
	
	private void toastShow(String info) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}

}

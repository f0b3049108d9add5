/*
 * Forwards the billing SDK's setup and billing results to IAPHandler as messages, so they are
 * handled on the handler's thread. The other SDK callbacks are left empty.
 */
package com.lorvidor;

import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {
	private IAPHandler iapHandler;
	
	public IAPListener(IAPHandler iapHandler){
		this.iapHandler = iapHandler;
	}
	@Override
	public void onAfterApply() {
	}
	@Override
	public void onAfterDownload() {
	}
	@Override
	public void onBeforeApply() {
	}
	@Override
	public void onBeforeDownload() {
	}
	
	@Override
	public void onInitFinish(int code) {
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		// 100 is the only setup result treated as success.
		if(code == 100){
			msg.arg1 = 0;
		}else{
			msg.arg1 = 1;
		}
		// The code attached is whatever the latest buy call stored in paycode when this callback
		// runs.
		msg.obj = IapGamePayInterface.paycode;
		msg.sendToTarget();
	}
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Message msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		// Three result codes count as a successful bill. Any other code is sent as failure, so no
		// coins are credited.
		if(code == 102||code==104||code==1001){
			msg.arg1 = 0;
		}else{
			msg.arg1 = 1;
		}
		msg.obj = IapGamePayInterface.paycode;
		msg.sendToTarget();
	}
	
	@Override
	public void onUnsubscribeFinish(int arg0) {
	}
	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
	}
}

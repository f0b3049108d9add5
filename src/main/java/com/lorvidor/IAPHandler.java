/*
 * Receives billing results that IAPListener posts and turns them into game actions, on the UI
 * thread where IapGamePayInterface creates it. When setup finishes it resumes or fails the pending
 * purchase. When billing succeeds it adds the package's coins to the stored balance.
 */
package com.lorvidor;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler{
	/**
	 * Both message kinds carry 0 in arg1 for success and 1 for failure, and carry in obj the pay
	 * code held in paycode when the listener sent it.
	 */
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
			case INIT_FINISH:
				IapGamePayInterface.dismissProgressDialog();
				// Setup started by buy clears isinit, so only that path continues here. On success
				// the pending code is bought again now that the SDK objects exist. On failure,
				// native code gets buyStatus(3, code, 2). After init() nothing more happens.
				if(IapGamePayInterface.isinit == false){
					if(msg.arg1 == 0){
						IapGamePayInterface.buy((String) msg.obj, 0);
					}else{
						IapGamePayInterface.buyStatusImp(3, (String) msg.obj, 2);
					}
				}
				break;
			case BILL_FINISH:
				IapGamePayInterface.dismissProgressDialog();
				if(msg.arg1 == 0){
					// credit the coins of the purchased store package
					String billingIndex = (String) msg.obj;
					// The amounts match the store dialog entries. For example, "003" adds 624 to
					// the stored coins. Any other code credits nothing.
					if(billingIndex.equalsIgnoreCase("001"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+202);
					else if(billingIndex.equalsIgnoreCase("002"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+408);
					else if(billingIndex.equalsIgnoreCase("003"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+624);
					else if(billingIndex.equalsIgnoreCase("004"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+840);
					else if(billingIndex.equalsIgnoreCase("005"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+1060);
					else if(billingIndex.equalsIgnoreCase("006"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+1620);
					else if(billingIndex.equalsIgnoreCase("007"))
						IapGamePayInterface.setCoin(IapGamePayInterface.getCoin()+2200);
					}
				break;
		}
	}
}

/*
 * Converts purchase SDK callbacks into IAPHandler messages. Only billing and init results are
 * forwarded, and the other callbacks do nothing.
 */
package com.miletro.devilgate;

import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private IAPHandler iapHandler;

	public IAPListener(IAPHandler iapHandler) {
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
	public void onBillingFinish(int code, HashMap arg1) {
		String ret = "计费成功";
		Message msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		// arg2 stays -1 when no known paycode matches. PkgActivity treats -1 like the small pack,
		// and ActiveActivity ignores it.
		msg.arg2 = -1;
		switch (code) {
		// Codes 102, 104 and 1001 count as success (arg1 0). Any other code sets arg1 to 1 and
		// replaces the text with Purchase.getReason.
		case 102:
		case 104:
		case 1001:
			msg.arg1 = 0;
			if(arg1 != null) {
				String OrderID = (String)arg1.get("OrderId");
				// A line is appended only for a non-blank field. For example, OrderId "A1" with no
				// other fields yields the success text plus one line.
				if(OrderID != null && OrderID.trim().length() != 0) ret += "\n流水号:" + OrderID;
				String Paycode = (String)arg1.get("Paycode");
				if(Paycode != null && Paycode.trim().length() != 0) ret += "\n商品ID:" + Paycode;
				String TradeID = (String)arg1.get("TradeID");
				if(TradeID != null && TradeID.trim().length() != 0) ret += "\n交易ID:" + TradeID;
				// The three paycodes map to arg2 0, 1 and 2 in order. Calling equalsIgnoreCase on
				// the literal tolerates a null Paycode.
				if("30000895384201".equalsIgnoreCase(Paycode))
				{
					msg.arg2 = 0;
				}
				else if("30000895384209".equalsIgnoreCase(Paycode))
				{
					msg.arg2 = 1;
				}
				else if("30000895384210".equalsIgnoreCase(Paycode))
				{
					msg.arg2 = 2;
				}
			}
			break;
		default:
			msg.arg1 = 1;
			ret = Purchase.getReason(code);
			break;
		}
		msg.obj = ret;
		msg.sendToTarget();
		
	}

	@Override
	public void onInitFinish(int code) {
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		// The reason text is attached, but IAPHandler only dismisses the dialog for INIT_FINISH.
		String ret = Purchase.getReason(code);
		msg.obj = ret;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
				
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		
	}
	
}

/*
 * Bridges native game code and the billing SDK. buy sends a pay code down one of three paths: an
 * item paid with stored coins, a coin package ordered through the SDK, or, while the SDK objects
 * are missing, SDK setup that later resumes the purchase through IAPListener and IAPHandler. The
 * coin balance lives in SharedPreferences and is read and written fresh on each access. Results
 * reach native code through buyStatus. The static fields are shared by every path, and each call
 * relies on MelonParams.mContext being a live activity.
 */
package com.lorvidor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.miletro.devilgate.R;

import mm.purchasesdk.Purchase;

public class IapGamePayInterface {
	
	private static String APPID = "YOUR_APP_ID";
	private static String APPKEY = "YOUR_APP_KEY";
	public static Purchase purchase = null;
	private static IAPListener listener = null;
	private static IAPHandler iapHandler = null;
	/**
	 * Set by init() and cleared by setup started from buy. IAPHandler reads it to decide whether
	 * to resume the purchase after setup.
	 */
	public static boolean isinit = false;
	/**
	 * Holds the code of the latest buy call. IAPListener attaches it to every result.
	 */
	public static String paycode;
	
	private native static void buyStatus(int gamePayFlag,String codePoint,int infoCode);
	private native static void giftCallback(int coin,int stone);
	/**
	 * Flag 2 finishes the activity, and every flag returns 0.
	 */
	public static int getFlag(int flag){
		switch(flag){
		case 2:
			MelonParams.mContext.finish();
			break;
		}
		return 0;
	}
	
	public static void callFail(){
	}

	public static void callStore(){
		// Runs on the UI thread. Entries 0 to 6 map to package codes "001" to "007", which
		// IAPHandler credits after a successful bill.
		MelonParams.mContext.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MelonParams.mContext)
						.setTitle("金币商城,当前金币值："+getCoin())
						.setIcon(R.drawable.coin1)
						.setItems(new String[] { "购买202个金币:    2元", "购买408个金币:    4元","购买624个金币:    6元","购买840个金币:    8元","购买1060个金币:    10元","购买1620个金币:    15元","购买2200个金币:    20元"},
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {

												switch (which) {
												case 0:
													buy("001",0);
													break;
												case 1:
													buy("002",0);
													break;
												case 2:
													buy("003",0);
													break;
												case 3:
													buy("004",0);
													break;
												case 4:
													buy("005",0);
													break;
												case 5:
													buy("006",0);
													break;
												case 6:
													buy("007",0);
													break;
												}
											}
										})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int whichButton) {

									}
								}).show();
			}
		});
	}

    public static void buy(final String code,int flag){
    	paycode = code;
		// This code is reported to native code as a success at once, with no coins spent and no
		// SDK call.
		if(code.equalsIgnoreCase("30000835702707")){
			buyStatus(3, code, 1);
		}
		else if(purchase != null && listener != null && iapHandler != null){
			MelonParams.mContext.runOnUiThread(new Runnable(){
				public void run() {	
					// in-game items are paid with coins; too few coins opens the store
					if(code.equalsIgnoreCase("4000")){
						int temp=getCoin();
						if(temp>=100){
							setCoin(temp-100);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else 	if(code.equalsIgnoreCase("30")){
						int temp=getCoin();
						if(temp>=200){
							setCoin(temp-200);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else if(code.equalsIgnoreCase("25000")){
						int temp=getCoin();
						if(temp>=300){
							setCoin(temp-300);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else if(code.equalsIgnoreCase("75")){
						int temp=getCoin();
						if(temp>=400){
							setCoin(temp-400);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else 	if(code.equalsIgnoreCase("60000")){
						int temp=getCoin();
						if(temp>=600){
							setCoin(temp-600);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else 	if(code.equalsIgnoreCase("150")){
						int temp=getCoin();
						if(temp>=800){
							setCoin(temp-800);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else 	if(code.equalsIgnoreCase("270")){
						int temp=getCoin();
						if(temp>=1000){
							setCoin(temp-1000);
							buyStatus(3, code, 1);
						}else{
							callStore();
						}
					}else{
						// coin packages are bought through the billing SDK
						String code_ = "";
						// Maps the store package to the SDK pay code passed to order. The result
						// arrives later in IAPListener.onBillingFinish.
						if(code.equalsIgnoreCase("001"))
							code_ = "30000895384202";
						else if(code.equalsIgnoreCase("002"))
							code_ = "30000895384203";
						else if(code.equalsIgnoreCase("003"))
							code_ = "30000895384204";
						else if(code.equalsIgnoreCase("004"))
							code_ = "30000895384205";
						else if(code.equalsIgnoreCase("005"))
							code_ = "30000895384206";
						else if(code.equalsIgnoreCase("006"))
							code_ = "30000895384207";
						else if(code.equalsIgnoreCase("007"))
							code_ = "30000895384208";
						purchase.order(MelonParams.mContext, code_, listener);
					}
				}
			});	
		}
		else {
			// Clearing isinit marks this setup as started by a purchase, so IAPHandler retries buy
			// with paycode if setup succeeds. The progress dialog shown below is dismissed when
			// IAPHandler gets the setup result.
			isinit = false;
			MelonParams.mContext.runOnUiThread(new Runnable(){
				public void run() {
					iapHandler = new IAPHandler();  
					listener = new IAPListener(iapHandler);  
					
					purchase = Purchase.getInstance();  
					try {  
						// Exceptions from setAppInfo and init are only printed, and the remaining
						// steps still run.
						purchase.setAppInfo(APPID, APPKEY);  
					} catch (Exception e) {  
						e.printStackTrace();  
					}  
					
					showProgressDialog(MelonParams.mContext);
					try {  
						purchase.init(MelonParams.mContext, listener);  
					} catch (Exception e1) {  
						e1.printStackTrace();  
					}  
				}
			});
		}
		
		
	}

  
	public static int getCoin() {
		SharedPreferences preferences = MelonParams.mContext.getSharedPreferences(
				"runtimeObj", Context.MODE_PRIVATE);
		// A balance never written reads as 0.
		return preferences.getInt("coin", 0);
	}

	public static void setCoin(int coin) {
		SharedPreferences preferences = MelonParams.mContext.getSharedPreferences(
				"runtimeObj", Context.MODE_PRIVATE);
		// commit writes synchronously, so the next getCoin sees the new balance.
		preferences.edit().putInt("coin", coin).commit();
	}
	
	public static void call(int coin,int stone){
		giftCallback(coin,stone);
	}
	
	public static void buyStatusImp(int gamePayFlag, String codePoint, int infoCode) {
		buyStatus(gamePayFlag, codePoint, infoCode);
	}
	/**
	 * A single shared dialog, built once with the first context passed in and reused by later
	 * calls.
	 */
	public static ProgressDialog mProgressDialog;
	public static void showProgressDialog(Context ac) {
		if (mProgressDialog == null) {
			mProgressDialog =new ProgressDialog(ac);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if(!mProgressDialog.isShowing()){
			mProgressDialog.show();
		}
	}
 
	public static void dismissProgressDialog() {
		// Does nothing when no dialog exists or it is already hidden.
		if(mProgressDialog!=null&&mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}
	/**
	 * Sets up the SDK without a progress dialog. Because isinit stays true, IAPHandler starts no
	 * purchase when setup finishes.
	 */
	public static void init(){
		isinit = true;  
		MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				iapHandler = new IAPHandler();  
				listener = new IAPListener(iapHandler);  
				
				purchase = Purchase.getInstance();  
				try {  
					purchase.setAppInfo(APPID, APPKEY);  
				} catch (Exception e) {  
					e.printStackTrace();  
				}  
				
				try {  
					purchase.init(MelonParams.mContext, listener);  
				} catch (Exception e1) {  
					e1.printStackTrace();  
				}  
			}
		});
	}
}

/*
 * Offers one of two currency packs, chosen by the boolean "flag" extra. It buys the pack with the
 * matching paycode and, on success, grants currency through IapGamePayInterface.call, then closes.
 */
package com.miletro.devilgate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.IapGamePayInterface;

public class PkgActivity extends mActivity{
	public static IAPListener mListener;
	/**
	 * onCreate always overwrites this, and the initial value equals the false branch.
	 */
	private String code = "30000895384209";
	private boolean flag = false;
	
	@Override
	public void nextHandle(int flag) {
		// This parameter shadows the field. arg2 2 grants 80000 and 400, the values the larger
		// pack displays. Any other value, including 0 and -1, grants 60000 and 130.
		switch (flag) {
		case 2:
			IapGamePayInterface.call(80000, 400);
			break;
		default:
			IapGamePayInterface.call(60000, 130);
			break;
		}
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pkg);
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(iapHandler);
		
		// true selects the larger pack: the ditu1 background, 80000 and 400 on screen, and the
		// second paycode.
		flag = this.getIntent().getBooleanExtra("flag", false);
		LinearLayout bg = findViewById(R.id.pkg_id_bg);
		TextView coin = findViewById(R.id.pkg_id_coin);
		TextView stone = findViewById(R.id.pkg_id_stone);
		if(flag)
		{
			bg.setBackgroundResource(R.drawable.ditu1);
			stone.setText("400");
			coin.setText("80000");
			code = "30000895384210";
		}
		else
		{
			bg.setBackgroundResource(R.drawable.ditu);
			stone.setText("130");
			coin.setText("60000");
			code = "30000895384209";
		}
		Button ok = findViewById(R.id.pkg_id_ok);
		Button cancel = findViewById(R.id.pkg_id_cancel);
		ok.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showProgressDialog();
				// code is read when the button is clicked, so it reflects the branch chosen in
				// onCreate.
				IapGamePayInterface.purchase.order(PkgActivity.this, code, mListener);
			}
			
		});
		cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Cancel only closes the screen. It sets no result and writes no preferences.
				PkgActivity.this.finish();
			}
			
		});
	}

}

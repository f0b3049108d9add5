/*
 * Stand-in for the mobile billing SDK's Purchase (package mm.purchasesdk), which can't be had
 * here. It charges nobody: init answers INIT_OK, and every order answers UNPAID with the
 * ordered "Paycode" and a new "OrderId". Only a test's own call to answerForTests makes
 * init fail or orders answer PAID.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 101;
	public static final int PAID = 102;
	public static final int UNPAID = 401;

	private static Purchase instance;
	private static int orderCount;
	private int initAnswer = INIT_OK;
	private int billingAnswer = UNPAID;
	private String appId;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(initAnswer);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("OrderId", appId + "-" + (++orderCount));
		listener.onBillingFinish(billingAnswer, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case INIT_FAILED:
			return "初始化失败";
		case PAID:
			return "订购成功";
		case UNPAID:
			return "用户未支付";
		default:
			return "计费失败，错误码：" + code;
		}
	}

	/** For tests only: how the next init and orders answer. */
	public static void answerForTests(boolean initOk, boolean paid) {
		getInstance().initAnswer = initOk ? INIT_OK : INIT_FAILED;
		getInstance().billingAnswer = paid ? PAID : UNPAID;
	}
}

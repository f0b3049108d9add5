/*
 * Checks IapGamePayInterface's coin rules in a started DevilGate: the store credits a package only
 * on a PAID order, items cost their price or open the store when coins are short, buying before
 * billing is set up runs setup first, and getFlag(2) finishes the game. Native calls are checked
 * as text caught from standard output.
 */
package com.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.miletro.devilgate.DevilGate;
import com.miletro.devilgate.StartedGame;

import java.time.Duration;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayInterfaceTest extends StartedGame {
	/**
	 * Parallel tables by index: item ITEMS[i] costs PRICES[i] coins, and store row i adds
	 * PACKAGE_COINS[i].
	 */
	private static final String[] ITEMS = { "4000", "30", "25000", "75", "60000", "150", "270" };
	private static final int[] PRICES = { 100, 200, 300, 400, 600, 800, 1000 };
	private static final int[] PACKAGE_COINS = { 202, 408, 624, 840, 1060, 1620, 2200 };

	private static AlertDialog openStore() {
		IapGamePayInterface.callStore();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void storeCreditsEachPackageOnlyWhenPaid() {
		startGame();
		IapGamePayInterface.setCoin(5);
		AlertDialog store = openStore();
		assertEquals("金币商城,当前金币值：5", shadowOf(store).getTitle().toString());
		assertEquals(7, shadowOf(store).getItems().length);
		// Orders still answer UNPAID here, so the click leaves the 5 coins alone.
		shadowOf(store).clickOnItem(0);
		idle(Duration.ZERO);
		assertEquals(5, IapGamePayInterface.getCoin());

		// From here orders are PAID; row 0 makes 5 + 202 = 207, and coins reset to 5 so each row
		// is checked on its own.
		Purchase.answerForTests(true, true);
		for (int i = 0; i < 7; i++) {
			shadowOf(openStore()).clickOnItem(i);
			idle(Duration.ZERO);
			assertEquals(5 + PACKAGE_COINS[i], IapGamePayInterface.getCoin());
			IapGamePayInterface.setCoin(5);
		}

		store = openStore();
		store.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(Duration.ZERO);
		assertFalse(store.isShowing());
	}

	@Test
	public void itemsTakeTheirPriceOrOpenTheStoreWhenCoinsAreTooFew() {
		startGame();
		for (int i = 0; i < 7; i++) {
			// Coins equal to the price, e.g. 100 for "4000", must fall to exactly 0.
			IapGamePayInterface.setCoin(PRICES[i]);
			IapGamePayInterface.buy(ITEMS[i], 0);
			assertEquals(0, IapGamePayInterface.getCoin());
			assertTrue(nativeLines().contains("buyStatus(3, " + ITEMS[i] + ", 1)"));
		}

		// 99 is one short of the 100 that "4000" costs, so nothing is taken and the store opens
		// instead.
		IapGamePayInterface.setCoin(99);
		IapGamePayInterface.buy("4000", 0);
		assertEquals(99, IapGamePayInterface.getCoin());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// A code outside ITEMS is still reported as bought with status 1.
		IapGamePayInterface.buy("30000835702707", 0);
		assertTrue(nativeLines().contains("buyStatus(3, 30000835702707, 1)"));
	}

	@Test
	public void buyBeforeBillingIsReadySetsItUpThenGoesOnOrTellsTheGameItFailed() {
		startGame();
		// With purchase null, buy sets billing up first; its progress dialog closes and the
		// purchase goes on only once the looper idles.
		IapGamePayInterface.purchase = null;
		IapGamePayInterface.setCoin(100);
		IapGamePayInterface.buy("4000", 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(Duration.ZERO);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, IapGamePayInterface.getCoin());
		assertTrue(nativeLines().contains("buyStatus(3, 4000, 1)"));

		IapGamePayInterface.purchase = null;
		// Failed init leaves the 100 coins and reports status 2 instead of 1.
		Purchase.answerForTests(false, false);
		IapGamePayInterface.setCoin(100);
		IapGamePayInterface.buy("4000", 0);
		idle(Duration.ZERO);
		assertEquals(100, IapGamePayInterface.getCoin());
		assertTrue(nativeLines().contains("buyStatus(3, 4000, 2)"));
	}

	@Test
	public void getFlagTwoQuitsTheGame() {
		DevilGate game = startGame();
		IapGamePayInterface.getFlag(2);
		assertTrue(game.isFinishing());
	}
}

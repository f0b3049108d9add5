/*
 * Drives the two screens DevilGate opens, the activation prompt and the gift pack, by building
 * each from the intent the game last started, and checks what their buttons and back key do to the
 * "active" and "always" flags, the result code, and the coins and stones passed to the game's
 * native side. Orders answer UNPAID until a test calls Purchase.answerForTests(true, true).
 */
package com.miletro.devilgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends StartedGame {

	/** The activation screen as the game brings it up after the trial. */
	private static ActiveActivity promptActivation(DevilGate game) {
		// Ten minutes pass the trial, so the game has asked for the prompt; building from its
		// intent keeps what the game put in it.
		idle(Duration.ofMinutes(10));
		return Robolectric.buildActivity(ActiveActivity.class, nextScreen(game)).setup().get();
	}

	/** The gift pack as the game starts it. */
	private static PkgActivity startPack(DevilGate game, boolean big) {
		// The "flag" extra picks the pack: false the small one, true the big one.
		game.startActivity(new Intent(game, PkgActivity.class).putExtra("flag", big));
		return Robolectric.buildActivity(PkgActivity.class, nextScreen(game)).setup().get();
	}

	@Test
	public void activateStaysWhenUnpaidAndEndsThePromptsWhenPaid() {
		DevilGate game = startGame();
		ActiveActivity active = promptActivation(game);
		// The order shows a progress dialog until the looper idles; the UNPAID reason then appears
		// as a toast and nothing is activated.
		active.findViewById(R.id.active_id_ok).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(Duration.ZERO);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Purchase.getReason(Purchase.UNPAID), ShadowToast.getTextOfLatestToast());
		assertFalse(active.isFinishing());
		assertFalse(prefs(game).getBoolean("active", false));

		Purchase.answerForTests(true, true);
		active.findViewById(R.id.active_id_ok).performClick();
		idle(Duration.ZERO);
		// Paid, the toast names the activation paycode, the prompt closes, and "active" keeps
		// later starts from prompting.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("30000895384201"));
		assertTrue(active.isFinishing());
		assertTrue(prefs(game).getBoolean("active", false));
		game = startGame();
		idle(Duration.ofMinutes(10));
		assertNull(nextScreen(game));
	}

	@Test
	public void refusingOrBackEndsTheTrial() {
		DevilGate game = startGame();
		ActiveActivity active = promptActivation(game);
		// Cancel returns result 1000 and saves "always"; the game finishes on receiving that
		// result.
		active.findViewById(R.id.active_id_cancel).performClick();
		assertTrue(active.isFinishing());
		assertEquals(1000, shadowOf(active).getResultCode());
		assertTrue(prefs(game).getBoolean("always", false));
		shadowOf(game).receiveResult(new Intent(game, ActiveActivity.class), 1000, null);
		assertTrue(game.isFinishing());

		active = promptActivation(startGame());
		// Back ends the prompt the same way as cancel.
		active.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(active.isFinishing());
		assertEquals(1000, shadowOf(active).getResultCode());
	}

	@Test
	public void eachGiftPackShowsAndGivesItsOwnCoinsAndStones() {
		DevilGate game = startGame();
		PkgActivity small = startPack(game, false);
		small.findViewById(R.id.pkg_id_ok).performClick();
		idle(Duration.ZERO);
		assertEquals(Purchase.getReason(Purchase.UNPAID), ShadowToast.getTextOfLatestToast());
		assertFalse(small.isFinishing());

		Purchase.answerForTests(true, true);
		// Per pack: coins, stones and the paycode the toast names; index 0 is the small pack, 1
		// the big one.
		String[][] packs = { { "60000", "130", "30000895384209" }, { "80000", "400", "30000895384210" } };
		int[] backgrounds = { R.drawable.ditu, R.drawable.ditu1 };
		for (int i = 0; i < 2; i++) {
			PkgActivity pkg = startPack(game, i == 1);
			assertEquals(packs[i][0], ((TextView) pkg.findViewById(R.id.pkg_id_coin)).getText().toString());
			assertEquals(packs[i][1], ((TextView) pkg.findViewById(R.id.pkg_id_stone)).getText().toString());
			assertEquals(backgrounds[i], shadowOf(pkg.findViewById(R.id.pkg_id_bg).getBackground()).getCreatedFromResId());
			pkg.findViewById(R.id.pkg_id_ok).performClick();
			idle(Duration.ZERO);
			assertTrue(ShadowToast.getTextOfLatestToast().contains(packs[i][2]));
			assertTrue(pkg.isFinishing());
			// The coins and stones reach the game as giftCallback arguments.
			assertTrue(nativeLines().contains("giftCallback(" + packs[i][0] + ", " + packs[i][1] + ")"));
		}

		// Cancel closes the small pack left open by the unpaid order.
		small.findViewById(R.id.pkg_id_cancel).performClick();
		assertTrue(small.isFinishing());
	}
}

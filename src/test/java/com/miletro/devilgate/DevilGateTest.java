/*
 * Checks DevilGate's start-up and its activation prompt, governed by two flags in the "runtimeObj"
 * preferences: with neither, the prompt opens for request 1000 after 600 seconds; "always" brings
 * it within six seconds; "active" stops it.
 */
package com.miletro.devilgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.lorvidor.IapGamePayInterface;
import com.lorvidor.MelonParams;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class DevilGateTest extends StartedGame {

	@Test
	public void startShowsGameSetsUpBillingAndPromptsActivationAfterTrial() {
		DevilGate game = startGame();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(game, MelonParams.mContext);
		// Start-up alone has created the billing object and marked it initialised.
		assertNotNull(IapGamePayInterface.purchase);
		assertTrue(IapGamePayInterface.isinit);

		// 599 seconds and then one more pin the prompt to the 600-second mark.
		idle(Duration.ofSeconds(599));
		assertNull(nextScreen(game));
		idle(Duration.ofSeconds(1));
		IntentForResult prompt = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(ActiveActivity.class.getName(), prompt.intent.getComponent().getClassName());
		assertEquals(1000, prompt.requestCode);
	}

	@Test
	public void refusedBeforePromptsAfterSixSecondsAndActiveNever() {
		// The first start only serves to write "always" before the game under test starts.
		prefs(startGame()).edit().putBoolean("always", true).commit();
		DevilGate game = startGame();
		idle(Duration.ofSeconds(6));
		assertEquals(ActiveActivity.class.getName(), nextScreen(game).getComponent().getClassName());

		// "active" wins although "always" is still set: ten minutes bring no screen.
		prefs(game).edit().putBoolean("active", true).commit();
		game = startGame();
		idle(Duration.ofMinutes(10));
		assertNull(nextScreen(game));
	}
}

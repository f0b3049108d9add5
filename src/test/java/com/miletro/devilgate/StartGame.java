package com.miletro.devilgate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example, not a test: does the Android launcher's part under Robolectric and prints the
 * screen that comes up. Run: mvn -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// The same steps as setup() in StartedGame, written out one by one.
		DevilGate game = Robolectric.buildActivity(DevilGate.class).create().start().resume().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		System.out.println("DevilGate started, showing " + content.getChildAt(0).getClass().getSimpleName());
		// Ten minutes covers the 600-second trial.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		// null when the game started nothing.
		Intent next = shadowOf(game).getNextStartedActivity();
		System.out.println("after 10 minutes, the screen that comes up: "
				+ (next == null ? "none" : next.getComponent().getShortClassName()));
	}
}

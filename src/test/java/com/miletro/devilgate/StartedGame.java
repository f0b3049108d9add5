package com.miletro.devilgate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorvidor.IapGamePayInterface;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** What the tests begin with: the billing stand-in at its defaults, and the native stand-in's lines caught. */
public abstract class StartedGame {
	private final ByteArrayOutputStream nativeLines = new ByteArrayOutputStream();
	private PrintStream systemOut;

	@Before
	public void resetStandIns() {
		// Purchase keeps one instance, so answers set by an earlier test would carry over.
		Purchase.answerForTests(true, false);
		// Cleared so that no dialog from an earlier test's activity is left.
		IapGamePayInterface.mProgressDialog = null;
		systemOut = System.out;
		// Autoflush puts each line in the buffer as soon as it is printed.
		System.setOut(new PrintStream(nativeLines, true));
	}

	@After
	public void showNativeLines() {
		// The console is restored first, then the caught lines are replayed so a failing run still
		// shows them.
		System.setOut(systemOut);
		System.out.print(nativeLines);
	}

	/** DevilGate as the launcher starts it: create, start, resume. */
	protected static DevilGate startGame() {
		return Robolectric.buildActivity(DevilGate.class).setup().get();
	}

	protected static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	protected static SharedPreferences prefs(DevilGate game) {
		// The file that holds the "always" and "active" flags.
		return game.getSharedPreferences("runtimeObj", DevilGate.MODE_PRIVATE);
	}

	/** The activity that the game asked for last, or null. */
	protected static Intent nextScreen(DevilGate game) {
		return shadowOf(game).getNextStartedActivity();
	}

	protected String nativeLines() {
		return nativeLines.toString();
	}
}

package evrotia.ftyx.sky;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import evrotia.ftyx.sky.mm.Sky;

/** Starts Sky as the launcher does and records the lines the stand-in game writes to stderr. */
public abstract class GameTest {
	private final ByteArrayOutputStream game = new ByteArrayOutputStream();
	private PrintStream stderr;
	protected ActivityController<Sky> controller;
	protected Sky sky;

	@Before
	public void startSky() {
		stderr = System.err;
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				game.write(b);
				stderr.write(b);
			}
		}, true));
		controller = Robolectric.buildActivity(Sky.class).setup();
		sky = controller.get();
	}

	@After
	public void restoreStderr() {
		System.setErr(stderr);
	}

	protected String gameOutput() {
		synchronized (game) {
			return new String(game.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	protected void assertGameTold(String line) {
		assertTrue("the game was not told " + line + " in:\n" + gameOutput(), gameOutput().contains(line + "\n"));
	}

	/** Waits for another thread to post work to the main looper, then runs it. */
	protected static void runPostedWork() throws InterruptedException {
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		if (shadowOf(Looper.getMainLooper()).isIdle()) {
			fail("nothing was posted to the main looper");
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

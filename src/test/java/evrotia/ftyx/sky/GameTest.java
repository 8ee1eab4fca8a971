package evrotia.ftyx.sky;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.cocos2dx.utils.DeviceInfo;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import evrotia.ftyx.sky.mm.Sky;

/** Starts Sky as the launcher does and records the lines the stand-in game writes to stderr. */
public abstract class GameTest {
	private final ByteArrayOutputStream game = new ByteArrayOutputStream();
	private PrintStream stderr;
	protected ActivityController<Sky> controller;
	protected Sky sky;

	@Before
	public void startSky() throws ReflectiveOperationException {
		// Each test is a new process to the code: DeviceInfo keeps the first telephony manager it gets.
		Field telephony = DeviceInfo.class.getDeclaredField("telephonyManager");
		telephony.setAccessible(true);
		telephony.set(null, null);
		stderr = System.err;
		// This tees stderr, so lines still reach the console while a copy is kept for the
		// assertions. write is synchronized because the game may write from other threads.
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				game.write(b);
				stderr.write(b);
			}
		}, true));
		// This is set before setup because Sky reads the operator while starting, and SkyStartTest
		// expects 46000.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46000");
		controller = Robolectric.buildActivity(Sky.class).setup();
		sky = controller.get();
	}

	@After
	public void restoreStderr() {
		// Restoring stderr keeps later test classes from writing into this buffer.
		System.setErr(stderr);
	}

	protected String gameOutput() {
		return game.toString(StandardCharsets.UTF_8);
	}

	protected void assertGameTold(String line) {
		// Requiring the newline matches whole line ends, so "X(5)" does not pass for "X(50)".
		assertTrue("the game was not told " + line + " in:\n" + gameOutput(), gameOutput().contains(line + "\n"));
	}

	/** Waits for another thread to post work to the main looper, without running it. */
	protected static void awaitPostedWork() throws InterruptedException {
		// This polls up to 500 times at 10 ms, about five seconds. Idle means nothing is queued
		// yet.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		if (shadowOf(Looper.getMainLooper()).isIdle()) {
			fail("nothing was posted to the main looper");
		}
	}

	/** Runs the work that other threads post to the main looper until done holds. */
	protected static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Queued main-looper work runs before each check. Without it, posted results would
			// never arrive.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("the work posted to the main looper did not finish");
	}

	/** Whether a log line, as its tag, a space and its message, holds the text. */
	protected static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if ((item.tag + " " + item.msg).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The text of a view in the dialog shown last. */
	protected static String shownText(int viewId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no dialog is showing", dialog != null && dialog.isShowing());
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}
}

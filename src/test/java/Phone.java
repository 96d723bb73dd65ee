import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the real Knockout MIDlet in MicroEmulator without a window, as the phone starts it,
 * and presses its keys. The game keeps its state in static fields, so each test class runs in a
 * JVM of its own (see pom.xml).
 */
class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, POUND = 35,
			KEY_0 = 48, KEY_1 = 49, KEY_2 = 50, KEY_5 = 53, KEY_8 = 56;

	static Knockout midlet;
	static GameCanvas game;

	static void start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "Knockout"});
		midlet = (Knockout) MIDletBridge.getCurrentMIDlet();
		game = midlet.game;
	}

	/** Starts the MIDlet and leaves the loading screen once its bar is full. */
	static void startToMainMenu() throws Exception {
		start();
		until("the loading bar", () -> game.StartActive == 1);
		press(LEFT_SOFT);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static void press(int key) throws Exception {
		display().keyPressed(key);
		display().keyReleased(key);
		Thread.sleep(100);
	}

	static void press(int key, int times) throws Exception {
		for (int i = 0; i < times; i++)
			press(key);
	}

	static void frames(int n) throws InterruptedException {
		Thread.sleep(250L * n + 50);
	}

	static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("waited in vain for " + what);
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** Chooses the command with this label on the screen shown now. */
	static void command(String label) throws Exception {
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				display().commandAction(c, current());
				Thread.sleep(100);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + current());
	}

	/**
	 * From the fresh main menu: key 1, the skill level that lies downs below Beginner, the name,
	 * Save; returns once the bell has rung.
	 */
	static void newMatch(int downs, String name) throws Exception {
		press(KEY_1);
		press(DOWN, downs);
		press(LEFT_SOFT);
		until("the name form", () -> current() instanceof Form);
		Knockout.highScoreName_TF.setString(name);
		command("Save");
		until("the bell", () -> game.bellring);
	}

	/**
	 * Wins the running match in this time and leaves the win screen. The knockout and the time
	 * would take minutes of play, so they are set.
	 */
	static void win(int min, int sec) throws Exception {
		game.enemyHealth = 0;
		until("the win", () -> GameCanvas.gameState == 72);
		game.min = min;
		game.seconds = sec;
		press(LEFT_SOFT);
	}
}

// Stand-in for the phone's Nokia UI API: a plain replacement so the game runs in MicroEmulator.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas that fills the whole screen, using MIDP 2.0 full-screen mode. Keys and painting stay
 * MIDP's.
 */
public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}

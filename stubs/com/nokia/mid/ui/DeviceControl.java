// Stand-in for the phone's Nokia UI API: a plain replacement so the game runs in MicroEmulator.
package com.nokia.mid.ui;

/**
 * There is no vibra motor here, so each call is printed instead.
 */
public class DeviceControl {

	public static void startVibra(int freq, long duration) {
		System.out.println("DeviceControl.startVibra(" + freq + ", " + duration + ")");
	}
}

// Stand-in for the phone's Nokia UI API: a plain replacement so the game runs in MicroEmulator.
package com.nokia.mid.sound;

/**
 * There is no speaker here: a tone keeps its state and each play is printed, naming the tone by
 * its data length. The tone data is not decoded.
 */
public class Sound {
	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	private static final int SOUND_STOPPED = 1;

	private final String name;
	private int state = SOUND_STOPPED;

	public Sound(int freq, long duration) {
		name = "beep of " + freq + " Hz for " + duration + " ms";
	}

	public Sound(byte[] data, int type) {
		name = "tone of " + data.length + " bytes";
	}

	public int getState() {
		return state;
	}

	public void play(int loop) {
		state = SOUND_PLAYING;
		System.out.println("Sound.play: " + name);
	}

	public void stop() {
		state = SOUND_STOPPED;
	}
}

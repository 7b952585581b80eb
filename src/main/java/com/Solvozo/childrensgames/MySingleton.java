package com.Solvozo.childrensgames;

/**
 * One shared value for the whole app: the sound setting that First loads and saves.
 */
public class MySingleton {

	private static MySingleton instance;

	private String soundSetting;

	/**
	 * Made on first call; every later call returns that same object.
	 */
	public static MySingleton getInstance() {
		if (instance == null) {
			instance = new MySingleton();
		}
		return instance;
	}

	public String getSoundSetting() {
		return soundSetting;
	}

	public void setSoundSetting(String value) {
		soundSetting = value;
	}
}

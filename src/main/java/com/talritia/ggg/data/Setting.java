package com.talritia.ggg.data;

// Music volume and sound-effect level, as the seek bars' progress (0-100) in text
public class Setting {

	private String volume;
	private String effect;

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}
}

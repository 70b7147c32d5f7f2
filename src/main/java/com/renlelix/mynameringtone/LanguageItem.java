package com.renlelix.mynameringtone;

/**
 * One voice in the list: the name shown, the voice value given to the speech engine, and the
 * flag's drawable id.
 */
public class LanguageItem {
	String name;
	String value;
	int image;

	/**
	 * Nothing is checked. The image must be a drawable id, since getView passes it to
	 * setImageResource.
	 */
	public LanguageItem(String name, String value, int image) {
		this.name = name;
		this.value = value;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public int getImage() {
		return image;
	}
}

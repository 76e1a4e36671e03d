// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value handed to a native function.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	/** How the host turns an ActionScript String, int or Boolean into an argument. */
	public static FREObject newObject(Object value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return (String) value;
	}

	public int getAsInt() {
		return ((Number) value).intValue();
	}

	public boolean getAsBool() {
		return (Boolean) value;
	}
}

// Stand-in for the Adobe AIR runtime's FREContext: hands AIR its functions and takes status events,
// which it keeps in order for the host (the runtime) to read.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	/**
	 * Kept here at once; AIR queues the event for ActionScript instead.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] {code, level});
	}

	/** Each event sent so far, as {code, level}, oldest first. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}

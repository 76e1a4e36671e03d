// Stand-in for the Adobe AIR runtime's activity wrapper: hands the AIR activity's results, lifecycle
// steps and configuration changes to the listeners an extension registers.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public final class AndroidActivityWrapper {
	public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

	public interface ActivityResultCallback {
		void onActivityResult(int requestCode, int resultCode, Intent intent);
	}

	public interface StateChangeCallback {
		void onActivityStateChanged(ActivityState state);

		void onConfigurationChanged(Configuration config);
	}

	private static AndroidActivityWrapper current;
	private final Activity activity;
	// Plain lists: a proxied listener may not answer hashCode.
	private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();

	AndroidActivityWrapper(Activity activity) {
		this.activity = activity;
		current = this;
	}

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return current;
	}

	public Activity getActivity() {
		return activity;
	}

	public void addActivityResultListener(ActivityResultCallback listener) {
		resultListeners.add(listener);
	}

	public void addActivityStateChangeListner(StateChangeCallback listener) {
		stateListeners.add(listener);
	}

	void onActivityResult(int requestCode, int resultCode, Intent intent) {
		for (ActivityResultCallback l : resultListeners) {
			l.onActivityResult(requestCode, resultCode, intent);
		}
	}

	void onStateChanged(ActivityState state) {
		for (StateChangeCallback l : stateListeners) {
			l.onActivityStateChanged(state);
		}
	}

	void onConfigurationChanged(Configuration config) {
		for (StateChangeCallback l : stateListeners) {
			l.onConfigurationChanged(config);
		}
	}
}

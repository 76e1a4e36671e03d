// Stand-in for the Adobe AIR runtime's activity: on create it becomes a fresh wrapper's activity, then it
// hands each activity result, lifecycle step and configuration change to that wrapper.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.adobe.air.AndroidActivityWrapper.ActivityState;

public class AppEntry extends Activity {
	private AndroidActivityWrapper wrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrapper = new AndroidActivityWrapper(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		wrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		wrapper.onStateChanged(ActivityState.STARTED);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		wrapper.onStateChanged(ActivityState.RESTARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrapper.onStateChanged(ActivityState.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wrapper.onStateChanged(ActivityState.PAUSED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		wrapper.onStateChanged(ActivityState.STOPPED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wrapper.onStateChanged(ActivityState.DESTROYED);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		wrapper.onConfigurationChanged(newConfig);
	}
}

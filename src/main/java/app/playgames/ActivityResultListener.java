package app.playgames;

import android.content.res.Configuration;

/**
 * What the plugin hears from the host Activity: activity results and each lifecycle step.
 */
public interface ActivityResultListener {
	/**
	 * Takes no result Intent, so a listener sees only the two codes.
	 */
	void onActivityResult(int requestCode, int resultCode);
	void onStarted();
	void onRestarted();
	void onResumed();
	void onPaused();
	void onStopped();
	void onDestroyed();
	void onConfigurationChanged(Configuration configuration);
}

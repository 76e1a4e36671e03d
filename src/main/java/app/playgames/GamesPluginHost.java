package app.playgames;

import android.content.res.Configuration;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.air.AndroidActivityWrapper.StateChangeCallback;
import com.adobe.fre.FREContext;

import java.lang.reflect.Proxy;

/**
 * The AIR context's side of the EventSink: events leave as status events, and the plugin is
 * registered with the AIR activity wrapper for activity results and lifecycle steps.
 */
public abstract class GamesPluginHost extends FREContext implements EventSink {

	@Override
	public void send(String name, String json) {
		// The event name goes as the status code and the JSON as its level; the tests read them
		// back as "CODE level".
		dispatchStatusEventAsync(name, json);
	}

	@Override
	public void registerListener(final ActivityResultListener listener) {
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		// Activity results reach the listener through a proxy of the wrapper's callback interface.
		wrapper.addActivityResultListener((ActivityResultCallback) Proxy.newProxyInstance(
				ActivityResultCallback.class.getClassLoader(),
				new Class<?>[] { ActivityResultCallback.class },
				new ResultHandler(this, listener)));
		// Lifecycle steps and configuration changes share one callback and are split here into the
		// listener's separate methods.
		wrapper.addActivityStateChangeListner(new StateChangeCallback() {
			@Override
			public void onActivityStateChanged(ActivityState state) {
				// A state with no case here is not passed on.
				switch (state) {
				case STARTED:   listener.onStarted();   break;
				case RESTARTED: listener.onRestarted(); break;
				case RESUMED:   listener.onResumed();   break;
				case PAUSED:    listener.onPaused();    break;
				case STOPPED:   listener.onStopped();   break;
				case DESTROYED: listener.onDestroyed(); break;
				}
			}

			@Override
			public void onConfigurationChanged(Configuration config) {
				listener.onConfigurationChanged(config);
			}
		});
	}
}

/*
 * Holds the host Activity and the EventSink that its dispatch methods send to; both dispatch
 * overloads end in listener.send, the JSONObject one after serializing with toString.
 */
package app.playgames;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginBase {

	public Activity activity;
	EventSink 		   listener;

	public PluginBase(Activity activity, EventSink listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public final void dispatch(String name, String json) {
		listener.send(name, json);
	}

	public final void dispatch(String name, JSONObject json) {
		dispatch(name, json.toString());
	}

	/**
	 * Sends statusCode under "errorId" along with the message; if building the object throws, the
	 * preset fallback string is sent instead.
	 */
	public final void dispatchError(String eventName, String message, int statusCode) {
		JSONObject json = new JSONObject();
		String data = "{'errorId':-1000,'message':'parse failed'}";

		try {
			json.put("errorId", statusCode);
			json.put("message", message);
			data = json.toString();

		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		dispatch(eventName, data);
	}
}

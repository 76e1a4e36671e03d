/*
 * Channel for named events carrying JSON text, plus activity-result listener registration.
 */
package app.playgames;

public interface EventSink {
	void send(String name, String json);
	void registerListener(ActivityResultListener listener);
}

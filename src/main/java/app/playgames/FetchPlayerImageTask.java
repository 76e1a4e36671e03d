package app.playgames;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Reads the signed-in player's icon image in the background, then sends it Base64-encoded as
 * LOAD_PLAYER_IMAGE_SUCCEEDED, or LOAD_PLAYER_IMAGE_FAILED when nobody is signed in or the read
 * fails.
 */
final class FetchPlayerImageTask extends AsyncTask<Void, Void, byte[]> {
	final GamesPlugin plugin;
	/**
	 * Set in the background and read in onPostExecute; null there means nobody was signed in.
	 */
	String imageUrl;

	FetchPlayerImageTask(GamesPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		imageUrl = plugin.getPlayerIconUrl();
		if (imageUrl == null) {
			return null;
		}
		try (InputStream in = new URL(imageUrl).openStream()) {
			return in.readAllBytes();
		} catch (IOException exception) {
			exception.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(byte[] image) {
		// Checked first: with nobody signed in, image is null too, and that case must give 404,
		// not 2000.
		if (imageUrl == null) {
			plugin.dispatchError("LOAD_PLAYER_IMAGE_FAILED", "Not signed in", 404);
		} else if (image == null) {
			plugin.dispatchError("LOAD_PLAYER_IMAGE_FAILED", "IO Error", 2000);
		} else {
			JSONObject json = new JSONObject();
			JsonHelper.putString(json, "imageUrl", imageUrl);
			// NO_WRAP puts no line breaks in the Base64 text.
			JsonHelper.putString(json, "image", Base64.encodeToString(image, Base64.NO_WRAP));
			plugin.dispatch("LOAD_PLAYER_IMAGE_SUCCEEDED", json);
		}
	}
}

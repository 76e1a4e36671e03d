// Stand-in for Play services' GoogleApiClient: connects at once when GameConsole has a signed-in account,
// else fails with SIGN_IN_REQUIRED and a resolution that opens the sign-in screen.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GameConsole;

/**
 * The client connects, or fails, inside connect() itself, calling onConnected or
 * onConnectionFailed before it returns, whereas Play services' connect returns at once and calls
 * back later; addApi, addScope and setViewForPopups do nothing here.
 */
public final class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListener = listener;
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addApi(Api api, Object options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder setViewForPopups(View view) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private ConnectionCallbacks callbacks;
	private OnConnectionFailedListener failedListener;
	private boolean connected;

	public void connect() {
		if (connected) {
			return;
		}
		if (GameConsole.accountName() != null) {
			connected = true;
			callbacks.onConnected(null);
		} else {
			failedListener.onConnectionFailed(
					new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent("com.google.android.gms.games.SIGN_IN")));
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}

// Stand-in for Play Games services' Players API: the signed-in player, from GameConsole.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
	public String getCurrentPlayerId(GoogleApiClient client) {
		return getCurrentPlayer(client).getPlayerId();
	}

	public Player getCurrentPlayer(GoogleApiClient client) {
		GameConsole.checkConnected(client);
		return GameConsole.player();
	}
}

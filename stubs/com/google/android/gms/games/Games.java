// Stand-in for Play Games services' Games entry point: its APIs, options, account and sign-out.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Players Players = new Players();

	public static final class GamesOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			public Builder setShowConnectingPopup(boolean showConnectingPopup) {
				return this;
			}

			public GamesOptions build() {
				return new GamesOptions();
			}
		}
	}

	public static String getCurrentAccountName(GoogleApiClient client) {
		GameConsole.checkConnected(client);
		return GameConsole.accountName();
	}

	/** Signs the account out, so the next connect needs the sign-in screen again. */
	public static void signOut(GoogleApiClient client) {
		GameConsole.checkConnected(client);
		GameConsole.chooseAccount(null, null);
	}
}

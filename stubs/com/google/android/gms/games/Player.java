// Stand-in for Play Games services' Player: who holds an account, as the host sets it up in GameConsole.
package com.google.android.gms.games;

public final class Player {
	private final String playerId;
	private final String displayName;
	private final String iconImageUrl;
	private final String hiResImageUrl;

	public Player(String playerId, String displayName, String iconImageUrl, String hiResImageUrl) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.iconImageUrl = iconImageUrl;
		this.hiResImageUrl = hiResImageUrl;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getIconImageUrl() {
		return iconImageUrl;
	}

	public String getHiResImageUrl() {
		return hiResImageUrl;
	}
}

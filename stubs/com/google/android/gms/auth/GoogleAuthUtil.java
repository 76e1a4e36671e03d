// Stand-in for Play services' GoogleAuthUtil: hands out a fresh token for the signed-in account.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.games.GameConsole;

import java.io.IOException;
import java.util.UUID;

public final class GoogleAuthUtil {
	public static String getToken(Context context, String accountName, String scope)
			throws IOException, GoogleAuthException {
		if (accountName == null || !accountName.equals(GameConsole.accountName())) {
			throw new GoogleAuthException("Unknown account: " + accountName);
		}
		// A random UUID, unlike Play services, which returns a real OAuth token.
		return UUID.randomUUID().toString();
	}
}

// Stand-in for Play services' UserRecoverableAuthException: an auth error the user can clear on the screen its
// intent opens. The stand-in needs no user action, so nothing throws it here.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
	private final Intent intent;

	UserRecoverableAuthException(String message, Intent intent) {
		super(message);
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}
}

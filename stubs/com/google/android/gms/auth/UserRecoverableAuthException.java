// Stand-in for Play services' UserRecoverableAuthException: the type only, as the stand-in needs no user action.
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
	UserRecoverableAuthException(String message) {
		super(message);
	}
}

// Stand-in for Play services' GoogleAuthException (not served by any registry reachable here).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
	public GoogleAuthException(String message) {
		super(message);
	}
}

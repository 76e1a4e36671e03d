package app.playgames;

/**
 * Messages for the reasons a sign-in screen can fail: 1 sign-in failed, 2 app misconfigured,
 * 3 licence failed.
 */
final class SignInErrors {

	static String getMessage(int reason) {
		switch (reason) {
		case 1:
			return "Failed to sign in. Please check your network connection and try again.";
		case 2:
			return "The application is incorrectly configured. Check that the package name and signing certificate match the client ID created in the Developer Console.";
		case 3:
			return "License check failed.";
		// Any other reason, zero or negative included, gets this general message.
		default:
			return "An error occurred during sign in.";
		}
	}
}

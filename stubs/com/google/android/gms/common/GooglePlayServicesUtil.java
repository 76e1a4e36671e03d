// Stand-in for Play services' GooglePlayServicesUtil: the stand-in has no error dialogs.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;

public final class GooglePlayServicesUtil {
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		// Always null, unlike Play services, which gives a dialog for resolvable errors.
		return null;
	}
}

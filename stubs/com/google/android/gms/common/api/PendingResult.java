// Stand-in for Play services' PendingResult: the in-memory stand-in answers at once, so the callback
// is called straight away.
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(result);
	}
}

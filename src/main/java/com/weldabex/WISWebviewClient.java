/*
 * Tracks a page load as a state machine and reports each change, with elapsed milliseconds, to the
 * onStatusChanged hook. An error sticks: in ERROR, page starts are ignored until reset sets
 * UNDEFINED again.
 */
package com.weldabex;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WISWebviewClient extends WebViewClient {

	public static final int UNDEFINED = 0;
	public static final int LOADING = 1;
	public static final int ERROR = 2;
	public static final int COMPLETED = 3;

	private int state = UNDEFINED;

	private long started;

	public void reset() {
		state = UNDEFINED;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// A finish counts only after a start has set LOADING (or after an earlier finish). In
		// UNDEFINED or ERROR it is ignored.
		if (state != ERROR && state != UNDEFINED) {
			
			state = COMPLETED;
			
			// For example, a start at 10000 ms and a finish at 10400 ms report a duration of 400.
			onStatusChanged(view, state, System.currentTimeMillis() - started);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		if (state != ERROR) {
			
			state = LOADING;

			started = System.currentTimeMillis();
			
			onStatusChanged(view, state, 0);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		state = ERROR;
		
		onStatusChanged(view, state, System.currentTimeMillis() - started);
	}

	/**
	 * Hook for subclasses. state is one of the state constants.
	 */
	public void onStatusChanged(WebView view, int state, long duration) {
	}
}

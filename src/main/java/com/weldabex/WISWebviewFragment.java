/*
 * Base for screens that lay a loading web view with a bundled page over an online view that
 * subclasses fill. The online view's client shows the loading view when a load starts and hides it
 * after a delay when the load completes. On error it calls the loading page's noInternetConnection
 * and retries nine seconds later. Subclasses call super.onCreateView first, and may change
 * layout_id before then.
 */
package com.weldabex;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

abstract public class WISWebviewFragment extends Fragment {

	protected WebView online;
	private WebView loading;
	protected int layout_id = R.layout.webviewfragment;

	private static final String USER_AGENT = "WISAPP-ANDROID-1.1";

	// Holds the pending retry, which onDestroyView drops with the view.
	private final Handler retryHandler = new Handler();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(layout_id, container, false);

		loading = (WebView) view.findViewById(R.id.loading);

		WebSettings loadingSettings = loading.getSettings();
		loadingSettings.setJavaScriptEnabled(true);
		loadingSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		JSInterfaceOffline jsInterface = new JSInterfaceOffline();
		jsInterface.setLanguage(getResources().getString(R.string.language_tag));
		// The loading page gets its own bridge, with only the language set and no handler.
		loading.addJavascriptInterface(jsInterface, "JSInterface");

		loading.setWebChromeClient(new WebChromeClient() {
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("WeldaBex", cm.message() + " -- From line "
						+ cm.lineNumber() + " of " + cm.sourceId());
				return true;
			}
		});

		online = (WebView) view.findViewById(R.id.online);

		WebSettings onlineSettings = online.getSettings();
		onlineSettings.setJavaScriptEnabled(true);
		onlineSettings.setUserAgentString(USER_AGENT);
		onlineSettings.setDomStorageEnabled(true);
		onlineSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		online.setWebChromeClient(new WebChromeClient() {
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("WeldaBex", cm.message() + " -- From line "
						+ cm.lineNumber() + " of " + cm.sourceId());
				return true;
			}
		});

		final WISWebviewClient client = new WISWebviewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Each link is loaded inside online itself. Returning true tells the WebView the
				// load was handled here.
				online.loadUrl(url);
				
				return true;
			}

			@Override
			public void onStatusChanged(final WebView view, int state,
					long duration) {
				
				if (state == COMPLETED) {
					
					Runnable r = new Runnable() {
						
						@Override
						public void run() {
							loading.setVisibility(View.INVISIBLE);
						}
					};
					
					Handler mHandler = new Handler();
					// The delay is max(750, 1000 − duration). A 100 ms load waits 900 ms, so about
					// a second passes in all. Any load of 250 ms or more waits 750 ms.
					mHandler.postDelayed(r, Math.max(750, 1000 - duration));
				}

				
				if (state == ERROR) {

					loading.loadUrl("javascript:noInternetConnection()");
					
					// Captured so the retry can clear ERROR. Without reset, the next onPageStarted
					// would be ignored and nothing would be reported.
					final WISWebviewClient client = this;
					Runnable r = new Runnable() {
						
						@Override
						public void run() {
							
							client.reset();
							view.loadUrl(view.getOriginalUrl());
						}
					};
					
					// Each failed reload reports ERROR again and posts another retry, so retries
					// repeat every 9 s until a load succeeds.
					retryHandler.postDelayed(r, 9000);
				}

				// Every start outside ERROR lands here, including retried reloads, so the loading
				// view reappears for each of them.
				if (state == LOADING) {
					loading.setVisibility(View.VISIBLE);
				}
			}
		};

		online.setWebViewClient(client);
		
		loading.loadUrl("file:///android_asset/loading.html");
		
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		retryHandler.removeCallbacksAndMessages(null);
	}
}

/*
 * Shows a bundled tutorial page in the inherited online web view and reacts when the page sends an
 * exit message through the script bridge. The mode chosen in instantiate decides two things:
 * whether the action bar shows an up arrow, and what exit does. It either returns to the previous
 * screen or replaces the screen with the game.
 */
package com.weldabex;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

public class TutorialFragment extends WISWebviewFragment {

	public static final byte FIRSTSTART = 0;
	public static final byte ACTIONPROVIDER = 1;

	private byte mode = ACTIONPROVIDER;

	public static TutorialFragment instantiate(byte mode) {
		TutorialFragment tutorialFragment = new TutorialFragment();
		tutorialFragment.mode = mode;
		// The arguments keep the mode when the system recreates the fragment.
		Bundle args = new Bundle();
		args.putByte("mode", mode);
		tutorialFragment.setArguments(args);
		return tutorialFragment;
	}

	private JSInterfaceOffline mJSInterface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view =  super.onCreateView(inflater, container, savedInstanceState);
		// The mode stored in the arguments overrides the field, so a recreated fragment gets its
		// mode back. With no arguments, the field default ACTIONPROVIDER stays.
		if (getArguments() != null) mode = getArguments().getByte("mode");

		mJSInterface = new JSInterfaceOffline();
		mJSInterface.setLanguage(getResources().getString(R.string.language_tag));
		mJSInterface.setHandler(GameActivityHandler);		
		// Overrides the base class's LOAD_DEFAULT for this view, so the tutorial page is never
		// served from the cache.
		online.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The bridge is added before loadDefaultURL because a WebView exposes added interfaces
		// only to pages loaded after the call.
		online.addJavascriptInterface(mJSInterface, "JSInterface");
		
		loadDefaultURL();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mode == ACTIONPROVIDER)
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

		getActivity().getActionBar().setTitle(R.string.tutorialfragment_title);
	}

	protected void loadDefaultURL() {
		
		online.loadUrl("file:///android_asset/tutorial.html");
	}

	/**
	 * The Handler binds to the looper of the thread that constructs the fragment, and messages
	 * from the bridge are handled there.
	 */
	private Handler GameActivityHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			
			// EXIT closes the tutorial. ACTIONPROVIDER returns to the previous screen.
			// FIRSTSTART opens the game and stores firststart=false.
			case JSInterfaceOffline.EXIT:
				if (mode == ACTIONPROVIDER)
					getFragmentManager().popBackStack();

				if (mode == FIRSTSTART) {
					Fragment fragment = new GameFragment();
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.replace(R.id.fragment, fragment, "gamefragment");
					ft.commit();

					SharedPreferences settings = getActivity()
							.getSharedPreferences("prefs_weldabex", Context.MODE_PRIVATE);
					// commit writes the preference synchronously before returning.
					settings.edit().putBoolean("firststart", false).commit();
				}

				break;
				
			default:
				break;
			}
		}
	};

}

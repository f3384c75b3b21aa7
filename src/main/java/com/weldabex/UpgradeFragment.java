/*
 * Shows a bundled upgrade page whose script bridge sends messages to a handler. An exit message
 * pops the back stack, and a buy request calls the host activity's buyPremium. The host reports a
 * completed purchase back to the page through purchaseSuccessful.
 */
package com.weldabex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UpgradeFragment extends WISWebviewFragment {

	private JSInterfaceOffline jsInterfaceOffline;

	public static final int BUY_PREMIUM = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Built in onCreate, so one bridge instance is reused each time the view is recreated.
		jsInterfaceOffline = new JSInterfaceOffline();
		jsInterfaceOffline.setHandler(GameActivityHandler);
		jsInterfaceOffline.setLanguage(getString(R.string.language_tag));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		online.addJavascriptInterface(jsInterfaceOffline, "JSInterface");
		
		loadDefaultURL();
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.upgradefragment_title);
	}
	
	protected void loadDefaultURL() {
		online.loadUrl("file:///android_asset/upgrade.html");
	}
	
	public void purchaseSuccessful(){
		// Relies on onCreateView having run, since online is set only there.
		online.loadUrl("javascript:purchaseSuccessful()");
	}
	
	private Handler GameActivityHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Messages that arrive while the fragment is not attached are ignored, because there
			// is then no activity or fragment manager to act on.
			if (isAdded()){
				switch (msg.what) {
				case JSInterfaceOffline.EXIT:
					getFragmentManager().popBackStack();
					break;

				// The host activity must be a GameActivity.
				case BUY_PREMIUM:
					((GameActivity) getActivity()).buyPremium();
					break;
					
				default:
					break;
				}
			}
		}
	};
}

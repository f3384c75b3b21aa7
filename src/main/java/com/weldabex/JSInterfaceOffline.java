/*
 * Bridge for the offline pages' JavaScript. Java sets the language, the player info JSON and the
 * premium state before the page loads, and the page reads them through the annotated getters. The
 * page's buy and exit requests become messages to the handler from JSInterface, and without a
 * handler they are dropped.
 */
package com.weldabex;

import android.os.Message;
import android.webkit.JavascriptInterface;

public class JSInterfaceOffline extends JSInterface {

	/**
	 * The handler receives 0 as message.what for an exit request.
	 */
	public final static byte EXIT = 0x0; 	//0000 0000
	
	private String lang;
	private String playerinfo;
	private boolean isPremium = false;
	
	//@JavascriptInterface macht die Methode von JS aus aufrufbar
	@JavascriptInterface
	public String getLanguage() {
		return lang;
	}
	
	public void setLanguage(String l) {
		lang = l;
	}
	
	@JavascriptInterface
	public String getPlayerInfo() {
		return playerinfo;
	}
	
	public void setPlayerinfo(String p) {
		playerinfo = p;
	}
	
	@JavascriptInterface
	public boolean isPremium() {
		return isPremium;
	}
	
	public void setPremium(boolean premium) {
		isPremium = premium;
	}
	
	@JavascriptInterface
	public void buyPremium() {
		Message message = new Message();
		// buyPremium sends BUY_PREMIUM; exitFragment sends EXIT.
		message.what = UpgradeFragment.BUY_PREMIUM;
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);
	}
	
	@JavascriptInterface
	public void exitFragment() {
		if (GameActivityHandler != null) GameActivityHandler.sendEmptyMessage(EXIT);
	}
	
	
	
}

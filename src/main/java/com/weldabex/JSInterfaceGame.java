package com.weldabex;

import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * Bridge methods run off the UI thread. Each posts a Message, and its what code tells the handler
 * which event came in.
 */
public class JSInterfaceGame extends JSInterface {
	
	private String playerName;
	//app bzw index.js Version
	private byte version;
	
	@JavascriptInterface
	public void setPlayerName(String name) {
		// Null names are ignored; others are trimmed, e.g. " abc " is stored and sent as "abc".
		if (name != null) {
			playerName = name.trim();
			Message message = new Message();
			message.what = 0; 
			message.obj = playerName;
			if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);
		}
	}
	
	//umgekehrt: hole Name von Java in die Webapp
	@JavascriptInterface	
	public String getPlayerName() {
		return playerName;
	}
	
	/**
	 * Not annotated, so only Java can set it. Stored as a byte: 300 becomes 44, and 200 reads back
	 * as -56.
	 */
	public void setVersion(int value) {
		version = (byte) value;
	}
	
	@JavascriptInterface
	public int getVersion() {
		return version;
	}

	//erzeuge ShareDialog
	@JavascriptInterface
	public void showShareDialog() {
		// sendEmptyMessage carries only the code, no object.
		if (GameActivityHandler != null) GameActivityHandler.sendEmptyMessage(3);
	}
	
	//schreibe Sharing Text fuer den ShareIntent
	@JavascriptInterface
	public void setShareText(String share) {
		Message message = new Message();
		message.what = 2; 
		message.obj = share;
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);
	}
	
	//url fuer sharing uebergeben
	@JavascriptInterface
	public void setShareURL(String url) {
		Message message = new Message();
		message.what = 6; 
		message.obj = url;
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);
	}	
	
	//setze Status, ob Spiel läuft oder nicht
	@JavascriptInterface
	public void setGameStateRunning(boolean running) {
		Message message = new Message();
		message.what = 1;
		// The boolean is boxed into obj as a Boolean.
		message.obj = running;
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);
	}
	
	//ShowHighscore wird nur über JavaScript Schnittstelle aufgerufen
	@JavascriptInterface
	public void showHighscores() {
		if (GameActivityHandler != null) GameActivityHandler.sendEmptyMessage(5);
	}
	
	@JavascriptInterface
	public void sendStatistics(String stats) {
		Message message = new Message();
		message.what = 4; 
		message.obj = stats;
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);
	}

	//fordere eine Neuinitialisierung des Spiels an
	@JavascriptInterface
	public void requestGameInitializationProcess() {
		// No object is sent; the code alone selects the request.
		Message message = new Message();
		message.what = 8; 
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);		
	}

	//fordere eine Neuinitialisierung fuer ein erneutes Spiel an
	@JavascriptInterface
	public void requestReplayGameInitializationProcess() {
		Message message = new Message();
		message.what = 9; 
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);		
	}
	
	//Methode zum Zuruecksetzen auf den Neues-Spiel-Bildschirm
	@JavascriptInterface
	public void requestResetToNewGameScreen() {
		Message message = new Message();
		message.what = 10; 
		if (GameActivityHandler != null) GameActivityHandler.sendMessage(message);		
	}
	
}

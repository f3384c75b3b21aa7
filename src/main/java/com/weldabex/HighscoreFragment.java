package com.weldabex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shows the highscore page. The stored map is turned back into a Highscore, and the whole object
 * is handed to JavaScript as JSON.
 */
public class HighscoreFragment extends WISWebviewFragment {

	private JSInterfaceOffline mJSInterface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//aktiviere MenuPunkte fuer Fragment
        setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = super.onCreateView(inflater, container, savedInstanceState);

		//Schnittstelle fuer JavaScript
		mJSInterface = new JSInterfaceOffline();
		//WICHTIG: Uebergeben Sprachparameter (von res/values/strings.xml)
		mJSInterface.setLanguage(getString(R.string.language_tag));
		//hole gespeicherte Spieler/Spiel Informationen
		SharedPreferences settings = getActivity().getSharedPreferences("prefs_weldabex", Context.MODE_PRIVATE);
		//hole gespeicherte Highscore List
		String highscore_json = settings.getString("highscore", null);
		//hole Nutzernamen
		String playerName = settings.getString("playerName",null);
		//Fuege die serializeNulls() hinzu, da bei der Deserialisierung immer alle Felder gefuellt werden und so kein "null" uebersetzt wird 
		Gson g = new GsonBuilder().serializeNulls().create();
		//erzeuge Highscore in dem die Werte aus der Highscore List in den PlayerPrefs eingelesen werden
		Highscore highscore = new Highscore();
		// Without a stored name the default title is used; otherwise the name is formatted into
		// the player title.
		if (playerName == null) {
			highscore.setTitle(getString(R.string.highscore_default_title));
		}
		else {
			highscore.setTitle(String.format(getString(R.string.highscore_player_title), playerName));
		}
		// With no stored JSON the Highscore keeps zero counters, null strings and no active
		// badges.
		if (highscore_json != null)
			highscore.setHighscoreFromJsonList(highscore_json);
		//string of json java object übergeben
		mJSInterface.setPlayerinfo(g.toJson(highscore,Highscore.class));
		// The cast requires the host activity to be a GameActivity, else ClassCastException.
		mJSInterface.setPremium( ((GameActivity)getActivity()).isPremium() );
		
		//deaktiviere Cache fuer WebView
		online.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		//Whitelist Objekt erzeugen, Schnittstelle fuer JavaScript
		//Version ohne Annotation nur bis Android 4.1, da getMethods() uns dann alle Methoden zeigt
		online.addJavascriptInterface(mJSInterface, "JSInterface"); 
		//aufrufbar z.B. in onclick="window.JSInterface.exitFragment();"
		
		loadDefaultURL();
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		//Play Menu
		if (!((BaseGameActivity) getActivity()).isSignedIn()) {
			//will show sign in button and sign out button invisible
			inflater.inflate(R.menu.highscorefragment_signedout, menu);
		} else  {
			//will show sign out button and sign in button invisible
			inflater.inflate(R.menu.highscorefragment, menu);
		} 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = false;
		
		switch(item.getItemId()) {
		
			//Play Menu
			case R.id.action_signin:
				//start the asynchronous process to sign in
				((BaseGameActivity) getActivity()).beginUserInitiatedSignIn();
				returnValue = true;break;
			case R.id.action_leaderboards:
				//show leaderboard screen
				startActivityForResult(((BaseGameActivity) getActivity()).getGamesClient().getAllLeaderboardsIntent(), 1);
				returnValue = true;break;
			case R.id.action_achievements:
				//show achievement screen
				startActivityForResult(((BaseGameActivity) getActivity()).getGamesClient().getAchievementsIntent(), 0);
				returnValue = true;break;
			case R.id.action_signout:	
				//sign out.
				((BaseGameActivity) getActivity()).signOut();
								
				// show sign-in button, hide the sign-out button
				((BaseGameActivity) getActivity()).invalidateOptionsMenu();
				returnValue = true;break;
			default:returnValue = super.onOptionsItemSelected(item);
		}
		
		return returnValue;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume so coming back to this fragment restores the up arrow and title.
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.highscorefragment_title);
	}

	protected void loadDefaultURL() {
		online.loadUrl("file:///android_asset/highscore.html");
	}

}

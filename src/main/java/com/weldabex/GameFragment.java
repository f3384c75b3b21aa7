/*
 * Loads the online game into the inherited online WebView in the stored language and registers a
 * JSInterfaceGame under the name "JSInterface". That bridge posts numbered Messages that
 * GameActivityHandler handles on the main thread. Message 1 keeps gameRunning up to date, and
 * gameRunning decides whether leaving through the menu first asks through LooseFocusDialogFragment
 * or goes straight to onConfirmedClosing. Share text and URL arrive in separate messages and are
 * joined when the page asks to share. A finished game's statistics are merged into the highscore
 * JSON in the preferences, new badges are toasted, and when signed in the score and achievements
 * go to GamesClient.
 */
package com.weldabex;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the online game in the chosen language and handles the Messages of its JSInterfaceGame.
 */
public class GameFragment extends WISWebviewFragment implements LooseFocusDialogFragment.DialogClickListener {

	//Adresse der Spielseite; der Spielserver gehoert nicht zu diesem Projekt (siehe README)
	static final String GAME_URL = "http://localhost:8080/?lang=";

	/**
	 * Created anew with every view, so a recreated view gets a fresh bridge.
	 */
	private JSInterfaceGame mJSInterface;
	/**
	 * Set only by the page through message 1 and reset by every default load.
	 */
	private boolean gameRunning = false;
	/**
	 * Both stay null until the page sends them; a null URL means the text is shared alone.
	 */
	private String shareText, shareURL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//aktiviere MenuPunkte fuer Fragment
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		mJSInterface = new JSInterfaceGame();
		//gespeicherten Namen fuer die Seite vorbelegen; ohne Handler wird dabei nichts gesendet
		mJSInterface.setPlayerName(settings().getString("playerName", null));
		// The page can read the app's version code back through getVersion.
		mJSInterface.setVersion(BuildConfig.VERSION_CODE);
		// From here on, bridge calls reach the handler below.
		mJSInterface.setHandler(GameActivityHandler);
		// Registered before the first load, so the page finds it when its scripts run.
		online.addJavascriptInterface(mJSInterface, "JSInterface");

		loadDefaultURL();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setTitle(R.string.gamefragment_title);
	}

	protected void loadDefaultURL() {
		//eine neu geladene Seite hat kein laufendes Spiel
		gameRunning = false;
		// The language tag is appended to GAME_URL, so a stored "de" loads GAME_URL + "de".
		online.loadUrl(GAME_URL + language());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.gamefragment, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_share:
				share(getString(R.string.share_text));
				return true;
			//diese Punkte verlassen das Spiel: bei laufendem Spiel erst nachfragen
			case R.id.action_highscore:
			case R.id.action_language:
			case R.id.action_tutorial:
			case R.id.action_getpremium:
				// The item id travels in the dialog's arguments, so the dialog can hand it back to
				// onConfirmedClosing after the screen turns.
				if (gameRunning) {
					LooseFocusDialogFragment dialog = new LooseFocusDialogFragment(this);
					dialog.setTargetFragment(this, 0);
					Bundle args = new Bundle();
					args.putInt(LooseFocusDialogFragment.SELECTED_ITEM, item.getItemId());
					dialog.setArguments(args);
					dialog.show(getFragmentManager(), "loosefocusdialog");
				} else {
					onConfirmedClosing(item.getItemId());
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onConfirmedClosing(int selectedItem) {
		// Language opens a dialog over the game instead of replacing it; an id with no case does
		// nothing.
		switch (selectedItem) {
			case R.id.action_highscore: show(new HighscoreFragment(), "highscorefragment"); break;
			case R.id.action_tutorial: show(TutorialFragment.instantiate(TutorialFragment.ACTIONPROVIDER), "tutorialfragment"); break;
			case R.id.action_getpremium: show(new UpgradeFragment(), "upgradefragment"); break;
			case R.id.action_language: new ChangeLanguageDialogFragment().show(getFragmentManager(), "changelanguagedialog"); break;
		}
	}

	//ersetzt das Spiel; der Pfeil nach oben fuehrt zurueck
	private void show(Fragment fragment, String tag) {
		// Because of the back stack entry, popBackStack in GameActivity brings the game back.
		getFragmentManager().beginTransaction().replace(R.id.fragment, fragment, tag).addToBackStack(null).commit();
	}

	private void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, getString(R.string.dialog_share_title)));
	}

	private SharedPreferences settings() {
		return getActivity().getSharedPreferences("prefs_weldabex", Context.MODE_PRIVATE);
	}

	//gewaehlte Sprache des Spiels, sonst die der Ressourcen
	private String language() {
		// A stored choice wins over the resource default.
		return settings().getString("language", getString(R.string.language_tag));
	}

	//Statistik eines beendeten Spiels in den gespeicherten Highscore einrechnen
	private void addStatistics(String json) {
		SharedPreferences settings = settings();
		Highscore highscore = new Highscore();
		// Without a stored value the statistics start from a new Highscore.
		String stored = settings.getString("highscore", null);
		if (stored != null)
			highscore.setHighscoreFromJsonList(stored);
		String language = language();
		StatisticsMessage stats = new Gson().fromJson(json, StatisticsMessage.class);
		ArrayList<Highscore.BadgeType> newBadges = new ArrayList<Highscore.BadgeType>();
		// The tag is upper-cased to find the enum constant ("de" becomes DE), and the current hour
		// of day is passed. addStatistics fills newBadges with the badges earned in this game only
		// and returns the points to submit.
		int points = highscore.addStatistics(stats, Highscore.LanguageType.valueOf(language.toUpperCase(Locale.ROOT)),
				Calendar.getInstance().get(Calendar.HOUR_OF_DAY), newBadges);
		// commit writes synchronously, so the highscore screen reads the new value right after.
		settings.edit().putString("highscore", highscore.getJsonListFromHighscore()).commit();

		if (!newBadges.isEmpty())
			Toast.makeText(getActivity(), getString(R.string.toast_newbadges, TextUtils.join(", ", newBadges)), Toast.LENGTH_LONG).show();

		BaseGameActivity activity = (BaseGameActivity) getActivity();
		if (activity.isSignedIn()) {
			GamesClient games = activity.getGamesClient();
			// Only "de" selects the German leaderboard; every other language submits to the
			// English one.
			games.submitScore(getString(language.equals("de") ? R.string.id_language_de : R.string.id_language_en), points);
			// Each badge's achievement id is looked up as the string resource named "id_badge_"
			// plus the badge name.
			for (Highscore.BadgeType b : newBadges)
				games.unlockAchievement(getString(getResources().getIdentifier("id_badge_" + b.name(), "string", activity.getPackageName())));
		}
	}

	private Handler GameActivityHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Messages can arrive after detaching, when the fragment manager and activity are gone.
			if (!isAdded())
				return;

			switch (msg.what) {
				case 0: settings().edit().putString("playerName", (String) msg.obj).commit(); break;
				// The page's object is cast to Boolean, so it has to send one.
				case 1: gameRunning = (Boolean) msg.obj; break;
				case 2: shareText = (String) msg.obj; break;
				case 6: shareURL = (String) msg.obj; break;
				case 3: share(shareURL == null ? shareText : shareText + " " + shareURL); break;
				case 4: addStatistics((String) msg.obj); break;
				case 5: show(new HighscoreFragment(), "highscorefragment"); break;
				//neues Spiel: Seite ohne Zwischenspeicher frisch laden
				case 8: online.clearCache(true); loadDefaultURL(); break;
				//erneutes Spiel: die aktuelle Spielseite neu laden
				case 9: online.reload(); break;
				//zurueck zum Neues-Spiel-Bildschirm
				case 10: loadDefaultURL(); break;
				default: break;
			}
		}
	};
}

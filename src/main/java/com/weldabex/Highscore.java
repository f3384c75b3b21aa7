/*
 * Keeps a player's running game statistics, badges and played languages, and turns them into and
 * back from a JSON map keyed by Stats ordinals. addStatistics folds one finished game into the
 * counters, recomputes the derived sums and unlocks badges through addBadge.
 * getJsonListFromHighscore packs the state into that map, with badges and languages as BitMask
 * ints, and setHighscoreFromJsonList restores it. Restoring relies on the badge and language lists
 * that the constructor builds through init, because it fills them in from the masks.
 */
package com.weldabex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Highscore {
	
	/**
	 * Each badge's order sets its place in the badges list, but its ordinal is its bit in the
	 * stored badge mask. Reordering the constants therefore changes what saved masks mean; for
	 * example, veteran has order 3 but bit 2.
	 */
	public enum BadgeType {
		
		firstplay(0,false),
		rookie(1,false),
		veteran(3,false),
		advanced(2,false),
		compassion(4,false),
		tenpoints(5,false),
		twentypoints(6,false),
		detective(7,false),
		highwin(10,false),
		highloss(11,false),
		letters2222(12,false),
		letters10000(13,false),
		multilang(14,false),
		nobreak10words(8,false),
		nobreak20words(9,false),
		fourtypoints(15,true),
		addicted(16,true),
		foreveralone(17,true),
		metted(18,true),
		mirror(19,true),
		primetime(20,true),
		firstthing(21,true);
		
		public final int order;
		public final boolean premium;
		private BadgeType(int o, boolean p) {
			order = o;
			premium = p;
		}

	}
	
	public enum LanguageType {DE,EN}
	
	/**
	 * The ordinal of each constant is its key in the JSON map, so inserting or reordering
	 * constants shifts the keys of data that is already saved.
	 */
	public enum Stats {TOTALSCORE,
		HIGHESTLOSS,
		GAMESWON,
		GAMESLOST,
		GAMESUNDECIDED,
		HIGHESTWIN,
		HIGHESTLOSSAGAINST,
		HIGHESTWINAGAINST,
		CORRECTWORDS,
		MISSPELLEDWORDS,
		WRONGWORDS,
		WRONGWORDS_LETTERSCOUNT,
		MISSPELLEDWORDS_LETTERSCOUNT,
		CORRECTWORDS_LETTERSCOUNT,
		SKIPPEDWORDS,
		LONGESTWORD,
		SHORTESTWORD,
		BADGES,
		PLAYEDLANGUAGES,
		MAXWORDSWITHOUTBREAK
	}	
	
	/**
	 * gamesplayed, guessedwords, letterscount and playedlanguagescount never go into the JSON map;
	 * they are recomputed from the stored values on restore and in addStatistics.
	 */
	public int totalscore, highestwin, highestloss, 
		gamesplayed,gameswon, gameslost, gamesundecided,
		guessedwords, correctwords, playedlanguagescount,
		misspelledwords, wrongwords, maxwordswithoutbreak,
		skippedwords, correctwords_letterscount, misspelledwords_letterscount, wrongwords_letterscount,
		letterscount; //allg. anzahl aller geratenen Buchstaben
	public String title = null, highestwinagainst = null, highestlossagainst = null,
			shortestword = null, longestword = null; 
	public ArrayList<Badges> badges;
	public ArrayList<Languages> playedlanguages;
	
	/**
	 * Creates one entry per BadgeType, sorted by order, and one unplayed entry per LanguageType,
	 * so the lookups in addBadge and addLanguage find every constant.
	 */
	private void init() {
		badges = new ArrayList<Badges>();
		for (BadgeType bt : BadgeType.values()) {
			insertIntoBadgesList(new Badges(bt));
		}
		
		playedlanguages = new ArrayList<Languages>();
		for (LanguageType l : LanguageType.values()) {
			playedlanguages.add(new Languages(l));
		}
		
	}
	
	public Highscore() {
		init();			
	}

	public void setTitle(String s) {
		title = s;
	}
	
	/**
	 * Finds the single entry for badge and switches it on. It returns true only when the badge was
	 * off before, so a repeated call for the same badge returns false; badge must not be null.
	 */
	public boolean addBadge(BadgeType badge) {
		boolean added = false;
		for (Badges b : badges) {
			if (badge.equals(b.type)) {
				if (!b.active) {
					b.active = true;
					added = true;
				}
				break;
			}
		}
		return added;
	}
	
	/**
	 * Marks the language played but counts it only the first time, so playing DE twice leaves
	 * playedlanguagescount at 1. It returns whether an entry exists, which init gives every
	 * constant; language must not be null.
	 */
	public boolean addLanguage(LanguageType language) {
		boolean found = false;
		for (Languages l : playedlanguages) {
			if (language.equals(l.language)) {
				if (!l.played) {
					playedlanguagescount++;
				}
				l.played = true;
				found = true;
				break;
			}
		}
		return found;
	}
	
	//fuer JSInterface Versendung
	public String getJsonListFromHighscore() {
		
		//Map kann in Json konvertiert werden, Map ist formatiert das es Javascript korrekt versteht
		HashMap<Integer, Object> map = new HashMap<Integer,Object>();
		// Each Stats constant puts one entry, keyed by its ordinal. Badges and languages become
		// ints with bit ordinal set for each active badge or played language; for example, active
		// firstplay (bit 0) and veteran (bit 2) give 1 + 4 = 5.
		BitMask bmb,bmp;
		//gehe alle Stats durch
		for (Stats s : Stats.values()) {
			switch (s) {
				case TOTALSCORE: map.put(s.ordinal(), totalscore); break;
				case GAMESWON: map.put(s.ordinal(), gameswon); break;
				case GAMESLOST: map.put(s.ordinal(), gameslost); break;
				case GAMESUNDECIDED: map.put(s.ordinal(), gamesundecided); break;
				case HIGHESTWIN: map.put(s.ordinal(), highestwin); break;
				case HIGHESTWINAGAINST: map.put(s.ordinal(), highestwinagainst); break;
				case HIGHESTLOSS: map.put(s.ordinal(), highestloss); break;
				case HIGHESTLOSSAGAINST: map.put(s.ordinal(), highestlossagainst); break;
				case CORRECTWORDS: map.put(s.ordinal(), correctwords); break;
				case MISSPELLEDWORDS: map.put(s.ordinal(), misspelledwords); break;
				case WRONGWORDS: map.put(s.ordinal(), wrongwords); break;
				case WRONGWORDS_LETTERSCOUNT: map.put(s.ordinal(), wrongwords_letterscount); break;
				case MISSPELLEDWORDS_LETTERSCOUNT: map.put(s.ordinal(), misspelledwords_letterscount); break;
				case CORRECTWORDS_LETTERSCOUNT: map.put(s.ordinal(), correctwords_letterscount); break;
				case SKIPPEDWORDS: map.put(s.ordinal(), skippedwords); break;
				case SHORTESTWORD: map.put(s.ordinal(), shortestword); break;
				case LONGESTWORD: map.put(s.ordinal(), longestword); break;
				case MAXWORDSWITHOUTBREAK: map.put(s.ordinal(), maxwordswithoutbreak); break;
				case BADGES: bmb = new BitMask(); 
							for (Badges b : badges) {
								if (b.active) bmb.enable(b.type.ordinal());
							}
							map.put(s.ordinal(), bmb.getBitMask()); break;
				case PLAYEDLANGUAGES: bmp = new BitMask(); 
									for (Languages l : playedlanguages) {
										if (l.played) bmp.enable(l.language.ordinal());
									}
									map.put(s.ordinal(), bmp.getBitMask()); 
									break;
			}
		}
		
		Gson g = new Gson();
		return g.toJson(map);
		
	}
	
	//fuer Sharedpreferences Einlesen
	@SuppressWarnings("unchecked")
	public void setHighscoreFromJsonList(String highscoreFromPreferences) {
		Gson g = new Gson();
		// Reading into Object values makes Gson return each JSON number as a Double and text as a
		// String, which is why the casts and intValue below are needed.
		Type type = new TypeToken<HashMap<Integer, Object>>() {}.getType();
		HashMap<Integer,Object> map = g.fromJson(highscoreFromPreferences, type);
		BitMask bmb,bmp;
		for (Map.Entry<Integer,Object> entry : map.entrySet()) {
			// Keys index Stats by ordinal, so a key outside 0 to 19 throws
			// ArrayIndexOutOfBoundsException. Stats whose key is missing from the map keep their
			// current field values.
			switch (Stats.values()[entry.getKey()]) {
				case TOTALSCORE: totalscore = ((Double) entry.getValue()).intValue(); break;
				// The map's iteration order is not fixed, so gamesplayed is recomputed after each
				// of its three parts; once all three are read, it holds their sum.
				case GAMESWON: gameswon = ((Double) entry.getValue()).intValue();
								gamesplayed = gameswon + gameslost + gamesundecided; break;
				case GAMESLOST: gameslost = ((Double) entry.getValue()).intValue();
								gamesplayed = gameswon + gameslost + gamesundecided; break;
				case GAMESUNDECIDED: gamesundecided = ((Double) entry.getValue()).intValue();
									gamesplayed = gameswon + gameslost + gamesundecided; break;
				case HIGHESTWIN: highestwin = ((Double) entry.getValue()).intValue(); break;
				case HIGHESTWINAGAINST: highestwinagainst = (String) entry.getValue(); break;
				case HIGHESTLOSS: highestloss = ((Double) entry.getValue()).intValue(); break;
				case HIGHESTLOSSAGAINST: highestlossagainst = (String) entry.getValue(); break;
				// guessedwords is recomputed after each part for the same reason as gamesplayed.
				case CORRECTWORDS: correctwords = ((Double) entry.getValue()).intValue();
								guessedwords = correctwords + misspelledwords + wrongwords; break;
				case MISSPELLEDWORDS: misspelledwords = ((Double) entry.getValue()).intValue();
									guessedwords = correctwords + misspelledwords + wrongwords; break;
				case WRONGWORDS: wrongwords = ((Double) entry.getValue()).intValue();
								guessedwords = correctwords + misspelledwords + wrongwords; break;
				case WRONGWORDS_LETTERSCOUNT: wrongwords_letterscount = ((Double) entry.getValue()).intValue();  break;
				case MISSPELLEDWORDS_LETTERSCOUNT: misspelledwords_letterscount = ((Double) entry.getValue()).intValue();  break;
				case CORRECTWORDS_LETTERSCOUNT: correctwords_letterscount = ((Double) entry.getValue()).intValue(); 
												letterscount = correctwords_letterscount + misspelledwords_letterscount + wrongwords_letterscount; break;
				case SKIPPEDWORDS: skippedwords = ((Double) entry.getValue()).intValue(); break;
				case SHORTESTWORD: shortestword = (String) entry.getValue(); break;
				case LONGESTWORD: longestword = (String) entry.getValue(); break;
				case MAXWORDSWITHOUTBREAK: maxwordswithoutbreak = ((Double) entry.getValue()).intValue(); break;
				// Every badge is set from its bit, so badges missing from the mask are switched
				// off rather than left as they were.
				case BADGES: bmb = new BitMask(((Double) entry.getValue()).intValue());
							for (Badges b : badges) {
								b.active = bmb.isEnabled(b.type.ordinal());
							}
							
							break;
				case PLAYEDLANGUAGES: 
									// The count is rebuilt from the mask; for example, mask 3
									// marks DE and EN as played and gives a count of 2.
									playedlanguagescount = 0;
									bmp = new BitMask(((Double) entry.getValue()).intValue());
									for (Languages l : playedlanguages) {
										l.played = bmp.isEnabled(l.language.ordinal());
										if (l.played) playedlanguagescount++;
									}
									break;
			}
		}		
	}
	
	//Zeichen in RankEntry.type, wie die Spielseite sie sendet
	public static final char CORRECT = 'c', MISSPELLED = 'm', WRONG = 'w', SKIPPED = 's';
	
	/**
	 * Counts one finished game in: the player's ranking gives the points and words, the opponent's
	 * ranking decides won, lost or undecided. A skipped word breaks a run of words. Badges that the
	 * new totals earn for the first time go into newBadges. Returns the player's points.
	 */
	public int addStatistics(StatisticsMessage stats, LanguageType language, int hour, List<BadgeType> newBadges) {
		// run counts entries since the last skipped one; for example, types c, w, s, c, m give
		// runs 1, 2, 0, 1, 2, so maxwordswithoutbreak becomes at least 2.
		int points = 0, opponentPoints = 0, run = 0;
		boolean palindrome = false;
		for (StatisticsMessage.RankEntry e : stats.player_ranking) {
			points += e.score;
			// A null word counts as zero letters; the palindrome check below then stops at letters
			// > 2 before touching the word.
			int letters = e.word == null ? 0 : e.word.length();
			switch (e.type) {
				case CORRECT: correctwords++; correctwords_letterscount += letters;
							if (longestword == null || letters > longestword.length()) longestword = e.word;
							if (shortestword == null || letters < shortestword.length()) shortestword = e.word;
							// Case is ignored and words of two letters or fewer never count, so
							// "Anna" sets palindrome but "aa" does not.
							palindrome |= letters > 2 && new StringBuilder(e.word).reverse().toString().equalsIgnoreCase(e.word);
							break;
				case MISSPELLED: misspelledwords++; misspelledwords_letterscount += letters; break;
				case WRONG: wrongwords++; wrongwords_letterscount += letters; break;
				case SKIPPED: skippedwords++; break;
			}
			run = e.type == SKIPPED ? 0 : run + 1;
			maxwordswithoutbreak = Math.max(maxwordswithoutbreak, run);
		}
		// Without an opponent ranking, opponentPoints stays 0, so a positive score is a win and a
		// score of 0 is undecided.
		if (stats.opponent_ranking != null)
			for (StatisticsMessage.RankEntry e : stats.opponent_ranking) opponentPoints += e.score;
		//vor dem Aktualisieren: Gegner des hoechsten Siegs oder der hoechsten Niederlage wieder getroffen
		boolean metAgain = stats.opponent_name != null
				&& (stats.opponent_name.equals(highestwinagainst) || stats.opponent_name.equals(highestlossagainst));
		
		// metAgain must be taken before this block: a game that sets a new record stores its
		// opponent here, and reading it afterwards would count that same game as meeting the
		// opponent again.
		totalscore += points;
		if (points > opponentPoints) {
			gameswon++;
			// Only a strictly larger margin replaces the record, so on an equal margin the earlier
			// opponent stays; for example, 25 to 12 gives 13, which replaces a highestwin of 10.
			if (points - opponentPoints > highestwin) {
				highestwin = points - opponentPoints;
				highestwinagainst = stats.opponent_name;
			}
		} else if (points < opponentPoints) {
			gameslost++;
			if (opponentPoints - points > highestloss) {
				highestloss = opponentPoints - points;
				highestlossagainst = stats.opponent_name;
			}
		} else {
			gamesundecided++;
		}
		gamesplayed = gameswon + gameslost + gamesundecided;
		guessedwords = correctwords + misspelledwords + wrongwords;
		letterscount = correctwords_letterscount + misspelledwords_letterscount + wrongwords_letterscount;
		// This runs before the badge loop so that multilang already sees this game's language.
		addLanguage(language);
		
		//Regeln der Badges, eine Zeile je Badge
		for (BadgeType b : BadgeType.values()) {
			// tenpoints, twentypoints and fourtypoints read this game's points, and foreveralone,
			// metted, mirror, primetime and firstthing also look at this game only; the rest read
			// running totals. primetime covers hours 20 to 22 and firstthing covers 5 to 7.
			boolean earned = false;
			switch (b) {
				case firstplay: earned = gamesplayed >= 1; break;
				case rookie: earned = gamesplayed >= 10; break;
				case advanced: earned = gamesplayed >= 50; break;
				case veteran: earned = gamesplayed >= 100; break;
				case addicted: earned = gamesplayed >= 500; break;
				case compassion: earned = gamesundecided >= 1; break; //Sieg geteilt
				case tenpoints: earned = points >= 10; break;
				case twentypoints: earned = points >= 20; break;
				case fourtypoints: earned = points >= 40; break;
				case detective: earned = correctwords >= 100; break;
				case highwin: earned = highestwin >= 10; break;
				case highloss: earned = highestloss >= 10; break;
				case letters2222: earned = letterscount >= 2222; break;
				case letters10000: earned = letterscount >= 10000; break;
				case multilang: earned = playedlanguagescount >= 2; break;
				case nobreak10words: earned = maxwordswithoutbreak >= 10; break;
				case nobreak20words: earned = maxwordswithoutbreak >= 20; break;
				case foreveralone: earned = stats.opponent_name == null; break; //ohne Gegner gespielt
				case metted: earned = metAgain; break;
				case mirror: earned = palindrome; break; //ein Wort, das rueckwaerts gleich bleibt
				case primetime: earned = hour >= 20 && hour < 23; break;
				case firstthing: earned = hour >= 5 && hour < 8; break; //gleich am Morgen
			}
			// addBadge returns true only for a badge that was off, so newBadges receives only
			// badges unlocked by this game.
			if (earned && addBadge(b)) newBadges.add(b);
		}
		return points;
	}
	
	public class Badges {
		public BadgeType type;
		public boolean active;
		public boolean premium;
		public Badges(BadgeType type) {
			this.type = type;
			this.premium = type.premium;
		}
	}
	
	public class Languages {
		public LanguageType language;
		public boolean played;
		public Languages(LanguageType type) {
			language = type;
		}
	}
	
	//sorge dafuer das Badges bei der erstellung der Badge liste sortiert bleibt
	private void insertIntoBadgesList(Badges b) {
		// Inserts b before the first entry whose order is at least as large, or appends it, which
		// keeps the list sorted by order. For example, with orders 0, 1 and 3 present, advanced
		// (2) lands at index 2.
		if (!badges.isEmpty()) {
			for (int i = 0; i < badges.size(); i++) {
				if (badges.get(i).type.order >= b.type.order) {
					badges.add(i, b);
					break;
				} else if (i == badges.size()-1) {
					badges.add( badges.size(), b);
					break;
				}
			}
		} else {
			badges.add(b);
			
		}
		
	}

}

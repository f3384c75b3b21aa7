package com.weldabex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Player statistics, kept as fields and exchanged as a JSON map keyed by Stats ordinals. Badges
 * and languages are packed into bit masks.
 */
public class Highscore {
	
	/**
	 * Each constant's ordinal is its bit in the BADGES mask, so reordering or inserting constants
	 * changes what stored masks mean. order only sets the list position.
	 */
	public enum BadgeType {
		
		firstplay(0,false),
		rookie(1,false),
		/**
		 * order need not follow declaration: veteran (3) sorts after advanced (2) in the badge
		 * list.
		 */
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
	
	/**
	 * The ordinal is the bit in the PLAYEDLANGUAGES mask: DE is bit 0, EN is bit 1.
	 */
	public enum LanguageType {DE,EN}
	
	/**
	 * Ordinals are the JSON map keys, both in preferences and towards JavaScript. Reordering makes
	 * stored keys read back into the wrong fields.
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
	 * gamesplayed, guessedwords and letterscount have no Stats key; they are sums rebuilt while
	 * reading.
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
	 * Badges are kept sorted by order, all inactive; every language starts unplayed.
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
	 * Returns true only when the badge was inactive and is now set; repeated calls return false.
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
	 * The count rises only on a language's first play. The result says whether the language is in
	 * the list, not whether it was new.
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
				// Bit n is set for the badge with ordinal n; e.g. firstplay and veteran active
				// give 1 + 4 = 5.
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
		// Gson writes the integer keys as JSON strings, e.g. {"0":42,...}.
		return g.toJson(map);
		
	}
	
	//fuer Sharedpreferences Einlesen
	@SuppressWarnings("unchecked")
	public void setHighscoreFromJsonList(String highscoreFromPreferences) {
		Gson g = new Gson();
		Type type = new TypeToken<HashMap<Integer, Object>>() {}.getType();
		// Gson reads untyped JSON numbers as Double, so each count is cast via Double to int: 42
		// comes back as 42.0.
		HashMap<Integer,Object> map = g.fromJson(highscoreFromPreferences, type);
		BitMask bmb,bmp;
		for (Map.Entry<Integer,Object> entry : map.entrySet()) {
			// A key outside the Stats range throws ArrayIndexOutOfBoundsException.
			switch (Stats.values()[entry.getKey()]) {
				case TOTALSCORE: totalscore = (int) ((double) ((Double)entry.getValue())); break;
				case GAMESWON: gameswon = (int) ((double) ((Double)entry.getValue()));
								// Recomputed after each part, so the sum is right whichever order
								// the three keys arrive in.
								gamesplayed = gameswon + gameslost + gamesundecided; break;
				case GAMESLOST: gameslost = (int) ((double) ((Double)entry.getValue()));
								gamesplayed = gameswon + gameslost + gamesundecided; break;
				case GAMESUNDECIDED: gamesundecided = (int) ((double) ((Double)entry.getValue()));
									gamesplayed = gameswon + gameslost + gamesundecided; break;
				case HIGHESTWIN: highestwin = (int) ((double) ((Double)entry.getValue())); break;
				case HIGHESTWINAGAINST: highestwinagainst = (String) entry.getValue(); break;
				case HIGHESTLOSS: highestloss = (int) ((double) ((Double)entry.getValue())); break;
				case HIGHESTLOSSAGAINST: highestlossagainst = (String) entry.getValue(); break;
				case CORRECTWORDS: correctwords = (int) ((double) ((Double)entry.getValue()));
								// Same pattern: the sum holds once all three word counts are read,
								// in any order.
								guessedwords = correctwords + misspelledwords + wrongwords; break;
				case MISSPELLEDWORDS: misspelledwords = (int) ((double) ((Double)entry.getValue()));
									guessedwords = correctwords + misspelledwords + wrongwords; break;
				case WRONGWORDS: wrongwords = (int) ((double) ((Double)entry.getValue()));
								guessedwords = correctwords + misspelledwords + wrongwords; break;
				case WRONGWORDS_LETTERSCOUNT: wrongwords_letterscount = (int) ((double) ((Double)entry.getValue()));  break;
				case MISSPELLEDWORDS_LETTERSCOUNT: misspelledwords_letterscount = (int) ((double) ((Double)entry.getValue()));  break;
				case CORRECTWORDS_LETTERSCOUNT: correctwords_letterscount = (int) ((double) ((Double)entry.getValue())); 
												letterscount = correctwords_letterscount + misspelledwords_letterscount + wrongwords_letterscount; break;
				case SKIPPEDWORDS: skippedwords = (int) ((double) ((Double)entry.getValue())); break;
				case SHORTESTWORD: shortestword = (String) entry.getValue(); break;
				case LONGESTWORD: longestword = (String) entry.getValue(); break;
				case MAXWORDSWITHOUTBREAK: maxwordswithoutbreak = (int) ((double) ((Double)entry.getValue())); break;
				case BADGES: bmb = new BitMask((int) ((double) ((Double)entry.getValue())));
							for (Badges b : badges) {
								// Every badge is overwritten, so a badge missing from the mask
								// becomes inactive.
								b.active = bmb.isEnabled(b.type.ordinal());
							}
							
							break;
				case PLAYEDLANGUAGES: 
									// Reset before recounting so the count matches the mask
									// exactly.
									playedlanguagescount = 0;
									bmp = new BitMask((int) ((double) ((Double)entry.getValue())));
									for (Languages l : playedlanguages) {
										l.played = bmp.isEnabled(l.language.ordinal());
										if (l.played) playedlanguagescount++;
									}
									break;
			}
		}		
	}
	
	/**
	 * Inner class; premium is copied from the type when created.
	 */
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
		// Inserts before the first badge whose order is equal or greater, else appends: orders
		// [0,1,3] plus 2 give [0,1,2,3].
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

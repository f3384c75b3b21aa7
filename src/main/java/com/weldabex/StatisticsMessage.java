/*
 * Data holder for a player and opponent name, each with a list of word, type-character and score
 * entries.
 */
package com.weldabex;

import java.util.ArrayList;

public class StatisticsMessage {
	
	public String player_name;
	public String opponent_name;
	
	public ArrayList<RankEntry> player_ranking;
	public ArrayList<RankEntry> opponent_ranking;
	
    public class RankEntry {
    	
    	public String word; 
    	public char type;
    	public int score;

    }
}

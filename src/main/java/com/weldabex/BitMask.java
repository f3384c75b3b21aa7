/*
 * Holds a set of flags packed into one int, where bit pos is flag pos; Highscore uses it to store
 * badges and played languages as single numbers.
 */
package com.weldabex;

public class BitMask {
	
	private int current = 0;
	
	public BitMask(int initial) {
		current = initial;
	}
	
	public BitMask() {
		this(0);
	}
	
	public boolean isEnabled(int pos) {
		return ((current & (1 << pos)) == (1 << pos)); 
	}
	
	public int getBitMask() {
		return current;
	}
	
	public void enable(int pos) {
		current |= (1 << pos);
	}
	
	public void disable(int pos) {
		current &= ~(1 << pos);
	}
	
	public void toggle(int pos) {
		//XOR - alle anderen Bits von "current" bleiben gleich
		current ^= (1 << pos);
	}
	
}

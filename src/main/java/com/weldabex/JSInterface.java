/*
 * Base for the JavaScript bridges; holds the handler that their messages go to.
 */
package com.weldabex;

import android.os.Handler;

public class JSInterface {
	
	protected Handler GameActivityHandler;
	
	public void setHandler(Handler handler) {
		GameActivityHandler = handler;
	}

}

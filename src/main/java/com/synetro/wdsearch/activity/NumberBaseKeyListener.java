/*
 * Dialog key listener that consumes HOME and SEARCH key events by returning true, so they are
 * handled here and go no further; every other key is passed on.
 */
package com.synetro.wdsearch.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class NumberBaseKeyListener implements OnKeyListener {
	
	final NumberBaseActivity activity;
	
	NumberBaseKeyListener(NumberBaseActivity n){
		this.activity=n;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int keycode, KeyEvent arg2) {
	    if(keycode==KeyEvent.KEYCODE_HOME || keycode==KeyEvent.KEYCODE_SEARCH){
	        return true;
	    }
	    return false;
	}

}

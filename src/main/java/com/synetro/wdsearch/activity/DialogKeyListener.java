/*
 * Consumes Home and Search key presses by returning true so the dialog ignores them; every other
 * key, including Back, falls through to default handling.
 */
package com.synetro.wdsearch.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final CustomGenerateActivity activity;

	DialogKeyListener(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_SEARCH)
			return true;
		return false;
	}

}

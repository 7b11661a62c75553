/*
 * Passes each tap on the view it listens to straight to WelcomeActivity.openUrl.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WelcomeImageClickListener implements OnClickListener {

	final WelcomeActivity activity;

	WelcomeImageClickListener(WelcomeActivity m) {
		this.activity = m;

	}

	@Override
	public void onClick(View arg0) {

		activity.openUrl();

	}

}

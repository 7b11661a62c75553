/*
 * Passes each tap on the view it listens to straight to AreaGenerateActivity3.openUrl.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GenerateImageClickListener implements OnClickListener {

	final AreaGenerateActivity3 activity;

	GenerateImageClickListener(AreaGenerateActivity3 n) {

		this.activity = n;

	}

	@Override
	public void onClick(View arg0) {

		activity.openUrl();

	}

}

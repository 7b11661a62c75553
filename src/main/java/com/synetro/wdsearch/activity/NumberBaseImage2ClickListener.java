package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * linkUrl2 is read on each tap, not at construction, so a link loaded after setup is still used.
 */
class NumberBaseImage2ClickListener implements OnClickListener {

	final NumberBaseActivity activity;

	NumberBaseImage2ClickListener(NumberBaseActivity n) {
		this.activity = n;
	}

	@Override
	public void onClick(View arg0) {

		// linkUrl2 is the fourth comma-separated field parsed by NumberBaseLoadImageTask.
		activity.openUrl(activity.linkUrl2);

	}

}

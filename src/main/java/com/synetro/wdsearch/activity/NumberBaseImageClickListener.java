package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * linkUrl is read on each tap, not at construction, so a link loaded after setup is still used.
 */
class NumberBaseImageClickListener implements OnClickListener {

	final NumberBaseActivity activity;

	NumberBaseImageClickListener(NumberBaseActivity n) {
		this.activity = n;
	}

	@Override
	public void onClick(View arg0) {

		// linkUrl is the second comma-separated field parsed by NumberBaseLoadImageTask.
		activity.openUrl(activity.linkUrl);

	}

}

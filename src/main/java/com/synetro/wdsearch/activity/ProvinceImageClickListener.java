package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * linkUrl is read when the tap happens, not when this listener was built.
 */
class ProvinceImageClickListener implements OnClickListener {

	final AreaGenerateActivity activity;

	ProvinceImageClickListener(AreaGenerateActivity m) {
		this.activity = m;

	}

	@Override
	public void onClick(View arg0) {

		// linkUrl is the second field loaded by AreaLoadTask.
		activity.openUrl(activity.linkUrl);

	}

}

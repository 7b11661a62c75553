package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * linkUrl2 is read when the tap happens, not when this listener was built.
 */
class ProvinceImage2ClickListener implements OnClickListener {

	final AreaGenerateActivity activity;

	ProvinceImage2ClickListener(AreaGenerateActivity m) {
		this.activity = m;

	}

	@Override
	public void onClick(View arg0) {

		// linkUrl2 is the fourth field loaded by AreaLoadTask.
		activity.openUrl(activity.linkUrl2);

	}

}

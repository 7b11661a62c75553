/*
 * Calls openIndex when its view is tapped, the same call WelcomeHandler makes on any message.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WelcomeStartClickListener implements OnClickListener {

	// 跳过广告，立即打开搜索页
	final WelcomeActivity activity;

	WelcomeStartClickListener(WelcomeActivity m) {
		this.activity = m;

	}

	@Override
	public void onClick(View arg0) {

		activity.openIndex();

	}

}

package com.synetro.wdsearch.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity m) {
		this.activity = m;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any message, whatever its what value, opens the search page while this screen still shows.
		if (!activity.isFinishing()) activity.openIndex();// 打开搜索页
	}

}

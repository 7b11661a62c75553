/*
 * Main-thread handler that, on what 1, re-enables the generate button and hides the loading
 * dialog; any other value only reaches the base handler.
 */
package com.synetro.wdsearch.activity;

import android.os.Handler;
import android.os.Message;

class GenerateHandler extends Handler {

	final AreaGenerateActivity3 activity;

	GenerateHandler(AreaGenerateActivity3 n) {
		this.activity = n;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:

			// 隐藏dialog，恢复按钮
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();// 把进度条设置为不可见状态

			break;

		}

		super.handleMessage(msg);
	}

}

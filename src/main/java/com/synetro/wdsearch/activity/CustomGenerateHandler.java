/*
 * Re-enables the generate button and hides the progress dialog when a message with what 1 arrives;
 * other codes reach only the base handler.
 */
package com.synetro.wdsearch.activity;

import android.os.Handler;
import android.os.Message;

class CustomGenerateHandler extends Handler {
	final CustomGenerateActivity activity;

	CustomGenerateHandler(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
			break;
		}
		super.handleMessage(msg);
	}
}

/*
 * Runs one generation off the UI thread, then persists the activity's trial count and signals
 * completion with message code 1 to generateHandler.
 */
package com.synetro.wdsearch.activity;

import android.os.Message;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;

import java.io.File;
import java.io.IOException;

class NumberGenerateRunnable implements Runnable {
	final CustomGenerateClickListener listener;

	NumberGenerateRunnable(CustomGenerateClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.generateAndSave();
		try {
			// Writes timestamp as set by the click listener; an IOException is printed and the
			// completion message is still sent.
			FileUtil.writeLine(
					new File(
							AppConfig.trialCountFile),
					"" + listener.activity.timestamp);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 1;
		listener.activity.generateHandler.sendMessage(msg);
	}
}

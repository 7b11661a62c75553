/*
 * Worker-thread body started by the generate button. It runs generateNumbers, saves the activity's
 * timeValue to the count file, then posts what 1 to uiHandler so the main thread can unlock the
 * screen.
 */
package com.synetro.wdsearch.activity;

import android.os.Message;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;

import java.io.File;
import java.io.IOException;

class GenerateRunnable implements Runnable {

	final GenerateButtonClickListener activity;

	GenerateRunnable(GenerateButtonClickListener n) {
		this.activity = n;
	}

	@Override
	public void run() {

		activity.activity.generateNumbers();

		try {

			FileUtil.writeLine(new File(AppConfig.countFile), activity.activity.timeValue + "");

		} catch (IOException e) {
			// A failed write is only printed, and the message below is still sent.
			e.printStackTrace();
		}

		Message message = new Message();
		message.what = 1;

		activity.activity.uiHandler.sendMessage(message);// 通知主线程执行解锁

	}

}

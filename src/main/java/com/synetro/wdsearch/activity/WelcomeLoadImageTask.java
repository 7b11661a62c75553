/*
 * Loads the welcome image and its link. loadImage runs in the background, calls
 * AppConfig.fetchData with the first argument and three empty strings, and takes the first two
 * comma-separated fields as image URL and link. It stores the link in browserUrl and returns the
 * decoded bitmap, which onPostExecute sets on welcomeImage on the main thread.
 */
package com.synetro.wdsearch.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.util.Arrays;

class WelcomeLoadImageTask extends AsyncTask {

	final WelcomeActivity activity;

	WelcomeLoadImageTask(WelcomeActivity n) {
		this.activity = n;
	}

	protected Bitmap loadImage(String... parame) {

		String record = AppConfig.fetchData(parame[0], "", "", "");
		String imageUrl = "";
		// Cleared before the fetch, so an empty response leaves no link from an earlier load.
		activity.browserUrl = "";

		if (StringUtil.isNotEmpty(record)) {

			String[] temp = Arrays.copyOf(record.split(","), 2);
			
			imageUrl = temp[0];
			// A record of a single field gives a null link, which opens nothing.
			activity.browserUrl = temp[1];

		}
		
		return AppConfig.decodeBitmap(imageUrl);

	}

	// 显示图片

	protected void showImage(Bitmap bitmap) {

		activity.welcomeImage.setImageBitmap(bitmap);

	}

	@Override
	protected Object doInBackground(Object... parame) {
		return loadImage((String[]) parame);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap) result);

	}

}

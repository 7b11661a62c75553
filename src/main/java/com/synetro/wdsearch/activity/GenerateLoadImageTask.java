/*
 * Loads one image and its link for the generate screen. loadImage runs in the background, passes
 * four arguments to AppConfig.fetchData and takes the first two comma-separated fields as image
 * URL and link. It stores the link in urlToOpen and returns the decoded bitmap, which
 * onPostExecute sets on generateImageView on the main thread.
 */
package com.synetro.wdsearch.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.util.Arrays;

class GenerateLoadImageTask extends AsyncTask {

	final AreaGenerateActivity3 activity;

	GenerateLoadImageTask(AreaGenerateActivity3 n) {
		this.activity = n;
	}

	protected Bitmap loadImage(String... parame) {

		String record = AppConfig.fetchData(parame[0], parame[1], parame[2], parame[3]);
		String imageUrl = "";
		// Cleared before the fetch, so an empty response leaves no link from an earlier load.
		activity.urlToOpen = "";

		if (StringUtil.isNotEmpty(record)) {

			String[] temp = Arrays.copyOf(record.split(","), 2);
			
			imageUrl = temp[0];
			// A record of a single field gives a null link, which opens nothing. Any extra fields
			// are ignored.
			activity.urlToOpen = temp[1];

		}
		
		return AppConfig.decodeBitmap(imageUrl);

	}

	// 显示图片

	protected void showImage(Bitmap bitmap) {

		activity.generateImageView.setImageBitmap(bitmap);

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

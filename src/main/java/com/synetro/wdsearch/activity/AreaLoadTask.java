/*
 * Fetches a comma-separated record in the background and shows two images from it on the province
 * screen. loadAreas runs off the main thread, stores two image URLs, two link URLs and both
 * decoded bitmaps on the activity, and returns null. showAreas then runs on the main thread and
 * reads the bitmaps back from the activity fields, not from its argument.
 */
package com.synetro.wdsearch.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.StringUtil;

class AreaLoadTask extends AsyncTask {

	final AreaGenerateActivity activity;

	AreaLoadTask(AreaGenerateActivity n) {
		this.activity = n;
	}

	protected Bitmap loadAreas(String... parame) {

		String tempStr = AppConfig.fetchData(parame[0], parame[1], parame[2], "");

		if (StringUtil.isNotEmpty(tempStr)) {

			String[] temp = tempStr.split(",");

			// The field order is image, link, second image, second link; the two image tap
			// listeners open the link fields.
			activity.imageUrl = temp[0];
			activity.linkUrl = temp[1];
			activity.imageUrl2 = temp[2];
			activity.linkUrl2 = temp[3];

			activity.generateBitmap = AppConfig.decodeBitmap(activity.imageUrl);
			activity.generateBitmap2 = AppConfig.decodeBitmap(activity.imageUrl2);

		}

		return null;

	}

	// 显示图片
	protected void showAreas(Bitmap bitmap) {
		
		activity.generateImageView.setImageBitmap(activity.generateBitmap);
		activity.generateImageView2.setImageBitmap(activity.generateBitmap2);
	}

	@Override
	protected Object doInBackground(Object... parame) {
		return loadAreas((String[]) parame);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAreas((Bitmap) result);

	}

}

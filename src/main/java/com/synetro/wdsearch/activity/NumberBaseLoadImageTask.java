package com.synetro.wdsearch.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.util.Arrays;

class NumberBaseLoadImageTask extends AsyncTask {

	final NumberBaseActivity activity;

	NumberBaseLoadImageTask(NumberBaseActivity n) {
		this.activity = n;
	}

	protected Bitmap loadImages(String... parame) {

		// Runs on a background thread. The response holds up to four comma-separated fields.
		String record = AppConfig.fetchData(parame[0], "", "", "");

		if (StringUtil.isNotEmpty(record)) {

			String[] temp = Arrays.copyOf(record.split(","), 4);

			// Fields 0 and 2 are decoded to bitmaps, and fields 1 and 3 are opened by image taps.
			// A missing field is null, which shows no image and opens no link.
			activity.imageUrl = temp[0];
			activity.linkUrl = temp[1];

			activity.imageUrl2 = temp[2];
			activity.linkUrl2 = temp[3];

			activity.numberBaseBitmap = AppConfig.decodeBitmap(activity.imageUrl);
			activity.numberBaseBitmap2 = AppConfig.decodeBitmap(activity.imageUrl2);

		}

		// The bitmaps are handed over through activity fields, so showImages ignores this null.
		return null;

	}

	// 显示图片

	protected void showImages(Bitmap bitmap) {
		
		activity.numberBaseImage.setImageBitmap(activity.numberBaseBitmap);
		activity.numberBaseImage2.setImageBitmap(activity.numberBaseBitmap2);

	}

	@Override
	protected Object doInBackground(Object... parame) {
		return loadImages((String[]) parame);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImages((Bitmap) result);

	}

}

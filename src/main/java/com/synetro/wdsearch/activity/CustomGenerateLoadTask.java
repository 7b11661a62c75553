package com.synetro.wdsearch.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.util.Arrays;

/**
 * Fetches a comma-separated record in the background; the images are set in onPostExecute, on the
 * UI thread.
 */
class CustomGenerateLoadTask extends AsyncTask<String, Void, Bitmap> {
	final CustomGenerateActivity activity;

	CustomGenerateLoadTask(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	protected Bitmap loadUrls(String... params) {
		String fetchData = AppConfig.fetchData(params[0], "", "", "");
		if (StringUtil.isNotEmpty(fetchData)) {
			// The record has up to four fields. Fields 0 and 2 are loaded as bitmaps; fields 1 and
			// 3 are links opened by image taps. A missing field is null.
			String[] strs = Arrays.copyOf(fetchData.split(","), 4);
			activity.imageUrl = strs[0];
			activity.linkUrl = strs[1];
			activity.imageUrl2 = strs[2];
			activity.linkUrl2 = strs[3];
			activity.customBitmap = AppConfig.decodeBitmap(activity.imageUrl);
			activity.customBitmap2 = AppConfig.decodeBitmap(activity.imageUrl2);
		}
		// The result is unused; showBitmaps reads the bitmaps from the activity's fields.
		return null;
	}

	protected void showBitmaps(Bitmap b) {
		activity.customImage.setImageBitmap(activity.customBitmap);
		activity.customImage2.setImageBitmap(activity.customBitmap2);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadUrls(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmaps(result);
	}
}

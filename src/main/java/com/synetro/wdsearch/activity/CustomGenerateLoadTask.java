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
		StringBuffer temp = new StringBuffer(params[0]);
		String fetchData = AppConfig.fetchData(temp
				.toString(), "", "", "");
		if (StringUtil.isNotEmpty(fetchData)) {
			// The record has up to four fields. Fields 0 and 2 are loaded as bitmaps; fields 1 and
			// 3 are links opened by image taps. A missing field is null.
			String[] strs = Arrays.copyOf(fetchData.split(","), 4);
			activity.pendingCode = strs[0];
			activity.pendingPhone = strs[1];
			activity.pendingCity = strs[2];
			activity.pendingSuffix = strs[3];
			activity.cityBitmap = AppConfig.decodeBitmap(activity.pendingCode);
			activity.customBitmap = AppConfig.decodeBitmap(activity.pendingCity);
		}
		// The result is unused; showBitmaps reads the bitmaps from the activity's fields.
		return null;
	}

	protected void showBitmaps(Bitmap b) {
		activity.customImage.setImageBitmap(activity.cityBitmap);
		activity.customImage2.setImageBitmap(activity.customBitmap);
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

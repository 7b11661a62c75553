/*
 * Fetches a comma-separated record in the background, stores its links and decoded bitmaps in
 * IndexActivity's fields, then shows both bitmaps on the UI thread in onPostExecute.
 */
package com.synetro.wdsearch.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.util.Arrays;

class IndexLoadTask extends AsyncTask<String, Void, Bitmap>{
	final IndexActivity activity;
	
	IndexLoadTask(IndexActivity activity) {
		this.activity = activity;
	}
	
	protected Bitmap loadUrls(String... params) {
		String fetchData = AppConfig.fetchData(params[0], "", "", "");
		// If the fetch returns nothing, the fields keep their earlier values and showBitmaps shows
		// whatever they hold.
		if (StringUtil.isNotEmpty(fetchData)) {
			// The record has up to four fields. Fields 0 and 2 are image sources loaded here;
			// fields 1 and 3 are links for IndexClickListener. A missing field is null.
			String[] strs = Arrays.copyOf(fetchData
					.split(","), 4);
			activity.imageUrl = strs[0];
			activity.linkUrl = strs[1];
			activity.imageUrl2 = strs[2];
			activity.linkUrl2 = strs[3];
			activity.indexBitmap = AppConfig
					.decodeBitmap(activity.imageUrl);
			activity.indexBitmap2 = AppConfig
					.decodeBitmap(activity.imageUrl2);
		}
		// The Bitmap result is always null; the images reach showBitmaps through the activity
		// fields instead.
		return null;
	}
	
	protected void showBitmaps(Bitmap b) {
		activity.indexImage.setImageBitmap(activity.indexBitmap);
		activity.indexImage2.setImageBitmap(activity.indexBitmap2);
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

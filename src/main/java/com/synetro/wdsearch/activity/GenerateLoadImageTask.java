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

		StringBuffer appUrl = new StringBuffer(parame[0]);
		StringBuffer uri = new StringBuffer(parame[1]);
		StringBuffer type = new StringBuffer(parame[2]);
		StringBuffer search = new StringBuffer(parame[3]);
		
		// Runs off the main thread. Four arguments are required, or indexing throws before the
		// fetch.
		String tempUrl = AppConfig.fetchData(appUrl.toString(), uri.toString(), type.toString(), search.toString());
		String imageUrl = "";
		// Cleared first so that an empty fetch leaves no link from an earlier load.
		activity.urlToOpen = "";

		if (StringUtil.isNotEmpty(tempUrl)) {

			String[] temp = Arrays.copyOf(tempUrl.split(","), 2);
			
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

/*
 * Routes taps on the index screen to IndexActivity: the three layouts open the city, custom and
 * number-base screens, and the two images open linkUrl and linkUrl2, which IndexLoadTask fills in
 * from fetched data.
 */
package com.synetro.wdsearch.activity;

import android.view.View;

import com.synetro.wdsearch.R;

class IndexClickListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LinearLayout_byCity: {
			activity.openCityGenerator();
			break;
		}
		case R.id.LinearLayout_byMy: {
			activity.openCustomGenerator();
			break;
		}
		case R.id.LinearLayout_numberBase: {
			activity.openNumberBase();
			break;
		}
		case R.id.ImageView_index: {
			activity.openUrl(activity.linkUrl);
			break;
		}
		case R.id.ImageView_index2: {
			activity.openUrl(activity.linkUrl2);
			break;
		}
		default: {
			break;
		}
		}
	}
}

/*
 * Passes each tap on the view it listens to straight to AreaGenerateActivity2.openUrl.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CityImageClickListener implements OnClickListener{
	
	final AreaGenerateActivity2 activity;
	
	CityImageClickListener(AreaGenerateActivity2 m){
		this.activity=m;
	}

	@Override
	public void onClick(View arg0) {
		
		activity.openUrl();

	}

}

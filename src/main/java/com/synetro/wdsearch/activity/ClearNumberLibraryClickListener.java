/*
 * Empties the stored number library by saving an empty list under the key "phoneData", then shows
 * 0 as its size with a short toast.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.ArrayList;

class ClearNumberLibraryClickListener implements OnClickListener{
	
	final NumberBaseActivity activity;
	
	ClearNumberLibraryClickListener(NumberBaseActivity m){
		this.activity=m;
	}

	@Override
	public void onClick(View arg0) {
		
		activity.saveList(activity, new ArrayList(), "phoneData");
		activity.phoneCountView.setText("0");//号码库数量
		Toast.makeText(activity, "已清号码库", Toast.LENGTH_SHORT).show();

	}

}

/*
 * Handles a tap on a city in the list: it marks the city selected in the adapter, finds the city
 * name in the selected province's city list, and opens AreaGenerateActivity3 with both names as
 * extras.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CityItemClickListener implements OnItemClickListener{
	
	final AreaGenerateActivity2 activity;
	
	CityItemClickListener(AreaGenerateActivity2 m){
		this.activity=m;
	}
	
	@Override
	public void onItemClick(AdapterView adapter_view, View view,
			int position, long l) {

			// 重新选中用于绘制;
	        activity.cityAdapter.setSelectedPosition(position);
	        activity.cityAdapter.notifyDataSetChanged();

			// position indexes the list stored under selectedProvince, so that list and the
			// adapter must keep the same order.
			activity.selectedCity = activity.cityMap.get(activity.selectedProvince).get(position);

			// 跳转页面,并传值selectedCity和selectedProvince
			Intent intent = new Intent(activity, AreaGenerateActivity3.class);
			intent.putExtra("selectedCity", activity.selectedCity);
			intent.putExtra("selectedProvince", activity.selectedProvince);
			activity.startActivity(intent);


	}

}

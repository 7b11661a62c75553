/*
 * On a province tap, shows that province's cities, highlights the row, and records it as
 * selectedProvince, which CustomCityItemClickListener later uses to look up the chosen city in
 * cityMap.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.widget.AdapterView;

class CustomProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final CustomGenerateActivity activity;

	CustomProvinceItemClickListener(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.showCities(activity.allProvinces.get(position));
		activity.provinceAdapter.setSelectedPosition(position);
		activity.provinceAdapter.notifyDataSetChanged();
		activity.selectedProvince = activity.allProvinces.get(position);
	}
}

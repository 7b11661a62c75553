package com.synetro.wdsearch.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Highlights the tapped city row, then stores that city's name in selectedCity.
 */
class CustomCityItemClickListener implements AdapterView.OnItemClickListener {
	final CustomGenerateActivity activity;

	CustomCityItemClickListener(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.cityAdapter.setSelectedPosition(position);
		// Without the refresh, the highlight stays on the previous row until the grid next
		// redraws.
		activity.cityAdapter.notifyDataSetChanged();
		// selectedProvince must already hold the province chosen in
		// CustomProvinceItemClickListener; position indexes that province's city list.
		activity.selectedCity = activity.cityMap.get(activity.selectedProvince).get(
				position);
	}
}

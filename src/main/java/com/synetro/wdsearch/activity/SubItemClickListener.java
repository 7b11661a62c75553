package com.synetro.wdsearch.activity;

import android.view.View;
import android.widget.AdapterView;

class SubItemClickListener implements AdapterView.OnItemClickListener {
	final CustomGenerateActivity activity;

	SubItemClickListener(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.cityAdapter.setSelectedPosition(position);
		activity.cityAdapter.notifyDataSetChanged();
		// selectedProvince must already hold the province chosen in CityItemClickListener2; position
		// indexes that province's city list.
		activity.selectedCity = activity.cityMap.get(activity.selectedProvince).get(
				position);
	}
}

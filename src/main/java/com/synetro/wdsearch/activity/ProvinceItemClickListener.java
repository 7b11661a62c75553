package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ProvinceItemClickListener implements OnItemClickListener{

	final AreaGenerateActivity activity;
	
	ProvinceItemClickListener(AreaGenerateActivity m){
		this.activity=m;
	}
	
	@Override
	public void onItemClick(AdapterView adapter_view, View view,
			int position, long l) {
		
		// position indexes provinceList directly, so the adapter order must match that list. The
		// chosen name travels as the "selectedProvince" extra.
		activity.selectedProvince=activity.provinceList.get(position);

		// 跳转页面,并传值selectedProvince
		Intent intent = new Intent(activity, AreaGenerateActivity2.class);
		intent.putExtra("selectedProvince", activity.selectedProvince);
		activity.startActivity(intent);

	}

}

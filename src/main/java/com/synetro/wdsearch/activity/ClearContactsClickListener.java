/*
 * Deletes every raw contact on the device whose _id is not -1, then resets the imported-count view
 * to 0.
 */
package com.synetro.wdsearch.activity;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ClearContactsClickListener implements OnClickListener{
	
	final NumberBaseActivity activity;
	
	ClearContactsClickListener(NumberBaseActivity m){
		this.activity=m;
	}

	@Override
	public void onClick(View arg0) {
		//清空通讯录
		Uri	uri = Uri.parse("content://com.android.contacts/raw_contacts");
		// This needs the contacts write permission, and the returned row count is ignored, so the
		// view shows 0 regardless.
		activity.getContentResolver().delete(uri,"_id!=-1",null);
		activity.historyCountView.setText("0");//已导入数量
		Toast.makeText(activity, "已清空通讯录", Toast.LENGTH_SHORT).show();

	}

}

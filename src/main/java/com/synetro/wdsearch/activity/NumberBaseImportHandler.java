/*
 * Main-thread handler for import results. what 1 reports success and refreshes both count views
 * from importedCount and historyCount, 0 reports failure and 2 asks for a count. Each of these
 * hides the dialog and re-enables both import buttons; any other value is ignored.
 */
package com.synetro.wdsearch.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NumberBaseImportHandler extends Handler {

	final NumberBaseActivity activity;

	NumberBaseImportHandler(NumberBaseActivity n) {
		this.activity = n;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:

			Toast.makeText(activity, "已成功导入", Toast.LENGTH_SHORT).show();
			activity.dialog.hide();
			activity.importButton.setEnabled(true);
			activity.importImageButton.setEnabled(true);

			activity.phoneCountView.setText(activity.importedCount + "");

			activity.historyCountView.setText(activity.historyCount + "");

			break;

		case 0:

			Toast.makeText(activity, "导入失败", Toast.LENGTH_SHORT).show();// 提示框
			activity.dialog.hide();
			activity.importButton.setEnabled(true);
			activity.importImageButton.setEnabled(true);

			break;

		case 2:

			Toast.makeText(activity, "请输入导入数量", Toast.LENGTH_SHORT).show();// 提示框
			activity.dialog.hide();
			activity.importButton.setEnabled(true);
			activity.importImageButton.setEnabled(true);

			break;

		}

	}

}

/*
 * Turns result codes from the search worker into UI feedback on the handler's thread: codes 0 to 5
 * each show a toast, every code, including unknown ones, hides the progress dialog and re-enables
 * the generate button, and codes 0 to 3 also restore the button's label.
 */
package com.synetro.wdsearch.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CustomGenerateMessageHandler extends Handler {
	final CustomGenerateActivity activity;

	CustomGenerateMessageHandler(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 搜索失败
			Toast.makeText(activity, "号码生成失败！", Toast.LENGTH_SHORT).show();
			activity.dialog.hide();
			activity.generateButton.setEnabled(true);
			activity.generateButton.setText("云数据搜索");
			break;
		case 1: // 搜索成功
			Toast.makeText(activity, "号码已生成！", Toast.LENGTH_SHORT).show();
			activity.dialog.hide();
			activity.generateButton.setEnabled(true);
			activity.generateButton.setText("云数据搜索");
			break;
		case 2:
			Toast.makeText(activity, "请输入要生成的数量！", Toast.LENGTH_LONG).show();
			activity.dialog.hide();
			activity.generateButton.setEnabled(true);
			activity.generateButton.setText("云数据搜索");
			break;
		case 3:
			Toast.makeText(activity, "请选择省份！", Toast.LENGTH_SHORT).show();
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
			activity.generateButton.setText("云数据搜索");
			break;
		// Codes 4 and 5 leave the button text unchanged.
		case 4:
			Toast.makeText(activity, "请选择城市！", Toast.LENGTH_SHORT).show();
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
			break;
		case 5:
			Toast.makeText(activity, "搜索号码失败，请重启app后重试！",
					Toast.LENGTH_SHORT).show();
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
		// Unrecognized codes only restore the button and dialog, with no toast.
		default:
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
			break;
		}
	}
}

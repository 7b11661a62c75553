/*
 * Main-thread handler for generation results: each what code shows its own toast and then restores
 * the screen by hiding the dialog and enabling the generate button. Codes 1 (done), 2 (missing
 * count), 0 (failure) and 3 (no province) also reset the button text. Code 4, code 5 and unknown
 * codes leave the button text as it was.
 */
package com.synetro.wdsearch.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GenerateResultHandler extends Handler {

	final AreaGenerateActivity3 activity;

	GenerateResultHandler(AreaGenerateActivity3 n) {
		this.activity = n;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:

			Toast.makeText(activity, "号码已生成！", Toast.LENGTH_SHORT).show();
			activity.dialog.hide();
			activity.generateButton.setEnabled(true);
			activity.generateButton.setText("云数据搜索");

			break;

		case 2:

			Toast.makeText(activity, "请输入要生成的数量！", Toast.LENGTH_LONG).show();// 提示框

			activity.dialog.hide();
			activity.generateButton.setEnabled(true);
			activity.generateButton.setText("云数据搜索");

			break;

		case 0:

			Toast.makeText(activity, "号码生成失败！", Toast.LENGTH_SHORT).show();// 提示框
			activity.dialog.hide();
			activity.generateButton.setEnabled(true);
			activity.generateButton.setText("云数据搜索");

			break;

		case 3:

			Toast.makeText(activity, "请选择省份！", Toast.LENGTH_SHORT).show();// 提示框
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
			activity.generateButton.setText("云数据搜索");

			break;
			
		case 4:

			Toast.makeText(activity, "请选择城市！", Toast.LENGTH_SHORT).show();// 提示框
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();

			break;
			
		// Case 5 has no break, so after its toast it continues into default, which enables the
		// button and hides the dialog a second time.
		case 5:

			Toast.makeText(activity, "搜索号码失败，请重启app后重试！", Toast.LENGTH_SHORT).show();// 提示框
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();

		default:
			activity.generateButton.setEnabled(true);
			activity.dialog.hide();
			break;

		}

	}

}

/*
 * Dispatches clicks on the custom-search screen: the generate button validates input, applies the
 * trial quota and starts a background NumberGenerateRunnable, while the other ids open the
 * number-base screen or the two links loaded by CustomGenerateLoadTask.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

class CustomGenerateClickListener implements View.OnClickListener {
	final CustomGenerateActivity activity;

	CustomGenerateClickListener(CustomGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_gen: {
			String num = activity.countInput.getText().toString();
			if (StringUtil.isEmpty(num)) {
				Toast.makeText(activity, "请输入生成的数量！", Toast.LENGTH_LONG)
						.show();
				break;
			}
			// Quota checks apply only when no register code is present or isActivationValid
			// rejects it.
			boolean temp = StringUtil.isNotEmpty(activity.registerCode)
					&& activity.isActivationValid(activity.registerCode);
			temp = !temp;
			if (temp) {
				String gTimes = FileUtil.readFile(AppConfig.trialCountFile);
				// timestamp holds the projected trial count: if the file holds 30 and 5 are
				// requested it becomes 35, is compared with AppConfig.trialDailyLimit, and
				// NumberGenerateRunnable later writes it back to the file.
				activity.timestamp = Long.parseLong(gTimes);
				activity.timestamp += Integer.parseInt(num);
				if (activity.timestamp >= AppConfig.trialDailyLimit) {
					Toast.makeText(
							activity,
							"对不起，试用用户自定义搜索每天限制搜索50条，继续使用请输入激活码！",
							Toast.LENGTH_LONG).show();
					Intent intent1 = new Intent(activity,
							ActiveActivity.class);
					activity.startActivity(intent1);
					activity.finish();
					break;
				}
			}
			// Rejects a second phone digit of 0, 1 or 2 before any work starts.
			String digit2 = activity.digitInput2.getText().toString();
			if ("0".equals(digit2) || "1".equals(digit2)
					|| "2".equals(digit2)) {
				Toast.makeText(activity, "手机号码第2位不能为0、1、2，请修改！",
						Toast.LENGTH_LONG).show();
				break;
			}
			activity.showDialog(activity, R.layout.loading_process_dialog_color);
			// The button stays disabled until a handler message from the worker re-enables it.
			activity.generateButton.setEnabled(false);
			activity.generateButton.setText("正在搜索中...");
			NumberGenerateRunnable temp1 = new NumberGenerateRunnable(
					this);
			new Thread(temp1).start();
			break;
		}
		case R.id.Button_numberbase: {
			Intent intent2 = new Intent(activity,
					NumberBaseActivity.class);
			activity.startActivity(intent2);
			break;
		}
		case R.id.ImageView_custom: {
			activity.openUrl(activity.linkUrl);
			break;
		}
		case R.id.ImageView_custom2: {
			activity.openUrl(activity.linkUrl2);
		}
		default:
			break;
		}
	}
}

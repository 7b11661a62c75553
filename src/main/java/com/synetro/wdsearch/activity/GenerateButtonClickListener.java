/*
 * Handles the two buttons of the number-search screen. The generate button checks that a count was
 * entered and applies the trial limit unless a valid registration code is held. It then checks the
 * second-digit field, shows a loading dialog, disables itself and starts GenerateRunnable on a new
 * thread. The other button opens NumberBaseActivity. GenerateRunnable later writes the timeValue
 * left on the activity back to the count file.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

class GenerateButtonClickListener implements OnClickListener{
	
	final AreaGenerateActivity3 activity;
	
	GenerateButtonClickListener(AreaGenerateActivity3 n){
		this.activity=n;
	}

	@Override
	public void onClick(View arg0) {
		
		switch(arg0.getId()){
		
			case R.id.Button_gen: 
				
				final String genStr = activity.genCountInput.getText().toString();
				
				if (StringUtil.isEmpty(genStr)) {

					Toast.makeText(activity, "请输入生成的数量！", Toast.LENGTH_LONG).show();

					return;
				}
				
				//搜索次数限制
				boolean buyCode = true;
				
				if (StringUtil.isNotEmpty(activity.registerCode) && activity.isCodeValid(activity.registerCode)) {
					buyCode = false;

				}

				// On the trial path the stored count plus the request is compared with
				// AppConfig.searchLimit. For example, 9000 stored plus 1500 requested gives 10500.
				// Reaching the limit sends the user to ActiveActivity and closes this screen.
				if (buyCode == true) {
					//更新搜索数量
					String timeCode = FileUtil.readFile(AppConfig.countFile);
					activity.timeValue = Long.parseLong(timeCode);
					activity.timeValue = activity.timeValue + Integer.parseInt(genStr);

					if (activity.timeValue >= AppConfig.searchLimit) {

						Toast.makeText(activity, "对不起，试用用户按城市搜索每天限制搜索10000条，继续使用请输入激活码！", Toast.LENGTH_LONG).show();// 提示框

						// 跳转至激活页
						Intent intent = new Intent(activity, ActiveActivity.class);
						activity.startActivity(intent);

						activity.finish();

						return;

					}

				}
					
				// Only the exact strings 0, 1 and 2 are refused.
				final String secondNum = activity.inputField2.getText().toString();
				// 设置号码第2位不能为0,1,2
				if ("0".equals(secondNum) || "1".equals(secondNum)
						|| "2".equals(secondNum)) {

					Toast.makeText(activity, "手机号码第2位不能为0、1、2，请修改！", Toast.LENGTH_LONG).show();

					return;
				}	
 
				// 初始化一段线程，开始循环
				activity.showLayoutDialog(activity, R.layout.loading_process_dialog_color);
				
				activity.generateButton.setEnabled(false);
				activity.generateButton.setText("正在搜索中...");

				new Thread(new GenerateRunnable(this)).start();	
				
				break;
			
			
			case R.id.Button_numberbase:

			// 打开号码库

			Intent intent = new Intent(activity, NumberBaseActivity.class);
			activity.startActivity(intent);

			break;
				
		}
		

	}

}

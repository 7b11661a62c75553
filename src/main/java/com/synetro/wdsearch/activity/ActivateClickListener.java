/*
 * Handles the activation button: if the code box is empty it shows a prompt toast; otherwise it
 * passes the typed code and the code given at construction to ActiveActivity.verifyActivationCode.
 */
package com.synetro.wdsearch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.synetro.wdsearch.fileutil.StringUtil;

/**
 * 激活按钮的点击事件，验证激活码是否有效
 *
 */
class ActivateClickListener implements View.OnClickListener{
	
	final ActiveActivity activity;
	
	private final EditText codeInput;// 激活码的输入框
	private final String code;
	
	ActivateClickListener(ActiveActivity activity, EditText codeInput, String code){
		this.activity = activity;
		this.codeInput = codeInput;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		// 获取输入的激活码
		String userSpecial = codeInput.getText().toString();
		
		if (StringUtil.isEmpty(userSpecial)) {//输入的激活码为空
			Toast.makeText(activity, "请输入激活码", Toast.LENGTH_SHORT).show();
		}else{
			// The first argument is what the user typed and the second is the code captured when
			// the listener was built; the check itself is done by the activity.
			activity.verifyActivationCode(userSpecial, code);
		}
	}

}

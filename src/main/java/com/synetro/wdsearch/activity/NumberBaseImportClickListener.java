package com.synetro.wdsearch.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.util.List;

/**
 * Checks the typed count against the library before starting NumberBaseImportTask. Each refusal
 * shows a toast and starts nothing.
 */
class NumberBaseImportClickListener implements OnClickListener {

	final NumberBaseActivity activity;
	private final List phoneList;

	NumberBaseImportClickListener(NumberBaseActivity m, List phoneList) {
		this.activity = m;
		this.phoneList = phoneList;

	}

	@Override
	public void onClick(View arg0) {

		String countStr = activity.countInput.getText().toString();

		// Whitespace-only text passes this check but fails parseInt below.
		if (StringUtil.isEmpty(countStr)) {

			Toast.makeText(activity, "请输入导入数量！", Toast.LENGTH_SHORT).show(); 

			return;
		}

		int importCount;
		try {
			importCount = Integer.parseInt(countStr);
		} catch (NumberFormatException e) {
			// Text that is no number, or a count outside int range, is refused like an empty one.
			Toast.makeText(activity, "请输入导入数量！", Toast.LENGTH_SHORT).show();
			return;
		}

		// A null list is treated the same as an empty library.
		if (phoneList != null && phoneList.size() > 0) {

			// The library must hold at least importCount numbers. For example, 50 stored and 80
			// requested is refused.
			if (phoneList.size() < importCount) {

				Toast.makeText(activity, "号码库号码数量不足，请生成号码！", Toast.LENGTH_SHORT).show();

			} else {
				// 生成数据
				activity.showDialog(activity, R.layout.loading_process_dialog_color);
				// importNumbers runs off the main thread. The single empty-string argument is
				// never read.
				new NumberBaseImportTask(activity).execute(new String[] { "" });

			}

		} else {
			Toast.makeText(activity, "号码库为空，请先生成号码！", Toast.LENGTH_SHORT).show();
		}

	}

}

package com.synetro.wdsearch.activity;

import android.os.AsyncTask;

class NumberBaseGenerateTask extends AsyncTask {

	final NumberBaseActivity activity;

	NumberBaseGenerateTask(NumberBaseActivity n) {
		this.activity = n;
	}

	protected String runGenerate(String... p) {

		// This runs on the background thread, so importNumbers must not touch views.
		// finishGenerate adds nothing beyond the base call.
		activity.importNumbers();// 导入手机号码

		return null;
	}

	@Override
	protected Object doInBackground(Object... parame) {

		return runGenerate((String[]) parame);
	}

	@Override
	protected void onPostExecute(Object result) {

		finishGenerate((String) result);
	}

	protected void finishGenerate(String result) {
		super.onPostExecute(result);
	}

}

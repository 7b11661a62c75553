package com.synetro.wdsearch.activity;

import android.os.AsyncTask;

/**
 * Raw AsyncTask. Parameters and result are typed as Object and cast to String in the overrides
 * below.
 */
class NumberBaseImportTask extends AsyncTask {

	final NumberBaseActivity activity;

	NumberBaseImportTask(NumberBaseActivity n) {
		this.activity = n;
	}

	protected String runImport(String... p) {

		// This runs on the background thread, so importNumbers must not touch views.
		// finishImport adds nothing beyond the base call.
		activity.importNumbers();// 导入手机号码

		return null;
	}

	@Override
	protected Object doInBackground(Object... parame) {

		// This cast holds only when execute was given a String[], as NumberBaseImportClickListener
		// passes. Any other array type throws ClassCastException.
		return runImport((String[]) parame);
	}

	@Override
	protected void onPostExecute(Object result) {

		finishImport((String) result);
	}

	protected void finishImport(String result) {
		super.onPostExecute(result);
	}

}

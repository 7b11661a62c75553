/*
 * Base for the app's activities: it hides the title bar, records each live instance in a static
 * list between onCreate and onDestroy, and offers two helpers that persist a List in the default
 * SharedPreferences. saveList serializes the list with Java object serialization, Base64-encodes
 * the bytes and stores the text under a key; loadList reverses those steps for the same key, so
 * list elements must be Serializable for a save to succeed.
 */
package com.synetro.wdsearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 所有activity的基类
 * 
 */
public class BaseActivity extends Activity {

	/**
	 * Log tag for both helpers; it holds this base class's simple name unless a subclass reassigns
	 * it.
	 */
	protected String tag = BaseActivity.class.getSimpleName();
	// 用一个全局的List<Activity>来存储Activity
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	@SuppressWarnings("rawtypes")
	public List loadList(Context context, String key) {
		// Returned when reading fails, so callers get an empty list rather than null.
		List resultList = new ArrayList();
		ByteArrayInputStream byteStream = null;
		ObjectInputStream objectInput = null;

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// With no value under key the empty string decodes to zero bytes, the ObjectInputStream
		// constructor then fails, and the empty list is returned.
		String result = sp.getString(key, "");
		byte[] base64Bytes = Base64.decode(result.getBytes(),
				Base64.DEFAULT);
		byteStream = new ByteArrayInputStream(base64Bytes);
		try {
			objectInput = new ObjectInputStream(byteStream);
			resultList = (List) objectInput.readObject();
		} catch (Exception e) {
			Log.w(tag,
					"getDataFromLocal:" + e.getMessage());
		} finally {
			try {
				byteStream.close();
				objectInput.close();
			} catch (Exception e) {
				Log.w(tag,
						"getDataFromLocal:" + e.getMessage());
			}
		}
		return resultList;
	}

	@SuppressWarnings("rawtypes")
	public void saveList(Context context, List list, String key) {
		Log.i(tag,
				"saveOrUpdateDataToLocal start=" + new Date());
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		try {
			ObjectOutputStream objectOutput = new ObjectOutputStream(byteStream);
			objectOutput.writeObject(list);

			String result = new String(Base64.encode(byteStream.toByteArray(),
					Base64.DEFAULT));
			editor.putString(key, result);
			// commit writes synchronously on the calling thread.
			editor.commit();
			objectOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(tag,
					"saveOrUpdateDataToLocal:" + e.getMessage());
		} finally {
			try {
				byteStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				Log.i(tag,
						"saveOrUpdateDataToLocal:" + e.getMessage());
			}

		}
	}

	/**
	 * 返回上一个页面
	 * 
	 */
	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before a subclass calls setContentView, so subclasses should call
		// super.onCreate first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activities.remove(this);
	}
}

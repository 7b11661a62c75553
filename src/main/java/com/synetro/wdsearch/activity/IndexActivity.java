/*
 * Home screen that opens the other screens: one IndexClickListener is shared by three layout
 * entries and two image views, and it calls openCityGenerator, openCustomGenerator, openNumberBase
 * or openUrl. If a network is present, onCreate starts IndexLoadTask with type 1 to fetch this
 * screen's images into indexBitmap and indexBitmap2.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity {
	public LinearLayout byCityLayout;
	public LinearLayout byMyLayout;
	public LinearLayout numberBaseLayout;
	
	ImageView indexImage;
	ImageView indexImage2;
	
	Bitmap indexBitmap;
	Bitmap indexBitmap2;
	
	String imageUrl;
	String linkUrl;
	String imageUrl2;
	String linkUrl2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		
		TextView topTitleText = (TextView) findViewById(R.id.TextView_top_title);
		String topTitle = "搜号导入通";
		topTitleText.setText(topTitle);
		
		indexImage = (ImageView) findViewById(R.id.ImageView_index);
		indexImage2 = (ImageView) findViewById(R.id.ImageView_index2);
		
		byCityLayout = (LinearLayout) findViewById(R.id.LinearLayout_byCity);
		byMyLayout = (LinearLayout) findViewById(R.id.LinearLayout_byMy);
		numberBaseLayout = (LinearLayout) findViewById(R.id.LinearLayout_numberBase);
		
		// The same listener handles all five views, so it must tell the clicked view apart itself.
		IndexClickListener clickListener = new IndexClickListener(this);
		
		byCityLayout.setOnClickListener(clickListener);
		byMyLayout.setOnClickListener(clickListener);
		numberBaseLayout.setOnClickListener(clickListener);
		indexImage.setOnClickListener(clickListener);
		indexImage2.setOnClickListener(clickListener);
		
		// Type 1 selects the home screen's images; with no network the task is not started.
		String url = AppConfig.serverUrl + "?type=1";
		if(NetworkUtil.isNetworkAvailable(this)){//有网络，则加载图片
			new IndexLoadTask(this).execute(new String[]{url});//加载图片
		}
	}
	
	/**
	 * 打开城市生成页面
	 */
	final void openCityGenerator() {
		Intent intent = new Intent(IndexActivity.this, AreaGenerateActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开指定的url地址
	 * @param url
	 */
	final void openUrl(String url) {
		// An empty url is ignored, so a failed image load does nothing when clicked.
		if(!StringUtil.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		}
	}
	
	/**
	 * 打开自定义页面
	 */
	final void openCustomGenerator() {
		Intent intent = new Intent(IndexActivity.this, CustomGenerateActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 打开号码库页面
	 */
	final void openNumberBase() {
		Intent intent = new Intent(IndexActivity.this, NumberBaseActivity.class);
		startActivity(intent);
	}

}

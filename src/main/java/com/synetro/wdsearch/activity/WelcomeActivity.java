/*
 * Splash screen that keeps two daily counters in files on external storage and then moves on to
 * IndexActivity. It records the paths of limitForCity.wd and limitForMy.wd in AppConfig, creates
 * any file that is missing, and resets both counters to "0" whenever the date stored in date.wd
 * differs from AppConfig.currentDate(), rewriting that date. If any file step throws, it shows a
 * toast and finishes. Otherwise it may load a welcome image of type 0 and posts message 0 to a
 * WelcomeHandler with a 3000 ms delay.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.File;

/**
 * 欢迎类
 *
 */
public class WelcomeActivity extends BaseActivity {
	ImageView welcomeImage;
	
	String browserUrl;
	
	private Button gotoButton;
	
	private static String TAG = "WelcomeActivity";
	private static boolean started = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		welcomeImage = (ImageView) findViewById(R.id.ImageView_welcome);
		gotoButton = (Button) findViewById(R.id.Button_goto);
	
		gotoButton.setOnClickListener(new WelcomeStartClickListener(this));
        
		welcomeImage.setOnClickListener(new WelcomeImageClickListener(this));
		
		//加载图片
		String url = AppConfig.serverUrl + "?type=0";
		if(NetworkUtil.isNetworkAvailable(this)){//有网络，则加载图片
			new WelcomeLoadImageTask(this).execute(new String[]{url});
		}
		
		//文件操作
		String sdcardRoot = Environment.getExternalStorageDirectory().getPath();
		String dateFile = sdcardRoot + File.separator + "date.wd";
		String limitForCityFile = sdcardRoot + File.separator + "limitForCity.wd";
		String limitForMyFile = sdcardRoot + File.separator + "limitForMy.wd";
		// Other screens find the counter files through these AppConfig fields, so they are set
		// before the files are checked.
		AppConfig.countFile = limitForCityFile;
		AppConfig.trialCountFile = limitForMyFile;
		
		try {
			String limitForCityContent = FileUtil.readFile(limitForCityFile);
			String limitForMyContent = FileUtil.readFile(limitForMyFile);
			String dateContent = FileUtil.readFile(dateFile);
			
			// On first run the date file is created and stamped; the counter files are handled by
			// the empty checks below.
			if(StringUtil.isEmpty(dateContent)){//不存在记录时间的文件
				FileUtil.ensureFile(dateFile);//确保文件存在
				String currentDate = AppConfig.currentDate();
				File file = new File(dateFile);
				FileUtil.writeLine(file, currentDate);//将当前时间写入文件
			}else{//存在文件
				String currentDate = AppConfig.currentDate();
				// A new day resets both counters, and the local copies are set to "0" too so the
				// empty checks below do not rewrite them.
				if(!currentDate.equals(dateContent)){
					limitForCityContent = "0";
					limitForMyContent = "0";
					
					FileUtil.writeLine(new File(dateFile), currentDate);
					FileUtil.writeLine(new File(limitForCityFile), "0");
					FileUtil.writeLine(new File(limitForMyFile), "0");
				}
			}
			
			// A counter file that is missing or empty starts at "0".
			if(StringUtil.isEmpty(limitForCityContent)){
				FileUtil.ensureFile(limitForCityFile);
				FileUtil.writeLine(new File(limitForCityFile), "0");
			}
			if(StringUtil.isEmpty(limitForMyContent)){
				FileUtil.ensureFile(limitForMyFile);
				FileUtil.writeLine(new File(limitForMyFile), "0");
			}
		} catch (Exception e) {
			Toast.makeText(this, "对不起，您的设备无法使用该软件！", Toast.LENGTH_SHORT).show();

			e.printStackTrace();
			
			this.finish();
			return;
		}
		
		String currentLimitForCity = FileUtil.readFile(limitForCityFile);//从文件中读出城市生成的号码库数量
		String currentLimitForMy = FileUtil.readFile(limitForMyFile);//从文件中读出自定义生成的号码库数量
		
		//读取注册码
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String registerCode = sp.getString("registerCode", "");
		
		try {
			// The message arrives on the main thread after 3 seconds; the screen also has its own
			// start button and image listeners.
			new WelcomeHandler(this).sendEmptyMessageDelayed(0, 3000);
			
		} catch (Exception e) {
			Toast.makeText(WelcomeActivity.this, "激活码无效！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			
			this.finish();
			return;
		}
		
		
	}
	
	/**
	 * 打开url页面
	 */
	final void openUrl(){
		// browserUrl is only set outside this class; while it is empty, a click on the image does
		// nothing.
		if(!StringUtil.isEmpty(browserUrl)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(browserUrl);
			intent.setData(content_url);
			startActivity(intent);
		}
	}
	
	public void openIndex(){
		Intent mainIntent = new Intent(WelcomeActivity.this, IndexActivity.class);  
        WelcomeActivity.this.startActivity(mainIntent);
        // Finishing here removes the splash screen from the back stack, so Back from the home
        // screen does not return to it.
        WelcomeActivity.this.finish();
	}

}

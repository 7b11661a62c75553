/*
 * Activation screen. onCreate shows a device number kept in default shared preferences, creating
 * it once from two random numbers, and gives the registration-code field to ActivateClickListener.
 * verifyActivationCode trims the entered code and converts it through ByteLoader to text of the
 * form device~~time. It accepts the code only when the device part equals the given number and the
 * time has not passed. It then saves that text under registerCode and opens IndexActivity.
 */
package com.synetro.wdsearch.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.fileutil.ByteLoader;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActiveActivity extends Activity {
	
	//验证激活
	final void verifyActivationCode(String code,String equiNum){
		byte[] bytes=null;;
		// Drops two characters from each end, so the code must have at least four characters or
		// substring throws.
		code = code.substring(2, code.length() - 2);	
		try {
			bytes = ByteLoader.loadBytes(code);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ActiveActivity.this, "激活失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The decoded text is expected as device~~time, where the time lacks seconds, which is why
		// ":00" is appended before parsing.
		code = new String(bytes);
		String [] strings = code.split("~~");
		String verifyEquiNum=strings[0];
		String verifyTime=strings[1];
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date date=null;
		try {
			date= sdf.parse(verifyTime+":00");
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(ActiveActivity.this, "激活失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		Date currentDate=new Date();
		//判断设备号是否一致！
		if(!equiNum.equals(verifyEquiNum)){
			Toast.makeText(ActiveActivity.this, "激活失败！", Toast.LENGTH_SHORT).show();
			return;
		}else{
			//判断是否失效！
			if(currentDate.after(date)){
				//激活码过期
				Toast.makeText(ActiveActivity.this, "激活码已过期！", Toast.LENGTH_SHORT).show();
				return;
			}else{
				//激活成功
				Toast.makeText(ActiveActivity.this, "激活成功！", Toast.LENGTH_SHORT).show();
				SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor edit = defaultSharedPreferences.edit();
				// The decoded text is stored, not the raw entry, and AreaGenerateActivity3 reads
				// it back under this key to check expiry.
				edit.putString("registerCode", code);
				edit.commit();
				// openIndexActivity finishes this activity, so back does not return to activation.
				openIndexActivity();
			}
		}
	}
	
	private String generateEquiNum(){
		// Math.random() lies in [0,1), so this yields 0 to 9999 without leading zeros, e.g.
		// 0.04217 gives 421.
		int randomNum = (int)(Math.random()*(10000));		
		return randomNum+"";		
	}

    public void openIndexActivity() {
        Intent intent = new Intent(this, IndexActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String equiNum = defaultSharedPreferences.getString("equiNum", "");
        
        Button button = (Button)findViewById(R.id.Button_active);
        TextView textView = (TextView)findViewById(R.id.TextView_equiNum);
        EditText editText=(EditText)findViewById(R.id.EditText_registerCode);
        
        //设备号，由两个随机数拼接
        if(StringUtil.isEmpty(equiNum)){
        	// Joins two such strings, e.g. "421"+"9037" gives "4219037", so the number has 2 to 8
        	// digits.
        	equiNum=generateEquiNum()+generateEquiNum();
        	SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        	edit.putString("equiNum", equiNum);
        	// Committed so later launches show and check the same number instead of making a new
        	// one.
        	edit.commit();
        }
        textView.setText(equiNum);
        button.setOnClickListener(new ActivateClickListener(this, editText, equiNum));
    }	    
}

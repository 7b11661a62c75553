/*
 * Number generation screen for one city, with province and city taken from intent extras and the
 * registerCode saved by ActiveActivity read from preferences. generateNumbers reads the city's
 * prefix file from external storage, appends four random digits to randomly chosen prefixes, and
 * adds the results to the stored phoneData list through loadList and saveList. Each outcome goes
 * to resultHandler as a message code. isCodeValid checks the stored code's time and sends the user
 * back to ActiveActivity when it cannot be parsed or has passed. Buttons, the image and dialog
 * keys are handled by separate listener classes given this activity.
 */
package com.synetro.wdsearch.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGenerateActivity3 extends BaseActivity {
	/**
	 * Both come from intent extras and form the prefix file path num/<province>/<city>.txt.
	 */
	private String selectedProvince,selectedCity;
    private List pendingList = new ArrayList();
    private Map prefixMap=new HashMap();//前段列表
    /**
     * Filled by loadPrefixes and cleared on each load, so a run draws only from the current city's
     * file.
     */
    private List prefixList = new ArrayList();
    Button generateButton;
    private Button numberBaseButton;
    EditText genCountInput;//用于输入生成号码个数
	private EditText inputField1;
    EditText inputField2;
	private EditText inputField3;
	private EditText inputField4;
	private EditText inputField5;
	private EditText inputField6;
	private EditText inputField7;
	private EditText inputField8;
	private EditText inputField9;
	private EditText inputField10;
	private EditText inputField11;
	ImageView generateImageView;
	String urlToOpen;
	Dialog dialog;
	Long timeValue;
	
	final void openUrl(){
		if(!StringUtil.isEmpty(urlToOpen)){
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlToOpen));
			startActivity(intent);
		}
	}
    
    private void bindViews(){
    	generateButton=(Button)findViewById(R.id.Button_gen);
    	numberBaseButton=(Button)findViewById(R.id.Button_numberbase);
    	genCountInput=(EditText)findViewById(R.id.EditText_genCount);
    	inputField1=(EditText)findViewById(R.id.EditText_1);
    	inputField2=(EditText)findViewById(R.id.EditText_2);
    	inputField3=(EditText)findViewById(R.id.EditText_3);
    	inputField4=(EditText)findViewById(R.id.EditText_4);
    	inputField5=(EditText)findViewById(R.id.EditText_5);
    	inputField6=(EditText)findViewById(R.id.EditText_6);
    	inputField7=(EditText)findViewById(R.id.EditText_7);
    	inputField8=(EditText)findViewById(R.id.EditText_8);
    	inputField9=(EditText)findViewById(R.id.EditText_9);
    	inputField10=(EditText)findViewById(R.id.EditText_10);
    	inputField11=(EditText)findViewById(R.id.EditText_11);    	
    }
    
    //检查激活码
    String registerCode;
    /**
     * Takes the device~~time text stored by ActiveActivity and checks only the time, not the
     * device. When the time cannot be parsed or has passed, it shows a toast, opens
     * ActiveActivity, finishes this screen and returns false; a time equal to now still counts as
     * valid.
     */
    final boolean isCodeValid(String code){
		String[] strings = code.split("~~");
		String verifyEquiNum=strings[0];
		String verifyTime=strings[1];
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date date=null;
		try {
			date= sdf.parse(verifyTime+":00");
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(AreaGenerateActivity3.this, "激活码无效！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this,ActiveActivity.class));
			finish();
			return false;
		}
		Date currentDate=new Date();
		//判断是否失效！
		if(currentDate.after(date)){
			//激活码过期
			Toast.makeText(AreaGenerateActivity3.this, "激活码已过期！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this,ActiveActivity.class));
			finish();
			return false;
		}
		else{
			return true;
		}
	}


    public Handler uiHandler = new GenerateHandler(this);
    /**
     * Receives generateNumbers outcomes in msg.what: 4 no city, 5 prefix file unreadable, 0 fewer
     * numbers than asked, 1 saved, 2 empty count field; GenerateResultHandler decides how each is
     * shown.
     */
    Handler resultHandler = new GenerateResultHandler(this);
    
    //生成号码
    final void generateNumbers(){     
		//读取文件保存位置
		String sdpath = Environment.getExternalStorageDirectory().getPath();
		// Without a city no file path can be built, so code 4 is sent and no file is read.
		if(StringUtil.isEmpty(selectedCity)){
			Message msg = new Message();
            msg.what = 4;
            this.resultHandler.sendMessage(msg);
            return;
		}
		try {
			// For province P and city C under storage root /sd this reads /sd/num/P/C.txt; any
			// exception, such as a missing file, sends code 5 and stops.
			loadPrefixes(sdpath+File.separator+"num/"+selectedProvince+"/"+selectedCity+".txt");
        }
        catch (Exception ex) {
        	Message msg = new Message();
            msg.what = 5;
            this.resultHandler.sendMessage(msg);
            return;
        }
        String countText = genCountInput.getText().toString();//生成数量
        if (StringUtil.isNotEmpty(countText)){
        	// A non-empty count is parsed as a decimal int.
        	int count = Integer.parseInt(countText);
        	// Earlier results are loaded so new numbers are appended to them; a missing list
        	// starts empty.
        	List phoneData = loadList(this, "phoneData");
        	if (phoneData == null) {
        		phoneData = new ArrayList();
        	}
        	List generatedList = new ArrayList();
            // The isEmpty check ends the loop at once when the file gave no prefixes, which leaves
            // the list short and leads to code 0 below.
            for (int i = 0; i < count && !prefixList.isEmpty(); i++) {
            	int nPrefixIndex = (int)(Math.random()*prefixList.size());
            	String prefixString = (String)prefixList.get(nPrefixIndex);         	
            	int nSufix1 = (int)(Math.random()*(10));
            	int nSufix2 = (int)(Math.random()*(10));
            	int nSufix3 = (int)(Math.random()*(10));
            	int nSufix4 = (int)(Math.random()*(10));
            	// A prefix plus four digits 0–9, e.g. prefix "123" with digits 5,0,7,2 gives
            	// "1235072"; repeats are not filtered.
            	String phoneNumber = prefixString + nSufix1 + nSufix2 + nSufix3 + nSufix4;
                generatedList.add(phoneNumber);
            }
            
            // A short list means nothing is saved. With a count of 0 or less the sizes match, so
            // an unchanged phoneData is saved and code 1 is sent.
            if(generatedList.size() < count){
            	Message msg = new Message();
            	msg.what = 0;
                resultHandler.sendMessage(msg);
            }else{
                for (int i = 0; i < generatedList.size(); i++) {
                	phoneData.add(generatedList.get(i));
                }
                Message msg = new Message();
            	msg.what = 1;
                resultHandler.sendMessage(msg);
                // The whole list, old entries plus new ones, is written back under phoneData.
                saveList(this, phoneData, "phoneData");
            }
        }
        else{
        	// Code 2 is sent when the count field is empty, and nothing is read or saved.
        	Message msg = new Message();
            msg.what = 2;
            resultHandler.sendMessage(msg);
        }
    }  
    
    //生成提示
    public void showLayoutDialog(Context context, int layoutId){
	    GenerateKeyListener keylistener = new GenerateKeyListener(this);
	    dialog = new AlertDialog.Builder(context).create();
	    dialog.setOnKeyListener(keylistener);
	    //设定返回键失效
	    dialog.show();
	    dialog.setCancelable(false);
	    dialog.setContentView(layoutId);
	}
	
    /**
     * Clears prefixList, then adds every space-separated token of every line, so a line "130 131"
     * adds two prefixes. Double spaces or blank lines add empty tokens as prefixes. IOException,
     * such as a missing file, is thrown to generateNumbers, which turns it into code 5.
     */
    public void loadPrefixes(String path) throws IOException {
    	prefixList.clear();
		FileReader fileReader = new FileReader(path);
		BufferedReader br = new BufferedReader(fileReader);
		String strLine = null;		
		while ((strLine = br.readLine()) != null) {
			String[] range = strLine.split(" ");
			for(int i=0;i<range.length;i++){
				prefixList.add(range[i]);
				}
			}
		br.close();
		}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_content_generate3);
        TextView textView = (TextView) findViewById(R.id.TextView_top_title);
        Intent intent = getIntent();
        selectedCity = intent.getStringExtra("selectedCity");
        selectedProvince = intent.getStringExtra("selectedProvince");
        textView.setText("按城市搜索-"+selectedProvince+"-"+selectedCity);
        
        generateImageView=(ImageView)findViewById(R.id.ImageView_generate3);
	    
        bindViews();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty when no activation has been saved; otherwise it holds the device~~time text that
        // isCodeValid expects.
        registerCode = defaultSharedPreferences.getString("registerCode", "");
        // One listener instance serves both buttons.
        GenerateButtonClickListener buttonClickListener = new GenerateButtonClickListener(this);
        //生成号码
        generateButton.setOnClickListener(buttonClickListener);
        //号码库
        numberBaseButton.setOnClickListener(buttonClickListener);

        //图片
        generateImageView.setOnClickListener(new GenerateImageClickListener(this));
        String url=AppConfig.baseUrl;
        if(NetworkUtil.isNetworkAvailable(this)){
			GenerateLoadImageTask task = new GenerateLoadImageTask(this);
			// The arguments are the base URL, "6", an empty string and the city;
			// GenerateLoadImageTask decides what they mean.
			task.execute(new String[]{url,"6","",selectedCity});
		}
    }
}

/*
 * Screen that builds random 11-digit mobile numbers from a pattern the user partly fills in, then
 * appends them to the stored "phoneData" list. onCreate loads province and city names from the
 * city.txt asset into allProvinces and cityMap, and getCityList wraps them for the grids. One
 * CustomGenerateClickListener serves the buttons and images, and generateAndSave reports its
 * outcome to resultHandler as message code 0 (not enough possible numbers), 1 (saved) or 2 (count
 * empty). computeMaxCount and generateNumber read the same digit boxes, so both must change
 * together if the pattern changes.
 */
package com.synetro.wdsearch.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.adapter.HighlightArrayAdapter;
import com.synetro.wdsearch.adapter.HighlightSimpleAdapter;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义搜索
 */
public class CustomGenerateActivity extends BaseActivity{
	Button generateButton;
	private Button numberBaseButton;
	
	EditText countInput;
	private EditText digitInput1;
	EditText digitInput2;
	private EditText digitInput3;
	private EditText digitInput4;
	private EditText digitInput5;
	private EditText digitInput6;
	private EditText digitInput7;
	private EditText digitInput8;
	private EditText digitInput9;
	private EditText digitInput10;
	private EditText digitInput11;
	private LinearLayout cityLayout;
	private LinearLayout customLayout;
	
	private GridView provinceGrid;
	
	ImageView customImage;
	ImageView customImage2;
	
	/**
	 * Each entry is a Map with key "text", as built by getCityList, so the adapters can bind it
	 * through from = {"text"}.
	 */
	List provinces;//省份
	List cities;//城市
	List<String> allProvinces = new ArrayList<String>();//全部省份
	/**
	 * Keyed by the part of each city.txt line before "=", valued with the names that follow it;
	 * filled only by loadCityFile.
	 */
	Map<String, List<String>> cityMap = new HashMap<String, List<String>>();//省份对应的城市集合
	private List tempList = new ArrayList();
	
	HighlightSimpleAdapter provinceAdapter;
	HighlightArrayAdapter cityAdapter;
	
	String imageUrl;
	String linkUrl;
	String selectedProvince;
	String selectedCity;
	String imageUrl2;
	String linkUrl2;
	
	Dialog dialog;//对话框
	public Handler generateHandler = new CustomGenerateHandler(this);
	
	Bitmap customBitmap;
	Bitmap customBitmap2;
	
	/**
	 * Read from the default SharedPreferences under "registerCode" in onCreate; it is "" when
	 * nothing has been stored.
	 */
	String registerCode;// 保存的激活码
	
	Long timestamp;

	Handler resultHandler = new CustomGenerateMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_custom_generate);
		
		TextView topTitleText = (TextView) findViewById(R.id.TextView_top_title);
		String topTitle = "自定义搜索";
		
		topTitleText.setText(topTitle);
		
		customImage = (ImageView) findViewById(R.id.ImageView_custom);
		customImage2 = (ImageView) findViewById(R.id.ImageView_custom2);
		
		bindViews();
		
		//读取保存的激活码
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		registerCode = sp.getString("registerCode", "");
		
		// A single listener serves all four views, so it has to tell them apart by the clicked
		// view.
		CustomGenerateClickListener listener = new CustomGenerateClickListener(this);
		
		generateButton.setOnClickListener(listener);
		numberBaseButton.setOnClickListener(listener);
		customImage.setOnClickListener(listener);
		customImage2.setOnClickListener(listener);
		
		// Must run before getCityList(""), which reads allProvinces; if the asset fails to load, the
		// province grid is empty.
		loadCityFile("city.txt");
		
		provinceGrid = (GridView) findViewById(R.id.GridView_province);
		
		provinces = getCityList("");
		
		String from[] = {"text"};
		int to[] = {R.id.text};
		// The "text" key and R.id.text must match the Map keys produced by getCityList.
		provinceAdapter = new HighlightSimpleAdapter(this, provinces, R.layout.item, from, to);
		provinceGrid.setAdapter(provinceAdapter);
		provinceGrid.setOnItemClickListener(new CustomProvinceItemClickListener(this));
		
		//图片
		String url = AppConfig.serverUrl + "?type=3";
		if(NetworkUtil.isNetworkAvailable(this)){//有网络，则加载图片
			new CustomGenerateLoadTask(this).execute(new String[]{url});//加载图片
		}
	}
	
	/**
	 * 绑定视图
	 */
	private void bindViews() {
		generateButton = (Button) findViewById(R.id.Button_gen);
		numberBaseButton = (Button) findViewById(R.id.Button_numberbase);
		
		countInput = (EditText) findViewById(R.id.EditText_genCount);
		digitInput1 = (EditText) findViewById(R.id.EditText_1);
		digitInput2 = (EditText) findViewById(R.id.EditText_2);
		digitInput3 = (EditText) findViewById(R.id.EditText_3);
		digitInput4 = (EditText) findViewById(R.id.EditText_4);
		digitInput5 = (EditText) findViewById(R.id.EditText_5);
		digitInput6 = (EditText) findViewById(R.id.EditText_6);
		digitInput7 = (EditText) findViewById(R.id.EditText_7);
		digitInput8 = (EditText) findViewById(R.id.EditText_8);
		digitInput9 = (EditText) findViewById(R.id.EditText_9);
		digitInput10 = (EditText) findViewById(R.id.EditText_10);
		digitInput11 = (EditText) findViewById(R.id.EditText_11);
		cityLayout = (LinearLayout) findViewById(R.id.LinearLayout_city);
		customLayout = (LinearLayout) findViewById(R.id.LinearLayout_zidingyi);
		
		
	}
	
	/**
	 * 验证激活码是否有效
	 * @param lastCode
	 * @return
	 */
	final boolean isActivationValid(String lastCode) {
		// Expects lastCode to hold two parts joined by "~~", the second being a date and time to
		// the minute; ":00" is appended so it matches the pattern with seconds. Without "~~" the
		// split yields a single element and reading splits[1] throws. On a parse failure or an
		// expired time it shows a toast, opens ActiveActivity and finishes this screen, returning
		// false; it returns true only when the current time is not after the parsed time.
		boolean flag = false;
		
		String splits[]=lastCode.split("~~");
		String firstSetStr = splits[0];
		String secondSetStr = splits[1];
		
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
		Date currentTime = new Date();
		Date validDate = null;
		
		try {
			validDate = formatter.parse(secondSetStr + ":00");
		} catch (ParseException e1) {
			e1.printStackTrace();
			Toast.makeText(this, "激活码无效！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(CustomGenerateActivity.this, ActiveActivity.class);
			startActivity(intent);
			finish();
			return flag;
		}
		
		if (currentTime.after(validDate)) {
			Toast.makeText(this, "激活码已过期！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(CustomGenerateActivity.this, ActiveActivity.class);
			startActivity(intent);
			finish();
		}else{
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * 计算理论总数量
	 * @return
	 */
	private double computeMaxCount() {
		// Counts how many distinct numbers the current pattern allows: each empty box from the
		// third to the eleventh adds a free digit (10 choices), and an empty second box allows 3
		// choices. Example: second box empty, third to seventh filled, eighth to eleventh empty
		// gives 10^4 × 3 = 30000.
		double maxCount = 1;
		
		String second = digitInput2.getText().toString();
		String third = digitInput3.getText().toString();
		String fourth = digitInput4.getText().toString();
		String fifth = digitInput5.getText().toString();
		String sixth = digitInput6.getText().toString();
		String seventh = digitInput7.getText().toString();
		String eighth = digitInput8.getText().toString();
		String ninth = digitInput9.getText().toString();
		String tenth = digitInput10.getText().toString();
		String eleventh = digitInput11.getText().toString();
		
		int emptyCount = 0;
		if (StringUtil.isEmpty(third)) {
			// Setting 1 here is the same as incrementing, since emptyCount starts at 0.
			emptyCount = 1;
		}
		if (StringUtil.isEmpty(fourth)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(fifth)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(sixth)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(seventh)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(eighth)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(ninth)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(tenth)) {
			emptyCount ++;
		}
		if (StringUtil.isEmpty(eleventh)) {
			emptyCount ++;
		}
		maxCount = Math.pow(10, emptyCount);
		
		if (StringUtil.isEmpty(second)) {//第一位为空
			maxCount = 3 * maxCount;
		}
		
		return maxCount;
		
	}
	
	/**
	 *生成一个随机手机号
	 */
	private String generateNumber() {
		// Every number starts with "1"; an empty second box takes 3, 5 or 8 at random, and each
		// other empty box takes a random digit 0 to 9. Filled boxes are appended as typed, so the
		// result only has 11 digits when each filled box holds exactly one character.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("1");
		
		List digit1 = new ArrayList();
		digit1.add("3");
		digit1.add("5");
		digit1.add("8");
		
		String second = digitInput2.getText().toString();
		String third = digitInput3.getText().toString();
		String fourth = digitInput4.getText().toString();
		String fifth = digitInput5.getText().toString();
		String sixth = digitInput6.getText().toString();
		String seventh = digitInput7.getText().toString();
		String eighth = digitInput8.getText().toString();
		String ninth = digitInput9.getText().toString();
		String tenth = digitInput10.getText().toString();
		String eleventh = digitInput11.getText().toString();
		
		buffer.append(StringUtil.isEmpty(second) ? (String)digit1.get((int)(Math.random() * 3)) : second);
		buffer.append(StringUtil.isEmpty(third) ? randomDigit() + "" : third);
		buffer.append(StringUtil.isEmpty(fourth) ? randomDigit() + "" : fourth);
		buffer.append(StringUtil.isEmpty(fifth) ? randomDigit() + "" : fifth);
		buffer.append(StringUtil.isEmpty(sixth) ? randomDigit() + "" : sixth);
		buffer.append(StringUtil.isEmpty(seventh) ? randomDigit() + "" : seventh);
		buffer.append(StringUtil.isEmpty(eighth) ? randomDigit() + "" : eighth);
		buffer.append(StringUtil.isEmpty(ninth) ? randomDigit() + "" : ninth);
		buffer.append(StringUtil.isEmpty(tenth) ? randomDigit() + "" : tenth);
		buffer.append(StringUtil.isEmpty(eleventh) ? randomDigit() + "" : eleventh);
		
		return buffer.toString();
	}
	
	/**
	 * 打开指定的url地址
	 * @param url
	 */
	final void openUrl(String url) {
		// An empty url is ignored; otherwise the system resolves an ACTION_VIEW intent for it,
		// usually a browser.
		if(!StringUtil.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		}
	}
	
	/**
	 * 随机产生一个数字
	 */
	private int randomDigit(){
		// Math.random() is below 1.0, so the result is in 0 to 9.
		return (int)(Math.random() * 10);
	}
	
	/**
	 * 显示城市
	 */
	final void showCities(String province) {
		// Builds a fresh adapter on each call so the city grid shows only the chosen province;
		// province must be a key of cityMap, since getCityList calls size() on the value it finds.
		GridView cityGrid = (GridView) findViewById(R.id.GridView_city);
		
		cities = getCityList(province);
		
		String from[] = {"text"};
		int to[] = {R.id.text};
		cityAdapter = new HighlightArrayAdapter(this, cities, R.layout.item, from, to);
		cityGrid.setAdapter(cityAdapter);
		cityGrid.setOnItemClickListener(new CustomCityItemClickListener(this));
	}
	
	/**
	 *批量随机生成手机号 
	 */
	final void generateAndSave() {
		//获取导入的数目
		String countStr = countInput.getText().toString();
		String numberStr;
		// Integer.parseInt needs the count box to hold a plain integer.
		if(StringUtil.isNotEmpty(countStr)){
			int generateCount = Integer.parseInt(countStr);
			
			// Previously saved numbers are kept, and the new batch is appended after them.
			List phoneNum = loadList(this, "phoneData");
			if(phoneNum == null){
				phoneNum = new ArrayList();
			}
			
			List showNumberList = new ArrayList();
			
			//计算最大的可生成数量
			double maxCount = computeMaxCount();
			// Requesting more numbers than the pattern can produce is refused up front; without
			// this check the loop below could never collect enough distinct numbers and would not
			// end.
			if (maxCount < generateCount) {
				Message msg=new Message();
				msg.what = 0;
				resultHandler.sendMessage(msg);
			}else{
				// Duplicates are rejected only within this batch, not against numbers already in
				// phoneNum.
				while(showNumberList.size() < generateCount){
					numberStr = generateNumber();
					if(!showNumberList.contains(numberStr)){
						showNumberList.add(numberStr);
					}
				}
				
				// After the loop the list holds exactly generateCount entries, so this branch is
				// the one taken.
				if(showNumberList.size() >= generateCount){
					for(int index = 0; index < showNumberList.size(); index ++){
						phoneNum.add(showNumberList.get(index));
					}
					
					//写入SharePreference存储
					saveList(this, phoneNum, "phoneData");
					
					Message msg=new Message();
					msg.what = 1;
					resultHandler.sendMessage(msg);
				}else{
					Message msg=new Message();
					msg.what = 0;
					resultHandler.sendMessage(msg);
				}
			}

			
		}else{//导入的数目为空
			Message msg=new Message();
			msg.what = 2;
			resultHandler.sendMessage(msg);
		}
	}
	
	/*
	 * 读取配置文件信息，并保存到对象中
	 */
	public void loadCityFile(String fileName){
		try {  
			// Each line is read as "province=city city ..."; for example "A=B C" adds A to
			// allProvinces and maps A to [B, C]. Any exception, such as a missing asset or a line
			// without "=", is logged and stops reading, keeping the lines loaded before it.
			InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) );
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while((line = bufReader.readLine()) != null){
				String[] city = line.split("=");
				String[] temp = city[1].split(" ");
				List list = new ArrayList();
				for(int index = 0; index < temp.length; index ++){
					list.add(temp[index]);
				}
				allProvinces.add(city[0]);
				cityMap.put(city[0], list);
			}
			bufReader.close();
		} catch (Exception e) {  
			e.printStackTrace();  
		}    
	}
	
	/**
	 * 返回城市列表
	 * @param province
	 * @return
	 */
	public List getCityList(String province) {
		// An empty province returns all provinces, otherwise that province's cities; each name is
		// wrapped in a Map under "text" for the grid adapters.
		List list = new ArrayList();
		
		List tempList;
		if (StringUtil.isNotEmpty(province)) {
			tempList = cityMap.get(province);
		}else{
			tempList = allProvinces;
		}
		
		for(int index = 0; index < tempList.size(); index ++){
			Map<String, Object> listItem = new HashMap<String, Object>();
		     listItem.put("text", tempList.get(index));
		     list.add(listItem);
		}
		
		return list;
	}
	
	/** 
     * 显示对话框 
    * @param context 上下文对象 
    */  
    public void showDialog(Context context, int layout){    
        // The dialog is kept in the field so it can be reached after this method returns; the key
        // listener is attached before show.
        OnKeyListener keyListener = new DialogKeyListener(this);  
        dialog = new AlertDialog.Builder(context).create();    
        dialog.setOnKeyListener(keyListener); 
        dialog.show();    
          
        //注意：必须在dialog.show()代码之后  
	    //否则会出现AndroidRuntimeException:requestFeature()must be called before adding content  
        dialog.setCancelable(false);//设置为不可以通过后退键关闭  
        dialog.setContentView(layout);
    }
}

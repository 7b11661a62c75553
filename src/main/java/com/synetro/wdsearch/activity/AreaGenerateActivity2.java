/*
 * City picker for one province, whose name arrives in the selectedProvince intent extra and is
 * shown in the title. onCreate loads city.txt into cityList and cityMap and binds eleven text
 * fields. It then builds a HighlightArrayAdapter grid of that province's cities whose clicks go to
 * CityItemClickListener. An image click goes to CityImageClickListener, and with network available
 * a CityLoadImageTask starts with the base URL, "5" and the province. openUrl opens urlToOpen with
 * ACTION_VIEW when it is non-empty.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.adapter.HighlightArrayAdapter;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGenerateActivity2 extends BaseActivity {
	HighlightArrayAdapter cityAdapter;
    private List cityData;//城市数据
    private GridView cityGrid;//城市列表 
    private List cityMapList;//城市map列表
    private EditText inputField1;
    private EditText inputField2;
	private EditText inputField3;
	private EditText inputField4;
	private EditText inputField5;
	private EditText inputField6;
	private EditText inputField7;
	private EditText inputField8;
	private EditText inputField9;
	private EditText inputField10;
	private EditText inputField11;
    private List cityList=new ArrayList();//城市列表
    /**
     * Filled by loadCityFile from the same file as the province screen, so province names here
     * match the ones offered there; cityList holds the names in file order.
     */
    Map<String, List<String>> cityMap=new HashMap<String, List<String>>();//城市对应列表
    private List pendingList = new ArrayList();
    ImageView generateImageView;
    String selectedProvince,selectedCity;
	String urlToOpen;

	final void openUrl(){
		if(!StringUtil.isEmpty(urlToOpen)){
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlToOpen));
			startActivity(intent);
		}
	}
    
    private void bindInputFields(){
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
    
    /**
     * Builds the one-key maps for the given province's cities and binds a new adapter to
     * GridView_city, replacing any earlier one; cityAdapter keeps it. The name must be a key of
     * cityMap.
     */
    private void setupCityGrid(String provinceName){
        
        GridView cityGridView = (GridView) findViewById(R.id.GridView_city);
        
        cityMapList = buildCityDataList(provinceName);

        String[] fromCity ={"text"};
        //城市对应R id
        int[] toCity = {R.id.text};
        
        cityAdapter = new HighlightArrayAdapter(
        		this, cityMapList, R.layout.item, fromCity, toCity);
        cityGridView.setAdapter(cityAdapter);
        //城市点击处理
        cityGridView.setOnItemClickListener(new CityItemClickListener(this));
    }
    
    //根据省份得到相应城市数据
    public List buildCityDataList(String provinceName){
    	List data_list=new ArrayList();
		List containList =null;
    	if(StringUtil.isNotEmpty(provinceName)){    		
    		containList=cityMap.get(provinceName);
    	}
    	else{
			containList =cityList;    		
    	}
        for(int i=0;i<containList.size();i++){
            Map t=new HashMap();
            t.put("text", containList.get(i));
            data_list.add(t);
        }
    	return data_list;
    }
    /**
     * Lines read province=city1 city2 ..., split on '=' and then single spaces; a line without '='
     * throws, the error is printed, and reading stops with earlier lines kept.
     */
    public void loadCityFile(String filename) {
		try {
			InputStreamReader is = new InputStreamReader(getResources()
					.getAssets().open(filename));
			BufferedReader reader = new BufferedReader(is);
			String line = null;
			while ((line = reader.readLine()) != null) {
				String[] split = line.split("=");
				String[] split2 = split[1].split(" ");
				List containList = new ArrayList();
				for(int i=0;i<split2.length;i++){
					containList.add(split2[i]);
				}
				cityList.add(split[0]);
				cityMap.put(split[0], containList);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_content_generate2);
        
        TextView textView = (TextView) findViewById(R.id.TextView_top_title);
        Intent intent = getIntent();
        selectedProvince = intent.getStringExtra("selectedProvince");
        textView.setText("按城市搜索-"+selectedProvince);
        
        generateImageView=(ImageView)findViewById(R.id.ImageView_generate2);
        
        // Has to precede setupCityGrid, which looks the province up in cityMap.
        loadCityFile("city.txt");
        //输入框处理
        bindInputFields();  
        //城市
        cityGrid = (GridView) findViewById(R.id.GridView_city);
        
        //城市
        cityData = buildCityDataList("");
        //城市列表
        setupCityGrid(selectedProvince);     

        //图片
        generateImageView.setOnClickListener(new CityImageClickListener(this));
        String url=AppConfig.baseUrl;
        if(NetworkUtil.isNetworkAvailable(this)){
			CityLoadImageTask task = new CityLoadImageTask(this);
			// The arguments are the base URL, "5", the province and an empty string;
			// CityLoadImageTask decides what they mean.
			task.execute(new String[]{url,"5",selectedProvince,""});
		}
    }
}

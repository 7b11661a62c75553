/*
 * Province picker for searching by city. onCreate reads the city.txt asset into provinceList and
 * provinceMap and turns the province names into one-key maps. It shows them in a
 * HighlightSimpleAdapter grid whose clicks go to ProvinceItemClickListener, and gives the two
 * images their own listeners. When the network is available it starts an AreaLoadTask with the
 * base URL and "2". openUrl opens a non-empty URL in an external viewer through ACTION_VIEW.
 */
package com.synetro.wdsearch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.adapter.HighlightSimpleAdapter;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGenerateActivity extends BaseActivity {
	
	String selectedProvince;
	ImageView generateImageView;
	ImageView generateImageView2;
	 
	String imageUrl;
	String linkUrl;
	String imageUrl2;
	String linkUrl2;
	Bitmap generateBitmap;
	Bitmap generateBitmap2;
    private List provinceData;//省份数据
    private GridView provinceGrid;//省份列表 
    
    private HighlightSimpleAdapter provinceAdapter;//省份数据适配器
    List<String> provinceList=new ArrayList<String>();//省份列表
    /**
     * Maps each province name, exactly as stored in provinceList, to the list of its city names.
     */
    private Map provinceMap=new HashMap();//省份城市等对应列表
    
    private List pendingList = new ArrayList();
    
	final void openUrl(String url){
		if(!StringUtil.isEmpty(url)){
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}
    
    //得到数据
    public List buildCityDataList(String provinceName){
    	List data_list=new ArrayList();
    	List containList =null;
    	if(StringUtil.isNotEmpty(provinceName)){
    		containList=(List)provinceMap.get(provinceName);
    	}
    	else{
        	containList =provinceList;    		
    	}
        for(int i=0;i<containList.size();i++){
            Map t=new HashMap();
            t.put("text", containList.get(i));
            data_list.add(t);
        }
    	System.out.println("data_list="+data_list);
    	return data_list;
    }
    /**
     * Each line has the form province=city1 city2 ..., split on '=' and then on single spaces, so
     * "A=x y" adds A to provinceList and maps A to [x, y]. Entries are appended, so a second call
     * repeats every province. Any exception, such as a line without '=', is printed and ends
     * reading, keeping the lines already loaded.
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
				provinceList.add(split[0]);
				provinceMap.put(split[0], containList);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_content_generate);
        
        TextView textView = (TextView) findViewById(R.id.TextView_top_title);
        textView.setText("按城市搜索-选择省份");
        
        generateImageView=(ImageView)findViewById(R.id.ImageView_generate);
        generateImageView2=(ImageView)findViewById(R.id.ImageView_generate2);
        // Must run before buildCityDataList, which reads the lists this fills.
        loadCityFile("city.txt");
        provinceGrid = (GridView) findViewById(R.id.GridView_province);
        
        //省级
        provinceData = buildCityDataList("");
              
        String[] from ={"text"};
        int[] to = {R.id.text};
        //省份数据适配器
        provinceAdapter = new HighlightSimpleAdapter(this, provinceData, R.layout.item, from, to);
        provinceGrid.setAdapter(provinceAdapter);
        //省份点击事件处理
        provinceGrid.setOnItemClickListener(new ProvinceItemClickListener(this));
        
        generateImageView.setOnClickListener(new ProvinceImageClickListener(this));
        generateImageView2.setOnClickListener(new ProvinceImage2ClickListener(this));
        
        String url=AppConfig.baseUrl;
        if(NetworkUtil.isNetworkAvailable(this)){
			AreaLoadTask task = new AreaLoadTask(this);
			// The arguments are the base URL, "2" and two empty strings; AreaLoadTask decides what
			// they mean.
			task.execute(new String[]{url,"2","",""});
		}
    }
}

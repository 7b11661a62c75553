/*
 * Number library screen: it shows how many generated numbers are waiting in the stored "phoneData"
 * list and the running total already imported, and it moves numbers from that list into the device
 * contacts. importNumbers takes the first N stored numbers, writes them with addContacts as one
 * ContentProvider batch, raises the "historyCount" preference, mirrors it to limit.wd on external
 * storage and saves the rest back to "phoneData". It reports to resultHandler with codes 0 (import
 * failed), 1 (done) or 2 (count empty), and other listeners handle clearing and the image links.
 */
package com.synetro.wdsearch.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;
import com.synetro.wdsearch.fileutil.NetworkUtil;
import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 号码库
 */
public class NumberBaseActivity extends BaseActivity{
	TextView phoneCountView;
	TextView historyCountView;
	
	EditText countInput;
	Button importButton;
	private ImageButton clearContactButton;
	ImageButton importImageButton;
	private ImageButton clearPhoneButton;
	/**
	 * Set by addContacts only after applyBatch returns, so it stays 0 when the batch throws.
	 */
	int lastBatchSize = 0;
	
	/**
	 * After an import this holds how many numbers remain in the library, not how many were
	 * imported.
	 */
	int importedCount;//已生成号码数量
	int historyCount;//历史导入数量加本次导入数量，写入SharedPreference
	
	ImageView numberBaseImage;
	ImageView numberBaseImage2;
	
	String imageUrl;
	String linkUrl;
	String imageUrl2;
	String linkUrl2;
	
	Bitmap numberBaseBitmap;
	Bitmap numberBaseBitmap2;
	
	Dialog dialog;
	
	Handler resultHandler = new NumberBaseImportHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_number_base);
		
		TextView topTitleText = (TextView) findViewById(R.id.TextView_top_title);
		String topTitle = "号码库";
		
		topTitleText.setText(topTitle);
		
		numberBaseImage = (ImageView) findViewById(R.id.ImageView_number_base);
		numberBaseImage2 = (ImageView) findViewById(R.id.ImageView_number_base2);
		
		bindViews();
		
		//读取手机号数量，并显示
		List phoneNumberList = loadList(this, "phoneData");
		// The count view is only updated when the list holds numbers, so an empty library keeps
		// the layout's text.
		if(phoneNumberList != null && phoneNumberList.size() > 0){
			phoneCountView.setText(phoneNumberList.size() + "");
		}
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		int savedHistoryCount = settings.getInt("historyCount", 0);//返回已导入号码数量
		historyCountView.setText(savedHistoryCount + "");//历史导入数量
		
		//按钮监听器
		NumberBaseImportClickListener importClickListener = new NumberBaseImportClickListener(this, phoneNumberList);
		
		importButton.setOnClickListener(importClickListener);
		importImageButton.setOnClickListener(importClickListener);
		
		numberBaseImage.setOnClickListener(new NumberBaseImageClickListener(this));
		numberBaseImage2.setOnClickListener(new NumberBaseImage2ClickListener(this));
		clearContactButton.setOnClickListener(new ClearContactsClickListener(this));
		clearPhoneButton.setOnClickListener(new ClearNumberLibraryClickListener(this));
		
		//图片
		String url = AppConfig.serverUrl + "?type=4";
		// Type 4 selects this screen's images; with no network they are not loaded.
		if(NetworkUtil.isNetworkAvailable(this)){//有网络，则加载图片
			new NumberBaseLoadImageTask(this).execute(new String[]{url});//加载图片
		}
	}
	
	/**
	 * 绑定视图
	 */
	private void bindViews() {
		phoneCountView = (TextView) findViewById(R.id.TextView_phoneCount);
		historyCountView = (TextView) findViewById(R.id.TextView_historyCount);
		countInput = (EditText) findViewById(R.id.EditText_count);
		importButton = (Button) findViewById(R.id.Button_import);
		clearContactButton = (ImageButton) findViewById(R.id.ImageButton_clearContact);
		importImageButton = (ImageButton) findViewById(R.id.ImageButton_import);
		clearPhoneButton = (ImageButton) findViewById(R.id.ImageButton_clearPhone);
	}
	
	/**
	 * 打开指定url地址
	 * @param url
	 */
	final void openUrl(String url) {
		if(!StringUtil.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		}
	}
	
	/**
	 * 导入手机号码到手机通讯录
	 */
	final void importNumbers() {
		lastBatchSize = 0;
		
		//生成的号码
		List phoneNumberList = loadList(this, "phoneData");
		
		//获取导入的数目
		String countStr = countInput.getText().toString();
		
		if(!StringUtil.isEmpty(countStr)){
			int importCount = Integer.parseInt(countStr);
			//如果号码库的电话号码的数量小于导入数量，则将导入数量修改为号码库电话数量
			if (importCount > phoneNumberList.size()) {
				importCount = phoneNumberList.size();
			}
			
			List importList = phoneNumberList.subList(0, importCount);
			
			try {
				addContacts(importList);//添加电话号码到通讯录
				
				// The previous total is read back from the view, which onCreate filled from the
				// same preference, so it must hold a plain integer; for example 5 shown plus 10
				// imported gives 15.
				int lastHistoryCount = Integer.parseInt(historyCountView.getText().toString());
				historyCount = lastHistoryCount + importList.size();//计算新的历史导入数目
				
				//将新的历史导入数目写入SharedPreference存储
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("historyCount", historyCount);
				editor.commit();
			} catch (Exception e) {
				// On any failure the library is left unchanged and the total is not updated, since
				// the return skips the steps below.
				e.printStackTrace();
				
				Message msg=new Message();
				msg.what = 0;
				resultHandler.sendMessage(msg);
				
				return;
			}
			
			
			//写入文件系统
			String sdcardRoot = Environment.getExternalStorageDirectory().getPath();
			String limitFile = sdcardRoot + File.separator + "limit.wd";
			try {
				// A failure to write this file is only logged; the import still counts as done.
				FileUtil.writeLine(new File(limitFile), historyCount + "");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			//从原号码库中删去
			List resultList = new ArrayList();
			// Keeps only the numbers after the imported ones, so each stored number is imported at
			// most once.
			for(int index = importCount; index < phoneNumberList.size(); index ++){
				resultList.add(phoneNumberList.get(index));
			}
			saveList(this, resultList, "phoneData");
			importedCount = resultList.size();
			
			Message msg=new Message();
			msg.what = 1;
			resultHandler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what = 2;
			resultHandler.sendMessage(msg);
		}
	}
	
	/** 
     * 显示对话框 
    * @param context 上下文对象 
    */  
    public void showDialog(Context context, int layout){    
        OnKeyListener keyListener = new NumberBaseKeyListener(this);  
        dialog = new AlertDialog.Builder(context).create();    
        dialog.setOnKeyListener(keyListener);     
        dialog.show();    
          
        //注意：必须在dialog.show()代码之后  
	    //否则会出现AndroidRuntimeException:requestFeature()must be called before adding content  
        dialog.setCancelable(false);//设置为不可以通过后退键关闭  
        dialog.setContentView(layout);
    }
	
	/**
	 * 向手机通讯录中加入联系人
	 *@param list
	 */
	public void addContacts(List list) throws OperationApplicationException, RemoteException {

		// Each number adds two operations: a raw contact with no account, then a phone row
		// pointing back to it. For example the third number (index 2) adds operations 4 and 5, and
		// operation 5 takes its RAW_CONTACT_ID from the result of operation 4.
		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

		for (int index = 0; index < list.size(); index ++) {
			String number = (String) list.get(index);
			// Recorded before the raw contact is added, so it is that operation's index in the
			// batch for the back reference.
			int insertStartIndex = operationList.size();
		    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI);
		    builder.withValue(RawContacts.ACCOUNT_TYPE, null);
		    builder.withValue(RawContacts.ACCOUNT_NAME, null);
		    // Yield points let the provider commit a large batch in parts instead of holding one
		    // long transaction.
		    builder.withYieldAllowed(true);
		    operationList.add(builder.build());
		    //添加手机号
		    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
		    builder.withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, insertStartIndex);
		    builder.withValue(ContactsContract.Contacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		    builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
		    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		    builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "");
		    builder.withYieldAllowed(true);
		    operationList.add(builder.build());
		}
		
		if(null != operationList ){
			// applyBatch throws instead of returning on failure, so lastBatchSize is only set
			// after the whole batch has been applied.
			getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
			//导入的contacts通讯录数目
			lastBatchSize = list.size();
		}
	}
	
}

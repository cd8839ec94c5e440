package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.MessageManager;
import com.lordavex.common.UpList;
import com.lordavex.data.ShareInfo;
import com.lordavex.gamedownload.MessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class Messages extends BaseActivity{
	UpList list;
	YunyouApplication app6;
	String userId="100130";
	MessageAdapter adapter;
	int curPage=0;
	List allMessages=new ArrayList();
	ProgressDialog progressDialog;
	SharedPreferences prefs6;
	List messages=new ArrayList();
	int loadState;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		addBodyView(R.layout.message);
		/**
		 * banner广告
		 */
		showTitleBar(16);
	  list=(UpList)findViewById(R.id.list_message);
	  app6=(YunyouApplication)getApplication();
	  prefs6=this.getSharedPreferences("loginuserinfo", MODE_PRIVATE);
	  userId=prefs6.getString("userId", "");
	  this.app6.setUserId(userId);
	  list.setLoadListener(new PagingListener(this));
	  loadState=0;
	 
	  Message message=new Message();
	   message.what=0;
	  handler.sendMessage(message);
	  adapter=new MessageAdapter(this,allMessages,this.userId);
	  list.setAdapter(adapter);
	  this.loadMessages();
	}
	Handler handler=new MessagesHandler(this);
	
	@Override   
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	            if (progressDialog != null) {
	            	progressDialog.dismiss();
	            }
	    }
	    return super.onKeyDown(keyCode, event);
	}	
	@Override
	protected void onResume() {		
		super.onResume();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		this.finish();
	}
	/**
	 * 加载消息列表
	 */
	final void loadMessages(){
	  new LoadMessagesThread(this).start();
	}
	/**
	 * 获取当前页的消息,info为"1"或"2"时返回"2",否则返回"0"
	 */
	static String fetchMessages(Messages activity){
	  List params=new ArrayList();
	  Log.e("userId", activity.userId);
	  params.add(new BasicNameValuePair("userId", activity.userId));
	  params.add(new BasicNameValuePair("curPage", activity.curPage+""));
	  Map resultMap=new HashMap();
	  resultMap=MessageManager.loadMessages(params);
	  if(((String)resultMap.get("info")).equals("0")){
	    List records=(List)resultMap.get("list");
	    for(int i=0;i<records.size();i++){
	      activity.messages.add((ShareInfo)records.get(i));
	    }
	  }
	  else if(((String)resultMap.get("info")).equals("2")||((String)resultMap.get("info")).equals("1")){
	    return "2";
	  }
	  return "0";
	}
	
	
}

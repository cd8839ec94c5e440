package com.lordavex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.GameApi;
import com.lordavex.common.LoginDialog;
import com.lordavex.common.LoginTask;
import com.lordavex.service.YunYouService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import android.app.ProgressDialog;

/**
 * 设置界面
 */
public class ShezhiActivity extends BaseActivity{
    private TextView soundOnText,soundOffText,pushOnText,pushOffText;
	private RelativeLayout aboutLayout,switchLayout,quitLayout;
	private LinearLayout soundLayout,pushLayout;
	boolean soundOff=false;
	boolean pushOff=false;

	boolean pendingRefresh=false;

	public static void showToast(Context context,String message){
		  Toast.makeText(context, message, 0).show();
	}
	/**
	 * 判断是否不为ON
	 * @param key
	 * @return
	 */
	private boolean isOff(String key){
		 SharedPreferences prefs=this.getSharedPreferences("loginuserinfo", MODE_PRIVATE);
		 return !prefs.getString(key, "ON").equals("ON");
	}
	/**
	 * 关闭登录对话框并隐藏软键盘
	 */
	static void dismissLoginDialog(ShezhiActivity activity){
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
			View view=activity.loadingDialog.getContentView();
			((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
			activity.loadingDialog.dismiss();
			activity.loadingDialog=null;
		}
	}
	/**
	 * 保存设置
	 * @param key
	 * @param value
	 */
	private void saveSetting(String key,String value){
		SharedPreferences prefs_yun=this.getSharedPreferences("loginuserinfo", MODE_PRIVATE);
	    SharedPreferences.Editor editor=prefs_yun.edit();
	    editor.putString(key, value);	    
	    editor.commit();
	}
	/**
	 * 退出确认对话框
	 */
	static void showQuitDialog(ShezhiActivity activity){
		new AlertDialog.Builder(activity).setTitle("\u63d0\u793a")
				.setMessage("\u786e\u5b9a\u9000\u51fa\u4e91\u6e38\u5e73\u53f0\uff1f")
				.setPositiveButton("\u786e\u5b9a", new CloseServiceClickListener(activity))
				.setNegativeButton("\u53d6\u6d88", new EmptyDialogClickListener(activity))
				.show();
	}
	/**
	 * 通知界面后在后台执行登录任务
	 */
	static void startLoginTask(ShezhiActivity activity){
		Message message=new Message();
		message.what=2;
		activity.handler.sendMessage(message);
		LoginTask loginTask=new LoginTask();
		loginTask.setCallback(new LoginTaskCallback(activity));
		loginTask.execute(null);
	}
	/**
	 * 标记在onResume时刷新
	 */
	static void markPendingRefresh(ShezhiActivity activity){
		activity.pendingRefresh=true;
	}
    /**
     * 登录并保存用户信息
     * @param username
     * @param password
     */
    protected final String loginAndSave(String username,String password){
    	String status="1";
    	try{
	    	List params=new ArrayList();
	    	NameValuePair usernameValuePair=new BasicNameValuePair("username",username);
	    	NameValuePair passwordValuePair=new BasicNameValuePair("password",password);
	    	Map userMap=new HashMap();	    		
	    	params.add(usernameValuePair);
	    	params.add(passwordValuePair);	    	
	    	userMap=GameApi.userLogin(params);
	    	
	    	SharedPreferences prefs_yun2=this.getSharedPreferences("loginuserinfo", Context.MODE_APPEND);
	    	Editor editor=prefs_yun2.edit();
		    if(userMap.get("info").equals("0")){
		  	   //处理电话结果
		  	   userMap.put("phonenumber", username);
		  	   editor.putString("userId", (String)userMap.get("userId"));
		  	   editor.putString("md5key", (String)userMap.get("md5Key"));
		  	   editor.putString("username", username);
		  	   editor.putString("userNickName", (String)userMap.get("userNickName"));
		  	   editor.putString("status", "1");
		       editor.commit();	
		       YunyouApplication currentApp=(YunyouApplication)this.getApplication();
		  	   currentApp.setUserMap(userMap);
		  	   status="0";
	       }
	       else if(userMap.get("info").equals("2")){		    	
		    	status="2";
	       }
	       else{
		        status="1";
	       }
	   }
	   catch(Exception e){	
	       status="1"; 	
	   }
	   return status;
	}
    /**
     * 设置推送
     * @param mode
     */
	protected final void setPushEnabled(boolean mode){
		if(mode==true){
	
			pushOnText.setBackgroundResource(R.drawable.shezhi_button_on);
			pushLayout.setBackgroundResource(R.drawable.shezhi_button);
			pushOffText.setBackgroundResource(0);
			if(true){
				Intent service=new Intent(ShezhiActivity.this, YunYouService.class);
				service.putExtra("flag1","ON");
				service.putExtra("changeflag", "set");
				String userId=((YunyouApplication)getApplication()).getLoginUserId();
				service.putExtra("userId",userId);
				startService(service);		
			}
			this.saveSetting("isSet", "ON");
			pushOff=false;
		}
		else{

			pushOnText.setBackgroundResource(0);
			pushLayout.setBackgroundResource(R.drawable.shezhi_button_bg);
			pushOffText.setBackgroundResource(R.drawable.shezhi_button_off);
			pushOff=true;
			if(true){
				Intent service=new Intent(ShezhiActivity.this, YunYouService.class);
				service.putExtra("flag1","OFF");
				service.putExtra("changeflag", "set");
				String userId=((YunyouApplication)getApplication()).getLoginUserId();
				service.putExtra("userId",userId);
				startService(service);
			}
			this.saveSetting("isSet", "OFF");
			
		}
	}
	/**
	 * 停止后台通知服务
	 */
	protected final void stopSyncService(){		
		stopService(new Intent(this,YunYouService.class));
	}
	/**
	 * 设置声音
	 * @param mode
	 */
	protected final void setSoundEnabled(boolean mode){
		if(mode==true){
			soundOnText.setBackgroundResource(R.drawable.shezhi_button_on);
			soundLayout.setBackgroundResource(R.drawable.shezhi_button);
			soundOffText.setBackgroundResource(0);
			if(true){
			   Intent service=new Intent(ShezhiActivity.this, YunYouService.class);
			   service.putExtra("flag2","ON");
			   service.putExtra("changeflag", "sound");
			   String userId=((YunyouApplication)getApplication()).getLoginUserId();
			   service.putExtra("userId",userId);
			   startService(service);
			}
			this.saveSetting("isSound", "ON");
			soundOff=false;
		}
		else{
			soundOnText.setBackgroundResource(0);
			soundLayout.setBackgroundResource(R.drawable.shezhi_button_bg);
			soundOffText.setBackgroundResource(R.drawable.shezhi_button_off);
			if(true){
				   Intent service=new Intent(ShezhiActivity.this, YunYouService.class);
				   service.putExtra("flag2","OFF");
				   service.putExtra("changeflag", "sound");
				   String userId=((YunyouApplication)getApplication()).getLoginUserId();
				   service.putExtra("userId",userId);
				   startService(service);
			}
			soundOff=true;
			this.saveSetting("isSound", "OFF");
		}
	}
	public Handler handler=new ShezhiHandler(this);
	LoginDialog loadingDialog;
	ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);	
		addBodyView(R.layout.shezhi);
		/**
		 * banner广告
		 */
		showTitleBar(5);
		//初始化各对象	    
		soundOnText=(TextView)findViewById(R.id.setopentext1);
		soundOffText=(TextView)findViewById(R.id.setofftext1);
		pushOnText=(TextView)findViewById(R.id.setopentext2);
		pushOffText=(TextView)findViewById(R.id.setofftext2);	
		aboutLayout=(RelativeLayout)findViewById(R.id.guanyu);
		switchLayout=(RelativeLayout)findViewById(R.id.shezhi_qiehuan);
		quitLayout=(RelativeLayout)findViewById(R.id.shezhi_quitgame);
		soundLayout=(LinearLayout)findViewById(R.id.shezhi_tishi_layout);
		pushLayout=(LinearLayout)findViewById(R.id.shezhi_tuisong_layout);
		soundOff=this.isOff("isSound");
		pushOff=this.isOff("isSet");
		if(soundOff==true){
			soundOnText.setBackgroundResource(0);
			soundLayout.setBackgroundResource(R.drawable.shezhi_button_bg);
			soundOffText.setBackgroundResource(R.drawable.shezhi_button_off);
		}
		else{
			soundOnText.setBackgroundResource(R.drawable.shezhi_button_on);
			soundLayout.setBackgroundResource(R.drawable.shezhi_button);
			soundOffText.setBackgroundResource(0);
		}
	    if(pushOff==true){
	    	pushOnText.setBackgroundResource(0);
			pushLayout.setBackgroundResource(R.drawable.shezhi_button_bg);
			pushOffText.setBackgroundResource(R.drawable.shezhi_button_off);						
	    }		
	    else{  
	    	pushOnText.setBackgroundResource(R.drawable.shezhi_button_on);
			pushLayout.setBackgroundResource(R.drawable.shezhi_button);
			pushOffText.setBackgroundResource(0);
		}
		quitLayout.setOnClickListener(new QuitClickListener(this));
		soundOnText.setOnClickListener(new SoundToggleListener(this));
		soundOffText.setOnClickListener(new SoundToggleListener(this));
		pushOnText.setOnClickListener(new PushToggleListener(this));
		pushOffText.setOnClickListener(new PushToggleListener(this));
		switchLayout.setOnClickListener(new LoginDialogClickListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));		
    }
	@Override
	protected void onResume() {
		super.onResume();

		if(this.pendingRefresh==true){
			this.openHomeByLogin();
			this.pendingRefresh=false;
		}
	}  
}

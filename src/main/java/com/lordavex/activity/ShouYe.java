package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.common.AppConfig;
import com.lordavex.common.BaseActivity;
import com.lordavex.common.GameListLoader;
import com.lordavex.common.LoginController;
import com.lordavex.common.UpList;
import com.lordavex.data.KeyValuePair;
import com.lordavex.data.UserAccount;
import com.lordavex.gamedownload.GameListAdapter;
import com.lordavex.image.ImageLoader;
import com.lordavex.service.YunYouService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 游戏大厅首页
 * 游戏分为三种，热门游戏,推荐游戏,我的游戏
 */
public class ShouYe extends BaseActivity{
	 int curPage=0;
	 int hotPage=0;
	 int myPage=0;
	 String nextPageSize="-1";
     LinearLayout rootLayout;
     ImageLoader imageLoader;
     SharedPreferences prefs8;
	 boolean tab1Selected=true;
	 YunyouApplication app8;
	 String userId="100130";
	 List<UserAccount> recommendGames=new ArrayList<UserAccount>();
	 List gameItems=new ArrayList();
	 List games=new ArrayList();
	 List<KeyValuePair> activities=new ArrayList<KeyValuePair>();
	 List<UserAccount> hotGames=new ArrayList<UserAccount>();
	 List<UserAccount> myGames=new ArrayList<UserAccount>();
	 View headerView;
	 ProgressDialog progressDialog;
	 ImageView image1;	 
	 ImageView image2;
	 ImageView image3;
	 ImageView image4;
	 ImageView image5, image6;
	 RelativeLayout image5Layout, image6Layout;
	 Map extraParams=new HashMap();
	 String lastQuery="";
	 UpList gameList;
	 TextView myGamesTab;
	 TextView hotGamesTab;
	 /**
	  * 是否首次加载
	  */
	 boolean firstLoad=true;
	 LinearLayout layout1;
	 LinearLayout layout2;
/**
  * 登录控制类
  */
 LoginController loginController;
	 
	 final int MSG_LOGIN_START=11;
	 final int MSG_NETWORK_ERROR=12;
	 final int MSG_LOGIN_OK=13;
	 final int MSG_LOGIN_WRONG=14;
	 final String RESULT_SUCCESS="success";
	 final String RESULT_FAIL="fail";
	 /**
	  * 加载更多
	  * @param page
	  */
	 void loadPage(int page){
		  new LoadDataThread(this,page).start();
	 }
	 /**
	   * 加载游戏列表
	   */
	 final String fetchGames(int page){ 
		 List params=new ArrayList();
		 NameValuePair userIdValuePair=new BasicNameValuePair("userId",this.userId);
		 NameValuePair phoneSys=new BasicNameValuePair("phoneSys","1");
		 params.add(userIdValuePair);
	     params.add(phoneSys);	    
	    //加载更多
	     if(curPage!=0){
		    NameValuePair curPageValuePair=new BasicNameValuePair("curPage", curPage+""); 
		    params.add(curPageValuePair);
	     } 
	     //返回数据
	     Map recordsMap=new HashMap();
		 recordsMap=GameListLoader.loadGameList(page, params);
		 nextPageSize=(String)recordsMap.get("nextPageSize");
		 if(((String) recordsMap.get("info")).equals("0")){
		       if(page==0){
			 
			      //默认下,先获取热门游戏和推荐游戏
			      List hotGameList=(List)recordsMap.get("hotGames");
			      List myList=(List)recordsMap.get("myGames");
			      List listd=(List)recordsMap.get("commendGames");
			      List activityList=(List)recordsMap.get("huodong");          
			      Iterator iter=hotGameList.iterator();
			      while(iter.hasNext()){
				     UserAccount gameObject=(UserAccount) iter.next();
				     this.hotGames.add(gameObject);
			      }
			      iter=myList.iterator();
			      while(iter.hasNext()){
				     UserAccount gameObject=(UserAccount) iter.next();
				     this.myGames.add(gameObject);
			      }
			      iter=listd.iterator();
			      while(iter.hasNext()){
				     UserAccount gameObject=(UserAccount) iter.next();
				     this.recommendGames.add(gameObject);
			      }
			      iter=activityList.iterator();
			      while(iter.hasNext()){
				     KeyValuePair activityObject=(KeyValuePair)iter.next();
				     this.activities.add(activityObject);
			      }
			      return this.RESULT_SUCCESS;
		       }
		       else if(page==1){
		    	List records=(List)recordsMap.get("hotGames");
		        Iterator iter=records.iterator();
		        while(iter.hasNext()){
		        	     UserAccount account=(UserAccount)iter.next();
		        	     this.hotGames.add(account);
		        }
		        if(records.size()==0){
		           gameList.setState(4);
		        }
		        return this.RESULT_SUCCESS;
		       }
		       else if(page==2){
			        List records=(List)recordsMap.get("myGames");
			        Iterator iter=records.iterator();
			        while(iter.hasNext()){
			        	 UserAccount account=(UserAccount)iter.next();
			        	 this.myGames.add(account);
			        }
		       }	          
		        
		   }
		   else {
			    if(((String)recordsMap.get("info")).equals("2")&&nextPageSize.equals("0")){
				   //加载全部
			       try {
					  Thread.sleep(2000);
				   } catch (InterruptedException e) {
					  e.printStackTrace();
				   }
				    gameList.setState(5);
			    }
			    else{ 
			        gameList.setState(4);
			    }
		   }
		   return RESULT_SUCCESS; 
	    } 
	 
	 View.OnClickListener gameItemListener=new GameItemClickListener(this);
		   
	Handler handler=new ShouYeHandler(this);
	   
	@Override
	final public void onLeftButtonClick() {
		super.onLeftButtonClick();
		loginController=new LoginController(this, app8, handler,this);
		loginController.showDialog();
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
	    super.onCreate(savedInstanceState);
		addBodyView(com.lordavex.activity.R.layout.shouye);	 
		showTitleBar(36);
	    Message message=new Message();
		message.what=0;
		handler.sendMessage(message);	
		Intent intent= new Intent(this, YunYouService.class);
		intent.putExtra("startService","startService");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(intent);
		imageLoader=new ImageLoader(this);
		
		this.gameList = (UpList)this.findViewById(com.lordavex.activity.R.id.shouye_list);
		 
		
		prefs8=this.getSharedPreferences("loginuserinfo", Context.MODE_APPEND);
		rootLayout=(LinearLayout)this.findViewById(com.lordavex.activity.R.id.shouye_layout);
		String tab_num=prefs8.getString("state", "");
		//标题模块
		myGamesTab=(TextView)this.findViewById(com.lordavex.activity.R.id.shouye_title1);
		hotGamesTab=(TextView)this.findViewById(com.lordavex.activity.R.id.shouye_title2);
		app8=(YunyouApplication)getApplication();
		userId=app8.getLoginUserId();

		headerView = View.inflate(this, com.lordavex.activity.R.layout.tuijian_, null);
		this.layout1=(LinearLayout)headerView.findViewById(com.lordavex.activity.R.id.shouye_layout_1);
		this.layout2=(LinearLayout)headerView.findViewById(com.lordavex.activity.R.id.shouye_layout_2);
		image1=(ImageView)headerView.findViewById(com.lordavex.activity.R.id.item_image1);
		image2=(ImageView)headerView.findViewById(com.lordavex.activity.R.id.item_image2);
		image3=(ImageView)headerView.findViewById(com.lordavex.activity.R.id.item_image3);
		image4=(ImageView)headerView.findViewById(com.lordavex.activity.R.id.item_image4);
		image5=(ImageView)headerView.findViewById(com.lordavex.activity.R.id.item_image5);
		image6=(ImageView)headerView.findViewById(com.lordavex.activity.R.id.item_image6);
		
		image5Layout=(RelativeLayout)headerView.findViewById(com.lordavex.activity.R.id.relativeLayout_image5);
		image6Layout=(RelativeLayout)headerView.findViewById(com.lordavex.activity.R.id.relativeLayout_image6);
		
		image1.setOnClickListener(this.gameItemListener);
		image2.setOnClickListener(this.gameItemListener);
		image3.setOnClickListener(this.gameItemListener);
		image4.setOnClickListener(this.gameItemListener);
		image5.setOnClickListener(this.gameItemListener);
		image6.setOnClickListener(this.gameItemListener);
	
		
		this.gameList.addHeaderView(headerView);
	    //游戏列表
		gameAdapter=new GameListAdapter(this,gameItems,app8);
		
		if(tab_num.equals("1")){
		
					//初始化
					tab1Selected=true;
					//标题布局文件
					myGamesTab.setBackgroundResource(com.lordavex.activity.R.drawable.game_bg_1);
					hotGamesTab.setBackgroundResource(com.lordavex.activity.R.drawable.game_bg_2);
					hotGamesTab.setTextColor(AppConfig.colorSteelBlue);
					myGamesTab.setTextColor(Color.WHITE);
					//显示热门简介
					layout2.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.GONE);
					
		}
		else{
			
			//初始化
			tab1Selected=false;
			//标题布局文件
			myGamesTab.setBackgroundResource(com.lordavex.activity.R.drawable.game_bg_3);
			hotGamesTab.setBackgroundResource(com.lordavex.activity.R.drawable.game_bg_4);
			myGamesTab.setTextColor(AppConfig.colorSteelBlue);
			hotGamesTab.setTextColor(Color.WHITE);
			//显示热门简介
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
		}
		//设置菜单项
		myGamesTab.setOnClickListener(new MyGamesTabListener(this));
		hotGamesTab.setOnClickListener(new HotGamesTabListener(this));
		rootLayout.setOnClickListener(new ResetTabClickListener(this));
		gameList.setOnItemClickListener(new GameListItemClickListener(this));
		
		loadPage(0);
		//底部载入事件
		gameList.setLoadListener(new PageCounterListener(this));
		
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy(); 	
	}
	 @Override   
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		            if (progressDialog != null) {
		                   progressDialog.dismiss();
		            }		          
		    }
		   return super.onKeyDown(keyCode, event);
	}	 
	 GameListAdapter gameAdapter;
	 
	 @Override
		protected void onResume() {		
			super.onResume();
			this.gameAdapter.notifyDataSetChanged();
			IntentFilter intentFilter=new IntentFilter();
			intentFilter.addAction("com.lordavex.load.size");			
		}
	  
	 @Override
	 protected void onStop() {
		super.onStop();
		if(gameItems.size()==0){
		
		this.gameAdapter.unregister();
		finish();
		}
	 }
	
}

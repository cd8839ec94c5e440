package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.BaseActivity;
import com.lordavex.common.HttpHelper;
import com.lordavex.common.ReplyDialog;
import com.lordavex.data.ActivityDetail;
import com.lordavex.image.ImageLoader;

import java.util.List;

public class PengyouziliaoActivity extends BaseActivity{
	SharedPreferences prefs7;
	ImageView headView;
	ReplyDialog replyDialog;
	Handler handler=new FriendInfoHandler(this);
	ActivityDetail friend;
	TextView nameView;
	TextView genderView;
	TextView ageView;
	TextView constellationView;
	TextView locationView;
	TextView qqView;
	TextView weiboView;
	TextView emailView;
	TextView phoneView;
	ProgressDialog loadingDialog;
	YunyouApplication app7;
	String friendId;
	String friendLevel;
	LinearLayout contentLayout;
	private Button messageButton;
	private Button deleteButton;
	ImageLoader imageLoader;
	boolean loaded=true;
    boolean visible=true;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		addBodyView(R.layout.pengyouziliao);
		showTitleBar(15);
		try {
		    Thread.sleep(500);
		} catch (InterruptedException e1) {
		    e1.printStackTrace();
		}			
		app7=(YunyouApplication)getApplication();
		prefs7=this.getSharedPreferences("loginuserinfo", MODE_PRIVATE);
		imageLoader=new ImageLoader(this);
		deleteButton=(Button)findViewById(R.id.btn_delete);
		try{
		  friendId=app7.getFriendId();
		}catch(Exception e){
		   openActivity(ShouYe.class, null);				
		}
		  Paint paint=new Paint();
		  paint.setColor(Color.BLACK);
		  
		  messageButton=(Button)findViewById(R.id.btn_liuyan);
		  
		  phoneView=(TextView)findViewById(R.id.tv_shouji2);
		  
		  headView=(ImageView)findViewById(R.id.iv_hudong_head);
		  
		  //设置布局
		  contentLayout=(LinearLayout)this.findViewById(R.id.relativeLayout1);
		  
          //加载更多资料
		   nameView=(TextView)this.findViewById(R.id.tv_name);
		   genderView=(TextView)this.findViewById(R.id.xingbie2);

		   ageView=(TextView)this.findViewById(R.id.nianling2);
		   constellationView=(TextView)this.findViewById(R.id.xingzuo2);		   
		   locationView=(TextView)this.findViewById(R.id.suozaidi2);
		   qqView=(TextView)this.findViewById(R.id.tengxun2);
		   weiboView=(TextView)this.findViewById(R.id.weibo2);
		   emailView=(TextView)this.findViewById(R.id.friend_email);
		   new FriendInfoThread(this).start();
		   deleteButton.setOnClickListener(new DeleteFriendClickListener(this));
	       messageButton.setOnClickListener(new OpenFriendClickListener(this));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		this.finish();
	}
	public static String postWithBase(String url,List params){
		  String jsonString="";
		  HttpHelper httpHelper=new HttpHelper();
		  jsonString=httpHelper.post(AppConfig2.webUrl+url, params);
		  return jsonString;
	}
	@Override
	public final void onLeftButtonClick() {
		super.onLeftButtonClick();
		openActivity(Friends.class, null);
	}
	/**
	 * 显示留言对话框
	 */
	public final void showReplyDialog(String friendId){
	   replyDialog=new ReplyDialog(this,"留言");
	   replyDialog.show();
	   replyDialog.setClickListener(R.id.xiaoxi_huifu,new ReplyClickListener(this,friendId));
	   replyDialog.setClickListener(R.id.huifu_close, new DismissDialogListener(this));	
	}	
}

package com.lordavex.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lordavex.common.ApiUrls;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationService extends Service{
	private ServiceBinder binder=new ServiceBinder(this);
	boolean soundOn=true;
	boolean notifyEnabled=true;
	static long pollInterval=1000*10;
	NotificationManager notificationManager;
	Handler handler=new Handler();
	/**
	 * 轮询任务
	 */
	Runnable pollTask=new PollTask(this);
	/**
	 * 显示新消息通知
	 */
	static void showNotification(NotificationService service){
		if(service.notifyEnabled){
			Intent intent=new Intent(service, ShouYe.class);
			intent.putExtra("xinxi_xitongxiaoxi", 2);
			Notification notification=new Notification.Builder(service).setSmallIcon(R.drawable.ic_launcher).setTicker("new Message")
					.setWhen(System.currentTimeMillis()).setContentTitle("\u4e91\u6e38").setContentText("\u60a8\u7684\u6d88\u606f")
					.setContentIntent(PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_ONE_SHOT)).build();
			notification.flags=Notification.FLAG_AUTO_CANCEL;
			if(service.soundOn){
				notification.defaults=Notification.DEFAULT_SOUND;
			}
			service.notificationManager.notify(2, notification);
		}
	}
	/**
	 * 查询未读消息数，有未读消息时显示通知
	 */
	final void poll(){
		List params=new ArrayList();
		params.add(new BasicNameValuePair("userId", ((YunyouApplication)getApplication()).getLoginUserId()));
		try {
			JSONObject data=(JSONObject)new JSONArray(new HttpHelper().post(ApiUrls.countUrl, params)).get(0);
			if(data.getInt("counts")+data.getInt("countx")+data.getInt("countq")>0){
				showNotification(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	@Override
	public void onCreate() {
		notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		handler.postDelayed(pollTask, 1000);
		super.onCreate();
	}
	@Override
	public void onDestroy() {	
	    notificationManager.cancelAll();
	    handler.removeCallbacks(pollTask);
		super.onDestroy();		
	}
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	@Override
	public void onStart(Intent intent, int startId) {		
		super.onStart(intent, startId);
	}
	@Override
	public boolean onUnbind(Intent intent) {		
		return super.onUnbind(intent);
	}
	
	
}

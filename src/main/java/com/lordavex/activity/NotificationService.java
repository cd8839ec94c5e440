package com.lordavex.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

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
			Notification notification=new Notification(R.drawable.ic_launcher, "new Message",
					System.currentTimeMillis());
			notification.flags=Notification.FLAG_AUTO_CANCEL;
			if(service.soundOn){
				notification.defaults=Notification.DEFAULT_SOUND;
			}
			Intent intent=new Intent(service, ShouYe.class);
			intent.putExtra("xinxi_xitongxiaoxi", 2);
			notification.setLatestEventInfo(service, "\u4e91\u6e38", "\u60a8\u7684\u6d88\u606f",
					PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_ONE_SHOT));
			service.notificationManager.notify(2, notification);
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

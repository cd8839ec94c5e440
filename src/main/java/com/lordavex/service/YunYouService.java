/*
 * Background service that keeps the game list and unread message count current and raises status
 * bar notifications. The changeflag extra of each start intent switches the notification or sound
 * mode, or cancels notifications. Every start posts GameListTask, and the first start that gets
 * past the flag handling also schedules PeriodicCheckTask. Both tasks run on the handler created
 * with the service and repost themselves until onDestroy removes them. userId, notifyMode,
 * soundMode, unreadCount and lastCheckTime are shared between those tasks and onStart.
 */
package com.lordavex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lordavex.activity.LogoPage;
import com.lordavex.activity.R;
import com.lordavex.activity.ShouYe;
import com.lordavex.activity.YunyouApplication;
import com.lordavex.common.ApiUrls;
import com.lordavex.common.AppConfig2;
import com.lordavex.common.GameApi;
import com.lordavex.common.HttpHelper;
import com.lordavex.common.PackageHelper;
import com.lordavex.load.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class YunYouService extends Service {
	boolean started = false;
	final public String logTag = "YunYou_TAG";
	private int pollCount = 0;
	private String notifyMode = "ON";
	String soundMode = "ON";
	String userId = "100130";
	long lastCheckTime ;
	YunyouApplication app ;
	private Runnable periodicCheckTask = new PeriodicCheckTask(this);
	private Runnable gameListTask =new GameListTask(this) ;
	/**
	 * Created during construction, so the posted tasks run on the thread that creates the service.
	 */
	public Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = (YunyouApplication)getApplication();
		userId = app.getLoginUserId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(periodicCheckTask);
		handler.removeCallbacks(gameListTask);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// This is posted before the extras are read, so even a start without extras reloads the
		// game list. Every start posts it again.
		handler.post(gameListTask);
		// A null intent or missing extras throws inside this block, and the catch ignores it, so
		// none of the settings below change.
		try {
			if ("close".equals(intent.getExtras().getString("changeflag"))) {
				cancelNotifications();
			} else {
				if ("set".equals(intent.getExtras().getString("changeflag"))) {
					notifyMode = intent.getExtras().getString("flag1");

					// If flag1 is missing, notifyMode is null and this call throws, which skips
					// the user id and scheduling steps below.
					if (notifyMode.equals("OFF")) {
						cancelNotifications();
					} else {
						refreshUnreadMessages();
					}
				} else if ("sound".equals(intent.getExtras()
						.getString("changeflag"))) {
					soundMode = intent.getExtras().getString("flag2");
				} else if ("mainpage".equals(intent.getExtras()
						.getString("changeflag"))) {
					soundMode = intent.getExtras().getString("flag2");
					notifyMode = intent.getExtras().getString("flag1");
				} else if ("startService".equals(intent
						.getStringExtra("startService"))) {
				}
				// This check comes after the chain above, so "closeR" cancels notifications and
				// stops the service. The steps after it still run, and the scheduled tasks end
				// only when onDestroy removes them.
				if ("closeR".equals(intent.getExtras()
						.getString("changeflag"))) {
					cancelNotifications();
					this.stopSelf();
				}
				userId = intent.getExtras().getString("userId", app.getLoginUserId());
				// started limits PeriodicCheckTask to a single chain. The task runs only after
				// onStart returns, which is after lastCheckTime is set. Its first run therefore
				// skips the version check, and the check waits about 24 hours.
				if (!started) {
					started = true;
					handler.post(periodicCheckTask);
					lastCheckTime = System.currentTimeMillis();
				}
			}
		} catch (Exception e) {
		}
	}
	
	private void cancelNotifications(){
		NotificationManager notiMgr =( NotificationManager )getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		notiMgr.cancelAll();
	}
	/**
	 * Sends the installed version name, the fixed channel "common" and the device id to
	 * GameApi.checkVersion. When the reply's info is "0" and softversion differs, it posts
	 * notification 1 and broadcasts updateVersion with the path, the must-change flag and the
	 * explanation. Any exception, including a missing info key, is ignored.
	 */
	void checkUpdate() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info;
			info = manager.getPackageInfo(this.getPackageName(), 0x00004000);
			String versionNum = info.versionName;
			Map<String, String> map = new HashMap<String, String>();
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String usernumber = telephonyManager.getDeviceId();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("versionsnum", versionNum));
			params.add(new BasicNameValuePair("channelnum", "common"));
			params.add(new BasicNameValuePair("usernumber", usernumber));

			map = GameApi.checkVersion(params);

			if (map.get("info").equals("0")){//表示连接成功
				if(!map.get("softversion").equals(versionNum)){

					String flag = map.get("softpath");
					String isMustChange=map.get("isMustChange");
					String updateexplain=map.get("updateexplain");
					// set the icon in status bar
					Context context = getApplicationContext();
					NotificationManager notificationManager=(NotificationManager)this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
					long when=System.currentTimeMillis();
					Notification notification = new Notification();
					notification.icon=R.drawable.renwu_content;
					notification.tickerText="云游游戏互动平台有新版本了";
					// Uses the total left by the latest refreshUnreadMessages call.
					notification.number= this.unreadCount;
					notification.when=when;
					if(this.soundMode.equals("ON"))
						notification.defaults = Notification.DEFAULT_SOUND;
					notification.audioStreamType= -1;
					PendingIntent contentIntent =PendingIntent.getActivity(this, 0,
							new Intent(this,LogoPage.class),0);
					// recoverBuilder starts from the fields set above, so the icon, ticker,
					// number, time, sound and stream carry into the built notification.
					notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle("云游游戏互动平台有新版本").setContentText("请更新版本").setContentIntent(contentIntent).build();			
					// Assigned rather than OR-ed, so auto-cancel is the only flag on the built
					// notification.
					notification.flags=Notification.FLAG_AUTO_CANCEL;
					// Id 1 keeps this notice apart from the message notice, which uses id 0, so
					// neither replaces the other.
					notificationManager.notify(1, notification);
					
					Intent messageIntent = new Intent();
					messageIntent.setAction("com.lordavex.activity.YunyouActivity");
					messageIntent.putExtra("cmd", "updateVersion");
					messageIntent.putExtra("path", flag);
					messageIntent.putExtra("isMustChange", isMustChange);
					messageIntent.putExtra("updateexplain", updateexplain);
					sendBroadcast(messageIntent);
				}
			}

		    } catch (Exception e) {

	        }

        }
	/**
	 * Fetches the game list for userId and rebuilds two maps on the application. The temp map gets
	 * an entry for every game. The cache map also gets a downloaded-marked entry for each game
	 * whose installed package needs an update according to PackageHelper. Both maps are cleared
	 * first and keyed by G_ID, so a repeated id keeps the last game.
	 */
	void loadGameList(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("phoneSys", "1"));
		HttpHelper hh = new HttpHelper();
		try {
			String result =hh.post(AppConfig2.webUrl + "playgame!gamePackageList.action", params);
			Log.e("result", result);
			JSONObject datas =new JSONObject(result);
			JSONArray ja = datas.getJSONArray("gameInfoList");
			DownloadInfo downloadInfo ;
			if(app.getCacheMap()!=null){
				app.getCacheMap().clear();
			}
			app.getTempMap().clear();
			for(int i= 0 ; i< ja.length();i++){
				JSONObject obj = ja.getJSONObject(i);
				String gamename="";
				String fileName="";
				String versionNumber="";
				String picPath="";
				String packageName="";
				String id="";
				 int filesize=0;
				String path="";
				int versionCode =0;
				 PackageHelper helper;
				String name[]=obj.getString("G_PATH").split("/");
				// The file name is the last segment of G_PATH: "games/a/b.apk" gives "b.apk", and
				// a path with no slash is used whole.
				fileName=name[name.length-1];
				picPath=obj.getString("GI_IMAGEPATH");
				packageName=obj.getString("PACKAGE_NAME");
				gamename=obj.getString("G_NAME");
				id=obj.getString("G_ID");
				try {
					// A missing or non-numeric size leaves 0, so the entry reports "0". The same
					// holds for versionCode below.
					filesize=obj.getInt("G_FILESIZE");
				} catch (Exception e) {
				}
				path=obj.getString("G_PATH");
				versionNumber=obj.getString("G_VERSION");
				try {
					versionCode =obj.getInt("G_VERSIONCODE");
				} catch (Exception e1) {
				}
				helper = new PackageHelper(this,packageName,null);
				if(helper.isUpdateNeeded(versionCode)){
					downloadInfo = new DownloadInfo();
					// 软件名称
					downloadInfo.setApkName(gamename);
					// 软件ID
					downloadInfo.setId(id);
					// 文件名
					downloadInfo.setFileName(fileName);
					// 版本号
					downloadInfo.setVersionCode(versionCode);
					// 软件包名
					downloadInfo.setPackageName(packageName);
					// 软件图片路径
					downloadInfo.setPicPath(picPath);
					// 文件大小
					downloadInfo.setFileSize(filesize+"");
					downloadInfo.markDownloaded();
					// 下载地址
					downloadInfo.setDownloadPath(path);
					
					downloadInfo.setVersionName(versionNumber);
					// This lookup is not wrapped, so a package that cannot be found ends the whole
					// loop through the outer catch, and the remaining games are not added.
					downloadInfo.setIcon(getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadIcon(getPackageManager()));
					
					
					app.getCacheMap().put(downloadInfo.getId(), downloadInfo);
				}
				
				
				downloadInfo = new DownloadInfo();
				// 软件名称
				downloadInfo.setApkName(gamename);
				// 软件ID
				downloadInfo.setId(id);
				// 文件名
				downloadInfo.setFileName(fileName);
				// 软件包名
				downloadInfo.setPackageName(packageName);
				// 文件大小
				downloadInfo.setFileSize(filesize+"");
				// 版本号
				downloadInfo.setVersionCode(versionCode);
				// 下载地址
				downloadInfo.setDownloadPath(path);
				// 软件图片路径
				downloadInfo.setPicPath(picPath);
				downloadInfo.setVersionName(versionNumber);
				// Here a package that cannot be found only leaves the icon null.
				try {
					downloadInfo.setIcon(getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadIcon(getPackageManager()));
				} catch (Exception e) {
				}
				
				app.getTempMap().put(downloadInfo.getId(), downloadInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * unreadCount holds the latest total from the server, and lastUnreadCount holds the total
	 * already announced.
	 */
	int unreadCount = 0;
	int lastUnreadCount =0;
	/**
	 * Posts userId to the count URL and adds counts, countx and countq from the first element of
	 * the reply; "2", "1" and "3" give 6. On any failure the previous total is kept and goes
	 * through the checks below unchanged.
	 */
	protected void refreshUnreadMessages() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		HttpHelper hh = new HttpHelper();
		try {
			String result = hh.post(ApiUrls.countUrl, params);
			JSONArray datas = new JSONArray(result);
			JSONObject data = (JSONObject)datas.get(0);
			String co1 = data.getString("counts");
			String co2 = data.getString("countx");
			String co3 = data.getString("countq");
			int co=Integer.parseInt(co1)+Integer.parseInt(co2);
			
			unreadCount = Integer.parseInt(co3)+co;

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A positive total that differs from the last announced one broadcasts updateMessage and,
		// when notifyMode is "ON", posts notification 0. An unchanged positive total broadcasts
		// alermMessage instead. A zero total resets lastUnreadCount, so the sequence 6, 0, 6
		// notifies twice while 6, 6 notifies once.
		if(unreadCount>0){
			
		
		if(unreadCount!=lastUnreadCount){
			
				lastUnreadCount =unreadCount ;
				Intent messageIntent = new Intent();
				messageIntent.setAction("com.lordavex.activity.HudongsActivity");
				messageIntent.putExtra("cmd", "updateMessage");
				sendBroadcast(messageIntent);
			if(notifyMode.equals("ON")){
			// set the icon in status bar
				Context context = getApplicationContext();
				NotificationManager notificationManager=(NotificationManager)this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				long when=System.currentTimeMillis();
				Notification notification = new Notification();
				notification.icon=R.drawable.renwu_content;
				notification.tickerText="新消息";
				notification.number=unreadCount;
				notification.when=when;
				if(this.soundMode.equals("ON"))
					notification.defaults = Notification.DEFAULT_SOUND;
				notification.audioStreamType= -1;
				Intent intent = new Intent(this,ShouYe.class);
				intent.putExtra("changeactivity", 21);
				PendingIntent contentIntent =
					PendingIntent.getActivity(this, 0,
							intent,
							0);
				notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle("云游游戏互动平台提醒您").setContentText("您有"+unreadCount+"条未读信息，请及时查看").setContentIntent(contentIntent).build();
				
				notification.flags=Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(0, notification);
			}
		}
		else {
			
		Intent messageIntent = new Intent();
		messageIntent.setAction("com.lordavex.activity.HudongsActivity");
		messageIntent.putExtra("cmd", "alermMessage");
		sendBroadcast(messageIntent);
			}
		} else {
			lastUnreadCount = 0;
		}
		
		
	}

	@Override
	public boolean stopService(Intent name) {

		return super.stopService(name);
	}

}

/*
 * Shows a download progress notification whose custom layout carries a game title, an optional web
 * picture, a progress bar and a percentage text. The constructor prepares the views but posts
 * nothing. Each updateProgress call attaches the views and posts under id 0, and cancel removes
 * that same id.
 */
package com.lordavex.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.lordavex.activity.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载的时候系统下载面板控制
 * 
 */
public final class DownloadNotification {

	private RemoteViews contentView = null;
	private Notification notification = new Notification();
	private NotificationManager notificationManager = null;
	private Intent intent = null;
	private PendingIntent pendingIntent = null;
	
	/**
	 * The picture is fetched synchronously here, so construction blocks until the HTTP request
	 * finishes or fails.
	 */
	public DownloadNotification(Context context, String game, String pic) {
		//获取通知服务
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		contentView = new RemoteViews(context.getPackageName(), R.layout.update_notify);
		try {
			pendingIntent = PendingIntent.getService(context, 0, null, 0);
		} catch (Exception e) {
			
		}
		
		notification.icon = R.drawable.ic_launcher;    	
		// Because the user cannot clear it, calling cancel is the way to take the notification
		// down.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.contentIntent = pendingIntent;
		notification.tickerText = "云游平台游戏下载";
		
		System.out.println("图片地址为：" + pic);
		
		contentView.setTextViewText(R.id.noti_title,game);
		if (pic != null) {
			Bitmap pictureFromWeb = downloadBitmap(pic);
			contentView.setImageViewBitmap(R.id.noti_image, pictureFromWeb);
		}
	}
	
	/**
	 * Returns null unless the server answers 200 and the body decodes as an image. I/O errors are
	 * only printed, and the finally block shuts down the client's connection manager on every
	 * path.
	 */
	private static Bitmap downloadBitmap(String url) {  
        Bitmap bitmap = null;  
        final HttpGet getRequest = new HttpGet(url);  
        final HttpClient client = new DefaultHttpClient();  
        
        try {  
            HttpResponse response = client.execute(getRequest);  
            
            if (response.getStatusLine().getStatusCode() == 200) {  
                InputStream inputStream = response.getEntity().getContent();  
                bitmap = BitmapFactory.decodeStream(inputStream);  
                inputStream.close();  
            }  
            
        } catch (ClientProtocolException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {
            client.getConnectionManager().shutdown();
        }
        
        return bitmap;  
    }     
	
	/*
	 * 取消通知
	 */
	public final void cancel() {
		// Every instance posts and cancels id 0, so a second instance's notification replaces the
		// first one's, and cancel on either removes it.
		notificationManager.cancel(0); 
	}
	
	/*
	 * 更新进度
	 */
	public final void updateProgress(int progress){
		//进度条显示
		contentView.setProgressBar(R.id.pb, 100, progress, false);
		//        	下载大小更新
		contentView.setTextViewText(R.id.tv, "下载"+progress+"%");
		// The views are attached only here, so the first updateProgress call is what first shows
		// the notification. Progress is read against a maximum of 100; for example, 45 draws the
		// bar at 45 and sets the text to "下载45%".
		notification.contentView = contentView;
		//        	显示通知
		notificationManager.notify(0, notification);
	}
}

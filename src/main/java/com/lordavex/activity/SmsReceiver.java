/*
 * Reads incoming SMS broadcasts. For messages from one fixed sender address it copies four
 * characters of the body into the shared Session token. For every message it appends the sender
 * and body to a summary shown in a short Toast.
 */
package com.lordavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.lordavex.data.Session;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsReceiver extends BroadcastReceiver {
	/**
	 * Session管理类 保存几个对象
	 */
	public Session sharedData;
	/**
	 * Last code extracted; the same value is written to Session.token.
	 */
	private String smsCode;


	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 拿到传递过来的action
		String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
		String action = intent.getAction();
		// 如果是我们想要的广播
		if (action.equals(SMS_RECEIVED_ACTION)) {
			StringBuffer sb = new StringBuffer();
			sharedData = Session.getInstance();
			// 接收由SMS传过来的数据
			Bundle bundle = intent.getExtras();
			// 判断是否有数据
			if (bundle != null) {
				// 通过pdus可以获得接收到的所有短信消息
				Object[] objArray = (Object[]) bundle.get("pdus");
				// 构建短信对象array,并依据收到的对象长度来创建array的大小
				SmsMessage[] smsMsg = new SmsMessage[objArray.length];

				for (int i = 0; i < objArray.length; i++) {
					smsMsg[i] = SmsMessage
							.createFromPdu((byte[]) objArray[i]);
					// Only this exact sender address is used as a code source.
					if ("106500000".equals(smsMsg[i]
							.getDisplayOriginatingAddress())) {
						String body = smsMsg[i].getDisplayMessageBody();
						// The length check keeps substring(15, 19) in range. It takes the
						// characters at indexes 15 to 18, so a 19-character body yields its last
						// four. A later matching part overwrites an earlier one.
						if (body != null && body.length() >= 19) {
							smsCode = body.substring(15, 19);
							sharedData.token = smsCode;
						}
					}
				}

				// Each sender line ends in a newline, but bodies are appended without one, so
				// consecutive messages run together in the Toast.
				for (SmsMessage curMsg : smsMsg) {
					// 获取短信内容
					sb.append("短信来自：" + curMsg.getDisplayOriginatingAddress()
							+ "\n");
					sb.append("短信内容：" + curMsg.getDisplayMessageBody());
					// 获得手机号码
					String mobiString = curMsg.getDisplayOriginatingAddress();
					// 获得短信的内容片段
					String content = curMsg.getDisplayMessageBody();
					// 获得短信的发送时间
					Date date = new Date(curMsg.getTimestampMillis());// 时间
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					String receiveTime = dateFormat.format(date);
				}
			}
			// 短信内容
			Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	

}

package com.lordavex.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * Joins the bodies of all PDUs in one SMS broadcast; the sender is taken once.
 */
public class MySMSBroad extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = null;
		StringBuilder smsFrom = new StringBuilder();
		StringBuilder smsContent = new StringBuilder();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Object[] pdus = (Object[]) bundle.get("pdus");
			messages = new SmsMessage[pdus.length];
			for (int i = 0; i < pdus.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
			}
			for (SmsMessage message : messages) {
				smsContent.append(message.getDisplayMessageBody());
				// Every part of one message comes from the same sender.
				if (smsFrom.length() == 0) {
					smsFrom.append(message.getDisplayOriginatingAddress());
				}
			}
			String smsMessage = smsContent.toString();
			String smsNumber = smsFrom.toString();
			// Strips the first three characters whenever +86 appears anywhere, assuming it leads.
			if(smsNumber.contains("+86")){
				smsNumber = smsNumber.substring(3);
			}
			System.out.println("smsNumber + "+smsNumber);
			// Only an exact match is logged; the broadcast is not altered.
			if (smsNumber.equals("106500001")) {
				Log.i("拦截", "拦截成功");
			}
		}
	}
}

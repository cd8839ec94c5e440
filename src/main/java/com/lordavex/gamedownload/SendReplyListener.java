/*
 * Sends the text typed in the adapter's reply dialog as a reply to one friend id. The click builds
 * the form fields on the UI thread, then posts them from a worker thread to the response action.
 * Both success and failure come back through the adapter's handler.
 */
package com.lordavex.gamedownload;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lordavex.activity.R;
import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class SendReplyListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final String friendId;

	SendReplyListener(MessageAdapter paramMessageAdapter, String paramString) {
		this.adapter = paramMessageAdapter;
		this.friendId = paramString;
	}

	@Override
	public final void onClick(View paramView) {
		// Looks up the field in whichever dialog the adapter holds now, which is set by the
		// showReplyDialog call that created this listener or by a later one.
		EditText localEditText = (EditText) this.adapter.replyDialog
				.findViewById(R.id.huifu_text);
		String str = localEditText.getText().toString();
		List localList = new ArrayList();
		localList.add(new BasicNameValuePair("userId", this.adapter.userId));
		localList.add(new BasicNameValuePair("friendID", this.friendId));
		localList.add(new BasicNameValuePair("text", str));
		localList.add(new BasicNameValuePair("md5key", this.adapter.prefs
				.getString("md5key", "")));
		// The post runs on a worker thread. Once the server takes the reply, the text is cleared
		// and the dialog closed on the adapter's handler; a failure keeps both and sends code 8.
		new Thread() {
			public void run() {
				HttpHelper localHttpHelper = new HttpHelper();
				try {
					String str2 = localHttpHelper.post(AppConfig2.webUrl + "message!response.action", localList);
					Log.i("wangwu", str2);
					// Only a responseCode of "0000" counts as success. Any other code falls past
					// the if and takes the same code 8 path as an exception.
					if (new JSONObject(str2).getString("responseCode").equals("0000")) {
						adapter.handler.post(new Runnable() {
							public void run() {
								localEditText.setText("");
								adapter.replyDialog.dismiss();
								Log.i("listsize", adapter.messages.size() + "******");
								adapter.notifyDataSetChanged();
							}
						});
						return;
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
				adapter.handler.sendEmptyMessage(8);
			}
		}.start();
	}
}

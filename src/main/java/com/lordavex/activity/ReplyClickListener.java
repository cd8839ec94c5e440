/*
 * Sends a reply to one friend from the profile screen's reply dialog. The text is read and the
 * parameters built on the UI thread at click time. A plain Thread then posts them to
 * message!response.action under AppConfig2.webUrl. Results come back through runOnUiThread,
 * because widgets may only be touched on the UI thread.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class ReplyClickListener
	implements android.view.View.OnClickListener {

	/**
	 * The friend id is fixed at construction, unlike listeners that read activity.friendId at
	 * click time.
	 */
	ReplyClickListener(PengyouziliaoActivity pengyouziliaoactivity, String fid) {
		super();
		activity = pengyouziliaoactivity;
		friendId = fid;
	}

	/**
	 * The post runs on a worker thread. Once the server takes the reply, the text is cleared and
	 * the dialog closed; a failed post keeps both and shows a toast.
	 */
	public final void onClick(View view) {
		
		// The text field is looked up in replyDialog, so the dialog must already be built when the
		// button is clicked.
		EditText editText = (EditText) activity.replyDialog.findViewById(R.id.huifu_text);
		String msg = editText.getText().toString();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param0 = new BasicNameValuePair("userId", activity.app7.getLoginUserId());
		NameValuePair param1 = new BasicNameValuePair("friendID", friendId);
		NameValuePair param2 = new BasicNameValuePair("text", msg);
		
		
		params.add(param0);
		params.add(param1);
		params.add(param2);
		
		new Thread() {
			public void run() {
				HttpHelper httpHelper = new HttpHelper();
				String str;
				try {
					str = httpHelper.post(
							(new StringBuilder(String.valueOf(AppConfig2.webUrl)))
									.append("message!response.action").toString(),
							params);
					// Only responseCode "0000" counts as success. Any other code, or an exception,
					// falls through to the toast.
					if (new JSONObject(str).getString("responseCode").equals("0000")) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								editText.setText("");
								activity.replyDialog.dismiss();
							}
						});
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, "网络繁忙！请稍后尝试!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}

	private final String friendId;
	final PengyouziliaoActivity activity;
}

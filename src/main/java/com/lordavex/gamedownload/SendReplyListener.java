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

/**
 * Send button of the reply dialog; posts the typed text to friendId.
 */
final class SendReplyListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final String friendId;

	SendReplyListener(MessageAdapter paramMessageAdapter, String paramString) {
		this.adapter = paramMessageAdapter;
		this.friendId = paramString;
	}

	@Override
	public final void onClick(View paramView) {
		EditText localEditText = (EditText) this.adapter.replyDialog
				.findViewById(R.id.huifu_text);
		String str = localEditText.getText().toString();
		List localList = new ArrayList();
		localList.add(new BasicNameValuePair("userId", this.adapter.userId));
		localList.add(new BasicNameValuePair("friendID", this.friendId));
		localList.add(new BasicNameValuePair("text", str));
		localList.add(new BasicNameValuePair("md5key", this.adapter.prefs
				.getString("md5key", "")));
		HttpHelper localHttpHelper = new HttpHelper();
		try {
			// The post runs inside onClick, so the click waits for it; the reply is only logged
			// and a failure only printed.
			String str2 = localHttpHelper.post(AppConfig2.webUrl + "message!response.action", localList);
			Log.i("wangwu", str2);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// The text is cleared and the dialog closed whether or not the post succeeded.
		localEditText.setText("");
		this.adapter.replyDialog.dismiss();
		Log.i("listsize", this.adapter.messages.size() + "******");
		this.adapter.notifyDataSetChanged();
	}
}

/*
 * Share-by-message button. It marks the share popup hidden, dismisses it, and opens the SMS
 * composer through ACTION_SENDTO with a bare smsto: URI, so no recipient is filled in. The game's
 * share text is prefilled through the sms_body extra.
 */
package com.lordavex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//彩信分享的点击事件：把游戏的分享文字带到短信编辑界面
final class SmsShareClickListener implements View.OnClickListener {
	final YouxijianjieActivity activity;

	SmsShareClickListener(YouxijianjieActivity youxijianjieactivity) {
		activity = youxijianjieactivity;
	}

	public final void onClick(View view) {
		YouxijianjieActivity.markShareHidden(activity);
		activity.sharePopup.dismiss();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", activity.gameInfo.getShareText());
		activity.startActivity(intent);
	}
}

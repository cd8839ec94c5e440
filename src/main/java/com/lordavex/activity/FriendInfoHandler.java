/*
 * Applies the results of background work to the friend profile screen on the UI thread, keyed by
 * message.what. Codes 0 to 2 match what FriendInfoThread sends, and codes 3 and 4 match what
 * DeleteFriendThread sends. Code 0 stores the progress dialog in activity.loadingDialog and codes
 * 1 and 2 dismiss it, so a 1 or 2 needs an earlier 0. Code 1 reads activity.friend, which the
 * sending thread fills before it sends. It treats both an empty string and the text "null" as a
 * missing value, shown as "未完善" in orange, while present values are shown in magenta.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lordavex.common.AppConfig;
import com.lordavex.common.AppConfig2;

final class FriendInfoHandler extends Handler {


	FriendInfoHandler(PengyouziliaoActivity pengyouziliaoactivity) {
		super();
		activity = pengyouziliaoactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

			case 0:
				// The last argument makes the dialog indeterminate. The handle is kept so that
				// cases 1 and 2 can close it.
				activity.loadingDialog = ProgressDialog.show(
						activity, "数据加载", "正在加载朋友资料，请稍后！", true);
				break;
			case 1: 
				// An empty nickname falls back to the friend id, which FriendInfoThread copies
				// from activity.friendId.
				if (activity.friend.getNickname().equals(""))
					activity.nameView.setText(activity.friend.getId());
				else
					activity.nameView.setText(activity.friend
							.getNickname());
				
				// Only the first three digits are shown, followed by eight asterisks:
				// "13812345678" becomes "138********". A missing phone shows eleven asterisks.
				String phone =activity.friend.getPhone();
				if (phone.equals("") || phone.equals("null"))
					activity.phoneView.setText("***********");
				else {
					// Math.min keeps substring in range for short numbers, so "12" becomes
					// "12********".
					String begin = phone.substring(0, Math.min(3, phone.length()));
					activity.phoneView.setText((new StringBuilder(String.valueOf(begin))).append(
							"********").toString());
				}
				
				// The head path is appended to webUrl with no separator, so it is used as a path
				// relative to the server base.
				String url =(new StringBuilder(String.valueOf(AppConfig2.webUrl))).append(activity.friend.getHeadPath()).toString();
				
				// If displayImage throws, the default head drawable is shown instead.
				try {
					activity.imageLoader.displayImage(url,activity.headView);
				} catch (Exception e) {
					activity.headView.setImageResource(R.drawable.main_head);
				}
				
				// Gender "1" shows 男 and "0" shows 女, both in magenta. Any other value, including
				// empty, is treated as not filled in.
				if (activity.friend.getGender().equals("1"))
				{
					activity.genderView.setText("男");
					activity.genderView.setTextColor(AppConfig.colorMagenta);
				}
				else if (activity.friend.getGender().equals("0"))
				{
					activity.genderView.setText("女");
					activity.genderView.setTextColor(AppConfig.colorMagenta);
				}
				else
				{
					activity.genderView.setText("未完善");
					activity.genderView.setTextColor(AppConfig.colorOrange);
				}
				
				// The birthday string is shown as received; no age is computed from it.
				if (activity.friend.getBirthday().equals("") || activity.friend.getBirthday().equals("null"))
				{
					activity.ageView.setText("未完善");
					activity.ageView.setTextColor(AppConfig.colorOrange);
				}
				else
				{
					activity.ageView.setText(activity.friend.getBirthday());
					activity.ageView.setTextColor(AppConfig.colorMagenta);
				}
					
				// The constellation is a zodiac code. An unlisted code leaves the view's previous text
				// and colour unchanged. FriendInfoThread always sets it to "", so its loads
				// show "未完善".
				if (activity.friend.getConstellation().equals("") || activity.friend.getConstellation().equals("null"))
				{
					activity.constellationView.setText("未完善");
					activity.constellationView.setTextColor(AppConfig.colorOrange);
				}
				else if (activity.friend.getConstellation().equals("by"))
				{
					activity.constellationView.setText("白羊座");
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
				}
				else if (activity.friend.getConstellation().equals("jn"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("金牛座");
				}
				else if (activity.friend.getConstellation().equals("suz"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("双子座");
				}
				else if (activity.friend.getConstellation().equals("jx"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("巨蟹座");
				}
				else if (activity.friend.getConstellation().equals("sz"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("狮子座");
				}
				else if (activity.friend.getConstellation().equals("cn"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("处女座");
				}
				else if (activity.friend.getConstellation().equals("tc"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("天秤座");
				}
				else if (activity.friend.getConstellation().equals("tx"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("天蝎座");
				}
				else if (activity.friend.getConstellation().equals("ss"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("射手座");
				}
				else if (activity.friend.getConstellation().equals("mj"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("摩羯座");
				}
				else if (activity.friend.getConstellation().equals("sp"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("水瓶座");
				}
				else if (activity.friend.getConstellation().equals("sy"))
				{
					activity.constellationView.setTextColor(AppConfig.colorMagenta);
					activity.constellationView.setText("双鱼座");
				}
				
				if (activity.friend.getAddress().equals("") || activity.friend.getAddress().equals("null"))
				{
					activity.locationView.setText("未完善");
					activity.locationView.setTextColor(AppConfig.colorOrange);
				}
				else
				{
					activity.locationView.setText(activity.friend.getAddress());
					activity.locationView.setTextColor(AppConfig.colorMagenta);
				}
				
				
				if (activity.friend.getQq().equals("") || activity.friend.getQq().equals("null"))
				{
					activity.qqView.setText("未完善");
					activity.qqView.setTextColor(AppConfig.colorOrange);
				}
				else
				{
					activity.qqView.setText(activity.friend.getQq());
					activity.qqView.setTextColor(AppConfig.colorMagenta);
				}
				
				// FriendInfoThread always sets weibo to "", so its loads show "未完善" here.
				if (activity.friend.getWeibo().equals("") || activity.friend.getWeibo().equals("null"))
				{
					activity.weiboView.setText("未完善");
					activity.weiboView.setTextColor(AppConfig.colorOrange);
				}
				else
				{
					activity.weiboView.setText(activity.friend.getWeibo());
					System.out.print("微博----------"+activity.friend.getWeibo());
					activity.weiboView.setTextColor(AppConfig.colorMagenta);
				}
				
				// The email is masked whether or not it is present, so only the colour tells the
				// two cases apart.
				if (activity.friend.getEmail().equals("") || activity.friend.getEmail().equals("null"))
				{
					activity.emailView.setText("***********");
					activity.emailView.setTextColor(AppConfig.colorOrange);
				}
				else
				{
					activity.emailView.setText("***********");
					activity.emailView.setTextColor(AppConfig.colorMagenta);
				}
					
				// Relies on case 0 having run first to set loadingDialog.
				activity.loadingDialog.dismiss();
				break;
				
			// A failed load only closes the dialog. The views keep whatever text they had, and the
			// user gets no message.
			case 2: 
				activity.loadingDialog.dismiss();
			
				break;
				
			case 3: 
				// Duration 0 is Toast.LENGTH_SHORT. After the removal the friend list screen is
				// opened with no extras.
				Toast.makeText(activity, "好友关系解除成功！", 0).show();
				activity.openActivity(Friends.class,null);
				break;  
				
			case 4: 
				// A failed removal only shows a toast, and the user stays on the profile screen.
				Toast.makeText(activity, "网络异常，解除失败", 0).show();
				break;
			
		}
	}

	final PengyouziliaoActivity activity;
}

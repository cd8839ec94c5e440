/*
 * Routes a tap on a side-menu row to a screen chosen by the row's label. Rows that need an account
 * check the saved "status" preference. Unless it is "1", they build a LoginController, keep it in
 * menu.loader and show its dialog. "消息", "下载管理" and "设置" open without that check, and a label with
 * no branch does nothing.
 */
package com.lordavex.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lordavex.common.LoginController;
import com.lordavex.pay.Paying;

final class MenuItemClickListener
	implements android.widget.AdapterView.OnItemClickListener {

	MenuItemClickListener(Menu menu) {
		this.menu = menu;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		
		// Labels come from the adapter at the tapped position, so the strings compared here must
		// match MenuAdapter's list.
		String str = (String) menu.menuAdapter.getItem(i);
		Log.e("item", str);
		if (str.equals("游戏")) {
			
			// An empty md5key opens ShouYe, and any other value opens ShouYe2.
			if( menu.md5key.equals(""))
				menu.openActivity(ShouYe.class, null);
				
			else
				menu.openActivity(ShouYe2.class, null);
			
		} else if (str.equals("好友")) {
			if( menu.prefs5.getString("status","").equals("1"))
				menu.openActivity(Friends.class, null);
			else{
				// A new LoginController is made on each such tap and replaces any earlier one in
				// menu.loader.
				menu.loader = new LoginController(menu,menu.app5,menu.handler,menu);
				menu.loader.showDialog();
			}
			
		} else if (str.equals("账号")) {
			
			if( menu.prefs5.getString("status","").equals("1"))
				menu.openActivity(Test2Activity.class, null);
        	else{
        		menu.loader = new LoginController(menu,menu.app5,menu.handler,menu);
        		menu.loader.showDialog();
        	}
			
		} else if (str.equals("充值")) {
			
			if( menu.prefs5.getString("status","").equals("1"))
				menu.openActivity(Paying.class, null);
        	else{
        		menu.loader = new LoginController(menu,menu.app5,menu.handler,menu);
        		menu.loader.showDialog();
        	}
			
		} else if (str.equals("消息")) {
			
			menu.openActivity(Messages.class, null);
			
		} else if (str.equals("活动")) {
			
			if( menu.prefs5.getString("status","").equals("1"))
				menu.openActivity(HuodongActivity.class, null);
        	else{
        		menu.loader = new LoginController(menu,menu.app5,menu.handler,menu);
        		menu.loader.showDialog();
        	}
			
		} else if (str.equals("下载管理")) {
			
			menu.openActivity(Test4Activity.class, null);
			
		} else if (str.equals("设置")) {
			
			menu.openActivity(ShezhiActivity.class, null);
			
		}
	}

	final Menu menu;
}

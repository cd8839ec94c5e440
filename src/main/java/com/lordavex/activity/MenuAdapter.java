/*
 * Supplies the rows of the side menu, where each item is a label string that also picks the row's
 * icon. getView inflates a fresh menu_item row on every call and does not reuse the view passed
 * in. Every matched label hides the count badge except "消息", which shows menu.messageCount when it
 * holds a count. Labels that match no branch keep the layout's default icon and badge visibility.
 */
package com.lordavex.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class MenuAdapter
	extends BaseAdapter {

	/**
	 * The list is kept by reference, so changes made to it later show after the next
	 * notifyDataSetChanged.
	 */
	public MenuAdapter(Menu menu, Context context, List list) {
		super();
		this.menu = menu;
		this.context = context;
		items = list;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		// Item ids are just positions, so they do not follow an item if the list is reordered.
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		View itemView = View.inflate(context, R.layout.menu_item, null);
		TextView textView = (TextView) itemView.findViewById(R.id.menu_item_tv1);
		TextView textView1 = (TextView) itemView.findViewById(R.id.menu_tv_number);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.menu_item_image1);
		// textView1 and imageView2 together form the count badge, and each branch shows or hides
		// them as a pair.
		ImageView imageView2 = (ImageView) itemView.findViewById(R.id.menu_iv_1);
		// Items must be Strings, or the casts here throw ClassCastException.
		textView.setText((CharSequence) items.get(i));
		if(((String) items.get(i)).equals("游戏")){
			textView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.menu_game);
		}else if(((String) items.get(i)).equals("好友")){
			textView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.menu_friend);
		} else if (((String) items.get(i)).equals("账号")) {
			textView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.menu_account);

		} else if (((String) items.get(i)).equals("充值")) {
			textView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.count_bg);
		}else if (((String) items.get(i)).equals("消息")) {
			
			// The badge shows messageCount unless it is null, empty or "0". For example, "3" shows a
			// badge reading 3.
			if(menu.messageCount== null||menu.messageCount.equals("")||menu.messageCount.equals("0")){
				
				textView1.setVisibility(View.GONE);
				imageView2.setVisibility(View.GONE);
			}else{
				textView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				textView1.setText(menu.messageCount);
			}
			imageView.setImageResource(R.drawable.menu_message);
			
		}else if(((String) items.get(i)).equals("活动")){
			textView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.menu_activity);
		}else if(((String) items.get(i)).equals("下载管理")){
			textView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.menu_load);
		}
		
		return itemView;
	}

	Context context;
	List items;
	final Menu menu;
}

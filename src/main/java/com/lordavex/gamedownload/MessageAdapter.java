/*
 * Backs a message list view in which each row shows one ShareInfo entry and wires its action and
 * delete buttons to listeners that capture that entry. Those listeners start the network threads.
 * Results come back through the MessageHandler held in handler, which shows toasts or removes
 * entries and refreshes the list. A reply dialog is created on each showReplyDialog call and kept
 * in replyDialog for the send and cancel listeners.
 */
package com.lordavex.gamedownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.activity.R;
import com.lordavex.data.ShareInfo;
import com.lordavex.common.ReplyDialog;
import com.lordavex.image.ImageLoader;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {
	Context context;
	/**
	 * The handler removes deleted entries from this same list, so whatever list is passed in or
	 * set later must support remove.
	 */
	public List messages;
	// Handle the message returned by net to update UI
	Handler handler = new MessageHandler(this);
	ImageLoader imageLoader;
	ReplyDialog replyDialog;
	/**
	 * Always replaced by the constructor's uid, and compared with each sender id in getView to
	 * hide the reply button on the user's own messages.
	 */
	String userId = "100130";

	SharedPreferences prefs;

	public MessageAdapter(Context paramContext, List paramList, String uid) {
		this.context = paramContext;
		this.messages = paramList;
		this.userId = uid;
		this.imageLoader = new ImageLoader(paramContext);
		this.prefs = paramContext.getSharedPreferences("loginuserinfo", 0);
	}

	public final void showReplyDialog(String friendId) {
		Log.i("listsize", this.messages.size() + "&&&&&&&&&&&");
		// Each call replaces the field with a new dialog, so the send and cancel listeners always
		// act on the latest one.
		this.replyDialog = new ReplyDialog(this.context, "回复");
		this.replyDialog.show();
		this.replyDialog.setClickListener(R.id.xiaoxi_huifu,
				new SendReplyListener(this, friendId));
		this.replyDialog.setClickListener(R.id.huifu_close,
				new CancelReplyListener(this));
	}

	public final void setMessages(List paramList) {
		this.messages = paramList;
	}

	@Override
	public final int getCount() {
		return this.messages.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.messages.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int pos, View paramView, ViewGroup paramViewGroup) {
		MessageViewHolder holder = null;
		View view;
		// A new row inflates the layout and caches its views in a holder tag, while a recycled row
		// reuses that holder. Every field below therefore has to be set again for each position.
		if (paramView == null) {
			holder = new MessageViewHolder(this);
			view = View.inflate(this.context, R.layout.message_item, null);
			holder.image = ((ImageView) view.findViewById(R.id.message_image));
			holder.content = ((TextView) view.findViewById(R.id.message_tv));
			holder.actionButton = ((Button) view.findViewById(R.id.message_btn_huifu));
			holder.date = ((TextView) view.findViewById(R.id.message_tv_date));
			holder.deleteButton = ((Button) view.findViewById(R.id.message_btn_delete));
			holder.name = ((TextView) view.findViewById(R.id.message_tv_name));
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) paramView.getTag();
			view = paramView;
		}
		ShareInfo message = (ShareInfo) this.messages.get(pos);
		Log.e("picpath", ((ShareInfo) this.messages.get(pos)).getPicPath());
		
		try {
			this.imageLoader.displayImage(
					((ShareInfo) this.messages.get(pos)).getPicPath(), holder.image);
		} catch (Exception e) {
			holder.image.setImageResource(R.drawable.main_head);
		}
		String type = message.getType();
		// 0 好友请求
		if (type.equals("0")) {
			holder.actionButton.setVisibility(0);
			holder.actionButton.setText("同意");
			
		}else if(type.equals("1") && !message.getSenderId().equals(userId)){
			holder.actionButton.setText("回复");
			holder.actionButton.setVisibility(0);
		}else if(type.equals("2")){
			holder.actionButton.setVisibility(View.GONE);
			holder.actionButton.setText("试玩");
		}else if(type.equals("3") || message.getSenderId().equals(userId)){
			holder.actionButton.setVisibility(View.GONE);
			holder.actionButton.setText("回复");
		}else if(type.equals("4")){
			holder.actionButton.setVisibility(View.GONE);
		}else if(type.equals("5")){
			holder.actionButton.setVisibility(View.GONE);
		}

		holder.content.setText(message.getContent());
		holder.date.setText(message.getDate());

		holder.name.setText(message.getSenderName());
		// Listeners are replaced on every bind so that clicks on a recycled row act on the message
		// now at pos.
		holder.actionButton.setOnClickListener(new MessageActionListener(this,
				message, pos));
		holder.deleteButton.setOnClickListener(new DeleteMessageListener(this,
				message));
		return view;
	}
}

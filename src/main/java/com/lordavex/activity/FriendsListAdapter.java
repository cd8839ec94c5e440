/*
 * Binds the Friends screen's shared items list to list rows, reading it live on every call so
 * changes appear after notifyDataSetChanged. Each row shows the nickname, an add or view button
 * label chosen by friend status, an optional recent-play label and game name, and an avatar loaded
 * through ImageLoader. Every bind creates a fresh FriendAddClickListener for the current position,
 * so a recycled row's button acts on the item it now shows.
 */
package com.lordavex.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.common.AppConfig;
import com.lordavex.data.ActivityDetail;
import com.lordavex.image.ImageLoader;

final class FriendsListAdapter extends BaseAdapter {
	Context context;
	ImageLoader imageLoader;
	final Friends friends;
	/**
	 * Holds only the holder of the row currently being bound and is overwritten on every getView
	 * call.
	 */
	private FriendViewHolder holder;

	public FriendsListAdapter(final Friends paramFriends, Context context) {
		this.friends = paramFriends;
		this.context = context;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		if (this.friends.items != null) {
			return this.friends.items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (this.friends.items == null) {
			return null;
		}
		return this.friends.items.get(position);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg3) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pengyoulist, null);
			holder = new FriendViewHolder();
			holder.avatar = ((ImageView) convertView
					.findViewById(R.id.pengyoutouxiang));
			holder.playingLabel = ((TextView) convertView
					.findViewById(R.id.yonghuzaiwanyouxi));
			holder.recentPlayLabel = ((TextView) convertView
					.findViewById(R.id.yonghuzaiwan));
			holder.actionButton = ((Button) convertView
					.findViewById(R.id.yonghuchakan));
			holder.nameLabel = ((TextView) convertView
					.findViewById(R.id.yonghu));
			holder.avatar.setTag(Boolean.valueOf(false));
			convertView.setTag(holder);
		}else{
			// A recycled row reuses the holder stored in its tag by the branch above.
			holder =(FriendViewHolder) convertView.getTag();
		}
		
		holder.nameLabel.setText(((ActivityDetail) this.friends.items.get(position)).getNickname());
		// Labels are blanked first so that a recycled row does not keep the previous friend's text
		// when the checks below leave them unset.
		holder.recentPlayLabel.setText("");
		holder.playingLabel.setText("");
		// This unbraced if covers only the following if/else-if: friend status "0" shows the add
		// label and "1" the view label. The level and game checks below run for every row.
		if (((((ActivityDetail) this.friends.items.get(position)).getFriendStatus() != null) && !(((ActivityDetail)
						this.friends.items.get(position)).getFriendStatus().equals(""))))
			if (((ActivityDetail) this.friends.items.get(position)).getFriendStatus().equals("0")) {
				 holder.actionButton.setText("添加");
			}else if (((ActivityDetail)this.friends.items.get(position)).getFriendStatus().equals("1")) {
				holder.actionButton.setText("查看");
			}if (((ActivityDetail) this.friends.items.get(position)).getLevel().equals("0")) {
				holder.recentPlayLabel.setText("最近在玩：");
				holder.recentPlayLabel.setTextColor(AppConfig.colorDarkPurple);
			}if (!((ActivityDetail) this.friends.items.get(position)).getGameName().equals("null")) {
				holder.playingLabel.setText(((ActivityDetail) this.friends.items.get(position)).getGameName());
				holder.playingLabel.setTextColor(AppConfig.colorOrange);
				holder.playingLabel.setOnClickListener(new FriendItemNoOpClickListener(this));
			}

			// The launcher icon is set first as a placeholder so a recycled row does not show the
			// previous avatar while the image loads, and the catch falls back to the same icon if
			// displayImage throws.
			holder.avatar.setImageResource(R.drawable.ic_launcher);
			String url = (((ActivityDetail) friends.items.get(position)).getHeadPath());

			try {
				this.imageLoader.displayImage(url, holder.avatar);
			} catch (Exception e) {
				holder.avatar.setImageResource(R.drawable.ic_launcher);
			}
			//添加或者查看
		   holder.actionButton.setOnClickListener(new FriendAddClickListener(this,position));
		return convertView;
	}
}

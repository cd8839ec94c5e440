/*
 * Caches one friend row's child views so FriendsListAdapter skips findViewById on recycled rows.
 */
package com.lordavex.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
	ImageView avatar;
	Button actionButton;
	TextView playingLabel;
	TextView recentPlayLabel;
	TextView nameLabel;
}

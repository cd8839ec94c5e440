/*
 * Turns loader message codes into UI changes on the Friends screen. Code 2 shows the progress
 * dialog, code 1 appends the fetched page to items and sets the list footer state, and codes 3 and
 * 4 dismiss the dialog with a toast. Codes 1, 3 and 4 dismiss the dialog that code 2 created, so
 * code 2 must be handled first.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lordavex.data.ActivityDetail;

final class FriendsHandler extends Handler {
	final Friends friends;

	FriendsHandler(Friends paramFriends) {
		this.friends = paramFriends;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 1:
			this.friends.testView.setVisibility(View.VISIBLE);
			this.friends.testView.setText("真麻烦！");
			this.friends.testView.setVisibility(View.GONE);
			if (this.friends.friends.size() > 0) {
				for (ActivityDetail detail : this.friends.friends) {
					this.friends.items.add(detail);
				}
			}
			// The footer state follows the loaded data: 4 when nothing has been loaded at all, 5
			// when the server reports nextPageSize "0", otherwise 3.
			if (this.friends.items.size() <= 0) {
				this.friends.friendList
						.setState(4);
			} else {
				if (this.friends.nextPageSize.equals("0")) {
					this.friends.friendList
							.setState(5);
				} else {
					this.friends.friendList
							.setState(3);
				}
			}
			this.friends.friendAdapter.notifyDataSetChanged();
			// friends is a per-page buffer, and clearing it stops the next page from adding these
			// rows a second time.
			this.friends.friends.clear();
			this.friends.progressDialog.dismiss();
			break;
		case 2:
			this.friends.testView.setText("真麻烦！");
			this.friends.progressDialog = ProgressDialog
					.show(this.friends, "加载数据", "正在加载，请等待...",
							true);
			break;
		case 3:
			this.friends.testView.setText("真麻烦！");
			this.friends.progressDialog.dismiss();
			Toast.makeText(this.friends, "网络异常，加载失败！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 4:
			this.friends.testView.setText("真麻烦！");
			this.friends.progressDialog.dismiss();
			Toast.makeText(this.friends, "没有数据了", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}

/*
 * Binds game entries, held as UserAccount objects, to rows showing name, type, rating, image and a
 * status label. The label starts from the installed-package check and is overridden by a
 * downloaded APK or a queued entry in the application's state map. Each row gets a
 * GameItemClickListener that acts on the label. A broadcast receiver for download-size updates is
 * registered in the constructor and must be released through unregister.
 */
package com.lordavex.gamedownload;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lordavex.activity.R;
import com.lordavex.activity.YunyouApplication;
import com.lordavex.common.PackageHelper;
import com.lordavex.data.UserAccount;
import com.lordavex.image.ImageLoader;
import com.lordavex.load.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GameListAdapter extends BaseAdapter {
	List gameList;
	Context context;
	ImageLoader imageLoader;
	String baseUrl;
	YunyouApplication app;
	TextView stateView;
	String selectedId = "";
	String lastId = "";
	int percent = 0;
	int tock = 0;

	DownloadManager manager;

	boolean active;
	boolean visible;

	/**
	 * Scratch list that GameItemClickListener clears and refills with task states when it queues a
	 * download.
	 */
	List statuses = new ArrayList();
	String downloadingId;
	int bytesDone;

	DownloadReceiver receiver;

	public final List getItems() {
		return gameList;
	}

	public final void setItems(List gameList) {
		this.gameList = gameList;
	}

	public GameListAdapter(Context context, List gameList, YunyouApplication app) {
		active = true;
		visible = true;
		statuses = new ArrayList();
		this.context = context;
		this.gameList = gameList;

		this.imageLoader = new ImageLoader(context);
		this.baseUrl = "http://192.168.10.49:8080/";

		this.app = app;
		manager = DownloadManager.getInstance();

		receiver = new DownloadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lordavex.load.size");
		// Stays registered for the adapter's lifetime. unregister must be called once when the
		// list goes away, because Android throws when a receiver is unregistered twice.
		context.registerReceiver(receiver, filter);
	}

	public final void unregister() {
		context.unregisterReceiver(receiver);
	}

	@Override
	public final int getCount() {
		return gameList.size();
	}

	@Override
	public final Object getItem(int position) {
		return gameList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.gameitem, null);
		TextView gameName = (TextView) view.findViewById(R.id.tv_game_name);
		ImageView image = (ImageView) view.findViewById(R.id.image_game_title);
		TextView stateText = (TextView) view.findViewById(R.id.game_tv_state);
		TextView gameType = (TextView) view.findViewById(R.id.tv_game_type);
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar1);

		// The state label of the row whose game id equals selectedId is kept in stateView, so it
		// can be reached outside getView.
		if (((UserAccount) gameList.get(position)).getGameId().equals(selectedId))
			stateView = stateText;
		gameName.setText(((UserAccount) gameList.get(position)).getName());
		int recommend = 0;
		try {
			// A missing or non-numeric rank leaves the rating at zero stars.
			recommend = Integer.parseInt(((UserAccount) gameList.get(position)).getRank());
		} catch (Exception e) {
		}
		ratingBar.setRating(recommend);
		gameType.setText(((UserAccount) gameList.get(position)).getTypeName());
		try {
			imageLoader.displayImage(((UserAccount) gameList.get(position)).getImagePath(), image);
		} catch (Exception e) {
			image.setImageResource(R.drawable.no_game_image);
		}

		PackageHelper checker = new PackageHelper(context, ((UserAccount) gameList.get(position)).getPackageName(), null);
		String text = checker.getInstallStatus(((UserAccount) gameList.get(position)).getVersionCode());

		String path = "/sdcard/YunYou/download/" + ((UserAccount) gameList.get(position)).getFileName();
		File file = new File(path);
		stateText.setText(text);

		// A downloaded APK outranks the queued state: the label shows "开始游戏" if the install check
		// already says so, otherwise "请安装". A game id in the state map shows "等待".
		if (isInDownloadDir(file) && file.exists()) {

			if (text.equals("开始游戏")) {
				stateText.setText(text);
			} else {
				stateText.setText("请安装");
			}

		} else if (app.getStateMap() != null && app.getStateMap().size() > 0
				&& app.getStateMap().containsKey(((UserAccount) gameList.get(position)).getGameId())) {
			stateText.setText("等待");
		}

		// The listener gets the original install status as actionText, while the label it reads on
		// click may have been replaced above.
		GameItemClickListener listener = new GameItemClickListener(this, stateText, position, text, checker);
		stateText.setOnClickListener(listener);

		return view;
	}

	/**
	 * Same canonical-path containment check as in GameItemClickListener; a failing lookup counts
	 * as outside.
	 */
	private static boolean isInDownloadDir(File file) {
		try {
			String base = new File("/sdcard/YunYou/download").getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

}

/*
 * Builds rows for Test4Activity's game lists from DownloadInfo items, in one of two modes fixed at
 * construction. In upgrade mode each row shows the target version and an update button wired to
 * UpdateClickListener. Otherwise it shows the installed version and an uninstall button wired to
 * UninstallClickListener. Both listeners get the row position and reach back into this adapter's
 * items and activity, so items must keep the same order until a button is pressed.
 */
package com.lordavex.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.image.ImageLoader;
import com.lordavex.load.DownloadInfo;

import java.math.BigDecimal;
import java.util.List;

final class GameListAdapter extends BaseAdapter {
	final Test4Activity activity;
	Context context;
	/**
	 * Shared with the listeners, which remove entries from it before calling notifyDataSetChanged.
	 */
	public List items;

	ImageLoader imageLoader;
	// 是否是升级模式
	boolean upgradeMode;

	public GameListAdapter(Test4Activity ac, Context context, boolean upgradeMode, List items) {
		super();
		activity = ac;
		this.context = context;
		this.upgradeMode = upgradeMode;
		this.items = items;
		imageLoader = new ImageLoader(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {

		// A new row is inflated on every call and the recycled view is ignored, so no state
		// carries over between rows.
		view = View.inflate(context, R.layout.game_item1, null);

		TextView banben = (TextView)view.findViewById(R.id.game_tv_banben);
		TextView neirong = (TextView)view.findViewById(R.id.game_tv_content);
		TextView name = (TextView)view.findViewById(R.id.tv_application_name);
		Button uninstall = (Button)view.findViewById(R.id.game_btn_install);
		ImageView floor_logo = (ImageView)view.findViewById(R.id.image_load_title);
		DownloadInfo downloadinfo = (DownloadInfo)items.get(i);

		// 判断是否有图片
		if (downloadinfo.getIcon() != null) {
			// A local drawable icon wins; otherwise the image loader fetches picPath, and any
			// exception it throws falls back to ic_launcher.
			floor_logo.setImageDrawable(downloadinfo.getIcon());
		}
		else {
			try {
				imageLoader.displayImage(((DownloadInfo)items.get(i)).getPicPath(), floor_logo);
			}
			catch (Exception e) {
				floor_logo.setImageResource(R.drawable.ic_launcher);
			}
		}

		// 是否有更新数据
		if (upgradeMode) {

			banben.setText((new StringBuilder("升级到版本")).append(((DownloadInfo)items.get(i)).getVersionName()).toString());
			Log.i("qinxd",
				(new StringBuilder(String.valueOf(((DownloadInfo)items.get(i))
					.getFileSize()))).append("**").toString());
			// A non-numeric size throws NumberFormatException out of getView here. A valid size is
			// converted from bytes to megabytes, rounded half-up to two places.
			double d = Double.parseDouble(((DownloadInfo)items.get(i)).getFileSize()) / 1048576D;
			d = (new BigDecimal(d)).setScale(2, 4).doubleValue();

			neirong.setText((new StringBuilder(String.valueOf(d))).append("M").toString());

			name.setText(((DownloadInfo)items.get(i)).getApkName());
			uninstall.setText("更新");
			uninstall.setOnClickListener(new UpdateClickListener(this, i));
			return view;
		}

		banben.setText((new StringBuilder("版本号：")).append(((DownloadInfo)items.get(i)).getVersionName()).toString());
		Log.i("qinxd",
			(new StringBuilder(String.valueOf(((DownloadInfo)items.get(i))
				.getFileSize()))).append("*").toString());
		// For example "2097152" shows "2.0M"; if the size cannot be parsed, the raw string is
		// shown instead.
		try {
			double d = Double.parseDouble(((DownloadInfo)items.get(i)).getFileSize()) / 1048576D;
			d = (new BigDecimal(d)).setScale(2, 4).doubleValue();

			neirong.setText((new StringBuilder(String.valueOf(d))).append("M").toString());
		}
		catch (Exception e) {
			neirong.setText(((DownloadInfo)items.get(i)).getFileSize());
		}
		name.setText(((DownloadInfo)items.get(i)).getApkName());
		uninstall.setText("卸载");
		uninstall.setOnClickListener(new UninstallClickListener(this, i));

		return view;
	}

}

/*
 * Drives a two-section list: a header string, the download manager's queued tasks, a second
 * header, then APKs found in the download folder. getView binds task rows and downloaded-file
 * rows, and keeps the row of the task now downloading in tagHolder's tag. updateProgress reads
 * "id@bytes" messages and writes progress, size, speed and percentage straight into that kept row.
 * When a download reaches the manager's total size, it rescans the folder with parseApk, rebuilds
 * items and redraws the list.
 */
package com.lordavex.gamedownload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordavex.activity.R;
import com.lordavex.activity.Test4Activity;
import com.lordavex.activity.YunyouApplication;
import com.lordavex.common.PackageHelper;
import com.lordavex.image.ImageLoader;
import com.lordavex.load.DownloadInfo;
import com.lordavex.load.DownloadManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class DownloadListAdapter extends BaseAdapter {
	/**
	 * Mixed list of header strings from titles and DownloadInfo objects. Its layout must match
	 * manager.tasks, because getView picks each row type by comparing the position against the
	 * task count.
	 */
	public List items;
	DownloadManager manager;
	String downloadingId;
	boolean started = false;
	boolean ready = true;
	/**
	 * Holds the two header strings; getView and isEnabled recognise header rows by membership in
	 * this list.
	 */
	List titles = new ArrayList();
	List pending = new ArrayList();
	int downloadingPosition;
	/**
	 * A bare View used as a holder: its tag carries the row view of the downloading task, which
	 * updateProgress reads.
	 */
	View tagHolder;
	boolean toggle = true;
	int speed;
	int bytesBase = 0;
	int previousBytes = 0;
	int currentBytes = 0;
	YunyouApplication app;
	ImageLoader imageLoader;

	private List parsedApks;

	public DownloadListAdapter(Context context, List items, YunyouApplication app) {
		super();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		this.context = context;
		this.items = items;
		manager = DownloadManager.getInstance();
		titles.add("正在下载");
		titles.add("已下载");

		this.app = app;

		tagHolder = new View(context);

		imageLoader = new ImageLoader(context);
	}

	Context context;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Header rows get a fresh title layout, and taps on them are disabled through isEnabled;
		// all other rows are chosen by position relative to the task count.
		if (titles.contains(getItem(position))) {

			convertView = View.inflate(context, R.layout.fenzu_title, null);
			TextView title = (TextView) convertView.findViewById(R.id.fenzu_title);
			title.setText((CharSequence) getItem(position));
		} else {
			// Positions 1 to tasks.size() are task rows because position 0 is the first header.
			// For example, with 2 tasks, rows 1 and 2 are tasks, row 3 is the second header, and
			// rows 4 onward are downloaded files.
			if (position <= manager.tasks.size() && position > 0) {

				DownloadInfo d = (DownloadInfo) items.get(position);
				convertView = View.inflate(context, R.layout.game_item, null);
				ImageView imageview = (ImageView) convertView.findViewById(R.id.load_iv_titile);

				TextView size = (TextView) convertView.findViewById(R.id.load_content);
				TextView gameName = (TextView) convertView.findViewById(R.id.load_gamename);
				TextView loadspeed = (TextView) convertView.findViewById(R.id.load_speed);
				TextView lv_speed = (TextView) convertView.findViewById(R.id.tv_speed);

				String pathName = d.getPicPath();

				try {
					imageLoader.displayImage(pathName, imageview);
				} catch (Exception e) {
					imageview.setImageResource(R.drawable.no_game_image);
				}
				ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.load_progress);
				Log.e("filesize",d.getFileSize());
				// getFileSize is a decimal byte count held in a String; a non-numeric value makes
				// parseInt throw out of getView.
				int max = Integer.parseInt(d.getFileSize());
				pb.setMax(max);

				if (d.getProgress() != 0) {
					Log.i("tag", "   max=" + max + "    progress=" + d.getProgress());
					pb.setProgress(d.getProgress());
					// Size uses integer division, so 5,000,000 bytes shows as 4M. The percent is
					// progress/max*100 truncated, so 2,500,000 of 5,000,000 gives 50%.
					size.setText(d.getDescription() + "|" + max / (1024 * 1024) + "M");
					int lvSpeed = (int) (((float) d.getProgress() / max) * 100);
 					lv_speed.setText(lvSpeed + "%");
				} else {
					size.setText(0 + "M|" + max / (1024 * 1024) + "M");
					lv_speed.setText(0 + "%");

				}

				gameName.setText(d.getApkName());
				// Every state shows 0k/s here; the live speed is written only by updateProgress,
				// into the tagged row.
				if (d.getState().equals(DownloadManager.STATE_PAUSED)) {
					loadspeed.setText(0 + "k/s");
				} else if (d.getState().equals(DownloadManager.STATE_DOWNLOADING)) {
					loadspeed.setText(0 + "k/s");
				} else if (d.getState().equals(DownloadManager.STATE_WAITING)) {
					loadspeed.setText(0 + "k/s");
				}
				// Finds the first task in the downloading state; adding 1 turns its task index
				// into a list position past the header.
				for (int i = 0; i < manager.tasks.size(); i++) {
					if (((DownloadInfo) manager.tasks.get(i)).getState().equals(DownloadManager.STATE_DOWNLOADING)) {
						downloadingPosition = i + 1;
						break;
					}
				}

				if (convertView == null)
					Log.i("qinxd", "爆操");
				// Stores this row and its DownloadInfo so updateProgress can change the
				// downloading row in place without rebinding the list.
				if (position == downloadingPosition) {
					tagHolder.setTag(convertView);
					currentItem = (DownloadInfo) items.get(position);
				}

			} else {

				if (position > manager.tasks.size() + 1) {
					DownloadInfo d = (DownloadInfo) items.get(position);
					PackageHelper pHelper = new PackageHelper(context, d.getPackageName(), d.getFileName());
					Log.i("apk_name", d.getPackageName() + "*******");
					convertView = View.inflate(context, R.layout.game_item1, null);
					Button btn_install = (Button) convertView.findViewById(R.id.game_btn_install);
					// The button text doubles as state: InstallClickListener launches the game
					// when it reads this label and opens the installer otherwise.
					if (pHelper.isInstalled()) {
						btn_install.setText("开始游戏");
					}
					TextView apk_name = (TextView) convertView.findViewById(R.id.tv_application_name);
					TextView apk_size = (TextView) convertView.findViewById(R.id.game_tv_banben);
					TextView apk_version = (TextView) convertView.findViewById(R.id.game_tv_content);
					ImageView image_load_title = (ImageView) convertView.findViewById(R.id.image_load_title);
					if (d != null) {
						image_load_title.setImageDrawable(d.getThumbnail());
						apk_version.setVisibility(View.GONE);
						apk_name.setText(d.getFileName());

						// File length in megabytes, rounded half-up to two places; for example,
						// 3,670,016 bytes gives 3.5.
						double size = d.getFileLength() / 1024.00 / 1024.00;
						BigDecimal bi = new BigDecimal(size);
						bi = bi.setScale(2, BigDecimal.ROUND_HALF_UP);
						double v = bi.doubleValue();
						apk_size.setText(v + "M");
					}
					btn_install.setOnClickListener(new InstallClickListener(this, btn_install, pHelper, d));
				}
			}
		}
		return convertView;
	}


	/**
	 * Any failure is swallowed and ends the update silently. That includes having no tagged row
	 * yet, when getTag returns null, and a malformed message.
	 */
	public final void updateProgress(String msg, String error) {
		try {
			View view = (View) tagHolder.getTag();


			ProgressBar myProgressBar = (ProgressBar) view.findViewById(R.id.load_progress);
			// The bar's maximum is the manager's total size, not the item's file size, and
			// completion is checked against that same value.
			myProgressBar.setMax(manager.getTotalSize());
			TextView size = (TextView) view.findViewById(R.id.load_content);
			TextView stats = (TextView) view.findViewById(R.id.load_tv_state);
			TextView loadspeed = (TextView) view.findViewById(R.id.load_speed);
			TextView tv_speed = (TextView) view.findViewById(R.id.tv_speed);

			if (error != null && error.equals("error")) {
				myProgressBar.setProgress(0);
				stats.setText("下载失败");

			} else if (msg != null) {
				// msg has the form "id@bytes"; for example, "42@1048576" sets downloadingId to
				// "42" and progress to 1048576.
				String progressStr[] = msg.split("@");
				downloadingId = progressStr[0];
				progress = Integer.parseInt(progressStr[1]);

				if (started && progress == 0)
					;
				else {
					myProgressBar.setProgress(progress);

					// Reaching the total means the download finished: the id leaves the
					// application's state map and the folder is rescanned to rebuild both
					// sections.
					if (progress == manager.getTotalSize()) {
						app.getStateMap().remove(downloadingId);

						manager = DownloadManager.getInstance();
						progress = 0;
						String apk = downloadDir;

						System.out.println("FenzuAdapter中获取APK");
						try {
							dirNames = new ArrayList();
							dirPaths = new ArrayList();
							File dir = new File(apk);
							File[] fs = dir.listFiles();
							parsedApks = new ArrayList();
							if (!apk.equals(downloadDir)) {
								dirNames.add("返回根目录");
								dirPaths.add(downloadDir);
								dirNames.add("返回上一层目录");
								dirPaths.add(dir.getParent());
							}
							if (fs != null) {
								for (File f : fs) {
									dirNames.add(f.getName());
									dirPaths.add(f.getPath());
								}
							}
							// parseApk returns null for entries that are not APKs and for
							// unreadable archives, so those entries are skipped.
							for (int i = 0; i < dirPaths.size(); i++) {
								DownloadInfo apkInfo = parseApk(context, (String) dirPaths.get(i));
								if (apkInfo != null) {
									parsedApks.add(apkInfo);
									String summary = apkInfo.getDownloadPath() + "-----" + apkInfo.getVersionCode()
											+ "大小：" + apkInfo.getFileSize();
									Drawable drawable = apkInfo.getThumbnail();
								}
							}
							// Publishes the parsed list to Test4Activity and also uses it as the
							// downloaded section below.
							Test4Activity.setApkList(parsedApks);
						} catch (Exception e) {
							e.printStackTrace();
						}
						items.clear();
						items.add("正在下载");
						items.addAll(manager.tasks);
						items.add("已下载");
						items.addAll(parsedApks);
						System.out.println("下载完成 FenzuAdapter");
						notifyDataSetChanged();
					}

					try {
						// Shows downloaded bytes and the current item's file size, each in
						// megabytes rounded half-up to two places; 1,572,864 of 5,242,880 bytes
						// shows "1.5M|5.0M". If currentItem is null, the exception is ignored and
						// the old text stays.
						double mainSize = (double) progress / 1024.00 / 1024.00;
						BigDecimal bi = new BigDecimal(mainSize);
						bi = bi.setScale(2, BigDecimal.ROUND_HALF_UP);
						double v = bi.doubleValue();
						double FileSize = (double) Integer.parseInt(currentItem.getFileSize()) / 1024.00 / 1024.00;
						BigDecimal bi1 = new BigDecimal(FileSize);
						bi1 = bi1.setScale(2, BigDecimal.ROUND_HALF_UP);
						double v1 = bi1.doubleValue();
						size.setText(v + "M" + "|" + v1 + "M");
						sizeText = v + "M";
					} catch (Exception e) {

					}

					// Alternate samples between the two counters to estimate the speed
					if (toggle) {
						previousBytes = progress;
						toggle = false;
					} else {
						currentBytes = progress;
						toggle = true;
					}

					// Speed is the absolute difference between the last two samples in KB; for
					// example, 1,048,576 then 1,310,720 gives 256 k/s. It measures the change
					// between calls, not elapsed time.
					speed = (currentBytes - previousBytes) / 1024;

					if (speed < 0) {
						speed = (previousBytes - currentBytes) / 1024;
					}
					// Percent of the manager's total size, truncated; 524,288 of 1,048,576 gives
					// 50.
					int show = (int) (((float) progress / manager.getTotalSize()) * 100);

					// The speed shows 0k/s until both counters hold a non-zero sample.
					if (currentBytes != 0 && previousBytes != 0) {
						loadspeed.setText(speed + "k/s");

					} else {
						loadspeed.setText(0 + "k/s");

					}
					tv_speed.setText(show + "%");

				}
			}
		} catch (Exception e) {
		}
	}

	// Reads label, icon and version of an APK file through getPackageArchiveInfo and the hidden AssetManager API
	private static DownloadInfo parseApk(Context context, String apkPath) {
		File e = new File(apkPath);
		DownloadInfo appInfo = null;
		// Rejects files that do not exist and names not ending in .apk, ignoring case.
		if (!e.exists() || !apkPath.toLowerCase().endsWith(".apk")) {
			System.out.println("file path is not correct");
			return null;
		}

		try {
			// If the archive cannot be parsed, getPackageArchiveInfo returns null and the
			// resulting exception makes the result null.
			ApplicationInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0).applicationInfo;

			AssetManager ar = (AssetManager) Class.forName("android.content.res.AssetManager").newInstance();
			ar.getClass().getDeclaredMethod("addAssetPath", new Class[] { String.class }).invoke(ar,
					new Object[] { apkPath });
			// A Resources object built on that AssetManager resolves the APK's own icon and label
			// ids, which the app's own resources could not.
			Resources res = Resources.class
					.getConstructor(new Class[] { ar.getClass(), context.getResources().getDisplayMetrics().getClass(),
							context.getResources().getConfiguration().getClass() })
					.newInstance(new Object[] { ar, context.getResources().getDisplayMetrics(),
							context.getResources().getConfiguration() });

			appInfo = new DownloadInfo();
			if (info != null) {
				Drawable icon = null;
				if (info.icon != 0) {
					icon = res.getDrawable(info.icon);
					appInfo.setThumbnail(icon);
				}

				// Name fallback order: the label resource, then a non-localized label other than
				// "0", then the file name without its extension, so "game.apk" becomes "game".
				String apkName = "";
				if (info.labelRes != 0) {
					apkName = (String) res.getText(info.labelRes);
					appInfo.setFileName(apkName);
				} else {
					if (info.nonLocalizedLabel != null && !info.nonLocalizedLabel.equals("0")) {
						apkName = "" + info.nonLocalizedLabel;
						appInfo.setFileName(apkName);
					} else {
						File file = new File(apkPath);
						String tempName = file.getName();

						apkName = tempName.substring(0, tempName.lastIndexOf("."));
						appInfo.setFileName(apkName);
					}
				}

				appInfo.setPackageName(info.packageName);
				appInfo.setDownloadPath(apkPath);
				PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath,
						PackageManager.GET_ACTIVITIES);

				File f = new File(apkPath);
				long size = f.length();
				appInfo.setFileLength(size);
				if (packageInfo != null) {
					appInfo.setVersionName(packageInfo.versionName);
					appInfo.setVersionCode(packageInfo.versionCode);
				}
			} else {
				appInfo = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			appInfo = null;
		}

		return appInfo;
	}

	int progress;
	String sizeText;

	private List dirNames = null;

	private List dirPaths = null;

	private String downloadDir = "/sdcard/YunYou/download";

	DownloadInfo currentItem;

	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final boolean isEnabled(int position) {
		if (titles.contains(items.get(position))) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}
}

/*
 * Download management screen with three ViewPager pages. The first shows downloads in progress
 * followed by APKs already in the download folder, the second updatable games from the
 * application's cache map, and the third installed games from its temp map. onCreate reads the
 * folder, turns each APK into a DownloadInfo through parseApkInfo and builds the first page's
 * mixed list. It then registers a DownloadProgressReceiver for the com.lordavex.load.size action,
 * which onDestroy unregisters. onResume rebuilds the third page's list each time. Tab clicks, page
 * changes and item clicks go to helper listeners that receive this activity.
 */
package com.lordavex.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.PackageHelper;
import com.lordavex.load.DownloadInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 游戏控制主页面  切换3个内容
 * 
 *
 */
public class Test4Activity extends BaseActivity {
	/**
	 * Static, so it is shared across instances; onCreate replaces it with a fresh list, and
	 * setApkList can swap it from outside.
	 */
	static List apkList;
	ViewPager viewPager;
	/* 游戏下载管理器 */
	com.lordavex.load.DownloadManager loader;
	YunyouApplication app11;

	com.lordavex.common.DownloadNotification apkManager;
	/* 适配器：控制viewPager */
	com.lordavex.common.GuidePagerAdapter pagerAdapter;
	/* 页面滑动动画 */
	Animation slideAnimation;
	/* 3个子页面中的列表 */
	ListView  updateListView,installListView,manageListView;
	/* 3个Tab，第一个即“游戏控制” */
	TextView controlTab,updateTab,installTab;
	LinearLayout loadLine1,loadLine2,loadLine3,addViewLayout,bottomLayout;
	Button updateAllButton;
	/* 下载适配器 */
	com.lordavex.gamedownload.DownloadListAdapter installAdapter;
	GameListAdapter updateAdapter;
	/* 子页面和添加游戏的布局 */
	View updateView,manageView,addView;
	/**
	 * Registered once in onCreate and unregistered in onDestroy.
	 */
	DownloadProgressReceiver installReceiver;
	/**
	 * Page index follows insertion order: 0 is the download list, 1 is updates, 2 is installed
	 * games.
	 */
	List pageViews = new ArrayList();
	int tabIndex = 0;
	int scrollOffset = 0;
	int selectedIndex = -1;
	boolean firstResume = true;
	List tabLabels = new ArrayList();
	List unusedList = new ArrayList();
	List uninstallList = new ArrayList();
	/* “正在下载”、“已下载” */
	List installItems= new ArrayList();
	List updateItems= new ArrayList();
	/**
	 * Filled once in onCreate from the cache map; backs the update page.
	 */
	List updateApks = new ArrayList();
	/**
	 * Cleared and refilled on every onResume; backs the third page.
	 */
	List installedApks = new ArrayList();
	List downloadedApks = new ArrayList();
	/* 目录下的文件名和路径 */
	private List fileLabels = null;
	/**
	 * Kept parallel to fileLabels: the entry at each index is the path of the label at the same
	 * index.
	 */
	private List filePaths = null;
	/* 默认下载路径，存储路径 */ 
	private String downloadDir = "/sdcard/YunYou/download";

	/**
	 * 创建水平滑动的动画
	 */
	static Animation createSlideAnimation(int fromX, int toX) {
		// Moves only along x, in pixels, over 300 ms; fillAfter keeps the end position, so
		// createSlideAnimation(0, 120) leaves the view shifted 120 px when it finishes.
		Animation animation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
		animation.setFillAfter(true);
		animation.setFillBefore(false);
		animation.setDuration(300L);
		return animation;
	}

	/**
	 * 通过 getPackageArchiveInfo 和反射调用 AssetManager 解析APK信息
	 * 
	 * @param apkPath
	 * @return 解析失败时为null
	 */
	private static DownloadInfo parseApkInfo(Context context, String apkPath) {
		// Rejects missing files and names that do not end in .apk, checked case-insensitively,
		// before any parsing.
		File file = new File(apkPath);
		DownloadInfo apkItem = null;
		if (!file.exists()
				|| !apkPath.toLowerCase().endsWith(".apk")) {
			System.out.println("file path is not correct");
			return null;
		}
		try {
			// If the archive cannot be read, getPackageArchiveInfo returns null and the
			// dereference throws, which the catch below turns into a null result.
			android.content.pm.ApplicationInfo info = context.getPackageManager()
					.getPackageArchiveInfo(apkPath, 0).applicationInfo;
			// An AssetManager pointed at the APK through reflection, wrapped in Resources built
			// from this device's display metrics and configuration, lets the icon and label be
			// loaded from a package that is not installed.
			Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
			Object assetMag = assetMagCls.newInstance();
			
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
					"addAssetPath", String.class);
			assetMag_addAssetPathMtd.invoke(assetMag, apkPath);
			Class<?> resCls = Resources.class;
			
			Constructor<?> resCt = resCls.getConstructor(assetMag.getClass(),
					context.getResources().getDisplayMetrics().getClass(),
					context.getResources().getConfiguration().getClass());
			
			Resources res = (Resources) resCt.newInstance(assetMag, context
					.getResources().getDisplayMetrics(), context.getResources()
					.getConfiguration());
			if (info != null) {
				apkItem = new DownloadInfo();
				if (info.icon != 0) {
					apkItem.setThumbnail(res.getDrawable(info.icon));
				}

				// Label order: the label resource, then nonLocalizedLabel unless it is "0", then
				// the file name without its extension; for example, "game.apk" gives "game".
				if (info.labelRes != 0) {
					apkItem.setFileName((String) res.getText(info.labelRes));
				} else {
					if (info.nonLocalizedLabel != null && !info.nonLocalizedLabel.equals("0")) {
						apkItem.setFileName(info.nonLocalizedLabel + "");
					} else {
						String str = file.getName();
						apkItem.setFileName(str.substring(0, str
								.lastIndexOf(".")));
					}
				}

				apkItem.setPackageName(info.packageName);
				apkItem.setDownloadPath(apkPath);
				
				PackageManager pm = context.getPackageManager();
				// A second read with GET_ACTIVITIES supplies the version; the size is the file
				// length in bytes.
				PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath,
						PackageManager.GET_ACTIVITIES);
				long size = new File(apkPath).length();
				apkItem.setFileLength(size);
				if (pkgInfo != null) {
					apkItem.setVersionName(pkgInfo.versionName);
					apkItem.setVersionCode(pkgInfo.versionCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			apkItem = null;
		}
		return apkItem;
	}

	public static void setApkList(List list) {
		apkList = list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addBodyView(R.layout.game_control);
		showTitleBar(22);
		loadLine1 = (LinearLayout) this.findViewById(R.id.load_line1);
		loadLine2 = (LinearLayout) this.findViewById(R.id.load_line2);
		loadLine3 = (LinearLayout) this.findViewById(R.id.load_line3);

		app11=(YunyouApplication)this.getApplication();
		// Copies every cache-map value into updateApks; an exception leaves the list with whatever
		// was copied so far and is not reported.
		try {
			Map tempMap=app11.getCacheMap();
			Set keys=tempMap.keySet();
			Iterator it=keys.iterator();
			while(it.hasNext()){
				String key=(String)it.next();
				DownloadInfo item=(DownloadInfo)tempMap.get(key);
				updateApks.add(item);
			}
		} catch (Exception e) {
		}
		/* 页面切换的TAB */
		controlTab = (TextView) this.findViewById(R.id.game_tv_control);
		updateTab = (TextView) this.findViewById(R.id.game_tv_update);
		installTab = (TextView) this.findViewById(R.id.game_tv_install);
		viewPager = (ViewPager) findViewById(R.id.control_viewPager);

		// 设置list中带有添加游戏的布局
		addView = View.inflate(this, R.layout.addview, null);
		// 添加游戏布局中的布局
		addViewLayout = (LinearLayout) addView.findViewById(R.id.addview_layout);

		// 获取下载管理器，在下载的时候使用
		loader = com.lordavex.load.DownloadManager.getInstance();
		installReceiver = new DownloadProgressReceiver(this);
		
		
		String path = downloadDir;
		System.out.println("Test4Activity中获取APK");
		try {
			fileLabels = new ArrayList();
			filePaths = new ArrayList();
			File f = new File(path);
			
			// listFiles returns null when the folder is missing or unreadable; the null check
			// below then leaves both lists empty.
			File[] files = f.listFiles();
			apkList = new ArrayList();
		
			if (!path.equals(downloadDir)) {
				fileLabels.add("返回根目录");
				filePaths.add(downloadDir);
				fileLabels.add("返回上一层目录");
				filePaths.add(f.getParent());
			}
			if (files != null) {
				for (File file : files) {
					fileLabels.add(file.getName());
					filePaths.add(file.getPath());
				}
			}

			// Every entry, including subfolders and non-APK files, is passed to parseApkInfo; only
			// non-null results reach apkList.
			for (int i = 0; i < filePaths.size(); i++) {
				DownloadInfo pi = parseApkInfo(this, (String) filePaths.get(i));
				if (pi != null) {
					apkList.add(pi);
					String tt = pi.getDownloadPath() + "-----"
							+ pi.getVersionCode() + "大小："
							+ pi.getFileSize();
					pi.getThumbnail();
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 设置“正在下载”tab下面的内容
		View view1 = View.inflate(this, R.layout.install, null);
		installListView = (ListView) view1.findViewById(R.id.list_install);

		tabLabels.add("正在下载");
		tabLabels.add("已下载");
		// The adapter receives one mixed list in this order: the "正在下载" label, the download
		// manager's tasks, the "已下载" label, then the parsed APKs. For example, two tasks and three
		// APKs give 7 items.
		installItems.add("正在下载");
		installItems.addAll(loader.tasks);
		installItems.add("已下载");
		installItems.addAll(apkList);
		System.out.println("List中的数据="+installItems.size());
		installAdapter = new com.lordavex.gamedownload.DownloadListAdapter(this,
				installItems, app11);
		installListView.setAdapter(installAdapter);
		
		//设置第二个Tab下面的内容
		updateView = View.inflate(this, R.layout.update, null);
		// Page 1 adapter, created with the true flag. onResume later reassigns this field to the
		// third page's adapter, while this instance stays attached to updateListView.
		updateAdapter = new GameListAdapter(this, this, true, updateApks);
		updateAllButton = (Button) updateView.findViewById(R.id.btn_update_all);

		updateListView = (ListView) updateView.findViewById(R.id.list_update);
		updateListView.setAdapter(updateAdapter);
		
		// Reuses the install layout; its list gets an adapter only in onResume, which follows
		// onCreate.
		manageView = View.inflate(this, R.layout.install, null);
		manageListView = (ListView) manageView.findViewById(R.id.list_install);

		pageViews.add(view1);
		pageViews.add(updateView);
		pageViews.add(manageView);

		pagerAdapter = new com.lordavex.common.GuidePagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		
		installAdapter.notifyDataSetChanged();

		// 切换到不同的页面
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		installListView.setOnItemClickListener(new DownloadItemClickListener( this));
		
		// 第一个tab点击响应
		controlTab.setOnClickListener(new FirstTabClickListener(this));
		
		// 第二个tab点击响应
		updateTab.setOnClickListener(new SecondTabClickListener(this));

		//第三个tab点击响应
		installTab.setOnClickListener(new ThirdTabClickListener(this));
		// 全部更新按钮
		updateAllButton.setOnClickListener(new DownloadAllClickListener(this));
		// 注册一次，到 onDestroy 时注销
		IntentFilter downingFilter=new IntentFilter();
		downingFilter.addAction("com.lordavex.load.size");
		this.registerReceiver(installReceiver, downingFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
		this.unregisterReceiver(installReceiver);
	}

	/**
	 * 恢复执行
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt from scratch, so packages removed since the last resume drop out; a temp-map
		// entry is kept only when PackageHelper reports its package installed.
		installedApks.clear();
		try {
			Map tempMap=app11.getTempMap();
			Set keys=tempMap.keySet();
			Iterator it=keys.iterator();
			while(it.hasNext()){
				String key=(String)it.next();
				DownloadInfo item=(DownloadInfo)tempMap.get(key);
				PackageHelper ph=new PackageHelper(this,item.getPackageName(),null);
				if(ph.isInstalled())
					installedApks.add(item);				
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new adapter with the false flag is set on each resume, replacing the previous one on
		// manageListView.
		updateAdapter = new GameListAdapter(this, this, false, installedApks);
		manageListView.setAdapter(updateAdapter);
		// Refreshes the first page's rows on each resume.
		installAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

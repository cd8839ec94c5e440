package com.lordavex.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.common.AppConfig;
import com.lordavex.common.AppConfig2;
import com.lordavex.load.DownloadDao;
import com.lordavex.load.DownloadInfo;
import com.lordavex.load.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Downloads from the home rows and the details, install, start, update, uninstall, the download manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	static final File DIR = new File("/sdcard/YunYou/download");
	final Net net = new Net();
	AppHost host;

	@Before
	public void setUp() {
		AppHost.delete(DIR);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ResponseCache.setDefault(net);
		host = AppHost.start().signedIn("100130", "3c9e1f0a7b5d4e2f8a6b0c1d2e3f4a5b");
	}

	@After
	public void tearDown() {
		net.cut();
		host.close();
		ResponseCache.setDefault(null);
		AppHost.delete(DIR);
	}

	/** The home screen's game list (row 0 is the header: row 1 测试乐园 150, row 2 星空跳跃 151). */
	ListView home() {
		host.launch();
		host.settle();
		return (ListView) host.front(ShouYe2.class).findViewById(R.id.shouye_list);
	}

	static TextView text(ListView list, int row, int id) {
		return (TextView) list.getChildAt(row).findViewById(id);
	}

	static String state(ListView list, int row) {
		return text(list, row, R.id.game_tv_state).getText().toString();
	}

	/** Menu (the title bar's right button), then its row 下载管理. */
	Test4Activity openManager() {
		host.front().findViewById(R.id.home_titlerightb).performClick();
		host.settle();
		ListView menu = (ListView) host.front(Menu.class).findViewById(R.id.menu_list);
		assertEquals("下载管理", menu.getAdapter().getItem(6));
		menu.performItemClick(menu.getChildAt(6), 6, 6);
		host.settle();
		return host.front(Test4Activity.class);
	}

	/** 测试乐园 downloading, held at 8192 bytes, and 星空跳跃 waiting, both from the home; then the manager. */
	Test4Activity twoDownloadsInTheManager() {
		net.let(8192);
		ListView list = home();
		text(list, 1, R.id.game_tv_state).performClick();
		host.until(() -> AppHost.downloadNotice().equals("下载6%"));
		text(list, 2, R.id.game_tv_state).performClick();
		return openManager();
	}

	static long size(String name) {
		return new File(DIR, name).length();
	}

	/** A game installed on the device, with a launcher activity. */
	static void installed(String pkg, int versionCode) throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
	}

	@Test
	public void downloadFromAHomeRowAndFromTheDetails() throws Exception {
		net.let(8192);
		ListView list = home();
		assertEquals("立即下载", state(list, 1));
		text(list, 1, R.id.game_tv_state).performClick();
		host.until(() -> AppHost.downloadNotice().equals("下载6%")).settle();
		assertEquals("等待", state(list, 1));
		Thread.sleep(1000); // the service reports once a second
		net.let(16384);
		host.until(() -> state(list, 1).endsWith("%"));
		assertEquals("12%", state(list, 1));
		net.let(Integer.MAX_VALUE);
		host.until(() -> state(list, 1).equals("请安装"));
		assertEquals(131072, size("cocos_tests.apk"));
		assertFalse(new File(DIR, "cocos_tests.apk.emp").exists());
		assertEquals("", AppHost.downloadNotice());
		List<?> log = new DownloadDao(RuntimeEnvironment.getApplication()).getDownloads();
		assertEquals("测试乐园", ((DownloadInfo) log.get(0)).getApkName());

		list.performItemClick(list.getChildAt(2), 2, 2);
		host.settle();
		host.front(YouxijianjieActivity.class).startButton.performClick();
		assertEquals("下载任务已添加到下载管理！", ShadowToast.getTextOfLatestToast());
		host.until(() -> DownloadManager.getInstance().tasks.isEmpty());
		assertEquals(65536, size("star_jump.apk"));
		assertEquals(2, new DownloadDao(RuntimeEnvironment.getApplication()).getDownloads().size());
	}

	@Test
	public void installStartUpdateAndUninstall() throws Exception {
		installed("org.cocos2dx.tests", 3);
		installed("com.lordavex.games.starjump", 20);
		ListView list = home();
		assertEquals("开始游戏", state(list, 1));
		assertEquals("立即更新", state(list, 2));

		text(list, 1, R.id.game_tv_state).performClick();
		host.settle();
		assertEquals("org.cocos2dx.tests", host.outside.get(0).getComponent().getPackageName());
		host.until(() -> myGames().contains("测试乐园"));

		text(list, 2, R.id.game_tv_state).performClick();
		host.until(() -> state(list, 2).equals("请安装"));
		text(list, 2, R.id.game_tv_state).performClick();
		host.settle();
		Intent install = host.outside.get(1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/YunYou/download/star_jump.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		Test4Activity manager = openManager();
		manager.installTab.performClick();
		host.settle();
		ListView installed = manager.manageListView;
		assertEquals(2, installed.getCount());
		int row = "星空跳跃".equals(text(installed, 0, R.id.tv_application_name).getText().toString()) ? 0 : 1;
		Button uninstall = (Button) installed.getChildAt(row).findViewById(R.id.game_btn_install);
		assertEquals("卸载", uninstall.getText().toString());
		uninstall.performClick();
		host.settle();
		Intent delete = host.outside.get(2);
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.lordavex.games.starjump", delete.getDataString());
	}

	@Test
	public void managerShowsProgressCancelsTheActiveOneAndGoesOnWithTheNext() throws Exception {
		Test4Activity manager = twoDownloadsInTheManager();
		ListView rows = manager.installListView;
		assertEquals(4, rows.getCount()); // 正在下载, 测试乐园, 星空跳跃, 已下载
		assertEquals("星空跳跃", text(rows, 2, R.id.load_gamename).getText().toString());
		Thread.sleep(1000);
		net.let(16384);
		host.until(() -> text(rows, 1, R.id.tv_speed).getText().toString().equals("12%"));

		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Button cancel = (Button) manager.addView.findViewById(R.id.addview_btn1);
		assertEquals("取消下载", cancel.getText().toString());
		cancel.performClick();
		host.until(() -> size("star_jump.apk.emp") == 16384);
		assertEquals(3, rows.getCount());
		assertFalse(new File(DIR, "cocos_tests.apk.emp").exists());
		assertFalse(manager.app11.getStateMap().containsKey("150"));

		rows.performItemClick(rows.getChildAt(1), 1, 1);
		manager.addView.findViewById(R.id.addview_btn2).performClick();
		host.settle();
		assertEquals("星空跳跃", host.front(YouxijianjieActivity.class).nameText.getText().toString());
		net.let(Integer.MAX_VALUE);
		host.until(() -> size("star_jump.apk") == 65536);
		assertFalse(new File(DIR, "cocos_tests.apk").exists());
	}

	@Test
	public void aDownloadBrokenMidwayFailsAndTheNextGoesOn() throws Exception {
		Test4Activity manager = twoDownloadsInTheManager();
		ListView rows = manager.installListView;
		net.cut();
		host.until(() -> text(rows, 1, R.id.load_tv_state).getText().toString().equals("下载失败"));
		net.let(Integer.MAX_VALUE);
		host.until(() -> DownloadManager.getInstance().tasks.size() == 1);
		assertEquals(65536, size("star_jump.apk"));
		assertFalse(new File(DIR, "cocos_tests.apk").exists());
		assertEquals(DownloadManager.STATE_PAUSED, ((DownloadInfo) DownloadManager.getInstance().tasks.get(0)).getState());
		List<?> log = new DownloadDao(RuntimeEnvironment.getApplication()).getDownloads();
		assertEquals(1, log.size());
		assertEquals("星空跳跃", ((DownloadInfo) log.get(0)).getApkName());

		// rows: 正在下载, the failed 测试乐园, 已下载, 星空跳跃; the finished one's panel has no 查看详情,
		// the download's has it again
		host.settle();
		assertEquals(4, rows.getCount());
		rows.performItemClick(rows.getChildAt(3), 3, 3);
		assertEquals(View.GONE, manager.addView.findViewById(R.id.addview_btn2).getVisibility());
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals(View.VISIBLE, manager.addView.findViewById(R.id.addview_btn2).getVisibility());
	}

	@Test
	public void managerListsInstallsAndDeletesDownloadedGamesSwipesAndUpdates() throws Exception {
		installed("com.lordavex.games.starjump", 20);
		installed("com.lordavex.games.speedracer", 300);
		ListView list = home();
		text(list, 1, R.id.game_tv_state).performClick();
		text(list, 2, R.id.game_tv_state).performClick();
		host.until(() -> DownloadManager.getInstance().tasks.isEmpty() && size("star_jump.apk") > 0);
		Test4Activity manager = openManager();
		ListView rows = manager.installListView;
		assertEquals(4, rows.getCount()); // 正在下载, 已下载 and the two games
		int row = "测试乐园".equals(text(rows, 2, R.id.tv_application_name).getText().toString()) ? 2 : 3;
		assertEquals("星空跳跃", text(rows, 5 - row, R.id.tv_application_name).getText().toString());
		Button install = (Button) rows.getChildAt(row).findViewById(R.id.game_btn_install);
		assertEquals("安装", install.getText().toString());
		install.performClick();
		host.settle();
		assertEquals("file:///sdcard/YunYou/download/cocos_tests.apk", host.outside.get(0).getDataString());

		rows.performItemClick(rows.getChildAt(row), row, row);
		Button delete = (Button) manager.addView.findViewById(R.id.addview_btn1);
		assertEquals("删除", delete.getText().toString());
		delete.performClick();
		AlertDialog ask = (AlertDialog) host.dialog();
		assertEquals("确认删除", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.settle();
		assertTrue(new File(DIR, "cocos_tests.apk").exists());
		assertEquals(4, rows.getCount());
		delete.performClick();
		((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertFalse(new File(DIR, "cocos_tests.apk").exists());
		assertEquals(3, rows.getCount());
		assertEquals("星空跳跃", text(rows, 2, R.id.tv_application_name).getText().toString());

		manager.viewPager.beginFakeDrag();
		manager.viewPager.fakeDragBy(-200);
		manager.viewPager.endFakeDrag();
		host.settle();
		assertEquals(1, manager.viewPager.getCurrentItem());
		assertEquals(AppConfig.colorWine, manager.updateTab.getCurrentTextColor());
		ListView updates = manager.updateListView;
		assertEquals(2, updates.getCount());
		Button update = (Button) updates.getChildAt(0).findViewById(R.id.game_btn_install);
		assertEquals("更新", update.getText().toString());
		update.performClick();
		host.settle();
		assertEquals(1, updates.getCount());
		manager.updateAllButton.performClick();
		host.settle();
		assertEquals(0, updates.getCount());
		host.until(() -> size("star_jump.apk") == 65536 && size("speed_racer.apk") == 204800);
	}

	/** The user's played games as the server lists them. */
	static String myGames() {
		try (InputStream in = new URL(AppConfig2.webUrl + "playgame!gameList.action?userId=100130").openStream()) {
			String reply = new String(in.readAllBytes(), UTF_8);
			return reply.substring(reply.indexOf("\"myGames\""));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The network as the downloads see it: an APK body comes from the server but flows only as far
	 * as the test lets it (a slow line), and cut() breaks the bodies that are open.
	 */
	static final class Net extends ResponseCache {
		int open = Integer.MAX_VALUE;
		int opened;
		int broken;

		synchronized void let(int bytes) {
			open = bytes;
			notifyAll();
		}

		synchronized void cut() {
			broken = opened;
			notifyAll();
		}

		@Override
		public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) throws IOException {
			if (!uri.getPath().endsWith(".apk")) {
				return null;
			}
			HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
			c.setUseCaches(false);
			final byte[] body = c.getInputStream().readAllBytes();
			final int id;
			synchronized (this) {
				id = ++opened;
			}
			return new CacheResponse() {
				@Override
				public Map<String, List<String>> getHeaders() {
					Map<String, List<String>> h = new HashMap<>();
					h.put(null, Collections.singletonList("HTTP/1.1 200 OK"));
					h.put("Content-Length", Collections.singletonList(String.valueOf(body.length)));
					return h;
				}

				@Override
				public InputStream getBody() {
					return new InputStream() {
						int pos;

						@Override
						public int read() throws IOException {
							byte[] b = new byte[1];
							return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
						}

						@Override
						public int read(byte[] b, int off, int len) throws IOException {
							synchronized (Net.this) {
								while (pos >= open && pos < body.length && id > broken) {
									try {
										Net.this.wait();
									} catch (InterruptedException e) {
										throw new IOException(e);
									}
								}
								if (id <= broken) {
									throw new IOException("connection reset");
								}
								if (pos == body.length) {
									return -1;
								}
								int n = Math.min(len, Math.min(open, body.length) - pos);
								System.arraycopy(body, pos, b, off, n);
								pos += n;
								return n;
							}
						}
					};
				}
			};
		}

		@Override
		public CacheRequest put(URI uri, URLConnection conn) {
			return null;
		}
	}
}

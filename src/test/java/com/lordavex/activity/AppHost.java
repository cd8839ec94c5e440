/*
 * Drives the whole app inside Robolectric for tests. start brings up a PlatformServer at
 * AppConfig2.webUrl, launch builds activities onto stack, and step and settle pump the main looper
 * and carry out the service and activity starts the app asks for. Tests read the screen through
 * screenText and dialog, act through logIn, back and pullUp, and query the server with post and
 * call. close tears down the services, the download queue, the downloaded files and the server, so
 * each test begins again from start.
 */
package com.lordavex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordavex.common.ActivityStack;
import com.lordavex.common.AppConfig2;
import com.lordavex.load.DownloadManager;
import com.lordavex.server.PlatformServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's part for tests and the start: runs the server stand-in, launches activities and
 * services that the app starts, and lets the app run until it settles.
 */
public class AppHost {

	/**
	 * Static, so one server serves every host; start creates it only when none is running and
	 * otherwise just resets it.
	 */
	public static PlatformServer server;

	/**
	 * Controllers in launch order; the last one that is not finishing is the screen in front.
	 */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * One instance per service class name; LinkedHashMap keeps start order, and close follows that
	 * order.
	 */
	public final Map<String, Service> services = new LinkedHashMap<>();
	/** Intents for other apps (installer, settings, launched games). */
	public final List<Intent> outside = new ArrayList<>();

	public static AppHost start() {
		if (server == null) {
			server = new PlatformServer(AppConfig2.webUrl);
			server.start();
		}
		server.reset();
		return new AppHost();
	}

	/** Ends a test: the app's services, its screens and the server stand-in. */
	public void close() {
		for (Service s : services.values()) {
			s.onDestroy();
		}
		ActivityStack.exitToHome();
		// The queue lives in the DownloadManager singleton rather than in this host, so it has to
		// be emptied here.
		DownloadManager.getInstance().tasks.clear();
		// The same folder DownloadService writes to.
		delete(new File("/sdcard/YunYou/download"));
		stopServer();
	}

	public static void stopServer() {
		if (server != null) {
			server.stop();
			// Set back to null so the next start builds a new server instead of reusing a stopped
			// one.
			server = null;
		}
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("loginuserinfo", 0);
	}

	/** A device that has already seen the guide. */
	public AppHost seenGuide() {
		prefs().edit().putString("firstLogin", "0").commit();
		return this;
	}

	/** A device that stays logged in as a seeded user: auto-login takes it to the member home. */
	public AppHost signedIn(String userId, String md5key) {
		prefs().edit().putString("firstLogin", "0").putString("userId", userId).putString("md5key", md5key).putString("status", "1").commit();
		return this;
	}

	public Activity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), LogoPage.class.getName());
		return launch(intent);
	}

	@SuppressWarnings("unchecked")
	public Activity launch(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity front = front();
			if (front != null) {
				// The old front is paused and stopped, as when a new activity covers it, and it
				// stays on stack.
				controllerOf(front).pause().stop();
			}
			// setup takes the new activity through create, start and resume.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
			stack.add(c);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity front() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			// Finishing activities are skipped, so one that has called finish() stops counting as
			// front before step removes it.
			if (!stack.get(i).get().isFinishing()) {
				return stack.get(i).get();
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T front(Class<T> cls) {
		Activity a = front();
		// Fails with the name of what is in front, which makes a wrong navigation readable in the
		// test output.
		if (!cls.isInstance(a)) {
			throw new AssertionError("in front: " + (a == null ? null : a.getClass().getSimpleName()) + ", expected " + cls.getSimpleName());
		}
		return (T) a;
	}

	ActivityController<? extends Activity> controllerOf(Activity a) {
		for (ActivityController<? extends Activity> c : stack) {
			if (c.get() == a) {
				return c;
			}
		}
		return null;
	}

	/** Runs the main looper, background threads and what the app starts until nothing changes. */
	public AppHost settle() {
		return settle(20000);
	}

	public AppHost settle(long timeoutMs) {
		// Six rounds in a row must show the same screen text, an idle main looper and no app
		// thread. The first round never counts, because screenText never returns "", so at least
		// seven rounds run.
		long end = System.currentTimeMillis() + timeoutMs;
		String last = "";
		int stable = 0;
		while (stable < 6 && System.currentTimeMillis() < end) {
			step();
			String now = screenText();
			stable = now.equals(last) && shadowOf(Looper.getMainLooper()).isIdle() && !appThreadBusy() ? stable + 1 : 0;
			last = now;
		}
		// A timeout returns without failing, unlike until.
		return this;
	}

	/** One round: due main-thread work, the clock a little on, then stopped and started services and started activities. */
	public void step() {
		// Advances the looper's clock by 200 ms, running posted and delayed work that is due by
		// then, such as DownloadService's handler posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		try {
			// Gives background threads real time, which the looper's clock does not move.
			Thread.sleep(40);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent intent;
		// Stops are handled before starts, so a service that is stopped and started in the same
		// round ends up as a new instance.
		while ((intent = app.getNextStoppedService()) != null) {
			Service s = services.remove(intent.getComponent().getClassName());
			if (s != null) {
				s.onDestroy();
			}
		}
		while ((intent = app.getNextStartedService()) != null) {
			startService(intent);
		}
		// Robolectric hands started activities back last first; launch them in the order started.
		List<Intent> started = new ArrayList<>();
		while ((intent = app.getNextStartedActivity()) != null) {
			started.add(0, intent);
		}
		for (Intent next : started) {
			ComponentName cn = next.getComponent();
			// Only this app's own activities are launched; anything else, including an intent with
			// no component, is kept in outside.
			if (cn != null && cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				launch(next);
			} else {
				outside.add(next);
			}
		}
		Activity before = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
		boolean removed = false;
		// Walks a copy because finishing entries are removed from stack inside the loop.
		for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
			if (c.get().isFinishing()) {
				stack.remove(c);
				// Only the top activity is still resumed; the ones below were paused and stopped
				// when they were covered, so they need only destroy.
				if (c.get() != before) {
					c.destroy();
				} else {
					c.pause().stop().destroy();
				}
				removed = true;
			}
		}
		Activity after = front();
		// The activity uncovered by the removal comes back through restart and resume, as on a
		// device.
		if (removed && after != null && after != before && controllerOf(after) != null) {
			controllerOf(after).restart().resume();
		}
	}

	@SuppressWarnings("unchecked")
	void startService(Intent intent) {
		try {
			ComponentName cn = intent.getComponent();
			if (cn == null) {
				return;
			}
			Service s = services.get(cn.getClassName());
			// The first start of a class creates the service; later starts reuse the same
			// instance.
			if (s == null) {
				s = Robolectric.buildService((Class<? extends Service>) Class.forName(cn.getClassName()), intent).create().get();
				services.put(cn.getClassName(), s);
			}
			// Every start gets startId 1 and no flags.
			s.onStartCommand(intent, 0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Presses Back on the activity in front. */
	public AppHost back() {
		// Calls onBackPressed directly, without key dispatch; backKey sends real key events
		// instead.
		front().onBackPressed();
		return settle();
	}

	public Dialog dialog() {
		// Only the most recent dialog is checked, so an older one that is still showing is not
		// seen.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The class in front and the texts on its screen, with those of a showing dialog. */
	public String screenText() {
		Activity a = front();
		StringBuilder sb = new StringBuilder(a == null ? "none" : a.getClass().getSimpleName());
		if (a != null && a.getWindow() != null) {
			texts(a.getWindow().getDecorView(), sb);
		}
		Dialog d = dialog();
		if (d != null && d.getWindow() != null) {
			sb.append(" | dialog:");
			texts(d.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	static void texts(View v, StringBuilder sb) {
		// Skips hidden and gone views together with their whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append(" [").append(t).append(']');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}

	/** Posts name/value pairs to a route of the server stand-in, as the app does, and returns the reply. */
	public static org.json.JSONObject post(String route, String... nameValues) throws Exception {
		return new org.json.JSONObject(call(route, nameValues));
	}

	/** Fills the login dialog with this account, taps 登录 and settles. */
	public AppHost logIn(Dialog d, String account, String password) {
		((EditText) d.findViewById(R.id.login_zhanghao)).setText(account);
		((EditText) d.findViewById(R.id.login_mima)).setText(password);
		d.findViewById(R.id.login_denglu).performClick();
		return settle();
	}

	/** Taps the menu item with this label: the title bar's right button opens the menu. */
	public Activity openMenuItem(String label) {
		front().findViewById(R.id.home_titlerightb).performClick();
		settle();
		Menu menu = front(Menu.class);
		// The position is the label's index in menu.items, so the label must match an entry
		// exactly.
		menu.menuList.performItemClick(null, menu.items.indexOf(label), 0);
		settle();
		return front();
	}

	/** The server's answer to a GET of this address, as a page would load it. */
	public static String fetch(String url) throws java.io.IOException {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Presses the Back key on the screen in front, as the device sends it (down, then up). */
	public AppHost backKey() {
		Activity a = front();
		// Sending down then up reaches onKeyDown and onKeyUp overrides, which calling
		// onBackPressed alone would skip.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return settle();
	}

	/** Posts a form to the server stand-in, for a test's own data and checks; returns the reply. */
	public static String call(String path, String... namesAndValues) {
		try {
			StringBuilder body = new StringBuilder();
			// Names and values alternate; an odd last name with no value is dropped, and only the
			// values are URL-encoded.
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=').append(java.net.URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
			}
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppConfig2.webUrl + path).openConnection();
			// Writing a body makes HttpURLConnection send a POST.
			c.setDoOutput(true);
			c.getOutputStream().write(body.toString().getBytes("UTF-8"));
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Scrolls a list to its end and pulls it up past the end, as a finger does, then settles. */
	public AppHost pullUp(android.widget.ListView list) {
		list.setSelection(list.getCount() - 1);
		settle();
		long t = android.os.SystemClock.uptimeMillis();
		// A drag from y 400 to 0 at x 100: a one-pixel move first, then the full pull. The moves
		// come 10 and 20 ms after the down, and the up comes at 50 ms.
		int[] ys = { 400, 399, 0 };
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, 0, 0));
		return settle();
	}

	/** Another thread is running the app's code (a loader, a login, a download). */
	static boolean appThreadBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// The calling thread is left out. Any other thread with a com.lordavex frame counts,
			// including test code in that package.
			if (e.getKey() != Thread.currentThread()) {
				for (StackTraceElement f : e.getValue()) {
					if (f.getClassName().startsWith("com.lordavex.")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Runs the app as settle does until the condition holds; fails after 20 s. */
	public AppHost until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		// Unlike settle, this stops as soon as the condition holds and fails with the current
		// screen on timeout; the condition is checked before the first step.
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; in front: " + screenText());
			}
			step();
		}
		return this;
	}

	/** Deletes a file or a folder with all it holds (what the app wrote under /sdcard). */
	public static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, so the recursion ends there;
		// delete on a missing path does nothing.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** The text of the download notification (id 0, layout update_notify), e.g. 下载40%, or "" when none shows. */
	public static String downloadNotice() {
		Context context = RuntimeEnvironment.getApplication();
		Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		// A notification on id 0 built from another layout, or one with no custom view, also reads
		// as "".
		if (n == null || n.contentView == null || n.contentView.getLayoutId() != R.layout.update_notify) {
			return "";
		}
		// The RemoteViews are inflated so the tv text can be read as it would be shown.
		return ((TextView) n.contentView.apply(context, null).findViewById(R.id.tv)).getText().toString();
	}
}

/*
 * Splash screen that checks the network, then the app version, then auto-login, then routes to a
 * home screen. onCreate shows a toast naming the connection type. With no network, it asks whether
 * to continue, opens wireless settings and skips the startup work. Otherwise a LoginTask with
 * LogoVersionCallback runs. checkVersion and loginUser return status strings for their callers.
 * downloadUpdate fetches a new package into /sdcard/YunYou/, and enterHome picks the home screen
 * from the saved login status.
 */
package com.lordavex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavex.common.DownloadNotification;
import com.lordavex.common.GameApi;
import com.lordavex.common.LoginTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class LogoPage extends Activity
{
  SharedPreferences prefs;
  YunyouApplication app;
  public String updateUrl;
  private String sdkName;
  private String exitMode;
  /**
   * Stays "noChange" until a newer version is reported, when it takes the server's "isMustChange".
   */
  String mustChange = "noChange";
  String updateExplain = "版本更新说明";
  /**
   * Created with the instance so that LogoHandler is bound to this page.
   */
  public Handler handler = new LogoHandler(this);

  DownloadNotification updateDialog = null;

  /**
   * Shows a fetching-user-info message, then runs a LoginTask with LogoResultCallback, passing
   * null to execute.
   */
  static void loadUserInfo(LogoPage page)
  {
    ((TextView)page.findViewById(R.id.logo_info)).setText("用户信息获取中");
    LoginTask task = new LoginTask();
    task.setCallback(new LogoResultCallback(page));
    task.execute(null);
  }

  static void downloadUpdate(LogoPage page, String url)
  {
    // The file name is the text after the last "/", so ".../dl/app.apk" gives "app.apk". With no
    // "/", lastIndexOf returns -1 and the whole url is used.
    String fileName = url.substring(url.lastIndexOf("/") + 1);
    File apkFile = new File("/sdcard/YunYou/" + fileName);
    File downloadDir = new File("/sdcard/YunYou/");
    // An existing file of the same name is never overwritten silently. The user must choose the
    // delete-and-download button, which goes through DownloadConfirmListener.
    if (apkFile.exists()) {
      new AlertDialog.Builder(page)
      .setTitle("提示")
      .setMessage("当前存储路径下已有同名文件，是否删除后重新下载")
      .setPositiveButton("删除旧文件", new DownloadConfirmListener(page, url))
      .setNegativeButton("放弃下载", new LogoNoChangeListener(page))
      .show();
    }
    else {
      // updateDialog is assigned before the download thread starts.
      page.updateDialog = new DownloadNotification(page, "云游客户端更新", null);
      ((TextView)page.findViewById(R.id.logo_info)).setText("新版本下载中");
      System.out.println("下载路径 " + url);
      new Thread(new DownloadRunnable(page, url, downloadDir)).start();
    }
  }

  /**
   * Sends the installed version name, the fixed channel "common" and the device id. It returns "2"
   * only when the server's info is "0" and softversion differs from versionName, as a plain string
   * inequality with no ordering. For example, installed "1.2" and server "1.3" give "2" and fill
   * updateUrl, mustChange and updateExplain. It returns "0" when the versions match or info is
   * "2". It returns "1" for any other info or any exception, including a missing map value.
   */
  protected final String checkVersion()
  {
    String status;
    try
    {
      PackageManager packageManager = getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
      String versionName = packageInfo.versionName;

      System.out.println(versionName + "版本结果");
      TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
      String deviceId = telephonyManager.getDeviceId();
      List params = new ArrayList();
      BasicNameValuePair versionPair = new BasicNameValuePair("versionsnum", versionName);
      BasicNameValuePair channelPair = new BasicNameValuePair("channelnum", "common");
      BasicNameValuePair devicePair = new BasicNameValuePair("usernumber", deviceId);
      params.add(versionPair);
      params.add(channelPair);
      params.add(devicePair);
      Map result = GameApi.checkVersion(params);
      String info = (String)result.get("info");
      if (info.equals("0")) {
        String softVersion = (String)result.get("softversion");
        System.out.println(softVersion + "当前版本结果");
        if (!softVersion.equals(versionName))
        {
          this.updateUrl = ((String)result.get("softpath"));
          this.mustChange = ((String)result.get("isMustChange"));
          Log.e("isMustChange", this.mustChange);
          this.updateExplain = ((String)result.get("updateexplain"));
          status = "2";
          return status;
        }
      }
      else if (!info.equals("2")) {
        return "1";
      }
      return "0";
    }
    catch (Exception e)
    {
      status = "1";
    }
    return status;
  }

  /**
   * Auto-logs in with the saved userId and md5key. On info "0", it saves the returned userId and
   * userName and sets the login status in the preferences and on the application. It returns "0"
   * whenever the call finishes without an exception, even if info is not "0", and "1" only when an
   * exception is thrown.
   */
  protected final String loginUser() {
    String status = "1";
    try {
      List params = new ArrayList();
      String userId = this.prefs.getString("userId", "");
      String md5key = this.prefs.getString("md5key", "");

      // the key itself is never logged
      Log.e("Md5key", "*******");
      BasicNameValuePair userIdPair = new BasicNameValuePair("userId", userId);
      BasicNameValuePair md5Pair = new BasicNameValuePair("Md5key", md5key);
      BasicNameValuePair typePair = new BasicNameValuePair("type", "1");
      BasicNameValuePair platformPair = new BasicNameValuePair("param", "安卓云游平台@common");

      params.add(userIdPair);
      params.add(md5Pair);
      params.add(typePair);
      params.add(platformPair);
      Map result = GameApi.autoLogin(params);
      String info = (String)result.get("info");

      if (info.equals("0")) {
        String newUserId = (String)result.get("userId");

        String userName = (String)result.get("userName");
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("userId", newUserId);

        // With no saved key, the status becomes "0", so enterHome opens ShouYe; with a key it
        // becomes "1", which opens ShouYe2.
        if (md5key.equals("")) {
          editor.putString("status", "0");
          this.app.setLoginStatus("0");
        } else {
          editor.putString("status", "1");
          this.app.setLoginStatus("1");
        }
        editor.putString("userName", userName);
        Log.e("Md5key", "----");
        // The preferences are committed before the application's user fields are updated.
        editor.commit();
        YunyouApplication application = (YunyouApplication)getApplication();
        application.setUserId(newUserId);
        application.setUserName(userName);
      }

      status = "0";
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return status;
  }

  protected final void enterHome()
  {
    // A missing status defaults to "0", which routes to ShouYe.
    String status = this.prefs.getString("status", "0");
    if (status.equals("1"))
      startActivity(new Intent(this, ShouYe2.class));
    else {
      startActivity(new Intent(this, ShouYe.class));
    }
    // The guide screen is started on top of home unless firstLogin is exactly "0", which includes
    // when it was never saved.
    if (!this.prefs.getString("firstLogin", "").equals("0"))
      startActivity(new Intent(this, YunYouYinDaoActivity.class));
    finish();
    finish();
  }

  protected final void exitApp() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.logo);
    boolean flag = true;

    this.app = ((YunyouApplication)getApplication());
    this.prefs = getSharedPreferences("loginuserinfo", 0);

    ConnectivityManager conMgr = (ConnectivityManager)getSystemService("connectivity");
    NetworkInfo mobNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    // 没有移动网络的设备（仅 Wi-Fi）返回 null
    NetworkInfo.State mobile = mobNetInfo == null ? null : mobNetInfo.getState();
    android.net.NetworkInfo.State wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

    // Mobile data is checked first, so when both networks are up, the operator toast is shown.
    if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
      TelephonyManager operator = (TelephonyManager)getSystemService("phone");
      String imsi = operator.getSubscriberId();
      String oper = "wifi";
      // The subscriber id prefix picks the operator label. A null id or an unknown prefix keeps
      // the label "wifi".
      if (imsi != null) {
        if ((imsi.startsWith("46000")) || (imsi.startsWith("46002")))
          oper = "中国移动";
        else if (imsi.startsWith("46001"))
          oper = "中国联通";
        else if (imsi.startsWith("46003")) {
          oper = "中国电信";
        }
      }

      Toast.makeText(this, "欢迎" + oper + "用户", Toast.LENGTH_SHORT).show();
    }
    else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
      Toast.makeText(this, "当前网络为wifi,尽情畅游网络！!", Toast.LENGTH_SHORT).show();
    }
    else {
      Toast.makeText(this, "当前无网络，请设置！", Toast.LENGTH_SHORT).show();
      new AlertDialog.Builder(this)
      .setTitle("提示")
      .setMessage("当前网络连接出现问题，会影响软件的使用，是否继续？")
      .setPositiveButton("继续", new OfflineContinueListener(this))
      .setNegativeButton("退出软件", new OfflineExitListener(this))
      .show();

      Intent view = new Intent("android.settings.WIRELESS_SETTINGS");
      startActivity(view);
      // flag false skips reading the extras and the version check, and continuing is left to
      // OfflineContinueListener.
      flag = false;
    }

    if (flag) {
      try {
        Intent intent = getIntent();
        this.sdkName = intent.getStringExtra("sdk");
        this.exitMode = intent.getStringExtra("exit");
      } catch (Exception e) {
        this.sdkName = "comman";
        this.exitMode = "comman";
      }
      // The version check runs through LoginTask with LogoVersionCallback, and null is passed to
      // execute.
      LoginTask re = new LoginTask();
      re.setCallback(new LogoVersionCallback(this));
      re.execute(null);
    }
  }
}

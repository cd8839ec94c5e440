/*
 * Shows a game's detail screen. onCreate first checks whether a mobile or Wi-Fi connection is up,
 * then binds the views and opens a local download-record table. When online with a game id from
 * YunyouApplication, it shows the gallery progress bar and starts LoadGameInfoTask; when offline,
 * it posts message 0 to detailHandler instead. The static methods take the activity as a
 * parameter, so helper objects built with this activity can change its fields. onLeftButtonClick
 * shows or hides a share popup, tracked by shareHidden. onResume may show a GIF guide popup, and
 * onStop finishes the activity, which leads onDestroy to close the database and recycle gallery
 * bitmaps.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.lordavex.common.BaseActivity;
import com.lordavex.data.ListingInfo;
import com.lordavex.image.ImageLoader;
import com.lordavex.load.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏简介
 */
public class YouxijianjieActivity extends BaseActivity {

    /**
     * Built with this activity; onCreate's offline branch sends it a message with what set to 0
     * instead of loading game data.
     */
    Handler detailHandler = new GameDetailHandler(this); /** 建立线程更新ui */
    private TextView titleText;
    TextView nameText;
    TextView typeText;
    TextView sizeText;
    TextView contentText;
    TextView strategyText;
    Button startButton,shareSinaButton,
    shareCaixinButton,shareFriendButton;
    private Button shareButton;
    ImageView star1,star2,star3,star4,star5;
    // 控件
    ImageView gameImage; // 游戏头像图
    private RelativeLayout downloadLayout;
    private LinearLayout detailLayout;
    Gallery gallery; // 游戏截图区
    /**
     * onDestroy recycles every non-null entry, so no bitmap stored here may be drawn after the
     * activity is destroyed.
     */
    Bitmap[] galleryBitmaps; // 画廊用的图片
    boolean[] bitmapLoaded; // 用来状态图片下载
    ImageView shareImage; // 分享界面
    ListingInfo gameInfo;
// 数据相关
    
    private LayoutInflater inflater;
    // 按键相关
    private ImageView startImage;
    private RelativeLayout introLayout;
    PopupWindow sharePopup;
    boolean started = true;
    /**
     * True while the share popup is off screen; onLeftButtonClick reads it to choose between
     * showing and dismissing, and onPause and markShareHidden set it back to true.
     */
    boolean shareHidden = true;
    
    String gameId, userId;
    /**
     * initViews replaces imageUrls with a new empty list; addGalleryIndicators draws one dot per
     * entry in it.
     */
    List imageUrls, pendingList = new ArrayList();
    ProgressBar galleryProgressBar;
    private boolean flag = false;
    ProgressBar loadProgressBar; // 进度条
    ProgressDialog progressDialog; // 进度框
    /**
     * Starts true; markNotReady is the only shown code that clears it.
     */
    boolean ready = true;
    List tempList = new ArrayList();
    private SQLiteDatabase database;
    private Cursor cursor;
    DownloadManager downloadManager; // 下载管理器
    GifView guideGif;// 游戏简介引导页面
    GalleryAdapter galleryAdapter; // 游戏截图画廊的适配器
    PopupWindow guidePopup;
    SharedPreferences loginPreferences;
    YunyouApplication app12;
    String apkPath;
    String gameName;
    String downloadUrl;

    /**
     * Lets code that holds only the activity reference record that the popup is gone, so the next
     * left-button click shows it again instead of calling dismiss.
     */
    static void markShareHidden(YouxijianjieActivity activity)
    {
        activity.shareHidden = true;
    }

    /**
     * onCreate calls this on both network branches, so loginPreferences, app12 and database are
     * always set before onResume and onDestroy use them. It must run after addBodyView, because
     * findViewById searches that inflated layout.
     */
    private void initViews()
    {
        loginPreferences = getSharedPreferences("loginuserinfo",Context.MODE_APPEND);// 建立文件读对象
        app12 = (YunyouApplication)getApplication();
        userId = app12.getLoginUserId();
        Log.d("userId***", userId+"====");
        detailLayout = (LinearLayout) findViewById(R.id.youxi_detail_layout);
        introLayout = (RelativeLayout) findViewById(R.id.jianjie_relative);
        nameText = (TextView) this.findViewById(R.id.tv_youxijianjie_youximingzi);
        typeText = (TextView) this.findViewById(R.id.tv_youxijianjie_youxileixing);
        sizeText = (TextView) this.findViewById(R.id.tv_youxijianjie_daxiao);
        contentText = (TextView) this.findViewById(R.id.youxijianjieneirong);
        strategyText = (TextView) this.findViewById(R.id.youxijianshenglue);
        detailLayout.setOnClickListener(new ExpandToggleListener(this));
        titleText = (TextView) findViewById(R.id.gamename);
        shareButton = (Button) findViewById(R.id.button_youxijianjie_fenxiang);
        startButton = (Button) findViewById(R.id.button_youxijianjie_start);
        gameImage = (ImageView) findViewById(R.id.ivgame);
        gallery = (Gallery) findViewById(R.id.youxijianjietupian);
        downloadLayout = (RelativeLayout) findViewById(R.id.relativeLayoutxiazai);
        startImage = (ImageView) findViewById(R.id.startbtn);
        
        loadProgressBar = (ProgressBar) findViewById(R.id.progressBar1); // 初始化进度条
        imageUrls = new ArrayList();
        galleryProgressBar = (ProgressBar) findViewById(R.id.gallery_progressBar);
        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);
        gallery.setOnItemSelectedListener(new GallerySelectListener(this));
        // Because the statement uses "if not exists", every launch can run it without failing once
        // the record table (file name, total length, downloaded length) already exists.
        database = openOrCreateDatabase("download_database.db", Context.MODE_PRIVATE, null); //建立数据库
        database.execSQL("create table if not exists record"
                + "(file_name TEXT,file_length INTEGER,download_length INTEGER)");
    }

    // 画廊下方每张截图一个指示点
    static void addGalleryIndicators(YouxijianjieActivity activity)
    {
        LinearLayout indicators = (LinearLayout) activity.findViewById(R.id.gallery_indicators);
        // Clearing first makes repeated calls replace the dots: two calls with 3 URLs leave 3
        // dots, not 6.
        indicators.removeAllViews();
        for (int i = 0; i < activity.imageUrls.size(); i++)
        {
            ImageView indicator = new ImageView(activity);
            indicator.setPadding(5, 0, 0, 0);
            indicator.setImageResource(R.drawable.gallery_indicator);
            indicators.addView(indicator);
        }
    }

    static void markNotReady(YouxijianjieActivity activity)
    {
        activity.ready = false;
    }

    // 加载游戏头像，失败时显示默认图片
    static void loadGameImage(YouxijianjieActivity activity)
    {
        // gameInfo must already be set, since this read sits outside the try and a null gameInfo
        // throws here instead of showing the fallback image.
        String imageUrl = activity.gameInfo.getIconUrl();
        ImageLoader loader = new ImageLoader(activity);
        // Only exceptions thrown synchronously by displayImage reach the catch, which then shows
        // no_game_image.
        try
        {
            loader.displayImage(imageUrl, activity.gameImage);
        }
        catch(Exception e)
        {
            activity.gameImage.setImageResource(R.drawable.no_game_image);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addBodyView(R.layout.youxijianjie);

        showTitleBar(26);
        // Mobile state is tested first; Wi-Fi decides the result only when mobile is neither
        // connected nor connecting.
        ConnectivityManager cm = (ConnectivityManager)
        this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 没有移动网络的设备（仅 Wi-Fi）返回 null
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        State gprs = mobileInfo == null ? null : mobileInfo.getState();
        State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        boolean connected;
        // Any connected or connecting mobile state counts as online, whether or not the subscriber
        // id is null or matches one of the prefixes.
        if (gprs == State.CONNECTED|| gprs== State.CONNECTING)
        {
            TelephonyManager mTelephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            
            String operatorIMSI = mTelephonyManager.getSubscriberId(); 
            String message="";
            if (operatorIMSI != null)
            {
                if (operatorIMSI.startsWith("46000") || operatorIMSI.startsWith("460002"))
                {
                    message = "中国移动";
                }
                else if (operatorIMSI.startsWith("46001"))
                {
                    message = "中国联通";
                }
                else if (operatorIMSI.startsWith("46003"))
                {
                    message = "中国电信";
                }
            }
            connected = true;
        }
        else if(wifi == State.CONNECTED||wifi== State.CONNECTING)
        {
            connected = true;
        }
        else
        {
            connected = false;
        }
        // The offline path only binds views and posts to the handler, so the share and start
        // buttons get no click listeners there.
        if(connected)
        {
            this.initViews();
            try
            {
                gameId = app12.getGameId();
            }
            catch(Exception e)
            {
                // 如果游戏 id在应用中丢失了，
                // 返回到 ShouYe
                this.openActivity(ShouYe.class, null);
            }
            
            // A null or empty id shows a toast and opens ShouYe, yet the two listeners below are
            // still attached on this screen.
            if (gameId == null || gameId.equals(""))
            {
                Toast.makeText(this, "没有该游戏，调回游戏中心", Toast.LENGTH_SHORT)
                .show();
                this.openActivity(ShouYe.class, null);
            }
            else
            {
                // The bar is made visible before the task starts, so it shows while the task runs
                // with gameId as its argument.
                galleryProgressBar.setVisibility(View.VISIBLE);
                new LoadGameInfoTask(this).execute(gameId);
            }
            
            shareButton.setOnClickListener(new ShareClickListener(this));
            startButton.setOnClickListener(new StartGameClickListener(this));
        }
        else
        {
            this.initViews();
            // The message is handled later on the handler's thread, after onCreate has returned.
            Message msg = new Message();
            msg.what = 0;
            detailHandler.sendMessage(msg);
        }
    }
    /**
     * 显示或隐藏分享界面
     */
    @Override
    public final void onLeftButtonClick()
    {
        if (shareHidden)
        { // 分享界面隐藏时则显示
            
            View target = gameImage;
            // The popup and its button listeners are built only on the first show; later shows
            // reuse them and only reset the options below.
            if (sharePopup == null)
            {
                inflater = LayoutInflater.from(target.getContext());
                View view = inflater.inflate(R.layout.share_pop, null);
                shareImage = (ImageView) view.findViewById(R.id.share_image);
                shareSinaButton = (Button) view.findViewById(R.id.share_btn_sina);
                shareCaixinButton = (Button) view.findViewById(R.id.share_btn_caixin);
                shareFriendButton = (Button) view.findViewById(R.id.share_btn_friend);
                shareImage.setOnClickListener(new DismissClickListener(this));
                shareSinaButton.setOnClickListener(new ShareClickListener(this));
                shareCaixinButton.setOnClickListener(new SmsShareClickListener(this));
                sharePopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            }
            // With focus off and outside touches ignored, tapping elsewhere does not close the
            // popup; the next left-button click or onPause does.
            sharePopup.setFocusable(false);
            sharePopup.setOutsideTouchable(false);
            sharePopup.setOnDismissListener(new ShareDismissListener(this));
            sharePopup.update();
            sharePopup.showAtLocation(target, Gravity.CENTER, 0, 0); //显示在屏幕中央
            shareHidden = false;
        } // 否则就是隐藏分享界面
        else
        {
            // sharePopup is non-null here, because shareHidden becomes false only after the popup
            // has been built and shown.
            sharePopup.dismiss();
            shareHidden = true;
        }
    }
    
    @Override
    protected void onDestroy()
    { // 销毁方法
        super.onDestroy();
        // The cursor is closed only if something assigned it.
        if (cursor != null)
        {
            cursor.close();
        }
        // database is set by initViews, which every onCreate path calls.
        database.close();
        if (galleryBitmaps != null && galleryBitmaps.length != 0)
        {
            for (int i = 0; i < galleryBitmaps.length; i++)
            {
                if (galleryBitmaps[i] != null)
                {
                    galleryBitmaps[i].recycle();
                }
            }
        }
        
        System.gc();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back with a dialog present dismisses the dialog, but the event still goes to super so
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog != null)
        {
            progressDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Dismissing on pause and resetting the flag keeps shareHidden in step with what is on
        // screen when the user returns.
        if (sharePopup != null)
        {
            shareHidden = true;
            sharePopup.dismiss();
        }
    }
    @Override
    protected void onResume() 
    {
        super.onResume();
        
        // A missing key reads as "0", so the guide shows on every resume until some code stores
        // another value under "gameyindao".
        String gameyindao=loginPreferences.getString("gameyindao", "0");
        if(gameyindao.equals("0"))
        {
        View target = introLayout;
        
        LayoutInflater inflater = LayoutInflater.from(target.getContext());
        View view = inflater.inflate(R.layout.gif, null);
        
        guideGif = (GifView) view.findViewById(R.id.gif_1);
        guidePopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // With NO_GRAVITY the popup sits 115 by 50 pixels from the window's top-left corner;
        // introLayout only supplies the window to attach to.
        guidePopup.showAtLocation(target, Gravity.NO_GRAVITY, 115, 50);
        // A new popup and thread are created on each resume where the key is still "0".
        GuideDelayThread guideThread = new GuideDelayThread(this);
        guideThread.start();
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        // Finishing on stop means leaving this screen ends the activity, so returning requires a
        // new launch that reads the game id from the application again.
        this.finish();
    }
}

/*
 * Shows the signed-in user's friends, and the results of a user search, in a paging list.
 * startLoad hands the work to a FriendsLoadThread. loadPageData rebuilds the shared params list
 * from the saved login values, the search keyword and curPage. It then calls fetchFriends, which
 * posts to one of three server actions chosen by the type and parses the JSON into ActivityDetail
 * items. Parsed items are appended to friends, and failures set a state on friendList. pageType,
 * curPage, nextPageSize and searchKeyword are fields shared by the load, refresh and search paths,
 * so they must be set before a load starts.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.BaseActivity;
import com.lordavex.common.HttpHelper;
import com.lordavex.common.UpList;
import com.lordavex.data.ActivityDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Friends extends BaseActivity
{
  private Button searchButton;
  /**
   * A single list reused by every request: loadPageData clears and refills it, so its contents
   * only describe the request currently being built.
   */
  private List params;
  YunyouApplication app2;
  SharedPreferences prefs2;
  List items;
  List<ActivityDetail> friends;
  UpList friendList;
  FriendsListAdapter friendAdapter;
  EditText searchEdit;
  ProgressDialog progressDialog;
  TextView testView;
  /**
   * While this is -1, no curPage parameter is sent, and loadPageData posts a message with what = 2
   * to friendsHandler instead.
   */
  int curPage = -1;
  /**
   * Holds "-1" until the first parsed response, then takes the server's "nextPageSize" on every
   * successful parse.
   */
  String nextPageSize = "-1";

  /**
   * The request type passed to startLoad: fetchFriends maps 0, 1 and 2 to the list, friendPages
   * and findUsers actions.
   */
  int pageType = 0;

  /**
   * Sent as the "Parameter" value only for type 2 requests.
   */
  String searchKeyword = null;

  private Map cache = new HashMap();

  Handler friendsHandler = new FriendsHandler(this);

  /**
   * Returns a map whose "info" is "0" with a "list" of ActivityDetail on success, "1" when the
   * post or the top-level parse throws, and "2" when a type 0 or 1 body lacks a readable friend
   * array. For example, a server error page that is not JSON gives "1".
   */
  private Map fetchFriends(int type, List requestParams)
  {
    HashMap result = new HashMap();
    ArrayList friendItems = new ArrayList();
    HttpHelper httpHelper = new HttpHelper();
    String baseUrl = AppConfig2.webUrl;
    String response = null;
    try
    {
      // A type other than 0, 1 or 2 leaves response null, so the JSONObject constructor throws and
      // the result becomes "1".
      switch (type) {
      case 0:
        response = httpHelper.post(baseUrl + "FriendList!list.action", requestParams);
        Log.d("friendlist", "dataString" + response);

        break;
      case 1:
        response = httpHelper.post(baseUrl + "FriendList!friendPages.action", requestParams);
        Log.d("friendlist", "dataString" + response);

        break;
      case 2:
        response = httpHelper.post(baseUrl + "FriendList!findUsers.action", requestParams);
        Log.d("friendlist", "dataString" + response);
      }

      JSONObject json = new JSONObject(response);
      String pageSize;
      // Type 2 reads the array "list" and takes each user's friend status from "f_status". The
      // other types read "friendList" instead.
      if (type == 2) {
        JSONArray userArray = json.getJSONArray("list");
        // "info" is written before the fields are read. If a later getString throws, the outer
        // catch overwrites it with "1", and no "list" is stored.
        result.put("info", "0");
        pageSize = json.getString("nextPageSize");
        this.nextPageSize = pageSize;
        // Every key is required: getString throws on a missing one, which fails the whole page
        // rather than skipping that user.
        for (int index = 0; index < userArray.length(); index++)
        {
          JSONObject user = (JSONObject)userArray.get(index);
          String groupName = user.getString("g_name");

          String headPath = user.getString("u_headpath");

          String level = user.getString("userLevel");
          String nickname = user.getString("u_nickname");
          String prompts = user.getString("u_prompts");
          String userId = user.getString("u_id");
          String onlineStatus = user.getString("u_onlineStatus");
          String friendStatus = user.getString("f_status");

          ActivityDetail detail = new ActivityDetail();

          detail.setGameName(groupName);
          detail.setLevel(level);
          detail.setHeadPath(headPath);
          detail.setId(userId);
          detail.setNickname(nickname);
          detail.setOnlineStatus(onlineStatus);
          detail.setPrompts(prompts);
          detail.setFriendStatus(friendStatus);
          friendItems.add(detail);
        }
        result.put("list", friendItems);
      }
      else {
        // For types 0 and 1, any failure inside this block yields "2" rather than "1", because
        // this catch handles it before the outer one.
        try
        {
          JSONArray friendArray = json.getJSONArray("friendList");
          result.put("info", "0");
          pageSize = json.getString("nextPageSize");
          this.nextPageSize = pageSize;
          for (int index = 0; index < friendArray.length(); index++)
          {
            JSONObject friend = (JSONObject)friendArray.get(index);

            String groupName = friend.getString("g_name");

            String headPath = friend.getString("u_headpath");

            String level = friend.getString("userLevel");
            String nickname = friend.getString("u_nickname");
            String prompts = friend.getString("u_prompts");

            String userId = friend.getString("u_id");
            String onlineStatus = friend.getString("u_onlineStatus");
            ActivityDetail detail = new ActivityDetail();
            detail.setGameName(groupName);
            detail.setLevel(level);
            detail.setHeadPath(headPath);
            detail.setId(userId);
            detail.setNickname(nickname);
            detail.setOnlineStatus(onlineStatus);
            detail.setPrompts(prompts);
            // Entries in friendList carry no "f_status", so every one is marked with friend status
            // "1".
            detail.setFriendStatus("1");

            friendItems.add(detail);
          }
          result.put("list", friendItems);
        } catch (Exception e) {
          result.put("info", "2");
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      result.put("info", "1");
    }

    return result;
  }

  /**
   * The load runs on a separate thread, keeping the network post off the UI thread, and this
   * method returns at once.
   */
  public final void startLoad(int type)
  {
    FriendsLoadThread loadThread = new FriendsLoadThread(this, type);
    loadThread.start();
  }

  /**
   * Parameters are added in the order userId, Parameter (type 2 only), md5key, curPage. For
   * example, type 2 with curPage 3 sends userId, Parameter, md5key, then curPage "3". The method
   * returns "0" on every path, so the outcome shows only in friends or in the list state.
   */
  protected final String loadPageData(int type)
  {
    this.params.clear();
    // Missing preferences yield empty strings, which are still sent.
    BasicNameValuePair userIdPair = new BasicNameValuePair("userId", this.prefs2.getString("userId", ""));
    this.params.add(userIdPair);

    BasicNameValuePair md5Pair = new BasicNameValuePair("md5key", this.prefs2.getString("md5key", ""));

    Log.e("userId", this.prefs2.getString("userId", ""));
    if (type == 2) {
      BasicNameValuePair keywordPair = new BasicNameValuePair("Parameter", this.searchKeyword);
      this.params.add(keywordPair);
    }
    this.params.add(md5Pair);
    if (this.curPage != -1) {
      BasicNameValuePair pagePair = new BasicNameValuePair("curPage", new StringBuilder(String.valueOf(this.curPage)).toString());
      this.params.add(pagePair);
    }
    else
    {
      Message message = new Message();
      message.what = 2;
      this.friendsHandler.sendMessage(message);
    }
    Map result = fetchFriends(type, this.params);
    Iterator iterator;
    // Every path through fetchFriends sets "info", so this lookup is never null.
    if (((String)result.get("info")).equals("0")) {
      List list = (List)result.get("list");
      for (iterator = list.iterator(); iterator.hasNext(); ) {
        ActivityDetail friend = (ActivityDetail)iterator.next();
        // Items are only appended here, so pages accumulate, and nothing in this method clears
        // friends.
        this.friends.add(friend);
      }
      return "0";
    }
    if ((((String)result.get("info")).equals("2")) || (((String)result.get("info")).equals("1")))
    {
      // A failed load ("1" or "2") sets state 4 on the list and leaves friends as it was.
      this.friendList.setState(4);
    }
    return "0";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addBodyView(R.layout.pengyou);
    showTitleBar(3);

    // Preferences and params are created before startLoad, because loadPageData reads both.
    this.app2 = ((YunyouApplication)getApplication());
    this.items = new ArrayList();
    this.friends = new ArrayList();
    this.prefs2 = getSharedPreferences("loginuserinfo", 0);
    this.friendAdapter = new FriendsListAdapter(this, this);

    this.params = new ArrayList();

    this.testView = ((TextView)findViewById(R.id.friend_tv_ceshi));
    this.searchButton = ((Button)findViewById(R.id.btn_chazhao));
    this.friendList = ((UpList)findViewById(R.id.list11));
    this.searchEdit = ((EditText)findViewById(R.id.edit_chazhao));

    // The first load starts with pageType 0 and curPage -1.
    startLoad(this.pageType);
    this.friendList.setAdapter(this.friendAdapter);

    this.friendList.setLoadListener(new FriendsRefreshListener(this));

    this.friendList.setOnItemClickListener(new FriendItemClickListener(this));

    this.searchButton.setOnClickListener(new FriendSearchClickListener(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back dismisses an open progress dialog and still falls through to the default back handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && 
      (this.progressDialog != null)) {
      this.progressDialog.dismiss();
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    // Finishing on stop means that leaving this screen ends the activity.
    finish();
  }
}

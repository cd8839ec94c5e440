/*
 * Fetches one page of game lists from the server, turns the JSON reply into UserAccount entries,
 * and returns them in a Map with an info status. The page index picks the endpoint: 0 loads the
 * home page, with hot, recommended and my games plus a second request for the activity list; 1
 * loads hot games and 2 loads my games. Every request sends the same caller-supplied parameters
 * through one HttpHelper, and any failure along the way ends in the single catch.
 */
package com.lordavex.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lordavex.data.KeyValuePair;
import com.lordavex.data.UserAccount;

/**
 * 获得Game列表的载入器
 */
public final class GameListLoader {
    /**
     * 获得Game列表
     * @param tIndexPage 页索引
     * @param tParamVaules 参数列表
     * @return Game列表
     */
    public static Map loadGameList(int tIndexPage, List tParamVaules) {
        // Lists are filled and put into the map only on the branches that read them, so callers
        // must allow for missing keys; e.g. page 1 never puts myGames.
        List hotGames = new ArrayList();
        List commendGames = new ArrayList();
        List myGames = new ArrayList();
        List huodongs = new ArrayList();
        String result = null;
        Map returnMap = new HashMap();
        HttpHelper helper = new HttpHelper();

        String webUrl = AppConfig2.webUrl;
        // The catch takes any Exception, including network errors rethrown by HttpHelper.post and
        // missing JSON keys, and overwrites info with 1. Entries already put stay, so on page 0 a
        // failed activity request leaves hotGames next to info 1.
        try {
			switch (tIndexPage) {
			case 0:
			    result = helper.post(webUrl + "playgame!gameList.action",
                        tParamVaules);
			    Log.d("result", result);
			    JSONObject hotObject = new JSONObject(result);
                String hotResponseCode = hotObject.getString("responseCode");
                JSONArray hot = hotObject.getJSONArray("hotGames");
                // Page 0 puts nextPageSize 5 before checking the reply, so the key is there even
                // with info 2 or 1; pages 1 and 2 put it only with info 2, as 0.
                returnMap.put("nextPageSize", "5");
                // Success needs responseCode 0000 and at least one hot game. An empty hot list
                // gives info 2 and skips the recommended and my-games arrays, but the activity
                // request still runs.
                if (hotResponseCode.equals("0000") && hot.length() > 0) {

                    returnMap.put("info", "0");//数据加载成功

                    UserAccount acc1;
                    
                    for(int i=0;i<hot.length();i++)
                    {
                    	acc1 = new UserAccount();
                    	JSONObject interfaces = hot.getJSONObject(i);
                    	acc1.setTypeName(interfaces.getString("GAME_TYPE_DESC"));
                        acc1.setName(interfaces.getString("G_NAME"));
                        acc1.setRank(interfaces.getString("G_STAR"));
                        Log.e("start", interfaces.getString("G_STAR"));
                        acc1.setApkPath(interfaces.getString("G_PATH"));
                        String u=interfaces.getString("G_PATH");
                        String[] s;
                        // The file name is the last segment of G_PATH split on "/", e.g.
                        // "apk/games/run.apk" gives "run.apk"; a path without a slash is used
                        // whole.
                        s=u.split("/");
                        acc1.setFileName(s[s.length-1]);
                        acc1.setGameId(interfaces.getString("G_ID"));
                        acc1.setVersion(interfaces.getString("G_VERSION"));//接口中存的是version
                        acc1.setPackageName(interfaces.getString("PACKAGE_NAME"));//存的packagename
                        acc1.setImagePath(interfaces.getString("G_IMAGEPATH"));//图片信息
                        acc1.setFileSize(interfaces.getString("G_FILESIZE"));
                        hotGames.add(acc1);
                    }
                    // hotGames is put before the later arrays are read, so it survives in the map
                    // if one of them is missing.
                    returnMap.put("hotGames", hotGames);

                    // commendGames and myGames must both be present once the hot list succeeded; a
                    // missing array throws and the catch sets info 1.
                    JSONArray commend = hotObject.getJSONArray("commendGames");
                    UserAccount acc2;
                    for(int i=0;i<commend.length();i++)
                    {
                    	acc2 = new UserAccount();
                    	JSONObject interfaces = commend.getJSONObject(i);
                        // Recommended entries carry only the image path and game id. All other
                        // fields stay unset.
                        acc2.setImagePath(interfaces.getString("IMGPATH"));
                        acc2.setGameId(interfaces.getString("G_ID"));
                        commendGames.add(acc2);
                    }
                    
                    returnMap.put("commendGames", commendGames);
                    
                    JSONArray myGameJSONArray = hotObject.getJSONArray("myGames");
                    UserAccount acc3;
                    for(int i=0;i<myGameJSONArray.length();i++)
                    {
                    	acc3 = new UserAccount();
                    	JSONObject interfaces = myGameJSONArray.getJSONObject(i);
                    	acc3.setTypeName(interfaces.getString("GAME_TYPE_DESC"));
                        acc3.setName(interfaces.getString("G_NAME"));
                        acc3.setRank(interfaces.getString("G_STAR"));
                        acc3.setApkPath(interfaces.getString("G_PATH"));
                        String u=interfaces.getString("G_PATH");
                        String[] s;
                        s=u.split("/");
                        acc3.setFileName(s[s.length-1]);
                        acc3.setGameId(interfaces.getString("G_ID"));
                        acc3.setVersion(interfaces.getString("G_VERSION"));//接口中存的是version
                        acc3.setPackageName(interfaces.getString("PACKAGE_NAME"));//存的packagename
                        acc3.setImagePath(interfaces.getString("G_IMAGEPATH"));//图片信息
                        acc3.setFileSize(interfaces.getString("G_FILESIZE"));
                        myGames.add(acc3);
                    }
                    returnMap.put("myGames", myGames);
                    Log.e("myGames", String.valueOf(myGames.size())+"*****");
                    
                    
                } else {
                	returnMap.put("info", "2");//相应码错误
                }
                
                // A second request with the same parameters; each activity becomes a KeyValuePair
                // from A_ID to A_URL, collected under huodong.
                String result2 = helper.post(AppConfig2.webUrl
                        + "activity!activityHomeList.action", tParamVaules);
                Log.e("re", result2);
                JSONObject hotObject2 = new JSONObject(result2);
                JSONArray activityArray = hotObject2.getJSONArray("activity");
                for (int j = 0; j < activityArray.length(); j++) {
                    KeyValuePair  acc1= new KeyValuePair();
                   
                	JSONObject interfaces = activityArray.getJSONObject(j);
                    String A_ID = interfaces.getString("A_ID");
                    String str3 = interfaces.getString("A_URL");
                    acc1.key = A_ID;
                    acc1.value = str3;
                    huodongs.add(acc1);
                }
            
                returnMap.put("huodong", huodongs);
                
				break;
			case 1:
	            result = helper.post(webUrl + "playgame!hotGame.action",
	                    tParamVaules);

	            Log.d("result", result);
	            JSONObject hot2 = new JSONObject(result);
		        String hotResponseCode22 = hot2.getString("responseCode");
		        JSONArray hot22 = hot2.getJSONArray("hotGames");
		        // Same hot-game mapping as page 0, with only hotGames read; on success
		        // nextPageSize is left unset.
		        if (hotResponseCode22.equals("0000") && hot22.length() > 0) {
		            returnMap.put("info", "0");//数据加载成功
		            
		            UserAccount acc21;
		            for(int i=0;i<hot22.length();i++)
		            {
		            	acc21 = new UserAccount();
		            	JSONObject interfaces = hot22.getJSONObject(i);
		            	acc21.setTypeName(interfaces.getString("GAME_TYPE_DESC"));
		                acc21.setName(interfaces.getString("G_NAME"));
		                acc21.setRank(interfaces.getString("G_STAR"));
		                Log.e("start", interfaces.getString("G_STAR"));
		                acc21.setApkPath(interfaces.getString("G_PATH"));
		                String u=interfaces.getString("G_PATH");
		                String[] s;
		                s=u.split("/");
		                acc21.setFileName(s[s.length-1]);
		                acc21.setGameId(interfaces.getString("G_ID"));
		                acc21.setVersion(interfaces.getString("G_VERSION"));//接口中存的是version
		                acc21.setPackageName(interfaces.getString("PACKAGE_NAME"));//存的packagename
		                acc21.setImagePath(interfaces.getString("G_IMAGEPATH"));//图片信息
		                acc21.setFileSize(interfaces.getString("G_FILESIZE"));
		                hotGames.add(acc21);
		            }
		            returnMap.put("hotGames", hotGames);
		        } else {
		            returnMap.put("info", "2");//相应码错误
		            returnMap.put("nextPageSize", "0");
		        }
				break;
			case 2:
	            result = helper.post(webUrl + "playgame!myGame.action",
	                    tParamVaules);

	            Log.d("result", result);
	            
	            JSONObject my = new JSONObject(result);
		        String myResponseCode = my.getString("responseCode");
		        JSONArray my2 = my.getJSONArray("myGames");
		        // An empty myGames array counts as failure, giving info 2 and nextPageSize 0
		        // rather than an empty list.
		        if (myResponseCode.equals("0000") && my2.length() > 0) {
		            returnMap.put("info", "0");//数据加载成功

		            UserAccount acc31;
		            for(int i=0;i<my2.length();i++)
		            {
		            	acc31 = new UserAccount();
		            	JSONObject interfaces = my2.getJSONObject(i);
		            	acc31.setTypeName(interfaces.getString("GAME_TYPE_DESC"));
		                acc31.setName(interfaces.getString("G_NAME"));
		                acc31.setRank(interfaces.getString("G_STAR"));
		                Log.e("start", interfaces.getString("G_STAR"));
		                acc31.setApkPath(interfaces.getString("G_PATH"));
		                String u=interfaces.getString("G_PATH");
		                String[] s;
		                s=u.split("/");
		                acc31.setFileName(s[s.length-1]);
		                acc31.setGameId(interfaces.getString("G_ID"));
		                acc31.setVersion(interfaces.getString("G_VERSION"));//接口中存的是version
		                acc31.setPackageName(interfaces.getString("PACKAGE_NAME"));//存的packagename
		                acc31.setImagePath(interfaces.getString("G_IMAGEPATH"));//图片信息
		                acc31.setFileSize(interfaces.getString("G_FILESIZE"));
		                myGames.add(acc31);
		            }
		            returnMap.put("myGames", myGames);
		        } else {
		            returnMap.put("info", "2");//相应码错误
		            returnMap.put("nextPageSize", "0");
		        }
				break;
			// Any other index makes no request and returns an empty map, without an info key.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnMap.put("info", "1");//出现异常，加载失败
		}
        return returnMap;

    }
}

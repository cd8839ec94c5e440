/*
 * Static, blocking calls to the game server: each method posts form pairs through a new HttpHelper
 * to an endpoint built from AppConfig2.webUrl, parses the JSON reply, and returns either a filled
 * ListingInfo or a Map. In the maps, the info entry is the method's own status code, separate from
 * any code the server sent, so callers check info first and read the other keys only when it is 0.
 * Every call waits on the network, so callers must run it off Android's main thread.
 */
package com.lordavex.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lordavex.data.ListingInfo;

/**
 * 游戏中心接口集合
 */
public final class GameApi {
    public static List cachedGames = new ArrayList();
    public static List cachedRecommends = new ArrayList();
    public static List cachedDownloads = new ArrayList(); // 缓存下载中的Game

    // 应用程序主页数据API
    public static final String myGamesUrl = AppConfig2.webUrl + "json_game_my.do";
    /**
     * Each URL constant is AppConfig2.webUrl followed by an endpoint path, joined once when the
     * class is initialized.
     */
    public static final String recommendGamesUrl = AppConfig2.webUrl + "json_game_recommend.do";

    public static final String hotGamesUrl = AppConfig2.webUrl + "json_game_hot.do";
    public static final String gameInfoUrl = AppConfig2.webUrl + "playgame!gameInfo.action";
    public static final String gameNameListUrl = AppConfig2.webUrl + "json_game_nameList.do";
    public static final String recomUrl = AppConfig2.webUrl + "json_game_recom.do";
    public static final String findGamesUrl = AppConfig2.webUrl + "json_game_find.do";

    public static final String loadGamesUrl = AppConfig2.webUrl + "json_game_load.do";
    public static final String loadManageUrl = AppConfig2.webUrl + "json_game_loadManage.do";

    // 应用程序排行榜数据API
    public static final String topWorldUrl = AppConfig2.webUrl + "json_top_shijie.do";
    public static final String topFriendsUrl = AppConfig2.webUrl + "json_top_haoyou.do";
    public static final String checkVersionUrl = AppConfig2.webUrl + "checkVersion!checkUpVersions.action";

    // 应用程序账号相关API
    // ITEM:用户自动登陆URL
    public static final String autoLoginUrl = AppConfig2.webUrl + "login!isAutoLogin.action";
    // ITEM:用户登陆URL
    public static final String userLoginUrl = AppConfig2.webUrl + "login!userLogin.action";

    /**
     * Posts the parameters to gameInfoUrl and copies the reply's gameInfo object and gameImg array
     * into a new ListingInfo. The object exists before the request, so a JSONException still
     * returns a non-null ListingInfo. Every setter runs after all keys are read, so such a failure
     * leaves it with no fields set. An exception rethrown by HttpHelper.post is not caught here.
     */
    public static ListingInfo getGameInfo(List tParamVaules) {
        ListingInfo l2 = new ListingInfo();
        List images = new ArrayList();
        HttpHelper helper = new HttpHelper();
        String json = helper.post(gameInfoUrl, tParamVaules);
        Log.d("jdoe", json);
        try {
            JSONObject t = new JSONObject(json);
            JSONObject gameInfo = (JSONObject) t.get("gameInfo");
            JSONArray gameImages = t.getJSONArray("gameImg");
            Map image;
            // Each image entry becomes a one-key map under gi_imagepath; e.g. two entries give a
            // list of two maps, later passed to setImageUrls.
            for (int i = 0; i < gameImages.length(); i++) {
                image = new HashMap();
                JSONObject game = (JSONObject) gameImages.get(i);
                image.put("gi_imagepath", game.getString("gi_imagepath"));
                images.add(image);
            }
            // The first image path is also the picture URL; an empty gameImg array makes get(0)
            // throw JSONException, ending the parse with nothing set.
            String label = ((JSONObject) gameImages.get(0)).getString("gi_imagepath");// 游戏描述图片第一张
            // The local names do not follow the keys; the setter calls below decide where each
            // value goes, e.g. g_name to setName, g_desc to setContent and package_name to
            // setPackageName.
            String id = gameInfo.getString("g_name");// 游戏名称
            String code = gameInfo.getString("g_id");// 游戏ID
            String type = gameInfo.getString("g_version");// 游戏Version
            String level = gameInfo.getString("g_star");// 星级
            String endTime = gameInfo.getString("package_name");// packageName
            String tag = gameInfo.getString("g_imagePath");// 图标路径
            String icon = gameInfo.getString("g_desc");// 游戏描述
            String url = gameInfo.getString("g_filesize");// 游戏大小
            String summary = gameInfo.getString("game_type_desc");// 类型
            String cover = gameInfo.getString("g_gamename");// 游戏中文
            String updateTime = gameInfo.getString("g_packagepath");// 游戏PackPath
            String sort = gameInfo.getString("g_players");// 游戏玩家数
            String startTime = gameInfo.getString("sharingContent");// 分享内容
            Log.i("jdoe", startTime);
            l2.setPicUrl(label);
            l2.setContent(icon);
            l2.setFileSize(url);
            l2.setGameId(code);
            l2.setIconUrl(tag);
            l2.setName(id);
            l2.setPlayers(sort);
            l2.setRank(level);
            l2.setVersion(type);
            l2.setTypeName(summary);
            l2.setChineseName(cover);
            l2.setImageUrls(images);
            l2.setShareText(startTime);
            l2.setApkPath(updateTime);
            l2.setPackageName(endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return l2;
    }

    /**
     * Sends gameId and userId as form fields to the caller-supplied uri and only logs the reply;
     * no result reaches the caller.
     */
    public static void reportPlay(String gameId, String uid, String uri) {
        List params = new ArrayList();
        BasicNameValuePair gamePair = new BasicNameValuePair("gameId", gameId);
        BasicNameValuePair uidPair = new BasicNameValuePair("userId", uid);
        params.add(gamePair);
        params.add(uidPair);
        HttpHelper helper = new HttpHelper();
        String result = helper.post(uri, params);
        Log.e("result", result);
    }

    /**
     * 检查版本信息[同步]
     * @param tParamVaules 参数列表
     * @return 版本信息
     */
    public static Map checkVersion(List tParamVaules) {
        // Outcomes: info 0 with softversion, softpath, updateexplain and isMustChange; info 2 when
        // result is not 1; info 1 on a JSON error, which also covers a missing result key.
        Map returnMap = new HashMap();
        HttpHelper helper = new HttpHelper();
        String url = checkVersionUrl;
        Log.e("url", url);
        String datastring = helper.post(url, tParamVaules);
        System.out.println("rlee dataString" + datastring);
        try {
            JSONObject jsonObjectversion = new JSONObject(datastring);
            String resultcode = jsonObjectversion.getString("result");
            Log.e("result", resultcode);
            // Only the exact string "1" counts as success; e.g. "0" or "01" gives info 2.
            if (resultcode != null && resultcode.equals("1")) {

                returnMap.put("info", "0");// 数据加载成功

                // These three keys are required: a missing one throws, and the outer catch
                // overwrites info with 1, while entries already put, such as softversion, stay in
                // the map.
                String chchannelversions = jsonObjectversion
                        .getString("chchannelversions");
                returnMap.put("softversion", chchannelversions);
                String chfilepath = jsonObjectversion.getString("chfilepath");
                returnMap.put("softpath", chfilepath);
                String updateexplain = jsonObjectversion
                        .getString("updateexplain");
                returnMap.put("updateexplain", updateexplain);

                // updateinfo is optional: a missing key, or any exception while reading it, falls
                // back to noChange instead of failing the check; only "1" gives isChange.
                try {
                    String checkChange = jsonObjectversion
                            .getString("updateinfo");
                    Log.e("checkC", checkChange);
                    if (checkChange.equals("1")) {
                        returnMap.put("isMustChange", "isChange");

                    } else {
                        returnMap.put("isMustChange", "noChange");
                    }
                } catch (Exception e) {
                    returnMap.put("isMustChange", "noChange");
                }

            } else {
                returnMap.put("info", "2");// 相应码错误
            }

        } catch (JSONException exception) {
            returnMap.put("info", "1");// 出现异常，加载失败
        }
        return returnMap;
    }

    /**
     * 用户自动登陆[同步]
     * @param tParamVaules 参数列表
     * @return 自动登陆信息
     * @throws JSONException
     */
    public static Map autoLogin(List tParamVaules) throws JSONException {
        // This method lets JSONException reach the caller, so a malformed reply, a missing
        // responseCode, or a missing userId in the 0001 and 0002 branches throws instead of
        // setting info 1.
        Map returnMap = new HashMap();
        HttpHelper helper = new HttpHelper();
        String url = autoLoginUrl;
        Log.e("url", url);
        String dataString = helper.post(url, tParamVaules);
        Log.e("jdoe", dataString);
        JSONObject jsonObject = new JSONObject(dataString);
        String responseCode = jsonObject.getString("responseCode");
        if (responseCode.equals("0000")) {
            try {
                // All three user fields are read before any is put, so a missing one leaves the
                // map holding only info 1. The md5 value is stored as Md5key here, while userLogin
                // stores it as md5Key.
                JSONObject reasonObject = jsonObject.getJSONObject("user");
                String userId = reasonObject.getString("userId");
                String userName = reasonObject.getString("username"); // 登录成功后返回用户对象
                String md5Key = reasonObject.getString("md5Key");
                returnMap.put("userId", userId);
                returnMap.put("userName", userName);
                returnMap.put("Md5key", md5Key);
                returnMap.put("info", "0");
            } catch (JSONException e) {
                returnMap.put("info", "1");
            }
        } else if (responseCode.equals("0002")) {
            // 0002 and 0001 both give info 0 with a top-level userId; only 0002 adds Code, which
            // lets callers tell them apart.
            String userId = jsonObject.getString("userId");
            System.out.println(userId);

            returnMap.put("userId", userId);
            returnMap.put("info", "0");
            returnMap.put("Code", "0002");

        } else if (responseCode.equals("0001")) {
            String userId = jsonObject.getString("userId");
            returnMap.put("userId", userId);
            returnMap.put("info", "0");
        }
        // Any other responseCode returns an empty map, with no info key.
        return returnMap;
    }

    /**
     * 用户登陆[同步]
     * @param tParamVaules 参数列表
     * @return 登陆信息
     */
    public static Map userLogin(List tParamVaules) {
        Map returnMap = new HashMap();

        // Declared outside the try so the catch can still return the server's info text when the
        // failure comes after it was read; if the failure comes before, infos is null.
        String info = null;

        try {
            HttpHelper helper = new HttpHelper();
            String dataString = helper.post(userLoginUrl, tParamVaules);
            Log.e("dataString", dataString);
            JSONObject jsonObject = new JSONObject(dataString);
            String responseCode = jsonObject.getString("responseCode");
            // The server's info text is required for every responseCode: if it is absent, the
            // catch runs with info still null.
            info = jsonObject.getString("info");
            if (responseCode.equals("0000")) {
                // On 0000 the user object must hold uid, username, md5Key and userNickname; uid is
                // stored as userId. A missing field sends control to the catch, so the map ends
                // with info 1 and infos but no user keys, since all reads come before the puts.
                JSONObject reasonObject = jsonObject.getJSONObject("user");
                String userID = reasonObject.getString("uid");
                String userName = reasonObject.getString("username"); // 登录成功后返回用户对象
                String md5Key = reasonObject.getString("md5Key");
                String userNickName = reasonObject.getString("userNickname");
                returnMap.put("userId", userID);
                returnMap.put("userName", userName);
                returnMap.put("md5Key", md5Key);
                returnMap.put("responseCode", responseCode);
                returnMap.put("userNickName", userNickName);
                // The map's info is this method's status (0 here, 2 below, 1 from the catch),
                // while the server's own info text is kept under infos.
                returnMap.put("info", "0");

                returnMap.put("infos", info);
            } else {
                returnMap.put("responseCode", responseCode);
                returnMap.put("info", "2");
                returnMap.put("infos", info);

            }

        } catch (JSONException exception) {
            exception.printStackTrace();
            returnMap.put("info", "1");
            returnMap.put("infos", info);
        }

        return returnMap;
    }
}

/*
 * Loads the system message list from the server and maps each JSON entry to a ShareInfo, returned
 * in a Map with an info status. loadMessages is static and keeps no state; getInstance creates a
 * MessageManager on its first call and returns that same object afterwards.
 */
package com.lordavex.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lordavex.data.ShareInfo;

/**
 * 消息管理类
 */
public final class MessageManager {
    /**
     * 获得实例
     * @return 实例
     */
    public static MessageManager getInstance() {
        if (null == instance) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * 载入消息
     * @param tParamVaules 参数列表
     * @return 消息列表
     */
    public static Map loadMessages(List tParamVaules) {
        // Only JSONException is caught, so an exception rethrown by HttpHelper.post reaches the
        // caller rather than setting info 1.
        Map tMap = new HashMap();
        String dataString;
        JSONObject jsonObject;
        JSONArray jsonArray;
        JSONObject jsonObject0;
        String mId;
        String mDatetime;
        String mStatus;
        String mText;
        String mType;
        String uHeadpath;
        String uId;
        String uName;
        ShareInfo l = null;

        try {
            HttpHelper helper = new HttpHelper();
            dataString = helper.post(AppConfig2.webUrl + "message!messageList.action", tParamVaules);
            Log.d("jdoe", "dataString" + dataString);
            jsonObject = new JSONObject(dataString);
            jsonArray = jsonObject.getJSONArray("xitongList");
            // An empty xitongList is a normal outcome, info 2, while a missing xitongList key is
            // an error, info 1.
            if (jsonArray.length() > 0) {
                tMap.put("info", "0"); // 数据加载成功
                List jsonList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject0 = (JSONObject) jsonArray.get(i);
                    // All eight keys are required in every entry. One missing key aborts the whole
                    // list: the catch overwrites info 0 with 1, and no list key is put.
                    mId = jsonObject0.getString("M_ID");
                    mDatetime = jsonObject0.getString("M_DATETIME");
                    mStatus = jsonObject0.getString("M_STATUS");
                    mText = jsonObject0.getString("M_TEXT");
                    mType = jsonObject0.getString("M_TYPE");
                    uHeadpath = jsonObject0.getString("U_HEADPATH");
                    uId = jsonObject0.getString("U_ID");
                    uName = jsonObject0.getString("U_NAME");
                    l = new ShareInfo();
                    l.setMessageId(mId); // m_id
                    l.setDate(mDatetime); // m_datetime
                    l.setStatus(mStatus); // m_status
                    l.setContent(mText); // m_text
                    l.setType(mType); // m_type
                    l.setPicPath(uHeadpath); // U_HEADPATH
                    l.setSenderId(uId); // U_ID
                    l.setSenderName(uName); // U_NAME
                    jsonList.add(l);
                }
                tMap.put("list", jsonList);
            } else {
                tMap.put("info", "2"); // 无消息数据
            }

        } catch (JSONException exception0) {
            tMap.put("info", "1"); // 出现异常，加载失败
        }
        return tMap;
    }

    /**
     * 管理器实例
     */
    private static MessageManager instance = null;
}

/*
 * Holds in-memory session values that activities share by casting getApplication(), such as the
 * logged-in user id, nickname, current game id, friend id and several maps. Values live only as
 * long as the process, and every String field except loginStatus and category is null until its
 * setter runs. The map getters return the stored instances themselves, so changes a caller makes
 * are seen by all other callers.
 */
package com.lordavex.activity;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YunyouApplication extends Application
{
    private String loginStatus = "";
    private String category = "comman";
    /**
     * Created once with the application, so getCacheMap and getTempMap never return null.
     */
    private Map cacheMap = new HashMap();
    private Map tempMap = new HashMap();
    Map userMap;
    private String userId;
    private String nickname;
    private String channel;
    private String friendId;
    private String gameId;
    private String userName;
    
    private String avatarUrl;
    private String phone;
    /**
     * Stays null until setStateMap is called; getStateMap returns whatever was stored.
     */
    private Map stateMap;
    public final Map getTempMap()
    {
        return tempMap;
    }
    
    public final Map getCacheMap()
    {
        return cacheMap;
    }
    
    public final void setLoginStatus(String loginStatus)
    {
        this.loginStatus = loginStatus;
    }
    
    
	/**
	 * Returns null until setUserId has been called; YouxijianjieActivity reads this in initViews.
	 */
	public final String getLoginUserId()
    {
        return userId;
    }
	public final void setUserId(String userId)
    {
        this.userId = userId;
    }
	public final String getNickname()
    {
        return nickname;
    }
	public final void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
	
	public final String getUserName()
    {
        return userName;
    }
	public final void setUserName(String userName)
    {
        this.userName = userName;
    }
	
	public final void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }
	
	/**
	 * Null until setGameId runs; YouxijianjieActivity treats null or empty as no game selected.
	 */
	public final String getGameId()
	{
		return gameId;
	}
	public final void setGameId(String gameId)
	{
		this.gameId = gameId;
	}
    public final String getFriendId()
	{
		return friendId;
	}
    public final Map getStateMap()
    {
        return stateMap;
    }
    public final void setStateMap(Map stateMap)
    {
        this.stateMap = stateMap;
    }
	
	public final void setFriendId(String friendId)
	{
		this.friendId = friendId;
	}

    public final void setUserMap(Map userMap)
    {
        this.userMap = userMap;
    }
	
    public final void setChannel(String channel)
    {
        this.channel = channel;
    }

    public final void setPhone(String phone)
    {
        this.phone = phone;
    }
	
}

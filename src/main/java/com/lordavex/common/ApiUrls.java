/*
 * Builds request URLs by appending fixed .do endpoint paths to a base address that is copied from
 * AppConfig2.webUrl when the class loads.
 */
package com.lordavex.common;

/**
 * Each URL constant is concatenated once during static initialization, so assigning a new value to
 * baseUrl later leaves the constants unchanged.
 */
public final class ApiUrls {

	/*
	 * 接口地址
	 */
	public static String baseUrl = AppConfig2.webUrl;
	
	// API方法
	//私信
	public static final String messageUrl = baseUrl + "json_mes_sixin.do";
	//系统消息
	public static final String systemMessageUrl = baseUrl + "json_mes_xitong.do";
	//请求消息
	public static final String requestUrl = baseUrl + "json_mes_qingqiu.do";
	//消息数量
    public static final String countUrl = baseUrl + "json_mes_count.do";
	//删除
    public static final String deleteUrl = baseUrl + "json_mes_delete.do";
    //回复
    public static final String replyUrl = baseUrl + "json_mes_huifu.do";
    public static final String deleteExtUrl = baseUrl + "json_mes_deletext.do";
  //添加游戏
    public static final String addGameUrl = baseUrl + "json_mes_addgame.do";
  //同意
    public static final String agreeUrl = baseUrl + "json_mes_agree.do";
  //拒绝
    public static final String refuseUrl = baseUrl + "json_mes_refuse.do";
}

/*
 * Holds static application tables and constants: two preset codes, a layout table and a menu label
 * table that are read by matching row index, and a set of opaque colors. Nothing here is computed;
 * every value is a literal fixed at class load unless other code reassigns the non-final fields.
 */
package com.lordavex.common;

public final class AppConfig {
	
	/**
	 * Both codes are four-digit strings, and because they are public and not final, any caller can
	 * change them for the whole process.
	 */
	public static String defaultCode = "0000";
	public static String fallbackCode = "0001";
	
	// 布局参数，每行三个取值，与 menuItems 各行对应
	public static final int[][] itemLayouts = { { 0, 2, 3 }, { 0, 2, 3 },
		{ 1, 1, 1 }, { 1, 0, 1 }, { 1, 0, 2 }, { 1, 0, 2 }, { 2, 0, 3 },
		{ 2, 1, 3 }, { 1, 1, 2 }, { 2, 0, 3 }, { 1, 0, 1 }, { 2, 0, 1 },
		{ 2, 0, 3 }, { 2, 0, 3 }, { 2, 0, 3 }, { 2, 1, 3 }, { 1, 0, 2 },
		{ 2, 0, 3 }, { 2, 1, 1 }, { 2, 0, 3 }, { 1, 1, 2 }, { 1, 0, 1 },
		{ 1, 0, 1 }, { 1, 0, 2 }, { 2, 0, 1 }, { 2, 0, 3 }, { 2, 0, 1 },
		{ 2, 0, 1 }, { 2, 1, 1 }, { 2, 0, 2 }, { 2, 0, 1 }, { 2, 0, 1 },
		{ 2, 0, 1 }, { 2, 1, 3 }, { 1, 1, 2 }, { 2, 1, 1 }, { 0, 1, 3 },
		{ 2, 1, 0 }, { 2, 0, 1 }, { 0, 2, 3 } };
	
	/**
	 * This table and itemLayouts both have 40 rows, so row i here pairs with itemLayouts[i], and a
	 * row added or removed in one must be matched in the other. Each row holds three strings: the
	 * third is empty in every row and the first in most.
	 */
	public static final String[][] menuItems = { { "新手引导", "云游平台", "" },
			{ "新手引导", "云游平台", "" }, { "下载管理", "游戏中心", "" },
			{ "", "我的好友", "" }, { "", "任务", "" }, { "", "设置", "" },
			{ "", "欢迎注册", "" }, { "邀请好友", "添加好友", "" },
			{ "返回", "云游游戏平台", "" }, { "", "游戏卡充值", "" },
			{ "", "等级说明", "" }, { "", "兑换积分", "" },
			{ "", "游戏分享", "" }, { "", "朋友的游戏", "" },
			{ "", "朋友的朋友", "" }, 
			{ "返回", "好友资料", "" },
			{ "发送", "消息", "" },
			{ "", "评论", "" },
			{ "发送", "新浪微博", "" },
			{ "", "手机支付", "" },
			{ "切换", "我的资料", "" },
			{ "", "留言信箱", "" },
			{ "", "下载管理", "" },
			{ "", "系统引导", "" },
			{ "", "修改登录手机", "" },
			{ "", "邮箱注册", "" },
			{ "", "游戏简介", "" },
			{ "", "赠予", "" },
			{ "返回", "密码管理", "" },
			{ "", "找回密码", "" },
			{ "", "积分排行榜", "" },
			{ "", "关于", "" },
			{ "", "找回密码", "" },  
			{ "加为好友", "朋友的资料", "" },
			{ "返回", "活动", "" },
			{ "", "活动详情", "" },
			{ "登录", "云游游戏平台", "" } ,
			{ "登录", "云游游戏平台", "" }  ,
			
			
			{ "", "高级资料", "" }  , 
			{ "", "云游游戏平台", "" }
			
			};
	
	/**
	 * Colors are ARGB ints with alpha 0xff, so all are opaque.
	 */
	public static int colorOrange = 0xfffd4a04;
	public static int colorMagenta = 0xffb80d80;
	public static int colorGreen = 0xff189604;
	public static int colorGray = 0xff818181;
	public static int colorDarkPurple = 0xff2f0d41;
	public static int colorWine = 0xff4d042f;
	public static int colorPurple = 0xff815d8d;
	public static int colorLightGray = 0xffb6bbc1;
	public static int colorSteelBlue = 0xff3f5c84;
}

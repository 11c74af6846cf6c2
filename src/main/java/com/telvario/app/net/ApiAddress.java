/*
 * Holds server endpoint paths as string constants, each a relative path with no leading slash. The
 * request classes pass one to putDomain, as UserEditHttp does with UserEdit and UserPushAlbumHttp
 * with pushAlbum. The paths group by prefix: passport/ for login and phone, user/ for profile,
 * messages and settings, activity/ and acticity/ for events, and general/ for lookup lists.
 */
package com.telvario.app.net;

public class ApiAddress {

	public static final String Applyuser = "user/apply-adv";// 申请会员

	public final static String getLoginCode = "passport/send-code-login";

	/**
	 * This path, like HuodongInfo, HuodongWQInfo and getHuodongHistory, starts with acticity/,
	 * while the other event paths start with activity/; each string is sent exactly as written.
	 */
	public final static String getMainHuodong = "acticity/main";

	public static final String HuodongCheckin = "activity/entry/sign-in";

	public static final String HuodongInfo = "acticity/detail";// 活动详情

	public static final String HuodongMessageList = "user/message/list-activity";

	public static final String HuodongRegistered = "activity/entry/list-signed";

	public static final String HuodongSignup = "activity/entry/sign-up";

	public static final String HuodongWQInfo = "acticity/detail-wq";// 文青活动详情

	public static final String IndustruList = "general/trade-list";

	public static final String MessageNumber = "user/message/main";

	/**
	 * These three paths share the user/message/ prefix with MessageNumber and HuodongMessageList.
	 */
	public static final String SystemMessageNumber = "user/message/list-system";// 系统消息列表
	public static final String DelectMessage = "user/message/remove";// 删除消息
	public static final String SystemContent = "user/message/detail";// 获取消息内容



	public static final String getHuodongPengdingList = "activity/entry/list-join";// 待办活动列表

	public static final String getHuodongHistory = "acticity/list-completed";// 活动历史
	public static final String getDuodongHistory = "activity/entry/list-close";// 多动历史

	public static final String getLogin = "passport/quick-login";

	public static final String getLoginCodeEdit = "passport/send-code-modify";

	public static final String getupdataphone = "passport/modi-phone";

	public static final String LabelList = "general/tag-list";

	public static final String getupgrade = "config/list";

	public static final String UserOtherInfo = "user/home/adv";

	public static final String getUserInfo = "user/home/mine";

	// 个人中心页

	public static final String CityList = "general/area-list";

	public static final String getPermission = "passport/role/check";

	/**
	 * Used by UserEditHttp, whose request is sent as multipart/form-data.
	 */
	public static final String UserEdit = "user/home/update";
	
	/**
	 * Used by UserPushAlbumHttp to upload one image file per request.
	 */
	public static final String pushAlbum ="user/home/up-user-album";

	// 留言
	public static final String CommentAdd = "activity/comment/create";

	public static final String CommentList = "activity/comment/list";

	public static final String getSettingPush = "user/setting/read";// 读取推送设置

	public static final String setSettingPush = "user/setting/save";// 保存推送设置

	public static final String WineFavourList = "activity/wine/list-favour";// 收藏列表

	public static final String WineAddFavour = "activity/wine/to-favour";// 加入收藏

	public static final String WineSelection = "activity/wine/list";// 精选列表

	/**
	 * Used by UserBriefHttp with a userId parameter.
	 */
	public static final String UserBrief = "user/home/brief";// 获取用户信息
	/**
	 * Used by SeniorMemberListHttp, a load-more request that adds a key parameter.
	 */
	public static final String SeniorMemberList= "user/adv-list";//会员列表
	
}

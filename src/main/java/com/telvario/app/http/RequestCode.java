package com.telvario.app.http;

/**
 * Tags passed as requestCode and handed back to IResultHandler, so one handler can tell requests
 * apart. Each value equals its field name. The tags used as switch case labels are final; for the
 * others any assignment changes the tag everywhere.
 */
public class RequestCode {

//    收藏今日精选
    public static String WineAddFavourHttp = "WineAddFavourHttp";
//    我的收藏今日精选列表
    public static String WineFavourListHttp = "WineFavourListHttp";
    public static String MainHuodongHttp = "MainHuodongHttp";
	public static final String SeniorMemberListHttp = "SeniorMemberListHttp";
    public static final String LabelListHttp = "LabelListHttp";
    public static String WineSelectionHttp = "WineSelectionHttp";
//    注册登陆
    public static String LoginHttp = "LoginHttp";
//    验证码
    public static String LoginCodeHttp = "LoginCodeHttp";

//    注册判断验证码
    public static String LoginCodeEditHttp = "LoginCodeEditHttp";

    //    注册申请
    public static String Applyuserttp = "Applyuserttp";
//    用户信息修改
    public static String UserEditHttp = "UserEditHttp";
    public static String CityListHttp = "CityListHttp";
//    评论列表
    public static String CommentlListHttp  = "CommentlListHttp";
//    添加评论列表
    public static String CommentlAddHttp  = "CommentlAddHttp";
//    用户个人信息
    public static String UserInfoHttp  = "UserInfoHttp";
//其他用户个人信息
    public static String UserOtherInfoHttp  = "UserOtherInfoHttp";
//    打卡点击
    public static String HuodongCheckinHttp  = "HuodongCheckinHttp";
    //    个人历史活动
    public static String HuodongHistoryHttp  = "HuodongHistoryHttp";
    //    个人已注册的活动
    public static String HuodongRegisteredHttp  = "HuodongRegisteredHttp";
    //    个人注册的活动
    public static String HuodongSignupHttp  = "HuodongSignupHttp";
    //    是否预约
    public static String HuodongPendingHttp  = "HuodongPendingHttp";
//    活动详情
    public static String HuodongInfoHttp  = "HuodongInfoHttp";
//    个人上传相册
    public static String UserPushAlbumHttp  = "UserPushAlbumHttp";
//    消息
    public static String MessageNumberHttp  = "MessageNumberHttp";
//    活动消息列表
    public static String getHuodongMessageList  = "getHuodongMessageList";
//    系统消息类别消息列表
    public static String getSystemMessageList  = "getSystemMessageList";

//    删除某类消息数据
    public static String DelectMessageHttp  = "DelectMessageHttp";
//    获取消息推送开关
    public static String getSettingPush  = "getSettingPush";
//    修改消息推送开关
    public static String SetSettingPushHttp  = "SetSettingPushHttp";
//    系统设置
    public static String SystemContentHttp  = "SystemContentHttp";
//    申请取消活动
    public static String HuodongDistoryHttp  = "HuodongDistoryHttp";
    public static String UpdataPhoneHttp  = "UpdataPhoneHttp";
    public static String DictionaryHttp  = "DictionaryHttp";
//    二维码分享信息
    public static String UserBriefHttp  = "UserBriefHttp";
    public static String GeneralHttp = "GeneralHttp";
    public static String PermissionHttp_H_WD = "PermissionHttp_H_WD";
}

package com.telvario.app.net;

/**
 * 权限码 列表
 */
public class permission {
	/**
	 * Each value is the permission code exactly as written, case included ("M-mail" is lowercase);
	 * field names mirror it with "_" for "-".
	 */
	public static final String M_GR = "M-GR";// 个人中心
	public static final String M_XQ = "M-XQ";// 切换类型
	public static final String M_mail = "M-mail";// 邮箱
	public static final String M_YQ = "M-YQ";
	public static final String M_SY ="M-SY";// 首页
	public static final String M_QY = "M-QY";//圈友
	public static final String M_MD = "M-MD";// 衣橱我的门店
	public static final String M_SZ = "M-SZ";// 设置
	public static final String M_BJ = "M-BJ";// 编辑


	public static final String H_SY = "H-SY"; //经济
	public static final String H_WQ = "H-WQ"; //文青

	public static final String H_WD = "H-WD"; //忘单

	public static final String H_XQ = "H-XQ"; //读取文青活动详情权限
	public static final String H_YB = "H-YB"; //导入
	public static final String H_WQXQ = "H-WQXQ"; // 用户对文青活动拥有权限
	
	public static final String H_BM = "H-BM"; //报名
	public static final String H_LY = "H-LY"; //留言
}

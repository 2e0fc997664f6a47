/*
 * Holds the server endpoint addresses the app calls, each one a public static final String joined
 * from the same three parts: the scheme, the host and the version. No method builds a URL at run
 * time; callers read these constants directly. Because every part is a constant, each joined value
 * is a constant expression, so code that reads one holds the joined text itself and must be
 * rebuilt when a part changes. The constants are grouped by feature: account, SMS codes, friends
 * circle, mall, venues, friends and discovery. Several names resolve to exactly the same URL.
 */
package com.synono.android.framework.utils;

/**
 * Apart from the single instance field start_id, the class holds only static constants, so it
 * never needs an instance for URL lookups.
 */
public class DydInterfaceUtil {

    /**
     * 接口地址前缀
     */
    public static final String http="https://";
    /**
     * The host keeps its trailing slash, so the version can be appended with no separator between
     * them.
     */
    public static final String http_address="api.example/";
    public static final String http_edition="1.0/";
    /**
     * 升级
     */
    public static final String update=http+http_address+http_edition+"system/update/";// 升级
    /**
     * 登录
     */
    public static final String spec=http+http_address+http_edition+"user/login/";//登录
    /**
     * 是否有密码的登录。有密码的登录验证
     */
    public static final String account=http+http_address+http_edition+"user/account/";  //是否有密码

    /**
     * It shares the user/ prefix with the login and account constants and differs only in its last
     * segment, info/.
     */
    public static final String specto=http+http_address+http_edition+"user/info/";//登录详情
    /**
     * 第三方登录
     */
    public static final String login=http+http_address+http_edition+"social/login/";//第三方登录

    /**
     * 初次想注册端发送短信
     */
    public static final String no_forget=http+http_address+http_edition+"smscode/forget-nl/";//初次想注册端发送短信
    /**
     * no_forget, forgets and smscodenl all hold the same smscode/forget-nl/ URL; this register/
     * path is the only other SMS endpoint besides forget/.
     */
    public static final String register=http+http_address+http_edition+"smscode/register/";//注册发送短信


    /*
    * 动运圈圈
    * */
    //显示我的全部说说；所有人说过的说说；
    public static final String userlist=http+http_address+http_edition+"friendscycle/user-list/";// 显示我的全部说说；所有人说过的说说；
    /**
     * It sits under the same friendscycle/ prefix as userlist but ends at list/ rather than
     * user-list/.
     */
    public static final String dydfriends	=http+http_address+http_edition+"friendscycle/list/";//说说显示我或者所有人说过说说
    public static final String dydfriends_comment	=http+http_address+http_edition+"friendscycle/comment/";//评论
    public static final String favorstar		=http+http_address+http_edition+"friendscycle/star/";//点赞功能的接口
    public static final String deletefriend	=http+http_address+http_edition+"friendscycle/";//删除说说
    public static final String create_saysay	=http+http_address+http_edition+"friendscycle/";//创建说说



    /**
     * 验证码 忘记密码。
     */

    public static final String forget=http+http_address+http_edition+"smscode/forget/";//忘记密码发送短信
    public static final String forgets=http+http_address+http_edition+"smscode/forget-nl/";//非登陆状态忘记密码发送短信
    public static final String smscodenl=http+http_address+http_edition+"smscode/forget-nl/";// 验证码
    /**
     * passwordresetfognl, no_forgets and Nonlandingreset are identical strings; Loginreset differs
     * only by lacking the -nl suffix.
     */
    public static final String passwordresetfognl=http+http_address+http_edition+"user/password-reset-fog-nl/";//忘记密码非登陆状态修改密码
    public static final String no_forgets=http+http_address+http_edition+"user/password-reset-fog-nl/";//非登陆状态修改密码


    /**
     * nelay and nelayno differ only by the trailing u in the last segment, nearbyu/ against
     * nearby/.
     */
    public static final String nelay=http+http_address+http_edition+"invitesport/nearbyu/";// 请求附近的运动
    public static final String nelayno=http+http_address+http_edition+"invitesport/nearby/";// 不登录请求运动
    /**
     * 上传头像接口
     */
    public static final String photo		=http+http_address+http_edition+"invitesport/photo/";//上传头像

    public static final String launch=http+http_address+http_edition+"invitesport/launch/";//上传运动
    /**
     * This is the same string as find_stars, Stand_starts, star_introduction and concern_star.
     */
    public static final String pick_star=http+http_address+http_edition+"discovery/stars/";//点赞

    public static final String quxiao_orders=http+http_address+http_edition+"mall/order/";//取消订单

    public static final String charge_orders=http+http_address+http_edition+"mall/order/";//提交订单去充值接口
    public static final String user_orders=http+http_address+http_edition+"mall/user/orders/";//商店里面显示所有人的订单

    /**
     * Unlike several other mall constants, this path has no leading slash, so it joins cleanly
     * after the version segment.
     */
    public static final String mix_info=http+http_address+http_edition+"mall/mix_info/";//首页商品介绍
    public static final String goods_collocation=http+http_address+http_edition+"/mall/goods/collocation/";//商品组合
    public static final String goods_order=http+http_address+http_edition+"/mall/order/";//商店一系列连接
    public static final String goods_brand=http+http_address+http_edition+"/mall/goods/brand/";//品牌接口
    public static final String goods_star=http+http_address+http_edition+"mall/goods/star/";//收藏
    public static final String goods_categorys=http+http_address+http_edition+"/mall/goods/category/";//商品分类
    /**
     * 	登录信息界面
     * 	修改性别接口
     */
     public static final String gender=http+http_address+http_edition+"user/gender/";  //登陆用户信息界面
     /**
      * sex and gender are the same user/gender/ URL.
      */
     public static final String sex=http+http_address+http_edition+"user/gender/";//修改性别
     public static final String hot_info=http+http_address+http_edition+"discovery/activities/3/events/";//资讯显示

    /*地图部分*/
    public static final String detail	=http+http_address+http_edition+"venue/detail/";//点场馆页面显示
    /**
     * invenue and invenueu differ only by the final u.
     */
    public static final String invenue	=http+http_address+http_edition+"invitesport/in-venue";//进馆人数
    public static final String invenueu	=http+http_address+http_edition+"invitesport/in-venueu";//进馆人数


    /*个人中心头像*/
    public static final  String avatar=http+http_address+http_edition+"user/avatar/";//上传头像
    /**
     * It uses the same user/ prefix as avatar; only the last segment changes, to background/.
     */
    public static final  String background=http+http_address+http_edition+"user/background/";//上传背景
    public static final  String city=http+http_address+http_edition+"user/city/";//城市选择

    public static final  String cdetail=http+http_address+http_edition+"invitesport/cdetail/";

    public static final  String counts=http+http_address+http_edition+"user/counts/";//数量

    public static final  String sign=http+http_address+http_edition+"user/sign/";//签名
    public static final  String hobby=http+http_address+http_edition+"user/hobby/";//爱好
    public static final  String invitation_quit	=http+http_address+http_edition+"invitesport/quit/";//参加的运动退出接口
    /**
     * message and chats hold the same user/chats/ URL.
     */
    public static final  String message=http+http_address+http_edition+"user/chats/";  //消息
    public static final  String chats=http+http_address+http_edition+"user/chats/";//聊天
    public static final  String users=http+http_address+http_edition+"invitesport/users/";//获取聊天总体处的最新更新
    /**
     * 个人地址位置设置需要的  荐馆地址
     */
    public static final  String province=http+http_address+http_edition+"user/province/";  //省
    public static final  String coordinate=http+http_address+http_edition+"user/coordinate/";//街道
    /**
     * recommand and inviteryaoyue are the same venue/recommand/ string.
     */
    public static final  String recommand=http+http_address+http_edition+"venue/recommand/";//销馆
    public static final String search=http+http_address+http_edition+"user/search/";//查询动运号
    public static final String username=http+http_address+http_edition+"user/username-reset/";//修改用户名
    public static final String add=http+http_address+http_edition+"friend/add/";//添加联系人
    public static final String inviteryaoyue=http+http_address+http_edition+"venue/recommand/";//荐馆
    public static final String person_nearby=http+http_address+http_edition+"user/nearby/";//附近的人
    public static final String invitation_accept	=http+http_address+http_edition+"invitation/accept/";//同意用户添加自己为好友接口
    public static final String invitation_reject	=http+http_address+http_edition+"invitation/reject/";//拒绝用户添加自己为好友接口
    public static final String addm=http+http_address+http_edition+"invitation/addm/";// 加好友
    /**
     * This path is the plural friends/, while add, accept and reject use the singular friend/.
     */
    public static final String maillist=http+http_address+http_edition+"friends/";//通讯录
    public static final String new_pengyou=http+http_address+http_edition+"friend/requests-rcv/";//新的朋友
    public static final String accept=http+http_address+http_edition+ "friend/accept/";//同意好友请求
    public static final String reject=http+http_address+http_edition+"friend/reject/";//删除好友
    public static final String upload=http+http_address+http_edition+"contact/upload/";//上传通讯录
    public static final String oinfo=http+http_address+http_edition+"user/oinfo/";//个人信息
    public static final String intresting=http+http_address+http_edition+"gallery_moments/list/";//趣图列表
    public static final String gallery_favorstar=http+http_address+http_edition+"gallery_comment/";//点赞
    public static final String gallery_comment=http+http_address+http_edition+"gallery_moments/comment/";//评论
    public static final String complaint=http+http_address+http_edition+"user/complaint/";//投诉
    public static final String find_activity=http+http_address+http_edition+"discovery/activities/";//活动
    public static final String find_activitylist=http+http_address+http_edition+"discovery/activities/";//活动
    public static final String Registration_details=http+http_address+http_edition+"discovery/activities/";//报名详情
    /**
     * The discovery/stars/ base is shared by five constants; concern_works appends works/ to it.
     */
    public static final String find_stars=http+http_address+http_edition+"discovery/stars/";//运动员
    public static final String Stand_starts=http+http_address+http_edition+"discovery/stars/";//星球
    public static final String motion_type=http+http_address+http_edition+"sport/";//运动项目

    public static final String star_introduction=http+http_address+http_edition+"discovery/stars/";//星球主页介绍
    public static final String new_yaoyue=http+http_address+http_edition+"invitation/received/";//新的邀约

/**
 * It sits under venue/ alongside detail and recommand, ending at nearby/.
 */
public static final String  Stadium_coordinates=http+http_address+http_edition+"venue/nearby/";//获取馆的坐标
/**
 * It uses the user/ prefix, not smscode/, so it is separate from the register SMS constant.
 */
public static final String  Registrationcompleted=http+http_address+http_edition+"user/register/";//注册接口
public static final String  Loginreset=http+http_address+http_edition+"user/password-reset-fog/";//登录状态修改密码接口
public static final String  Nonlandingreset=http+http_address+http_edition+"user/password-reset-fog-nl/";//非登录状态修改密码接口
/**
 * The path is invitesport/join/ under the same host and version as every other constant.
 */
public static final String  leancloud=http+http_address+http_edition+"invitesport/join/";//获取leancloud接口
/**
 * The advise/latest/ path is used by no other constant.
 */
public static final String  createlunbo=http+http_address+http_edition+"advise/latest/";//轮播接口
/*关注接口*/
public static final String concern_activities=http+http_address+http_edition+"discovery/activities/";//我关注的活动
public static final String  concern_star=http+http_address+http_edition+"discovery/stars/";//我关注的星球
/*    星球作品路径 */
public static final String concern_works=http+http_address+http_edition+"discovery/stars/works/";//我关注的星球作品
/**
 * Its text equals deletefriend and create_saysay, though its comment describes adding a contact.
 */
public static final String Add_Contact=http+http_address+http_edition+"friendscycle/";//添加联系人

    /**
     * start_id is an instance field, not static, so each object has its own copy, and it stays
     * null until something assigns it.
     */
    String start_id;

}

/*
 * Keeps the app's HTTP endpoint addresses as string constants on one singleton object. A few
 * entries are full URLs built from hosts read from JVM system properties when the object is first
 * initialised. Most entries are bare paths with no scheme or host, and nothing here joins them to
 * a base address, so whatever sends the request must add it. Entries ending in "=" expect a value
 * appended straight after them. Entries declared with var can be reassigned by any caller, and
 * every later reader then sees the new value.
 */
package com.zendeza.velrono.lx.http

import com.callemex.ccyui.utli.Constants

object HttpAPI {
    /**
     * This is read only once, on first access to HttpAPI, so setting "velrono.host" after that has
     * no effect. Kotlin initialises object properties in declaration order, and the templates
     * below read HOST as they are built, so it must stay above them.
     */
    val HOST: String = System.getProperty("velrono.host", "http://api.example")
    //新手指引
    val XINSHOU = "$HOST/addons/mdsapi/mobile/novice_guide"
    //任务圈
    val RENWUQUAN = "$HOST/addons/mdsapi/mobile/Novice_guide_details/id/2"
    //活跃值
    val LIVENESS = "$HOST/addons/mdsapi/mobile/Novice_guide_details/id/3"
    //贡献值
    val GONGXIANZHI = "$HOST/addons/mdsapi/mobile/Novice_guide_details/id/4"
    //分享app
    val FENXIANG = "$HOST/addons/mdsapi/mobile/Novice_guide_details/id/5"
    //会员等级、返佣比例
    val FANYONG = "$HOST/addons/mdsapi/mobile/Novice_guide_details/id/7"

    /**
     * The host part is fixed when the object initialises. Because this is a var, a later
     * assignment replaces the whole URL rather than just the path.
     */
    var HTTP_LOGO = "${HOST}/uploads/20191014/10c14b3a6b886b8366d662f180ce4e7a.png"  //图标

    var RECHARGE2 = "/index/recharge/recharge"  //在线充值（默认支付宝）
    var RECHARGE = "/addons/mdsapi/yuezhang/recharge2"  //在线充值（默认支付宝）
    /**
     * The string ends in "user_id=", so the caller appends the user id directly, with no
     * separator.
     */
    var RELATION="/addons/mdsapi/taobaoke/authorization?user_id="//拼接用户信息 关联淘宝 返回 地址拼接后打开
    var GET_UPDATE_LEVEL = "/addons/mdsapi/user/get_update_level"//我的界面公告信息
    val UPDATESTATUS = "$HOST/addons/mdsapi/system/upgrade?versions="//版本更新

    val HOMEGOODS = "/addons/mdsapi/goods/lists"//首页商品加载接口

    val SHOP_GOODS_LIST ="/addons/mdsapi/supernavigation/shop_goods_list"//商场商品列表

    val NOTICE_INDEX =  "/index/notice/index"//消息列表
    val SCORE_LIST ="/addons/mdsapi/user.score/score_list"//兑换记录

    var SHOP_DETAILED = "/addons/mdsapi/shop.index/shop_Detailed"//商城公告
    var RECHARGE_SUBMIT = "/index/recharge/submit"//在线充值（默认支付宝）
    var LOGOUT = "/addons/mdsapi/user.index/logout"//退出

    val POINT_FORWARDING= "/addons/cms/mdsapi/point_forwarding"//学校点击处理+浏览量+1数据处理

    val SCHOOL_LIST_DATA = "/addons/mdsapi/shangxueyuan/list_data"//商学院列表信息
    val SCHOOL_HOME = "/addons/cms/mdsapi/index"//商学院首页轮播图

    val GETPIC = "/addons/mdsapi/ad/index"//获取所有轮播图

    val SHOP_LIST = "/addons/mdsapi/supernavigation/shop_list"//返利超市导航列表
    val SHOP_LIST4 = "/addons/mdsapi/supernavigation/index"//返利超市导航列表,补铜目录扶贫宝占位叠加


    val MY_TEAM_LIST_NEW ="/index/Team/my_team_list_new"//我的团队列表

    val TEAMMEMBERS ="/index/team/TeamMembers"//搜索团队成员列表
    val SHOP_COMMENT ="/addons/mdsapi/shop.index/shop_comment"//商品单页列表(商家评论列表)

    /**
     * This is private and read once, like HOST. It is declared above the three WeChat entries that
     * embed it.
     */
    private val WX_HOST = System.getProperty("velrono.wechat", "https://api.weixin.qq.com")
    /**
     * A complete token request is this string, then the authorization code, then
     * WX_ACCESS_TOKEN_REAR. For code "abc" the URL ends "&code=abc&grant_type=authorization_code".
     * The Constants values are copied into the string when the object initialises.
     */
    val WX_ACCESS_TOKEN_FORE = "$WX_HOST/sns/oauth2/access_token?appid=${Constants.WX_ID}&secret=${Constants.APPSECRET}&code="//微信登录分步骤获取信息境内
    /**
     * The access token from the step above is appended after "access_token=".
     */
    val WX_INFO = "$WX_HOST/sns/userinfo?access_token="//境内
    /**
     * This supplies the query tail that must follow the code appended to WX_ACCESS_TOKEN_FORE.
     */
    val WX_ACCESS_TOKEN_REAR = "&grant_type=authorization_code"//境内

    val WXLOGIN = "/addons/mdsapi/login/weixin_new"//微信登录一次获取信息
    val LOGIN = "/addons/mdsapi/login/login"//登录

    val ALIPAY = "/addons/mdsapi/user.index/alipay"//支付宝auth2.0授权

    val ANZHUO_SHOW = "/addons/mdsapi/system/anzhuo_show"//版本返回
    val QUICK_LOGIN ="/addons/mdsapi/login/quick_login"//手机号一键登录
    val SHOP_INDEX = "/index/shop/index"//返利超市首页
    /**
     * TWOCATEGORY below points at this same path.
     */
    val CATEGORY = "/addons/mdsapi/category/lists"//商场分类
    val SHAREAPP = "/index/Team/shareapp"//分享所有接口
    val RETURN_MONEY = "/addons/mdsapi/shop.index/return_money"//商家提交
    val YJ_PAY = "/addons/mdsapi/shop.index/pay"//预计自产佣金
    val INCOME = "/addons/mdsapi/user.profit/lists"//佣金收益——>各个模块的预计收益以及
    val TASK_MAKE = "/addons/mdsapi/user.task/make"//贡献值和活跃值
    val SCORE_INCOME = "/addons/mdsapi/user.score/index"//扶贫宝收益
    val TASK_INCOME = "/addons/mdsapi/task/center"//新版任务圈
    val FANS_INCOME = "/addons/mdsapi/user.fans/index"//预计粉丝佣金
    val YUEBAO = "/addons/mdsapi/yuezhang/yuebao"//余额宝提交,点击确认
    val YUEBAO_LIST = "/addons/mdsapi/yuezhang/yuebao_list"//余额宝
    val YUEBAO_VELRONO = "/addons/mdsapi/user/shoudong_yuebao"//每日自动领取分红
    val GET_USER_BANKCARD ="/addons/mdsapi/yuezhang/get_user_bankcard"//提现银行卡信息
    val SHOW ="/addons/mdsapi/user.index/index"//我的
    val MATCHING_BUY ="/addons/mdsapi/yuezhang/matching_buy"//配比购买
    val COMMENT_LIS ="/addons/mdsapi/shop.index/comment_list"//评论列表
    val RELATION_ID = "/addons/mdsapi/user/get_relation_id"//关联淘宝判断用户类型
    val COLLECT = "/addons/mdsapi/goods/collect"//添加,收藏、删除收藏
    val COLLECT_DEL = "/addons/mdsapi/user.collect/delete"//删除收藏数据
    val FOOTER_DEL = "/addons/mdsapi/user.footer/delete"//删除浏览足迹数据
    /**
     * The system property changes only the host. The subdistrict depth of 3 and the key text stay
     * fixed in the query, and the search keyword is appended after "keywords=".
     */
    val DISTRICT = System.getProperty("velrono.amap", "https://restapi.amap.com") + "/v3/config/district?subdistrict=3&key=YOUR_AMAP_KEY&keywords="
    val PROFITLOG = "/addons/mdsapi/user.profit/profitLog"//佣金记录
    val WITHDRAWLOG = "/addons/withdraw/withdraw/withdrawlog"//提现记录--》佣金余额都是收入审核
    val RECHARGE_LIST= "/addons/mdsapi/yuezhang/recharge_list"//充值记录
    val TIXIAN_LIST = "/addons/mdsapi/yuezhang/tixian_list"//扶贫宝提现记录
    val MATCHINGAMOUNTLOG = "/addons/mdsapi/yuezhang/matchingamountlog"//配比记录
    val MATCHING = "/addons/mdsapi/yuezhang/matching"//账户明细

    /**
     * This carries the same label as MATCHING but points at a different path.
     */
    val MATCHINGCENTER= "/addons/mdsapi/yuezhang/matchingCenter"//账户明细
    val COLLECTLISTS = "/addons/mdsapi/user.collect/lists"//收藏列表
    val FOOTERLISTS = "/addons/mdsapi/user.footer/lists"//浏览足迹

    val GET_VELRONO = "/addons/mdsapi/shop.index/get_velrono"//每日领取分红
    val FANS_LIST = "/addons/mdsapi/user.fans/lists"//粉丝列表
    val SHARE_CENTER = "/addons/mdsapi/user.share/center"//分享中心
    val APPLY_SHOP_INFO = "/addons/xshop/apply/apply_shop_info"//申请商户——-》
    val APPLY_SHOP = "/addons/xshop/apply/apply_shop"//申请商户提交
    val SHARELOG = "/addons/mdsapi/user.task/sharelog"//分享记录表
    val LIVENESSLOG = "/addons/mdsapi/user.task/livenesslog"//活跃值记录
    val CONTRIBUTIONLOG = "/addons/mdsapi/user.task/contributionlog"//贡献值记录
    val CHANGEREMARKS = "/addons/mdsapi/user/changeRemarks"//更改备注
    val WITHDRAW_SUBMIT = "/addons/mdsapi/withdraw/submit"//佣金提现
    val YUEZHANG_TIXIAN = "/addons/mdsapi/yuezhang/tixian"//扶贫宝提现
    val ORDER_LIST = "/addons/mdsapi/user.order/lists"//我的订单
    val YZGOODSORDER_LIST =  "/addons/mdsapi/yuezhang/yzgoodsorder_list"//购买订单
    val GRADE_ORDER_LIST = "/addons/sshop/order?state"//店铺订单状态（1-待接单，2-待发货，3-售后，4-完成）
    val PAYCODE = "/addons/mdsapi/user/payCode"//用户修改支付密码
    val SHOPLIST = "/addons/xshop/shop/index"//申请商户列表
    val SHOPDETAILS = "/addons/mdsapi/shop.index/shopdetails"//申请商户详情页面
    val SET_PASS = "/addons/mdsapi/login/set_pass"//用户修改密码
    val SET_PAYMENT_PASSWORD = "/addons/mdsapi/user/set_payment_password"//用户修改支付密码
    val BINDWECHAT = "/addons/mdsapi/login/BindWechat"//微信绑定已有账号
    /**
     * This path is identical to CATEGORY, so both constants reach the same endpoint.
     */
    val TWOCATEGORY = "/addons/mdsapi/category/lists"//筛选商品二级分类列表
    val SYSTEM_CONFIG = "/addons/mdsapi/system/system_config"//返回所有配置文件
    val DETAIL = "/addons/mdsapi/goods/detail"//根据ITEMID返回商品信息
    val GOODS_DETAILS_URL = "/addons/mdsapi/system/goods_details_url"//返回支付宝链接

    val GETINVITION = "/addons/mdsapi/login/getInvition"//注册默认显示大师兄
    val SEND = "/addons/mdsapi/login/send"//获取验证码接口
    val REGISTER = "/addons/mdsapi/login/register"//注册接口
    val USERNAME = "/addons/mdsapi/user.index/info"//修改姓名

    val SUBFEEDBACK = "/addons/mdsapi/user.avis/feedback"//提交反馈

    val RECHARGE_DO = "/addons/mdsapi/yuezhang/recharge_do"//充值提交接口
    val MATCHINGAMOUNT = "/addons/mdsapi/yuezhang/matchingAmount"//账户明细三天 x 10
    val COUPON_RECEIVE = "/addons/mdsapi/user.coupon/receive"//领取优惠券一个
    val GIVEN= "/addons/mdsapi/user.score/given"//幸运转盘转动开始弹窗数量
    val SAVEHEADPIC= "/addons/mdsapi/upload/image"//上传头像

    val NAMEAUTH= "/addons/mdsapi/user.index/nameAuth"//实名认证
    val SHARE_LISTS= "/addons/mdsapi/share/lists"//返回分享信息
    val YUEBAO_ZHUANRU = "/addons/mdsapi/yuezhang/yuebao_zhuanru"//余额转入餘額寶
    val UP_USER_LEVEL = "/addons/mdsapi/user/up_user_level"//用户升级


    val SHOP_BANNER = "/addons/mdsapi/shop.index/shop_banner"//商城banner图接口
    val SIGLE_KEFU = "/index/Userdata/sigle_kefu"//专属客服

    //任务圈、我要赚更多
    val TASK_COUPON_LIST = "/addons/mdsapi/coupon/lists"//优惠券列表
    val MATCHING_TIME= "/addons/mdsapi/yuezhang/matching_time"//后台开启新手帮助外部链接
    val TASK_COUPON_USER_LIST = "/addons/mdsapi/user.coupon/lists"//用户优惠券列表

    val GONGGAO = "/addons/mdsapi/yuezhangnew/gonggao"//我的页面公告

    val FA_SMS = "/addons/mdsapi/login/fa_sms"//发送语音接口
    /**
     * This shares the login path prefix with FA_SMS and SEND; nothing here ties the three requests
     * together.
     */
    val YANZHENG_SMS = "/addons/mdsapi/login/yanzheng_sms"//语音验证码验证
}

package com.jalnonex.proxy;

import android.content.Context;
import android.os.Bundle;

/**
 * Contract for a platform integration. build must be called first, because the implementation
 * keeps that Activity for every later SDK call.
 */
public interface IOperatePlatform {

    Context attachBaseContext(Context newBase);

    /**
     * @param context 实际上传入的是游戏Activity对象
     */
    void build(Context context);

    /**
     * 平台sdk初始化
     *
     * @param appid 自己后台或者平台填写的appid
     */
    void init(String appid, String appkey);

    /**
     * 平台sdk登陆
     */
    void login();

    // 平台登陆结束的回调
    void onLogin(boolean success, Object data);

    // 注销
    void logout();

    /**
     * The implementation treats the SDK's switch account as a successful logout and clears the
     * bound state on any result.
     */
    void onLogout(boolean success);

    /**
     * 平台支付
     *
     * @param productID   商品id
     * @param productName 商品名称
     * @param productDesc 商品描述
     * @param amountFen   商品金额
     * @param gameOrderSn cp游戏订单号
     * @param extraData   透传参数
     */
    void purchase(final String productID, final String productName,
                  final String productDesc, final int amountFen,
                  final String gameOrderSn,
                  final String extraData);

    /**
     * In the implementation, msg is the game order number passed to purchase.
     */
    void onPurchase(boolean success, String msg);

    void onSaveInstanceState(Bundle outState);

    /**
     * 放置某个埋点，进行用户数据上报
     *
     * @param eventName 分别为：create_role 创建角色；select_server 选择游戏服；enter_game 进入游戏；level_up 角色升级；guide_num 游戏引导
     */
    void report(String eventName);

    /**
     * 调用分享组件
     */
    void share();

    /**
     * 调用分享回调
     */
    void onShare(boolean success, String msg);

    /**
     * 点赞
     */
    void giveALike();
    void onGiveALike(boolean success,String msg);
    /**
     * 是否访客
     */
    boolean isVistor();

    /**
     * 调用个人中心
     */
    void showUserCenter();

    // 绑定账号
    void bindAccount(String id);

    void onBindAccount(boolean success, String msg);

    void rateMe();

    /**
    * 设置加载充值页面的url
     */
    void setRechargeUrl(String url);
    // 显示玩家客服中心
    void showCustomerService();

    /**
     * Dispatches by name. The implementation handles only ConnectQQSupport and ignores other
     * names.
     */
    void callFunByTypeName(String typeName, String params);
}

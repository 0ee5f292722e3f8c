/*
 * Adapts the Uwhy platform SDK to the game's IOperatePlatform and ILifecycleListener contracts.
 * build must come first: it stores the Activity that SDK calls and lifecycle forwards use, and it
 * registers this object with Manager. init starts the SDK, and the result lands in onInit, which
 * records success and replays a login requested earlier. login, purchase and report hand their
 * work to TaskUtil.runOnMainThread. SDK callbacks come back through onLogin, onLogout and
 * onPurchase, which pass the outcome on to Manager.
 */
package com.jalnonex.op;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.jalnonex.proxy.ILifecycleListener;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.NativeBridge;
import com.jalnonex.proxy.UserInfo;
import com.jalnonex.util.SysUtil;
import com.jalnonex.util.TaskUtil;
import com.ywxs.ywsdk.Uwhy;
import com.ywxs.ywsdk.callback.ExitCallBack;
import com.ywxs.ywsdk.callback.InitCallBack;
import com.ywxs.ywsdk.callback.LoginCallBack;
import com.ywxs.ywsdk.callback.PayStatusCallBack;

import java.util.Objects;

public class OperatorPlatform implements IOperatePlatform, ILifecycleListener {

    private final String tag = "OperatorPlatform";
    /**
     * Set only by build and null until then, so any SDK call or lifecycle forward made before
     * build hands the SDK a null Activity.
     */
    private Activity context = null;

    // 用户是否等待登陆、注销     （如果平台sdk初始化成功前、就请求登陆/注销，则该属性代表等待登陆/注销标记）
     private boolean waitLogin = false, waitLogout = false;
    /**
     * Changes only from false to true, through onInit; login and report check it before doing
     * anything.
     */
    private boolean hasInited = false;

    /**
     * 是否已绑定账号
    */
    private boolean hasBind=false;
    private String userId="";
    private String  token="";
    private String name="";
    private int age=0;
    public OperatorPlatform() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Uwhy.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void build(Context context) {
        // The cast throws ClassCastException if the caller passes a Context that is not an
        // Activity.
        this.context = (Activity) context;

        // Registers this object with Manager, passing the string "OpPlatform".
        Manager.addListener(this, "OpPlatform");

    }

    @Override
    public void init(String appid, String appkey) {
        // A repeat init skips the SDK and reports success at once, so Manager.onInit sees true
        // again and a pending login is replayed.
        if (hasInited) {
            onInit(true);
            return;
        }
        Log.i(tag, "do build");
        //平台SDK初始化
        initSdk( appid, appkey);
    }

    @Override
    public void login() {
        // Before init succeeds the request is only remembered; onInit calls login again once
        // hasInited is true.
        if (!hasInited) {
            waitLogin = true;
            return;
        }
        Log.i(tag, "do login");
        try{
            // The SDK's login(String) callback counts as a successful login, with the string used
            // as the token; switchAccount counts as a completed logout.
            TaskUtil.runOnMainThread(() -> {
                Uwhy.getInstance().login(context, new LoginCallBack() {
                    @Override
                    public void login(String s) {
                        onLogin(true, s);
                    }

                    @Override
                    public void switchAccount() {
                        onLogout(true);
                    }
                });
            });
        } catch (NullPointerException e){
            Log.e("crsh:", "报空指针异常");
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogin(boolean success, Object data) {
        Log.i(tag, "on login " + success);
        // waitLogin is cleared here, not when login starts, so another onInit(true) that arrives
        // before this callback sends a second login.
        waitLogin = false;
        // The cast expects the SDK to pass a String. Manager receives userId, token and name as
        // set by updateUserInfo, plus the channel "youwang".
        updateUserInfo((String) data);
        Manager.onLogin(success, userId, token, name, "youwang");
    }

    @Override
    public void logout() {
        Log.i(tag, "do logout");
        // The shown path back to onLogout is the switchAccount callback given to the SDK in login,
        // and that path reports success.
        waitLogout = true;
        TaskUtil.runOnMainThread(() -> {
            Uwhy.getInstance().switchAccountLogin();
        });
    }

    @Override
    public void onLogout(boolean success) {
        Log.i(tag, "on logout");
        waitLogout = false;
        hasBind=false;// 注销成功或失败，都重置绑定状态
        Manager.onLogout(success);
    }

    @Override
    public boolean isVistor() {
        return !hasBind;
    }

    @Override
    public void purchase(final String productID, final String productName, final String productDesc, final int amountFen, final String gameOrderSn, final String extraData) {
        // This overload also passes the stored Activity to TaskUtil.runOnMainThread.
        TaskUtil.runOnMainThread(() -> {
            // User info is read inside the task. The amount goes to the SDK as yuan text:
            // amountFen 1999 becomes 1999/100.0f, giving "19.99", and 600 gives "6.0".
            UserInfo info = Manager.getUserInfo();
            //支付
            //总金额，单位元
            Uwhy.getInstance().pay(
                    gameOrderSn,
                    String.valueOf(amountFen/100.0f),
                    productID,
                    productName,
                    info.role_id,
                    info.role_name,
                    info.server_id,
                    info.server_name,
                    info.role_level,
                    extraData,
                    new PayStatusCallBack(){
                        @Override
                        public void paySuccessful() {
                            //支付成功
                            onPurchase(true, gameOrderSn);
                        }
                        @Override
                        public void payFailed() {
                            //支付失败
                            onPurchase(false, gameOrderSn);
                        }
                        // Closing the pay screen is reported the same way as a failure, with the
                        // game order number as the message.
                        @Override
                        public void closePay(){
                            //支付点击关闭
                            onPurchase(false, gameOrderSn);
                        }
                    }
            );
        }, context);
    }

    @Override
    public void onPurchase(boolean success, String msg) {
        Log.i(tag, "on purchase " + success);
        // Manager gets the game order number as the message and an empty string as its third
        // argument.
        Manager.onPurchase(success, msg,"");
    }

    @Override
    public void report(String eventName) {
        // Events before a successful init are dropped, not queued the way login is.
        if (!hasInited) return;
        Log.i(tag, "report " + eventName);
        // Role info is captured before the task runs, so the report uses the values current at the
        // call.
        final UserInfo info = Manager.getUserInfo();
        TaskUtil.runOnMainThread(() -> {
            // A null eventName throws NullPointerException when the task runs, because a String
            // switch needs a non-null value. select_server, guide_num and unlisted names send
            // nothing.
            switch (eventName) {
                case "create_role":
                    Uwhy.getInstance().creatingRole(info.role_id,info.role_name,
                            info.server_id,info.server_name,info.role_level,"");
                    break;
                case "select_server":

                    break;
                case "enter_game":
                    Uwhy.getInstance().reportLoginRoleInfo(info.role_id,info.role_name,
                            info.server_id,info.server_name,info.role_level);
                    break;
                case "level_up":
                    Uwhy.getInstance().levelLog(info.role_id,info.role_name,
                            info.server_id,info.server_name,info.role_level,"");
                    break;
                case  "guide_num":
                    break;
            }
        },context);
    }

    @Override
    public void share() {
        //无

    }

    @Override
    public void giveALike() {
        //无
    }

    @Override
    public void showUserCenter() {
        //无
    }

    @Override
    public void showCustomerService() {
        //无
    }

    @Override
    public void bindAccount(String id) {
        //无

    }

    @Override
    public void rateMe() {
        //无
    }

    @Override
    public void setRechargeUrl(String url) {
        //无
    }

    @Override
    public void onShare(boolean success, String msg) {
        Log.i(tag, "on share " + success);
        Manager.onShare(success, msg);
    }

    @Override
    public void onGiveALike(boolean success, String msg) {
        Log.i(tag, "on share " + success);
        Manager.onGiveALike(success, msg);
    }

    @Override
    public void onBindAccount(boolean success, String msg) {
        //无
    }

    @Override
    public void callFunByTypeName(String typeName, String params) {
        // Only "ConnectQQSupport" does anything: it passes params to SysUtil.ConnectQQSupport with
        // the Activity. Other names are ignored, and a null name throws NullPointerException.
        switch (typeName){
            case "ConnectQQSupport"	:
                //“ConnectQQSupport”：打开QQ在线客服
                SysUtil.ConnectQQSupport(context,params);
                break;
        }
    }
    @Override
    public Context attachBaseContext(Context newBase) {
        // Returns the context unchanged, with no wrapping added.
        return newBase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle forwards from here on pass the Activity stored by build, or null if build
        // has not run.
        Uwhy.getInstance().onCreate(context,savedInstanceState);
    }

    @Override
    public void onStart() {
        Uwhy.getInstance().onStart(context);
    }

    @Override
    public void onReStart() {
        Uwhy.getInstance().onRestart(context);
    }

    @Override
    public void onStop() {
        Uwhy.getInstance().onStop(context);
    }

    @Override
    public void onResume() {
        Uwhy.getInstance().onResume(context);
    }

    @Override
    public void onPause() {
        Uwhy.getInstance().onPause(context);
    }

    @Override
    public void onDestroy() {
        Uwhy.getInstance().onDestroy(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Uwhy.getInstance().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true without forwarding the key event to the SDK.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Uwhy.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Uwhy.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onBackPressed() {
        // The back press is handed to the SDK's exit flow, and only its exit callback calls
        // NativeBridge.exitTheGame. The method returns true in every case.
        Uwhy.getInstance().exit(new ExitCallBack(){
            @Override
            public void exit() {
                NativeBridge.exitTheGame();
            }
        });
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the SDK and always returns false.
        Uwhy.getInstance().onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Uwhy.getInstance().onRequestPermissionResult(context,requestCode, permissions, grantResults);
    }
/************************************************
                      私有
***********************************************/
    /**
     * 初始化平台sdk
     */
    private void initSdk( String appid, String appkey) {
        TaskUtil.runOnMainThread(()->{
            // Applied before init, so the setting is in place when the SDK starts.
            Uwhy.getInstance().setShowSwitchAccountLogin(false);
            // Both outcomes end in onInit. "1.0" is passed as a fixed string in the fourth
            // argument.
            Uwhy.getInstance().init(context, appid, appkey, "1.0", new InitCallBack() {
                @Override
                public void onInitSuccess() {
                    onInit(true);
                }

                @Override
                public void onFail() {
                    onInit(false);
                }
            });
        });


    }

    /**
     * 平台sdk初始化回调
     *
     * @param success 是否成功
     */
    final void onInit(boolean success) {
        Log.i(tag, "on init " + success);
        // The |= keeps a past success: after onInit(true), a later onInit(false) leaves hasInited
        // true, though Manager.onInit still receives false.
        hasInited |= success;
        Manager.onInit(success);
        //如果初始化成功前，就请求了登陆，则在初始化完毕后，立即执行登陆
        if (hasInited && waitLogin) login();
    }

    /***
     * 更新用户信息
     */
    private void updateUserInfo(String data) {
        // Only the token comes from the SDK login string. userId and name are set to "", so the
        // log line and Manager.onLogin get them empty.
        this.userId="";
        this.token = data;
        this.name = "";
        Log.i(tag, "userName=" + name + " uid=" + userId);
    }


}

/*
 * Shares one instance whose only state is the switch-account flag, which init merely logs, and the
 * callback from the latest login, which switchAccountLogin reuses, so login must come first. init
 * reports failure only when appid or appkey is empty, and it calls back at once rather than later.
 * The role reports, the lifecycle hooks and exit do nothing beyond logging and, for exit,
 * confirming at once.
 */
package com.ywxs.ywsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ywxs.ywsdk.callback.ExitCallBack;
import com.ywxs.ywsdk.callback.InitCallBack;
import com.ywxs.ywsdk.callback.LoginCallBack;
import com.ywxs.ywsdk.callback.PayStatusCallBack;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the channel SDK com.ywxs.ywsdk (not served), a sign-in and billing service. It logs
 * what it receives under one tag, signs in with a fresh token and answers every payment unpaid.
 */
public class Uwhy {

    static final String TAG = "ywsdk";
    private static final Uwhy instance = new Uwhy();

    private boolean showSwitchAccountLogin = true;
    private LoginCallBack loginCallBack;

    public static Uwhy getInstance() {
        return instance;
    }

    private static void log(String event, Object... values) {
        Log.i(TAG, values.length == 0 ? event : event + " " + Arrays.toString(values));
    }

    public void setShowSwitchAccountLogin(boolean show) {
        showSwitchAccountLogin = show;
    }

    public void init(Activity activity, String appid, String appkey, String version, InitCallBack callBack) {
        log("init", appid, version, showSwitchAccountLogin);
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            callBack.onFail();
        } else {
            callBack.onInitSuccess();
        }
    }

    public void login(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        String token = UUID.randomUUID().toString();
        log("login", token);
        callBack.login(token);
    }

    public void switchAccountLogin() {
        log("switchAccountLogin");
        loginCallBack.switchAccount();
    }

    /** Billing stand-in: every payment is answered unpaid. */
    public void pay(String gameOrderSn, String amount, String productID, String productName,
                    String roleId, String roleName, String serverId, String serverName,
                    String roleLevel, String extraData, PayStatusCallBack callBack) {
        log("pay", gameOrderSn, amount, productID, productName, roleId, roleName, serverId,
                serverName, roleLevel, extraData);
        callBack.payFailed();
    }

    public void creatingRole(String roleId, String roleName, String serverId, String serverName,
                             String roleLevel, String extra) {
        log("creatingRole", roleId, roleName, serverId, serverName, roleLevel, extra);
    }

    public void reportLoginRoleInfo(String roleId, String roleName, String serverId,
                                    String serverName, String roleLevel) {
        log("reportLoginRoleInfo", roleId, roleName, serverId, serverName, roleLevel);
    }

    public void levelLog(String roleId, String roleName, String serverId, String serverName,
                         String roleLevel, String extra) {
        log("levelLog", roleId, roleName, serverId, serverName, roleLevel, extra);
    }

    /** Stands in for the exit confirmation: the player always confirms. */
    public void exit(ExitCallBack callBack) {
        log("exit");
        callBack.exit();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate");
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions,
                                          int[] grantResults) {
        log("onRequestPermissionResult");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }
}

/*
 * Holds static state shared across the app: one game listener, the named lifecycle listeners and a
 * single UserInfo. The platform reports SDK results through the on methods. Each one forwards to
 * the game listener under the game's own method name, so setGameListener must run first or these
 * calls throw NullPointerException.
 */
package com.jalnonex.proxy;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Joins the platform to the game: the platform's results go on to the game's IGameListener, and
 * the Activity forwards its events to the lifecycle listeners kept here.
 */
public class Manager {

    private static IGameListener gameListener;
    /**
     * Keyed by name: adding under an existing name replaces that listener but keeps its original
     * place in iteration order.
     */
    private static final Map<String, ILifecycleListener> listeners = new LinkedHashMap<>();
    private static final UserInfo userInfo = new UserInfo();

    public static void setGameListener(IGameListener listener) {
        gameListener = listener;
    }

    public static void addListener(ILifecycleListener listener, String name) {
        listeners.put(name, listener);
    }

    public static Collection<ILifecycleListener> getListeners() {
        return listeners.values();
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void onInit(boolean success) {
        gameListener.OnInit(success);
    }

    public static void onLogin(boolean success, String uid, String token, String name, String channel) {
        // The game always receives an empty sixth argument here.
        gameListener.OnLogin(success, uid, token, name, channel, "");
    }

    public static void onLogout(boolean success) {
        gameListener.OnLogout(success);
    }

    public static void onPurchase(boolean success, String gameOrderSn, String channelOrderSn) {
        gameListener.OnPay(success, gameOrderSn, channelOrderSn);
    }

    public static void onShare(boolean success, String msg) {
        gameListener.OnShareLink(success, msg);
    }

    public static void onGiveALike(boolean success, String msg) {
        gameListener.OnGiveLike(success, msg);
    }

    public static void onConnectQQSupport(boolean success, String msg) {
        gameListener.OnConnectQQSupport(success, msg);
    }
}

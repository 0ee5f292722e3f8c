/*
 * Result callbacks for the game side, each with a success flag. Login also carries uid, token,
 * username, channel and extra strings, and pay carries game and channel order numbers.
 */
package com.jalnonex.proxy;

public interface IGameListener {
    void OnInit(boolean success);

    void OnLogin(boolean success, String uid, String token, String username, String channel, String extra);

    void OnLogout(boolean success);

    void OnPay(boolean success, String gameOrderSn, String channelOrderSn);

    void OnGiveLike(boolean success, String msg);

    void OnShareLink(boolean success, String msg);

    void OnConnectQQSupport(boolean success, String msg);
}

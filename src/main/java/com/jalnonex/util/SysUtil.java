/*
 * Builds a QQ chat URI from the given number, starts it as a view intent and reports the outcome
 * to the game through Manager.
 */
package com.jalnonex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnonex.proxy.Manager;

/**
 * System features that the game reaches through callFunByTypeName.
 */
public class SysUtil {

    /**
     * Opens QQ's online customer-service chat with the given QQ number.
     */
    public static void ConnectQQSupport(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
            // Success is reported as soon as startActivity returns, and the message is the QQ
            // number itself.
            Manager.onConnectQQSupport(true, qq);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the mqqwpa scheme; the game gets false with
            // the exception text.
            Manager.onConnectQQSupport(false, e.getMessage());
        }
    }
}

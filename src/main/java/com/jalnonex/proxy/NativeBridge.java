/*
 * Ends the app by killing its own process ID, so no further lifecycle callbacks follow.
 */
package com.jalnonex.proxy;

import android.os.Process;

/**
 * Calls from the platform into the game.
 */
public class NativeBridge {

    /**
     * Ends the game once the SDK has confirmed the exit.
     */
    public static void exitTheGame() {
        Process.killProcess(Process.myPid());
    }
}

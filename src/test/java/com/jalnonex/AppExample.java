/*
 * Runs one full session under Robolectric and prints the result instead of asserting. A dynamic
 * proxy implements IGameListener and prints every callback, and the role is filled in. The
 * Activity is launched through its start-up lifecycle. The platform is then walked through init,
 * login, purchase, report, QQ support and logout, and finally the back key is pressed.
 */
package com.jalnonex;

import android.view.KeyEvent;

import com.jalnonex.proxy.IGameListener;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The start: runs the app under Robolectric as a phone would and plays the game's part, printing
 * each callback. Run with mvn -B test -Dtest=AppExample; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        // Routes android.util.Log output to stdout, so SDK log lines appear among the printed
        // callbacks.
        ShadowLog.stream = System.out;
        Manager.setGameListener((IGameListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGameListener.class}, (proxy, method, args) -> {
                    System.out.println("game <- " + method.getName() + Arrays.toString(args));
                    return null;
                }));
        UserInfo info = Manager.getUserInfo();
        // Filled in before purchase and report, which read the role from Manager's UserInfo.
        info.role_id = "10001";
        info.role_name = "Tang San";
        info.server_id = "1";
        info.server_name = "S1";
        info.role_level = "30";

        // setup() drives create, start, resume and visible, so build has run before any platform
        // method is called.
        AYJSActivity activity = Robolectric.buildActivity(AYJSActivity.class).setup().get();
        IOperatePlatform platform = activity.platform;
        platform.init("demo-appid", "demo-appkey");
        platform.login();
        // ChannelModuleTest expects 600 to reach the SDK as the amount 6.0.
        platform.purchase("gem_60", "60 Gems", "60 gems", 600, "order-0001", "extra");
        platform.report("enter_game");
        platform.callFunByTypeName("ConnectQQSupport", "800012345");
        platform.logout();
        // Down then up: Activity tracks the back key on down and turns the matching up into
        // onBackPressed, which reaches the listeners.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Robolectric records killProcess instead of ending the JVM, so this prints whether this
        // PID was killed.
        System.out.println("back pressed, game ended: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

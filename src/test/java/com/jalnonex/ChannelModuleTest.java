/*
 * Checks the platform end to end under Robolectric. Before each test, a proxy game listener
 * records every callback, the role is set in UserInfo and AYJSActivity is launched through setup.
 * Assertions compare the recorded calls with expected lists. They also read what the SDK side
 * received from the log lines under the ywsdk tag.
 */
package com.jalnonex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.jalnonex.proxy.IGameListener;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Each job of the module, run through AYJSActivity with a recording game listener. */
@RunWith(RobolectricTestRunner.class)
public class ChannelModuleTest {

    /**
     * One entry per game callback: the method name, then its arguments, in call order.
     */
    private final List<List<Object>> game = new ArrayList<>();
    private ActivityController<AYJSActivity> controller;
    private IOperatePlatform platform;

    @Before
    public void launch() {
        Manager.setGameListener((IGameListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGameListener.class}, (proxy, method, args) -> {
                    // The proxy passes null args for a method without parameters, and asList would
                    // then throw, so every recorded callback must take arguments.
                    List<Object> call = new ArrayList<>(asList(args));
                    call.add(0, method.getName());
                    game.add(call);
                    return null;
                }));
        UserInfo info = Manager.getUserInfo();
        info.role_id = "r1";
        info.role_name = "Hero";
        info.server_id = "s1";
        info.server_name = "East";
        info.role_level = "12";
        // The listener and role are set before setup, so callbacks fired during launch are already
        // recorded.
        controller = Robolectric.buildActivity(AYJSActivity.class).setup();
        platform = controller.get().platform;
    }

    /** What the SDK stand-in received, in order. */
    private static List<String> sdk() {
        // Each message is an event name, followed by its arguments in brackets when there are any,
        // as in "init [app, 1.0, false]".
        return ShadowLog.getLogsForTag("ywsdk").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartsFromManifestWithSdkSetupAndBugly() {
        // Robolectric creates the application class the manifest names, so this also checks the
        // manifest points at AYJSApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AYJSApplication);
        assertTrue(sdk().contains("application setup"));
        assertEquals("bugly-app-id", CrashReport.getAppID());
    }

    @Test
    public void lifecycleReachesSdk() {
        assertTrue(Manager.getListeners().contains(platform));
        controller.pause().stop().destroy();
        // Entry 0 is the "application setup" line, so entries 1 to 6 are the six lifecycle events,
        // in the order the Activity forwarded them.
        assertEquals(asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                sdk().subList(1, 7));
    }

    @Test
    public void initReportsSdkResult() {
        // An empty appid makes init fail and a non-empty one succeed; the game sees false then
        // true, in call order.
        platform.init("", "key");
        platform.init("app", "key");
        assertEquals(asList(asList("OnInit", false), asList("OnInit", true)), game);
    }

    @Test
    public void loginHandsSdkTokenToGame() {
        platform.init("app", "key");
        platform.login();
        // Entry 1 because entry 0 is OnInit. Within it, index 3 is the token, after the method
        // name, the success flag and the uid.
        String token = (String) game.get(1).get(3);
        assertTrue(sdk().contains("login [" + token + "]"));
        // Only the token comes from the SDK; uid and name arrive empty, the channel is youwang and
        // the last argument is empty.
        assertEquals(asList("OnLogin", true, "", token, "", "youwang", ""), game.get(1));
    }

    @Test
    public void logoutThroughSwitchAccount() {
        platform.init("app", "key");
        platform.login();
        platform.logout();
        // Third callback, after OnInit and OnLogin; afterwards the platform reports isVistor as
        // true.
        assertEquals(asList("OnLogout", true), game.get(2));
        assertTrue(platform.isVistor());
    }

    @Test
    public void purchaseHandsYuanAndRoleToSdk() {
        platform.purchase("p1", "Gems", "desc", 600, "order-1", "extra");
        // Works without init: 600 reaches the SDK as 6.0, a division by 100, followed by the
        // product and the role fields set in launch.
        assertTrue(sdk().contains("pay [order-1, 6.0, p1, Gems, r1, Hero, s1, East, 12, extra]"));
        // The SDK side answers payFailed, so the game gets OnPay(false) with its order number and
        // an empty channel order number.
        assertEquals(asList(asList("OnPay", false, "order-1", "")), game);
    }

    @Test
    public void reportsReachSdkWithRole() {
        platform.init("app", "key");
        // Marks where init's log lines end, so only the report calls are compared.
        int before = sdk().size();
        platform.report("create_role");
        platform.report("enter_game");
        platform.report("level_up");
        // create_role and level_up pass an empty extra, while enter_game maps to
        // reportLoginRoleInfo, which takes none.
        assertEquals(asList("creatingRole [r1, Hero, s1, East, 12, ]",
                "reportLoginRoleInfo [r1, Hero, s1, East, 12]",
                "levelLog [r1, Hero, s1, East, 12, ]"), sdk().subList(before, sdk().size()));
    }

    @Test
    public void connectQQSupportStartsChatOrReportsFailure() {
        platform.callFunByTypeName("ConnectQQSupport", "800123");
        // Robolectric records the started intent without resolving it, so this first call takes
        // the success branch.
        Intent chat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123", chat.getDataString());
        assertEquals(asList("OnConnectQQSupport", true, "800123"), game.get(0));

        // From here on, startActivity throws ActivityNotFoundException for any intent no activity
        // resolves, which drives SysUtil's failure branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        platform.callFunByTypeName("ConnectQQSupport", "800123");
        // Only the flag is checked, because the message is the exception's own text.
        assertEquals(false, game.get(1).get(1));
    }

    @Test
    public void backKeyEndsGameAfterSdkExit() {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Not finishing shows that a listener claimed the back press, so super.onBackPressed never
        // ran.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void secondInitSucceedsWithoutSdk() {
        platform.init("app", "key");
        platform.init("app", "key");
        assertEquals(asList(asList("OnInit", true), asList("OnInit", true)), game);
        // A repeated init answers success without calling the SDK again: two calls, one init log
        // line.
        assertEquals(1, sdk().stream().filter(msg -> msg.startsWith("init ")).count());
    }

    @Test
    public void loginBeforeInitRunsOnceInitSucceeds() {
        platform.login();
        // The login is held rather than failed; once init succeeds, the game gets OnInit and then
        // OnLogin at index 1.
        assertTrue(game.isEmpty());
        platform.init("app", "key");
        assertEquals("OnLogin", game.get(1).get(0));
    }

    @Test
    public void reportBeforeInitAndSelectServerMakeNoSdkCall() {
        int before = sdk().size();
        platform.report("enter_game");
        platform.init("app", "key");
        platform.report("select_server");
        // The report before init and the select_server report leave no SDK line, so only init's
        // own line appears.
        assertEquals(asList("init [app, 1.0, false]"), sdk().subList(before, sdk().size()));
    }

    @Test
    public void callsFromOtherThreadsRunOnMainThreadAndFailedInitKeepsSuccess() throws Exception {
        Thread gameThread = new Thread(() -> {
            platform.init("app", "key");
            platform.init("", "key");
            platform.purchase("p1", "Gems", "desc", 600, "order-1", "");
        });
        gameThread.start();
        gameThread.join();
        // Every call made from the other thread was posted to the main Looper, so nothing has
        // reached the game yet.
        assertTrue(game.isEmpty());
        // idle runs the posted tasks in posting order: init success, init failure, then the unpaid
        // purchase.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(asList("OnInit", true), asList("OnInit", false),
                asList("OnPay", false, "order-1", "")), game);
        platform.login();
        // The failed second init did not undo the first success, so login runs at once, and
        // OnLogin is the fourth callback, at index 3.
        assertEquals("OnLogin", game.get(3).get(0));
    }
}

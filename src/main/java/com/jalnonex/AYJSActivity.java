/*
 * Hosts the game as an Android Activity. One IOperatePlatform is created with the instance, wraps
 * the base context, and is built right after super.onCreate. Every lifecycle, result and key event
 * then goes to each listener registered in Manager, in the order Manager holds them. Each override
 * calls super first, so the Activity's own state is settled before listeners see the event. Saved
 * state goes to the platform alone, and back is the only event whose listeners can suppress the
 * default handling.
 */
package com.jalnonex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnonex.op.OperatorPlatform;
import com.jalnonex.proxy.ILifecycleListener;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;

/**
 * The game's launcher Activity: it builds the platform and forwards its events to the lifecycle
 * listeners registered with Manager. The game calls the platform's methods.
 */
public class AYJSActivity extends Activity {

    /**
     * Created together with the Activity object, so it already exists when attachBaseContext runs,
     * which is before onCreate and therefore before build.
     */
    public final IOperatePlatform platform = new OperatorPlatform();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Whatever Context the platform returns, wrapped or not, becomes this Activity's base
        // context for its whole life.
        super.attachBaseContext(platform.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener loop starts only after build returns, so a listener registered during build
        // still receives this onCreate.
        platform.build(this);
        for (ILifecycleListener listener : Manager.getListeners()) listener.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ILifecycleListener listener : Manager.getListeners()) listener.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (ILifecycleListener listener : Manager.getListeners()) listener.onReStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ILifecycleListener listener : Manager.getListeners()) listener.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ILifecycleListener listener : Manager.getListeners()) listener.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ILifecycleListener listener : Manager.getListeners()) listener.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ILifecycleListener listener : Manager.getListeners()) listener.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (ILifecycleListener listener : Manager.getListeners()) listener.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (ILifecycleListener listener : Manager.getListeners()) listener.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ILifecycleListener listener : Manager.getListeners()) listener.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ILifecycleListener listener : Manager.getListeners()) listener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ILifecycleListener listener : Manager.getListeners()) listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the platform receives the saved state; the other listeners in Manager are not told
        // about it.
        platform.onSaveInstanceState(outState);
    }

    /**
     * Every listener sees the key; super still runs, so the back key reaches onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (ILifecycleListener listener : Manager.getListeners()) listener.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // The non-short-circuit |= asks every listener even after one has returned true.
        // super.onBackPressed, which finishes the Activity by default, runs only when none claimed
        // the key. With no listeners, handled stays false and the default runs.
        for (ILifecycleListener listener : Manager.getListeners()) handled |= listener.onBackPressed();
        if (!handled) super.onBackPressed();
    }
}

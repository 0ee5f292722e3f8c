/*
 * Activity lifecycle and input callbacks that a platform adapter receives, matching the Android
 * Activity methods and including permission results. onKeyDown, onBackPressed and onActivityResult
 * return a boolean; OperatorPlatform returns true for the first two and false for the third.
 */
package com.jalnonex.proxy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface ILifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onReStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onNewIntent(Intent intent);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration newConfig);

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     *
     * @param requestCode  请求码
     * @param permissions 权限
     * @param grantResults 权限结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

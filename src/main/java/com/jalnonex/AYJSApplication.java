/*
 * Application subclass that first runs UwhyApplication startup, then starts Bugly crash reporting
 * with the application context.
 */
package com.jalnonex;

import com.tencent.bugly.crashreport.CrashReport;
import com.ywxs.ywsdk.UwhyApplication;

public class AYJSApplication extends UwhyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Bugly SDK初始化
        CrashReport.initCrashReport(getApplicationContext());
    }

}
